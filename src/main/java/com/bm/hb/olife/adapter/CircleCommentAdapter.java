/*
 * Fills a list of circle comments, one row per entry of the list passed to the constructor, and
 * opens the reply screen when a comment is tapped. getCount, getView and the click handler all
 * read that list when they run, so changes to it show once the list is redrawn. getItem and
 * getItemId both return the position, not the entry.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.CircleHuifuActivity;
import com.bm.hb.olife.bean.CircleCommentEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.fir.mybase.utils.StringUtils;

import java.util.List;

public class CircleCommentAdapter extends BaseAdapter{

    private LayoutInflater mInflater;
    /**
     * Held by reference, so every lookup in getView and in the click handler reads the list as it
     * is at call time.
     */
    private List<CircleCommentEntity.DataBean> myData;
    private Context context;
    public CircleCommentAdapter(Context context, List<CircleCommentEntity.DataBean> data) {
        mInflater = LayoutInflater.from(context);
        myData = data;
        this.context = context;
    }
    @Override
    public int getCount() {
        return myData.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows use the holder type from CommentForSayAdapter: a new row gets a fresh holder stored
        // in its tag, and a recycled row reads it back from that tag.
        CommentForSayAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.comment_activity_item, null);
            holder = new CommentForSayAdapter.ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (CommentForSayAdapter.ViewHolder) convertView.getTag();
        }
        // Views are looked up again on every call, even for a recycled row, so the holder only
        // carries the references from these lookups to the setters below.
        holder.commentImg = (ImageView) convertView.findViewById(R.id.comment_item_photo);
        holder.commentReName = (TextView) convertView.findViewById(R.id.comment_item_name);
        holder.commentReTime = (TextView) convertView.findViewById(R.id.comment_item_time);
        holder.commentContent = (TextView) convertView.findViewById(R.id.comment_item_content);
        ImageUtils.initImgTrans(context, myData.get(position).getHeadImgUrl(), holder.commentImg);
        holder.comment_item_lin = (LinearLayout) convertView.findViewById(R.id.comment_item_lin);
        holder.chakanhuifu = (TextView) convertView.findViewById(R.id.comment_item_look);
        // A null or empty member name is written as an empty string, which clears any name a
        // recycled row still shows.
        String MEMBER_NAME =myData.get(position).getMemberName();
        if (StringUtils.isEmpty(MEMBER_NAME)){
            holder.commentReName.setText("");
        }else {
            holder.commentReName.setText(MEMBER_NAME);
        }
        // The replies link is shown only when the reply count string is not "0", and its label
        // then includes that count, e.g. "5" gives a label naming 5 replies. Any other row sets it
        // to GONE so a recycled row does not keep an old link.
        if (!myData.get(position).getRr().equals("0")){
            holder.chakanhuifu.setVisibility(View.VISIBLE);
            holder.chakanhuifu.setText("查看" + myData.get(position).getRr() + "条回复");
        }else{
            holder.chakanhuifu.setVisibility(View.GONE);
        }
        holder.commentReTime.setText(myData.get(position).getUpdateDate());
        String content = myData.get(position).getContents();
        if (StringUtils.isEmpty(content)){
            holder.commentContent.setText("");
        }else {
            holder.commentContent.setText(content);
        }
        // A new listener is attached on each bind and captures only the position, so a tap reads
        // whatever entry is at that index when it happens. The comment id is sent both as ID and
        // as Dialogue, along with the topic and business party ids.
        holder.comment_item_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CircleHuifuActivity.class);
                intent.putExtra("ID",myData.get(position).getId());
                intent.putExtra("topid",myData.get(position).getTopicId());
                intent.putExtra("Dialogue",myData.get(position).getId());
                intent.putExtra("businessPartyId",myData.get(position).getBusinessPartyId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    static class ViewHolder {
        ImageView commentImg;
        TextView commentReName;
        TextView commentReTime;
        TextView commentContent;
        TextView chakanhuifu;
        LinearLayout comment_item_lin;
    }
}

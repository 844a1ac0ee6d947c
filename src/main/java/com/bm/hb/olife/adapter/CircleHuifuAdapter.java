/*
 * Shows the replies in a comment thread, building a new row view for every position, and tells the
 * host when a reply is tapped. The host registers a SubClickListener through setsubClickListener.
 * The row's click handler either refuses a reply to the user's own entry with a toast or passes
 * the tapped entry's name, id and dialogue to that listener. The only layout difference between
 * rows is that comment_items is made visible on every row after the first.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.CircleHuifuEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;

import java.util.List;

public class CircleHuifuAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<CircleHuifuEntity.DataBean> myData;
    private Context context;
    /**
     * Set only through setsubClickListener. It must be set before any row that belongs to another
     * user is tapped, because the click handler calls it without a null check.
     */
    private SubClickListener subClickListener;

    public CircleHuifuAdapter(Context context, List<CircleHuifuEntity.DataBean> data) {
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
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LookForSayAdapter.ViewHolder holder;
        // The convertView is not reused: each call inflates a row and builds a holder, so nothing
        // carries over from an earlier entry and any view not set below keeps its layout default.
        convertView = mInflater.inflate(R.layout.item_look_say, null);
        holder = new LookForSayAdapter.ViewHolder();
        holder.commentImg = (ImageView) convertView.findViewById(R.id.comment_item_photo);
        holder.commentReName = (TextView) convertView.findViewById(R.id.comment_item_name);
        holder.commentReTime = (TextView) convertView.findViewById(R.id.comment_item_time);
        holder.item_look_say_contents = (TextView) convertView.findViewById(R.id.item_look_say_contents);
        holder.comment_item_lin = (LinearLayout) convertView.findViewById(R.id.comment_item_lin);
        holder.comment_items = (LinearLayout) convertView.findViewById(R.id.comment_items);
        holder.commentReName.setText(myData.get(position).getMEMBER_NAME());
        holder.commentReTime.setText(myData.get(position).getUpdateDate());
           ImageUtils.initImgTrans(context, myData.get(position).getPICPATH(), holder.commentImg);
        // Row 0 leaves comment_items at its layout visibility, and every later row shows it.
        if (position!=0){
            holder.comment_items.setVisibility(View.VISIBLE);
        }
        // Content is set only when it is neither null nor empty; otherwise the text view keeps the
        // text from the inflated layout. Action "1" marks a reply to someone: the text is built as
        // HTML, with the replied-to name in a blue font tag, then a colon, then the content. Any
        // other action shows the content as plain text.
        if(myData.get(position).getContents()!=null&&!("".equals(myData.get(position).getContents()))){
            if (myData.get(position).getAction().equals("1")){
                holder.item_look_say_contents.setText(Html.fromHtml("回复<font color=\"#0565d6\">" + myData.get(position).getRepliesName() + "</font>:" + myData.get(position).getContents()));
            }else{
                holder.item_look_say_contents.setText(myData.get(position).getContents());
            }
        }




        holder.comment_item_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the entry's creator with the logged-in user's id. On a match a long
                // toast is shown instead of starting a reply; otherwise the member name, id and
                // dialogue go to the registered listener.
                if(myData.get(position).getCreator().equals(AppApplication.getInstance().getUserId_2())){
                    ToastUtil.show(context,"不能回复自己哦",Toast.LENGTH_LONG);
                }else{
                    subClickListener.OntopicClickListener(myData.get(position).getMEMBER_NAME(), myData.get(position).getId(),myData.get(position).getDialogue());
                }
            }
        });
        return convertView;
    }

    public void setsubClickListener(SubClickListener listener) {
        this.subClickListener = listener;
    }

    public interface SubClickListener {
        void OntopicClickListener(String MEMBER_NAME, String ID,String DIALOGUE);
    }


    static class ViewHolder {
        ImageView commentImg;
        TextView commentReName;
        TextView commentReTime;
        TextView item_look_say_contents;
        LinearLayout comment_item_lin;
        LinearLayout comment_items;
    }


}

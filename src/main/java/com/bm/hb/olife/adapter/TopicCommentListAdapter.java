/*
 * Shows the comments of a topic. Each DataBean becomes an item_store_event_deatils row with
 * avatar, nickname, member badge, time and comment text, or with a quoted block when the comment
 * covers another user's comment. Tapping a row opens nothing directly; it posts an EventMsg on the
 * default EventBus so a subscriber elsewhere can start a reply to that comment.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.TopicCommentListEntity;
import com.bm.hb.olife.util.RoundedImagesView;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 帖子评论列表的适配器
 */
public class TopicCommentListAdapter extends RecyclerView.Adapter<TopicCommentListAdapter.ViewHolder> {

    /**
     * Set only in the constructor; dataBeans must be non-null since getItemCount and every bind
     * read it.
     */
    private LayoutInflater inflater;
    private List<TopicCommentListEntity.DataBean> dataBeans;
    private Context context;

    public TopicCommentListAdapter(Context context, List<TopicCommentListEntity.DataBean> dataBeans) {
        inflater = LayoutInflater.from(context);
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public TopicCommentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicCommentListAdapter.ViewHolder(inflater.inflate(R.layout.item_store_event_deatils, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicCommentListAdapter.ViewHolder holder, final int position) {

        ImageUtils.initImgTrans(context, dataBeans.get(position).getHeadImage(), holder.item_store_event_details_img);
        holder.item_store_event_details_name.setText(dataBeans.get(position).getNickName());
        dataBeans.get(position).getMemberLevel();
        // getMemberLevel must be non-null; "1" to "4" each pick a badge drawable, and any other
        // value clears the background with resource 0, which also removes a badge left by a
        // recycled row.
        if (dataBeans.get(position).getMemberLevel().equals("1")) {
            holder.store_event_deatils_img_price.setBackgroundResource(R.mipmap.dengji_yuemei);
        } else if (dataBeans.get(position).getMemberLevel().equals("4")) {
            holder.store_event_deatils_img_price.setBackgroundResource(R.mipmap.dj_baijin);
        } else if (dataBeans.get(position).getMemberLevel().equals("3")) {
            holder.store_event_deatils_img_price.setBackgroundResource(R.mipmap.dj_huangjing);
        } else if (dataBeans.get(position).getMemberLevel().equals("2")) {
            holder.store_event_deatils_img_price.setBackgroundResource(R.mipmap.dj_ying);
        } else {
            holder.store_event_deatils_img_price.setBackgroundResource(0);
        }
        holder.store_event_deatils_img_time.setText(dataBeans.get(position).getCreateDate());
        holder.store_event_deatils_diss.setText(dataBeans.get(position).getEvaluate());
        holder.item_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventMsg msg = new EventMsg();
                msg.setAction("item_store_evaluat");
                msg.setMsg(dataBeans.get(position).getNickName()+"."+dataBeans.get(position).getCommentId());
                EventBus.getDefault().post(msg);
            }
        });
        // When isCover is "1" the quoted block shows this comment's text with the covered user's
        // name and comment, and the plain text view is hidden; any other value reverses both, so a
        // recycled row never shows both views; getIsCover must be non-null.
        if (dataBeans.get(position).getIsCover().equals("1")) {
            holder.item_stor_evaluat_f_lin.setVisibility(View.VISIBLE);
            holder.item_stor_evaluat_f_evaluate.setText(dataBeans.get(position).getEvaluate());
            holder.item_stor_evaluat_f_evaluate_text.setText(dataBeans.get(position).getCoverUserEvaluate());
            holder.item_stor_evaluat_f_name.setText(dataBeans.get(position).getCoverUserName());
            holder.store_event_deatils_diss.setVisibility(View.GONE);
        } else {
            holder.item_stor_evaluat_f_lin.setVisibility(View.GONE);
            holder.store_event_deatils_diss.setVisibility(View.VISIBLE);
        }
        // setOnClickListener keeps only the latest listener, so a tap runs this one: signed-out
        // users go to LoginActivity, tapping one's own comment shows a toast, and otherwise a
        // "top_comment_details_name" event is posted whose message is the nickname, a dot and the
        // comment id, e.g. nick and 42 give "nick.42".
        holder.item_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppApplication.getInstance().isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    if (AppApplication.getInstance().getUserId_2().equals(dataBeans.get(position).getUserId())) {
                        Toast.makeText(context, "不能回复自己哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        EventMsg msg = new EventMsg();
                        msg.setAction("top_comment_details_name");
                        msg.setMsg(dataBeans.get(position).getNickName()+"."+dataBeans.get(position).getCommentId());
                        EventBus.getDefault().post(msg);
                    }
                }
            }
        });
    }

    /**
     * Caches each child view of the row layout once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImagesView item_store_event_details_img;
        TextView item_store_event_details_name;
        ImageView store_event_deatils_img_price;
        TextView store_event_deatils_img_time;
        TextView store_event_deatils_diss;
        TextView item_stor_evaluat_f_evaluate_text;
        LinearLayout item_store;
        TextView item_stor_evaluat_f_evaluate;
        LinearLayout item_stor_evaluat_f_lin;
        TextView item_stor_evaluat_f_name;


        public ViewHolder(View itemView) {
            super(itemView);
            item_store_event_details_img = (RoundedImagesView) itemView.findViewById(R.id.item_store_event_details_img);
            item_store_event_details_name = (TextView) itemView.findViewById(R.id.item_store_event_details_name);
            store_event_deatils_img_price = (ImageView) itemView.findViewById(R.id.store_event_deatils_img_price);
            store_event_deatils_img_time = (TextView) itemView.findViewById(R.id.store_event_deatils_img_time);
            store_event_deatils_diss = (TextView) itemView.findViewById(R.id.store_event_deatils_diss);
            item_stor_evaluat_f_evaluate_text = (TextView) itemView.findViewById(R.id.item_stor_evaluat_f_evaluate_text);
            item_store = (LinearLayout) itemView.findViewById(R.id.item_store);
            item_stor_evaluat_f_evaluate = (TextView) itemView.findViewById(R.id.item_stor_evaluat_f_evaluate);
            item_stor_evaluat_f_lin = (LinearLayout) itemView.findViewById(R.id.item_stor_evaluat_f_lin);
            item_stor_evaluat_f_name = (TextView) itemView.findViewById(R.id.item_stor_evaluat_f_name);
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Ids are the positions, so an item's id changes when items are inserted or removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}

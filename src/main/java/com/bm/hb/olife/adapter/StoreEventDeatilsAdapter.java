/*
 * Binds the reply entries of a store evaluation to rows showing avatar, name, member-level badge,
 * date and text. A row whose commentMap has an evaluate shows a quote block and hides the plain
 * text; any other row does the reverse. Tapping a row posts an EventBus message instead of
 * navigating, and whoever subscribes decides what happens.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.StoreEnluatDetailsEntity;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreEventDeatilsAdapter extends RecyclerView.Adapter<StoreEventDeatilsAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference; its size and contents drive every bind.
     */
    private List<StoreEnluatDetailsEntity.DatabBean> dataBeans;
    private Context context;
    public StoreEventDeatilsAdapter( Context context,List<StoreEnluatDetailsEntity.DatabBean> dataBeans){
        inflater = LayoutInflater.from(context);
        this.dataBeans = dataBeans;
        this.context = context;
    }
    @Override
    public StoreEventDeatilsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching so the row takes the parent's layout params.
        View view = inflater.inflate(R.layout.item_store_event_deatils,parent,false);
        return new StoreEventDeatilsAdapter.ViewHolder(view);
    }

    /**
     * Reads each field through dataBeans.get(position), so the bound index must still be valid in
     * the list.
     */
    @Override
    public void onBindViewHolder(StoreEventDeatilsAdapter.ViewHolder holder, int position) {
        ImageUtils.initImg(context,dataBeans.get(position).getCompressPath(),holder.item_store_event_details_img);
        holder.item_store_event_details_name.setText(dataBeans.get(position).getMemberName());
        dataBeans.get(position).getMemberLevel();
        // Only levels "1" to "4" set a badge; other levels clear the holder's background.
        // getMemberLevel() must not be null.
        if(dataBeans.get(position).getMemberLevel().equals("1")){
            holder.store_event_deatils_img_price.setBackgroundResource(R.mipmap.dengji_yuemei);
        }else if(dataBeans.get(position).getMemberLevel().equals("4")){
            holder.store_event_deatils_img_price.setBackgroundResource(R.mipmap.dj_baijin);
        }else if(dataBeans.get(position).getMemberLevel().equals("3")){
            holder.store_event_deatils_img_price.setBackgroundResource(R.mipmap.dj_huangjing);
        }else if(dataBeans.get(position).getMemberLevel().equals("2")){
            holder.store_event_deatils_img_price.setBackgroundResource(R.mipmap.dj_ying);
        }else{
            holder.store_event_deatils_img_price.setBackgroundResource(0);
        }
        holder.store_event_deatils_img_time.setText(dataBeans.get(position).getCreateDate());
        holder.store_event_deatils_diss.setText(dataBeans.get(position).getEvaluate());
        // The listener reads the list at click time using the bound position, so it uses whatever
        // sits at that index then. The message text is member name, a dot, then comment id: name
        // "A" and id "42" give "A.42". The action string marks the message for subscribers.
        holder.item_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventMsg msg = new EventMsg();
                msg.setAction("item_store_evaluat");
                msg.setMsg(dataBeans.get(position).getMemberName()+"."+dataBeans.get(position).getCommentId());
                EventBus.getDefault().post(msg);
            }
        });
        // getCommentMap() must not be null. In quote mode, this row's own evaluate fills the first
        // quote text, and the quoted comment's text and author fill the other two. Both branches
        // set both visibilities, so a recycled holder never keeps the other mode.
        if(dataBeans.get(position).getCommentMap().getEvaluate()!=null){
            holder.item_stor_evaluat_f_lin.setVisibility(View.VISIBLE);
            holder.item_stor_evaluat_f_evaluate.setText(dataBeans.get(position).getEvaluate());
            holder.item_stor_evaluat_f_evaluate_text.setText(dataBeans.get(position).getCommentMap().getEvaluate());
            holder.item_stor_evaluat_f_name.setText(dataBeans.get(position).getCommentMap().getMemberName());
            holder.store_event_deatils_diss.setVisibility(View.GONE);
        }else {
            holder.item_stor_evaluat_f_lin.setVisibility(View.GONE);
            holder.store_event_deatils_diss.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The row count follows the list size, so the list must not be null.
     */
    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Ids equal positions, so they identify positions rather than items. They matter only if
     * stable ids are enabled on this adapter.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's child views once, at inflation. Every id must exist in
     * item_store_event_deatils, or binding throws on a null field.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_store_event_details_img ;
        TextView item_store_event_details_name;
        ImageView store_event_deatils_img_price;
        TextView store_event_deatils_img_time;
        TextView store_event_deatils_diss;
        TextView item_stor_evaluat_f_evaluate_text;
        LinearLayout item_store ;
        TextView item_stor_evaluat_f_evaluate;
        LinearLayout item_stor_evaluat_f_lin;
        TextView item_stor_evaluat_f_name;
        public ViewHolder(View itemView) {
            super(itemView);
            item_store_event_details_img = (ImageView)itemView.findViewById(R.id.item_store_event_details_img );
            item_store_event_details_name = (TextView)itemView.findViewById(R.id.item_store_event_details_name);
            store_event_deatils_img_price = (ImageView)itemView.findViewById(R.id.store_event_deatils_img_price);
            store_event_deatils_img_time = (TextView)itemView.findViewById(R.id.store_event_deatils_img_time);
            store_event_deatils_diss = (TextView)itemView.findViewById(R.id.store_event_deatils_diss);
            item_stor_evaluat_f_evaluate_text = (TextView)itemView.findViewById(R.id.item_stor_evaluat_f_evaluate_text);
            item_store = (LinearLayout) itemView.findViewById(R.id.item_store);
            item_stor_evaluat_f_evaluate = (TextView)itemView.findViewById(R.id.item_stor_evaluat_f_evaluate);
            item_stor_evaluat_f_lin = (LinearLayout) itemView.findViewById(R.id.item_stor_evaluat_f_lin);
            item_stor_evaluat_f_name = (TextView)itemView.findViewById(R.id.item_stor_evaluat_f_name);

        }
    }
}

/*
 * Shows event cards in a RecyclerView, one per entry of the supplied list, filling each card with
 * the entry's title, time span, address, price range, category and image. A card's click reads the
 * login state from AppApplication at that moment. Logged-in users open ActivityShow with a detail
 * URL built from their user id and the event's id; anyone else is sent to LoginActivity.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.bean.EventActEntity;
import com.bm.hb.olife.util.RoundedImagesView;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class EventTuitAdapter extends RecyclerView.Adapter<EventTuitAdapter.ViewHolder> {
    private int TYPE_HEADER = 1001;
    private Context mContext;
    /**
     * Held as the caller's list: rows are read from it by position, and its size is the item
     * count.
     */
    private List<EventActEntity.DataBean> data;
    /**
     * Created once from the context and reused for every row inflated by onCreateViewHolder.
     */
    private LayoutInflater inflater;

    public EventTuitAdapter(Context mContext, List<EventActEntity.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take the RecyclerView's
        // layout params, while the RecyclerView still adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_event_act, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final EventActEntity.DataBean dataBean = data.get(position);
        holder.item_event_name.setText(dataBean.getHdtitle());
        holder.item_event_time.setText(dataBean.getActivityTimeDuring());
        holder.item_event_adress.setText(dataBean.getHdaddress());
        holder.item_event_price.setText(dataBean.getMoneyRange());
        holder.item_event_type.setText(dataBean.getHdclass());
        ImageUtils.initImg(mContext, dataBean.getImage(), holder.item_event_img);
        holder.item_event_name.setText(dataBean.getHdtitle());
        // An empty or null title hides the card with INVISIBLE, so the row keeps its height
        // instead of collapsing.
        if (TextUtils.isEmpty(dataBean.getHdtitle())) {
            holder.item_srore_rel.setVisibility(View.INVISIBLE);
        } else {
            holder.item_srore_rel.setVisibility(View.VISIBLE);
        }
        // A fresh listener is set on every bind and replaces the one on a recycled row, so the
        // captured dataBean always belongs to the row now shown.
        holder.item_srore_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ActivityShow.class);
                // Login is checked on click rather than on bind, so a login made after the list
                // was drawn takes effect without rebinding.
                if (AppApplication.isLogin()) {
                    // The detail page is a web page. The user id and the event id go in as query
                    // parameters, and the URL is passed under the "URL" extra.
                    intent.putExtra("URL", "http://www.events.example/hbsy/api/activty/newActivityDetails?userId=" + AppApplication.getUserId_2() + "&activityId=" + dataBean.getId());
                    mContext.startActivity(intent);
                }else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per list entry; a null list throws here.
        return data.size();
    }

    /**
     * Looks up the views of item_event_act once, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImagesView item_event_img;
        TextView item_event_name, item_event_time, item_event_adress, item_event_price, item_event_type;
        RelativeLayout item_srore_rel;

        public ViewHolder(View itemView) {
            super(itemView);
            item_event_img = (RoundedImagesView) itemView.findViewById(R.id.item_event_img);
            item_event_type = (TextView) itemView.findViewById(R.id.item_event_type);
            item_event_name = (TextView) itemView.findViewById(R.id.item_event_name);
            item_event_time = (TextView) itemView.findViewById(R.id.item_event_time);
            item_event_adress = (TextView) itemView.findViewById(R.id.item_event_adress);
            item_event_price = (TextView) itemView.findViewById(R.id.item_event_price);
            item_srore_rel = (RelativeLayout) itemView.findViewById(R.id.item_srore_rel);
        }
    }

    /**
     * 头部视图的ViewHolder
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}

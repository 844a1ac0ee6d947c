/*
 * Shows event activities in a RecyclerView using a single row layout, item_event_act. Each row
 * shows the title, time span, address, price range, class and image; a row whose title is empty
 * keeps its space but is hidden. Tapping a row opens the activity's detail page in ActivityShow
 * for a logged-in user, or LoginActivity otherwise.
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

public class EventActAdapter extends RecyclerView.Adapter<EventActAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept as the reference passed in; each bind and getItemCount reads it directly.
     */
    private List<EventActEntity.DataBean> data;
    private LayoutInflater inflater;
    private int TYPE_HEADER = 1001;

    public EventActAdapter(Context mContext, List<EventActEntity.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the row gets the parent's LayoutParams, but not attached,
        // because RecyclerView adds rows itself.
        return new ViewHolder(inflater.inflate(R.layout.item_event_act, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final EventActEntity.DataBean data1 = data.get(position);
        holder.item_event_name.setText(data1.getHdtitle());
        holder.item_event_time.setText(data1.getActivityTimeDuring());
        holder.item_event_adress.setText(data1.getHdaddress());
        holder.item_event_price.setText(data1.getMoneyRange());
        holder.item_event_type.setText(data1.getHdclass());
        ImageUtils.initImg(mContext, data1.getImage(), holder.item_event_img);
        holder.item_event_name.setText(data1.getHdtitle());
        // Uses INVISIBLE rather than GONE so the row keeps its size. An entry with a null or empty
        // title therefore leaves a blank gap of full row height.
        if (TextUtils.isEmpty(data1.getHdtitle())) {
            holder.item_srore_rel.setVisibility(View.INVISIBLE);
        } else {
            holder.item_srore_rel.setVisibility(View.VISIBLE);
        }
        holder.item_srore_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL carries userId and activityId only on the logged-in path. When the user
                // is not logged in, this intent is dropped and the login screen opens instead;
                // nothing here reopens the detail page after login.
                Intent it = new Intent();
                it.setClass(mContext, ActivityShow.class);
                if (AppApplication.isLogin()) {
                    it.putExtra("URL", "http://www.eventhub.example/hbsy/api/activty/newActivityDetails?userId=" + AppApplication.getUserId_2() + "&activityId=" + data1.getId());
                    mContext.startActivity(it);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View inflate) {
            super(inflate);

        }


    }

    /**
     * Caches the row's views by id. item_srore_rel is both the click target and the part hidden
     * for empty titles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImagesView item_event_img;
        TextView item_event_type, item_event_name, item_event_time, item_event_adress, item_event_price;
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

}

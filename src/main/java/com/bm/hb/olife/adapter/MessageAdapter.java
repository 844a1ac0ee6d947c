/*
 * Lists messages in a RecyclerView, showing each one's creation time and text. Tapping a row whose
 * col1 holds a URL opens it in ActivityShow, with the current user id appended as a query
 * parameter.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.response.MessageDetail;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolderForConpou> {
    public static final String TAG = "ChooseCouponAdapter";


    /**
     * Backing list, held by reference and read directly by getItemCount and onBindViewHolder.
     */
    private List<MessageDetail> couponList;
    private Context context;
    private LayoutInflater inflater;


    public MessageAdapter(List<MessageDetail> couponList, Context activity) {
        this.couponList = couponList;
        this.context = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public MessageAdapter.ViewHolderForConpou onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.message_detail_item, parent, false);
        return new ViewHolderForConpou(view);
    }

    @Override
    public void onBindViewHolder(MessageAdapter.ViewHolderForConpou holder, int position) {
        final MessageDetail bean = couponList.get(position);
        // integral_name receives the formatted creation date and integral_time receives the
        // message text.
        holder.integral_name.setText("" + TimeUtil.dataFormTime(bean.getCreatedate()));
        holder.integral_time.setText(bean.getMsg());
        holder.jem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows with a null or empty col1 ignore taps.
                if (bean.getCol1() != null && !bean.getCol1().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(context, ActivityShow.class);
                    String url = bean.getCol1();
                    // The separator depends on whether a query already exists. Example: for userId
                    // 7, "page" becomes "page?userId=7" and "page?a=1" becomes
                    // "page?a=1&userId=7".
                    if (url.indexOf("?") > -1) {
                        url += "&userId=" + AppApplication.getInstance().getUserId_2();
                    } else {
                        url += "?userId=" + AppApplication.getInstance().getUserId_2();
                    }

                    intent.putExtra("URL", url);
                    // URL carries the page to load and NAME a fixed title meaning activity.
                    intent.putExtra("NAME", "活动");
                    context.startActivity(intent);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return couponList.size();
    }


    /**
     * Caches the two text views and the clickable container of message_detail_item that
     * onBindViewHolder uses.
     */
    static class ViewHolderForConpou extends RecyclerView.ViewHolder  {

        private TextView tv_content_b;
        private TextView integral_time;
        private TextView integral_name;
        private RelativeLayout jem;

        public ViewHolderForConpou(View itemView) {
            super(itemView);
            integral_time = (TextView) itemView.findViewById(R.id.integral_time);
            integral_name = (TextView) itemView.findViewById(R.id.integral_name);
            jem = (RelativeLayout) itemView.findViewById(R.id.jem);
        }
    }

}

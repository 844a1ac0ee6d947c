/*
 * Binds message entries to rows that show a date, the content, a type icon and an unread marker.
 * Taps on each row's first child are forwarded to an OnItemClickListener supplied from outside.
 * The listener must be set before rows are bound, because binding attaches the click handler only
 * when a listener is present.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.GetAllNewsEntity;
import com.bm.hb.olife.listener.OnItemClickListener;

import java.util.List;

public class GetAllMessageAdapter extends RecyclerView.Adapter<GetAllMessageAdapter.ViewHolderForConpou> {
    public static final String TAG = "ChooseCouponAdapter";
    private List<GetAllNewsEntity.DataBean> data = null;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener mOnItemClickListener;


    public GetAllMessageAdapter(List<GetAllNewsEntity.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolderForConpou onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑订头
        final ViewHolderForConpou holder = new ViewHolderForConpou(inflater.inflate(R.layout.item_all_message_detail_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderForConpou holder, final int position) {
        GetAllNewsEntity.DataBean dataBean = data.get(position);
        // The date goes into integral_name and the content into integral_time.
        holder.integral_name.setText(dataBean.getCreateDate());//时间
        holder.integral_time.setText(dataBean.getMsgContent());//标题
        //添加点击事件
        LinearLayout linear = (LinearLayout) holder.itemView;
        View myitem = linear.getChildAt(0);
        if (mOnItemClickListener != null) {
            myitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's layout position at click time rather than the captured
                    // position, so the index passed out stays current if rows have shifted since
                    // binding.
                    int pos = holder.getLayoutPosition();
                    // 把点击事件交给外界实现
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

        // The message type "act" gets the activity icon and any other type gets the system icon. A
        // null type throws here.
        if (dataBean.getMsgType().equals("act")) {
            //act图标
            holder.system_img.setBackgroundResource(R.mipmap.act_message_img);
        } else {
            holder.system_img.setBackgroundResource(R.mipmap.system_img);
        }
        //判断是否阅读
        if (dataBean.getIsWrite().equals("0")) {
            holder.mine_item_not_read.setVisibility(View.VISIBLE); //显示未读消息
        } else {
            holder.mine_item_not_read.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolderForConpou extends RecyclerView.ViewHolder {
        private TextView tv_content_b, integral_time, integral_name,//时间
                mine_item_not_read;
        private ImageView //图标
                system_img;
        private RelativeLayout jem;

        public ViewHolderForConpou(View itemView) {
            super(itemView);
            integral_time = (TextView) itemView.findViewById(R.id.integral_time);
            integral_name = (TextView) itemView.findViewById(R.id.integral_name);
            jem = (RelativeLayout) itemView.findViewById(R.id.jem);
            //是否已读
            mine_item_not_read = (TextView) itemView.findViewById(R.id.mine_item_not_read);

            //图标
            system_img = (ImageView) itemView.findViewById(R.id.system_img);

        }
    }

    /**
     * 点击事件的暴露
     */

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


}

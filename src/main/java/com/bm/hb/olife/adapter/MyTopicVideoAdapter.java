/*
 * Binds a list of topic entries into cards showing a cover image, author icon and name, text, a
 * video marker and a like count. onBindViewHolder fills each card from its DataBean and wires
 * three actions: tapping the card opens CrivleActivityDetails for the topic, tapping the like icon
 * posts an add or cancel request and updates the card and the bean at once, and a long press
 * reports the cover image and position to a listener set beforehand. The like state lives in the
 * shared bean list, so later rebinds show the toggled value.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.CrivleActivityDetails;
import com.bm.hb.olife.activity.ListForCricle;
import com.bm.hb.olife.bean.MyToppicVideoEntity;
import com.bm.hb.olife.listener.OnItemClickListener;
import com.bm.hb.olife.response.CricleImageList;
import com.bm.hb.olife.util.RoundedImagesView;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.List;

public class MyTopicVideoAdapter extends RecyclerView.Adapter<MyTopicVideoAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<MyToppicVideoEntity.DataBean> data;
    private Activity mContext;
    private CricleImageList mImageone;
    private OnItemClickListener mOnItemClickListener;
    private ListForCricle.OnItemLongClickListener mOnItemLongClickListener;
     private String where;

    public MyTopicVideoAdapter(Activity context, List<MyToppicVideoEntity.DataBean> data,String where) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.mContext = context;
        this.where = where;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are pooled per position and a card is
        // not recycled into a different row.
        return position;
    }

    @Override
    public MyTopicVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTopicVideoAdapter.ViewHolder(inflater.inflate(R.layout.item_market_pu_dynamic, parent, false));

    }

    @Override
    public void onBindViewHolder(final MyTopicVideoAdapter.ViewHolder holder, int position) {
        if (data.size()!=0){
            final MyToppicVideoEntity.DataBean dataBean = data.get(position);
            //是否有视频
            if (dataBean.getFileType() == 1){
                holder.market_dynamic_is_video_img.setVisibility(View.VISIBLE);
            }else {
                holder.market_dynamic_is_video_img.setVisibility(View.GONE);
            }

            // Cover and author icon are loaded through ImageUtils.initImg with the activity as
            // context.
            ImageUtils.initImg(mContext, dataBean.getCoverImage(), holder.market_dynamic_pu_img);
            ImageUtils.initImg(mContext, dataBean.getMemberIcon(), holder.item_market_dynamic_pu_icon);
            holder.market_dynamic_pu_name.setText( dataBean.getMemberName());
            holder.market_dynamic_pu_dis.setText(dataBean.getTopicContent());

            //赞
            if (dataBean.getIsSupport().equals("1")) {
                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
            }else if (dataBean.getIsSupport().equals("0")) {
                holder. item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);
                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
            }
            // Concatenating with an empty string turns the count into display text.
            holder.item_market_dynamic_pu_zannum.setText(""+dataBean.getSupportNum());

            //设置图片
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            int width = size.x;
            // Uses half the screen width as the image width and scales the height by imageRatio,
            // e.g. a 1080-pixel-wide screen gives 540, and a ratio of 1.5 gives a height of 810.
            int i = width / 2;//一个图片的宽度
            int height = (int) (i * dataBean.getImageRatio());
            // The layout params are changed in place, so only the height changes and the width
            // stays as inflated.
            holder.market_dynamic_pu_img.getLayoutParams().height = height;

            //点击
            holder.market_dynamic_pu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with the topic id and the fixed type "3".
                    Intent intent = new Intent(mContext, CrivleActivityDetails.class);
                    intent.putExtra("topicId",dataBean.getTopicId());
                    intent.putExtra("type","3");
                    mContext.startActivity(intent);
                }
            });

            //点赞
            holder.item_market_dynamic_zan_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users who are not logged in are sent to login, and nothing is posted or
                    // changed.
                    if (AppApplication.getInstance().isLogin()) {
                        UtilsModel model = new UtilsModel();
                        Params params = new Params();
                        params.put("keyType", "2");
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        params.put("keyId", dataBean.getTopicId());

                        // "0" means not yet liked and takes the add path; any other value,
                        // including "1", takes the cancel path.
                        if (dataBean.getIsSupport().equals("0")) {
                            // The request is fired and the card updated right away without waiting
                            // for the server reply, e.g. a count of 5 becomes 6 and the state
                            // becomes "1".
                            model.doPost("http://www.api-host.example/hbsy/api/businessParty/addSupport", params, "addSupport", null, mContext);
                            holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                            dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum())+1);
                            holder.item_market_dynamic_pu_zannum.setText(""+dataBean.getSupportNum());
                            holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
                            // Writing the new state back to the bean keeps the next tap and any
                            // rebind in step with what is shown.
                            dataBean.setIsSupport("1");
                        }
                        else {
                            // Mirrors the add path: a count of 6 drops to 5 and the state is set
                            // to "0".
                            model.doPost("http://www.api-host.example/hbsy/api/businessParty/cancelSupport", params, "cancelSupport", null, mContext);
                            holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);
                            dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum())-1);
                            holder.item_market_dynamic_pu_zannum.setText(""+dataBean.getSupportNum());
                            holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
                            dataBean.setIsSupport("0");
                        }
                    }else {
                        LoginUtils.doLogin(mContext);
                    }
                }
            });

            // The long-press handler is attached only if a listener was set before this row was
            // bound.
            if (mOnItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Reads the holder's layout position at press time rather than the bound
                        // position, so the index matches the row as it is now laid out.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemLongClickListener.onItemLongClick(holder.market_dynamic_pu_img, layoutPosition);
                        // Returning true consumes the press so no click follows it.
                        return true;
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(ListForCricle.OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up every child view once at creation, so binding does not search the view tree each
     * time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView market_dynamic_pu_img;
        TextView market_dynamic_pu_dis;
        TextView market_dynamic_pu_name;
        TextView item_market_dynamic_pu_zannum;
        RoundedImagesView item_market_dynamic_pu_icon;
        ImageView item_market_dynamic_zan_img;
        LinearLayout market_dynamic_pu;
        ImageView market_dynamic_is_video_img;

        public ViewHolder(View view) {
            super(view);
            market_dynamic_pu_img = view.findViewById(R.id.market_dynamic_pu_img);
            market_dynamic_pu_dis = view.findViewById(R.id.market_dynamic_pu_dis);
            market_dynamic_pu_name = view.findViewById(R.id.market_dynamic_pu_name);
            item_market_dynamic_pu_zannum = view.findViewById(R.id.item_market_dynamic_pu_zannum);
            item_market_dynamic_pu_icon = view.findViewById(R.id.item_market_dynamic_pu_icon);
            item_market_dynamic_zan_img =  view.findViewById(R.id.item_market_dynamic_zan_img);
            market_dynamic_pu =  view.findViewById(R.id.market_dynamic_pu);
            market_dynamic_is_video_img =  view.findViewById(R.id.market_dynamic_is_video_img);
        }
    }

}

/*
 * Shows activity listings with a status badge, a cover image, a price label, title, start time,
 * address and an optional subhead. Tapping the cover opens a web detail screen for that activity,
 * passing its id and share data. It also stores the activity's user info and order limit days
 * through Utils.saveMsg. The static loadIntoUseFitWidth loads the cover with Glide and resizes the
 * image view's height to keep the picture's aspect ratio at the view's current width.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.response.ActivityListDeResponse;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.webview.ActivityShow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class TravelingAdapter extends RecyclerView.Adapter<TravelingAdapter.ViewHolder> {

    /**
     * Kept by reference; the click handler reads this list again by position at click time, not
     * the bean captured when the row was bound.
     */
    private List<ActivityListDeResponse> list;
    private LayoutInflater inflater;
    private Context mContext;


    public TravelingAdapter(Context context, List<ActivityListDeResponse> my_news_list) {
        this.list = my_news_list;
        inflater = LayoutInflater.from(context);
        this.mContext=context;
    }

    @Override
    public TravelingAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new TravelingAdapter.ViewHolder(inflater.inflate(R.layout.item_travel, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TravelingAdapter.ViewHolder holder, final int position) {
        final ActivityListDeResponse  response = list.get(position);
        // Status "0", "1" and "2" each choose a badge image; null or any other value leaves the
        // holder's previous badge in place.
        if (response.getActTimeStatus() != null && response.getActTimeStatus().equals("0")) {
            holder.activity_statue.setBackgroundResource(R.mipmap.baomingzhong);
        } else if (response.getActTimeStatus() != null && response.getActTimeStatus().equals("1")) {
            holder.activity_statue.setBackgroundResource(R.mipmap.now_start);
        } else if (response.getActTimeStatus() != null && response.getActTimeStatus().equals("2")) {
            holder.activity_statue.setBackgroundResource(R.mipmap.overdue);
        }
        // The cover path is relative and is prefixed with the image host. img_error serves as both
        // the placeholder and the error image.
        loadIntoUseFitWidth(mContext, "http://img.app-host.example/" + response.getHdCoverImage(), R.mipmap.img_error, holder.travel_item_img);

        // A row is free when isfree is "0" or the range is exactly "-"; getIsfree must not be
        // null. If the range is null on a paid item, the price text is not set.
        if (response.getIsfree().equals("0")|| "-".equals(response.getMoneyRange())) {
            holder.travel_item_pay.setText("免费");
        } else if (response.getMoneyRange() != null) {
            // The range is expected as "low-high": "10-10" splits to equal parts and shows "¥10",
            // while "10-20" shows "¥10-20" unchanged.
            String orderPrice[] = response.getMoneyRange().split("-");
            if(orderPrice[0].equals(orderPrice[1])) {
                holder.travel_item_pay.setText("¥" + orderPrice[0] );
            }else {
                holder.travel_item_pay.setText("¥" + response.getMoneyRange());
            }
        }
        holder.travel_item_name.setText(response.getHdtitle());
        holder.travel_item_time.setText(TimeUtil.strForm(response.getMinDate()));
        holder.travel_item_address.setText(response.getHdaddress());

        //设置有头条
        if (response.getSubhead() != null&& !response.getSubhead().equals("")) {
            //显示
            holder.travel_item_subhead.setVisibility(View.VISIBLE);
            holder.travel_item_subhead.setText(response.getSubhead());
            holder.headsub_layout.setVisibility(View.VISIBLE);

        } else {
            // A null or empty subhead hides both the text and its container, so a recycled row
            // does not keep an old subhead.
            holder.travel_item_subhead.setVisibility(View.GONE);
            holder.headsub_layout.setVisibility(View.GONE);
        }
        // Only the cover image is clickable; the rest of the row has no listener here.
        holder.travel_item_img .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //-----------------活动详情-----------------
                intent.setClass(mContext, ActivityShow.class);
                // The detail URL always carries the activity id, and it adds the user id only when
                // someone is logged in.
                if (AppApplication.isLogin()) {
                    intent.putExtra("URL", "http://www.app-host.example/hbsy/api/activty/activtyshow?id=" + list.get(position).getId() +
                            "&userId=" + AppApplication.getUserId_2());
                } else {
                    intent.putExtra("URL", "http://www.app-host.example/hbsy/api/activty/activtyshow?id=" + list.get(position).getId());
                }
                intent.putExtra("NAME", "活动详情");
                intent.putExtra("WHERE", "activity");
                // keepstatus, title, message and picPath go to the detail screen along with the
                // id. picPath uses the same host-prefixed cover URL as the list row.
                intent.putExtra("keepstatus", list.get(position).getKEEPSTATUS());
                intent.putExtra("activityId", list.get(position).getId());
                intent.putExtra("titile", list.get(position).getHdtitle());
                intent.putExtra("message", "不错的活动让我们一起来参加吧");
                intent.putExtra("picPath", "http://img.app-host.example/" + list.get(position).getHdCoverImage());
                mContext.startActivity(intent);
                // These two values are saved after the detail screen has been started, under the
                // keys ACTIVITY_USER_INFO and ACTIVITY_LIMITE. The order limit days are stored as
                // a string.
                Utils.saveMsg(mContext,"ACTIVITY_USER_INFO",list.get(position).getUserinfo());
                Utils.saveMsg(mContext,"ACTIVITY_LIMITE",list.get(position).getOrderlmdays()+"");

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per holder. headsub_layout and travel_item_subhead are always
     * shown or hidden together.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView travel_item_img;
        TextView travel_item_name;
        TextView travel_item_pay;
        TextView travel_item_time, travel_item_address;
        TextView travel_item_subhead;
        ImageView activity_statue;
        LinearLayout headsub_layout;
        public ViewHolder(View v) {
            super(v);
            activity_statue = v.findViewById(R.id.activity_statue);
            travel_item_img = v.findViewById(R.id.travel_item_img);
            travel_item_pay = v.findViewById(R.id.travel_item_pay);
            travel_item_name = v.findViewById(R.id.travel_item_name);
            travel_item_time = v.findViewById(R.id.travel_item_time);
            travel_item_address = v.findViewById(R.id.travel_item_address);
            headsub_layout = v.findViewById(R.id.headsub_layout);
            travel_item_subhead = v.findViewById(R.id.travel_item_subhead);

        }

    }

    /**
     * 加载图片，图片适应宽度
     *
     * @param context
     * @param url
     * @param resourceId 图片加载出来前，显示的图片
     * @param imageView  显示图片的控件
     */
    public static void loadIntoUseFitWidth(final Context context, final String url, final int resourceId, final ImageView imageView) {
        // With the disk cache off, Glide does not write this image to disk, so it is loaded again
        // on later requests unless it is still held in memory.
        RequestOptions options = new RequestOptions()
                .error(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(resourceId);
        Glide.with(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the error drawable from the
                        // options.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // With no view there is nothing to resize; returning false still lets
                        // Glide complete the load.
                        if (imageView == null) {
                            return false;
                        }
                        // FIT_XY stretches the drawable to fill the view. Because the height below
                        // keeps the image's proportions, the picture is not distorted.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // Example: a 1000 px wide view with 20 px left and right padding gives vw
                        // 960. A 480 by 320 image then scales by 2.0, giving vh 640, and the final
                        // height is 640 plus the top and bottom padding.
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(params);
                        // Returning false lets Glide set the drawable into the view as usual after
                        // the height has been changed.
                        return false;
                    }
                })
                .into(imageView);
    }

}

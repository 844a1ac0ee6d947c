/*
 * Binds a list of market dynamic posts to cards in a RecyclerView. Each card shows a cover image,
 * a video badge when fileType is 1, the poster's icon and name, the topic text and a like count.
 * onBindViewHolder does the work: it pauses or resumes Glide according to the flag set by
 * setScrolling, sizes the cover from the screen width and the item's image ratio, and attaches two
 * click listeners. Tapping the card opens CrivleActivityDetails. Tapping the like icon sends an
 * add or cancel request through UtilsModel and updates the bean and the row at once, without
 * waiting for the reply.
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
import com.bm.hb.olife.bean.HomeMarketDynamicListWaterFlowEntity;
import com.bm.hb.olife.response.CricleImageList;
import com.bm.hb.olife.util.RoundedImageView;
import com.bm.hb.olife.util.RoundedImagesView;
import com.bm.hb.olife.utils.DisplayUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.CornerTransform;
import com.bumptech.glide.Glide;
import com.fir.mybase.http.Params;

import java.util.List;

public class MarketWortDynamicAdapter extends RecyclerView.Adapter<MarketWortDynamicAdapter.ViewHolder> {
    private CricleImageList mImageone;
    /**
     * Backing list, held by reference. Each row reads its DataBean from it by position, and the
     * like handler writes the new count and support state back into these same beans.
     */
    private List<HomeMarketDynamicListWaterFlowEntity.DataBean> data;
    /**
     * Activity used for inflating, image loading, Glide pause and resume, colour resources, the
     * window service and starting activities.
     */
    private Activity mContext;
    private LayoutInflater inflater;
    private String where;
    /**
     * Set from outside through setScrolling and read on every bind, so it only matters at the
     * moment a row is bound.
     */
    private boolean isScrolling;

    public MarketWortDynamicAdapter(Activity activity, List<HomeMarketDynamicListWaterFlowEntity.DataBean> data) {
        this.inflater = LayoutInflater.from(activity);
        this.data = data;
        this.mContext = activity;
        this.where = where;
    }

    /**
     * 上滑时应该暂停加载
     */
    public void setScrolling(boolean scrolling) {
        // Takes effect at the next bind, because onBindViewHolder is where Glide's requests are
        // paused or resumed.
        isScrolling = scrolling;

    }

    @Override
    public MarketWortDynamicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType getItemViewType returned.
        View view = inflater.inflate(R.layout.item_market_pu_dynamic, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Skips binding entirely when the backing list is empty.
        if (data.size() != 0) {
            final HomeMarketDynamicListWaterFlowEntity.DataBean dataBean = data.get(position);
            // fileType 1 shows the video badge; any other value hides it.
            if (dataBean.getFileType() == 1) {
                holder.market_dynamic_is_video_img.setVisibility(View.VISIBLE);
            } else {
                holder.market_dynamic_is_video_img.setVisibility(View.GONE);
            }
            // The rounded-corner transformation, with a radius of 10 dp converted to pixels, is
            // applied only to the cover image through ImageUtils.initImgR; the member icon below
            // is loaded without it.
            CornerTransform transformation = new CornerTransform(mContext, DisplayUtil.dp2px(mContext, 10.0F));
            transformation.setExceptCorner(false, false, true, true);
            // Pausing and resuming act on all of this activity's Glide requests. Loads asked for
            // while paused wait until a later bind, after setScrolling(false), resumes them.
            if (isScrolling) {
                Glide.with(mContext).pauseRequests();
            } else {
                Glide.with(mContext).resumeRequests();
            }
            ImageUtils.initImgR(mContext, dataBean.getCoverImage(), holder.market_dynamic_pu_img, transformation);
            ImageUtils.initImg(mContext, dataBean.getMemberIcon(), holder.item_market_dynamic_pu_icon);
            holder.market_dynamic_pu_name.setText(dataBean.getMemberName());
            holder.market_dynamic_pu_dis.setText(dataBean.getTopicContent());
            // isSupport 1 shows the liked icon with a red count and 0 shows the plain icon with
            // the normal colour. Any other value leaves whatever icon and colour the view already
            // had.
            if (dataBean.getIsSupport() == 1) {
                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (dataBean.getIsSupport() == 0) {
                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);
                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
            }
            // Concatenating with "" always yields a string, so the count is never taken as a
            // string resource id by setText(int).
            holder.item_market_dynamic_pu_zannum.setText(dataBean.getSupportNum() + "");
            WindowManager wm1 = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm1.getDefaultDisplay().getSize(size);
            // Example: a 1080-pixel-wide display gives 1080 / 2 = 540 by integer division. An
            // imageRatio of 1.5 then makes the cover 810 pixels tall, so the ratio acts as height
            // over width for a half-width column.
            int width1 = size.x;
            // Image height follows half the screen width scaled by the image ratio
            holder.market_dynamic_pu_img.getLayoutParams().height = (int) ((width1 / 2) * dataBean.getImageRatio());
            // The details screen receives the topic id, the topic type and the row position
            // captured when this listener was created.
            holder.market_dynamic_pu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CrivleActivityDetails.class);
                    intent.putExtra("topicId", dataBean.getId());
                    intent.putExtra("type", dataBean.getTopicType());
                    intent.putExtra("pos", position);

                    mContext.startActivity(intent);
                }
            });


            holder.item_market_dynamic_zan_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When no user is logged in, nothing changes and LoginUtils.doLogin is called
                    // instead.
                    if (AppApplication.getInstance().isLogin()) {
                        // Stays empty unless topicType is "1" or "2", and it is read only in the
                        // non-"3" branch.
                        String supportType = "";
                        // Topic type "3" uses the businessParty endpoints with keys userId and
                        // keyId and a fixed keyType of "2". Every other type uses the otopic
                        // endpoints with user_id, key_id and topicType.
                        if (dataBean.getTopicType().equals("3")) {
                            UtilsModel bsw = new UtilsModel();
                            Params p = new Params();
                            p.put("userId", AppApplication.getInstance().getUserId_2());
                            p.put("keyId", dataBean.getId());
                            p.put("keyType", "2");
                            // The request is fired and the row is updated straight away, without
                            // waiting for the server's answer. The icon, the count (plus or minus
                            // 1), the colour and isSupport all change locally.
                            if (dataBean.getIsSupport() == 0) {
                                bsw.doPost("http://www.app-server.example/hbsy/api/businessParty/addSupport", p, "HnewaddSupport", null, mContext);
                                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                                // Example: a count of 12 becomes 13 here, and a second tap takes
                                // the else branch and brings it back to 12.
                                dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) + 1);
                                holder.item_market_dynamic_pu_zannum.setText(dataBean.getSupportNum() + "");
                                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
                                dataBean.setIsSupport(1);
                            } else {
                                bsw.doPost("http://www.app-server.example/hbsy/api/businessParty/cancelSupport", p, "Hno_cancelSupport", null, mContext);
                                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);

                                dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) - 1);
                                holder.item_market_dynamic_pu_zannum.setText(dataBean.getSupportNum() + "");
                                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
                                dataBean.setIsSupport(0);
                            }
                            // Rebinding redraws the row from the updated bean, using the position
                            // captured at bind time.
                            notifyItemChanged(position);
                        } else {
                            // Maps topicType "1" to supportType "3" and "2" to "4"; any other type
                            // sends an empty topicType.
                            if (dataBean.getTopicType().equals("1")) {
                                supportType = "3";
                            } else if (dataBean.getTopicType().equals("2")) {
                                supportType = "4";
                            }
                            UtilsModel bsw = new UtilsModel();
                            Params p = new Params();
                            p.put("user_id", AppApplication.getInstance().getUserId_2());
                            p.put("key_id", dataBean.getId());
                            p.put("topicType", supportType);
                            if (dataBean.getIsSupport() == 0) {
                                // Adding and removing a like use different endpoints and tags but
                                // send the same three parameters.
                                bsw.doPost("http://www.app-server.example/hbsy/api/otopic/new/onLivingSupport", p, "newonLivingSupport1", null, mContext);
                                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);

                                dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) + 1);
                                holder.item_market_dynamic_pu_zannum.setText(dataBean.getSupportNum() + "");
                                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
                                dataBean.setIsSupport(1);
                            } else {
                                bsw.doPost("http://www.app-server.example/hbsy/api/otopic/deleteSupport", p, "no_people_topic_pinglun1", null, mContext);
                                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);

                                dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) - 1);
                                holder.item_market_dynamic_pu_zannum.setText(dataBean.getSupportNum() + "");
                                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
                                dataBean.setIsSupport(0);
                            }
                            notifyItemChanged(position);
                        }
                    } else {
                        LoginUtils.doLogin(mContext);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a ViewHolder for the
        // same row position it was created for.
        return position;
    }


    /**
     * Looks up each view of item_market_pu_dynamic once. onBindViewHolder reads the
     * package-private fields directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView market_dynamic_pu_img;
        TextView market_dynamic_pu_dis, market_dynamic_pu_name, item_market_dynamic_pu_zannum;
        RoundedImagesView item_market_dynamic_pu_icon;
        ImageView item_market_dynamic_zan_img, market_dynamic_is_video_img;
        LinearLayout market_dynamic_pu;

        public ViewHolder(View itemView) {
            super(itemView);
            market_dynamic_pu_img = (RoundedImageView) itemView.findViewById(R.id.market_dynamic_pu_img);
            market_dynamic_pu_dis = (TextView) itemView.findViewById(R.id.market_dynamic_pu_dis);
            market_dynamic_pu_name = (TextView) itemView.findViewById(R.id.market_dynamic_pu_name);
            item_market_dynamic_pu_zannum = (TextView) itemView.findViewById(R.id.item_market_dynamic_pu_zannum);
            item_market_dynamic_pu_icon = (RoundedImagesView) itemView.findViewById(R.id.item_market_dynamic_pu_icon);
            item_market_dynamic_zan_img = (ImageView) itemView.findViewById(R.id.item_market_dynamic_zan_img);
            market_dynamic_pu = (LinearLayout) itemView.findViewById(R.id.market_dynamic_pu);
            market_dynamic_is_video_img = (ImageView) itemView.findViewById(R.id.market_dynamic_is_video_img);
        }
    }
}

/*
 * Binds market dynamic posts into rows showing a cover image, an optional video badge, the member
 * avatar and name, the topic text and a like count, and reacts to two taps per row. Tapping the
 * row opens CrivleActivityDetails for that post. Tapping the like icon sends a logged-in user's
 * like or unlike request, then flips the entity's isSupport flag, adjusts its supportNum and
 * repaints the icon and count. These changes are written to the shared DataBean objects, so a
 * later rebind of the same position shows the new state. Users who are not logged in are sent to
 * LoginUtils.doLogin instead.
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
import com.bm.hb.olife.request.MarketDynamicWaterFlowEntity;
import com.bm.hb.olife.response.CricleImageList;
import com.bm.hb.olife.util.RoundedImageView;
import com.bm.hb.olife.util.RoundedImagesView;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.List;

public class MarketDynamicWaterFlowAdapter extends RecyclerView.Adapter<MarketDynamicWaterFlowAdapter.ViewHolder> {
    /**
     * Held as an Activity because it starts CrivleActivityDetails, loads images, reads colours and
     * is passed to doPost and LoginUtils.doLogin.
     */
    private Activity mContext;
    private LayoutInflater inflater;
    private CricleImageList mImageone;
    private String where;


    /**
     * This is the caller's list, held by reference, and like taps change its DataBean elements in
     * place.
     */
    private List<MarketDynamicWaterFlowEntity.DataBeanX.DataBean> data;

    public MarketDynamicWaterFlowAdapter(Activity context, List<MarketDynamicWaterFlowEntity.DataBeanX.DataBean> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        mContext = context;
        where = where;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the same row layout as MarketDynamicPuAdapter, so every ID looked up in
        // ViewHolder must exist in that layout.
        return new ViewHolder(inflater.inflate(R.layout.item_market_pu_dynamic, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (data.size() != 0) {
            final MarketDynamicWaterFlowEntity.DataBeanX.DataBean entity = data.get(position);
            // A fileType of 1 shows the video badge, and every other value hides it.
            if (entity.getFileType() == 1) {
                holder.market_dynamic_is_video_img.setVisibility(View.VISIBLE);
            } else {
                holder.market_dynamic_is_video_img.setVisibility(View.GONE);
            }
            ImageUtils.initImg(mContext, entity.getCoverImage(), holder.market_dynamic_pu_img);
            ImageUtils.initImg(mContext, entity.getMemberIcon(), holder.item_market_dynamic_pu_icon);
            holder.market_dynamic_pu_name.setText(entity.getMemberName());
            holder.market_dynamic_pu_dis.setText(entity.getTopicContent());
            // An isSupport of 1 gives the filled icon and a red count, and 0 gives the outline
            // icon and a hot_circle_text2 count. Any other value leaves both as they were.
            if (entity.getIsSupport() == 1) {//已赞
                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (entity.getIsSupport() == 0) {
                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);
                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
            }
            // Prefixing an empty string turns the int into text. Passing the int directly would
            // call the setText overload that treats it as a string resource ID.
            holder.item_market_dynamic_pu_zannum.setText("" + entity.getSupportNum());
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            int screenWidth = point.x;
            float imgRatio = entity.getImageRatio();
            // The cover height is half the screen width times the entity's image ratio. On a
            // 1080-pixel screen with ratio 1.5 that is 540 × 1.5 = 810. screenWidth / 2 is integer
            // division, so a 1081-pixel width also gives 540, and the cast to int drops any
            // fraction.
            float getImageRatio = (screenWidth / 2 * imgRatio);
            holder.market_dynamic_pu_img.getLayoutParams().height = (int)getImageRatio;
            // The listener captures this bind's entity, and its id and topicType travel to the
            // detail screen as the topicId and type extras.
            holder.market_dynamic_pu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CrivleActivityDetails.class);
                    intent.putExtra("topicId", entity.getId());
                    intent.putExtra("type", entity.getTopicType());
                    mContext.startActivity(intent);
                }
            });
            // Likes go to one of two backends. A topicType of "3" uses the businessParty endpoints
            // with camelCase userId/keyId keys and keyType "2". Every other topicType uses the
            // otopic endpoints with snake_case user_id/key_id keys and a mapped topicType.
            holder.item_market_dynamic_zan_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //先判断是否有登录，没有登录进入登录界面
                    if (AppApplication.getInstance().isLogin()) {
                        //有登录时，判断是否已经点赞
                        if (entity.getTopicType().equals("3")) {
                            if (entity.getIsSupport() == 0) {//0为未点赞，调用点赞接口。
                                UtilsModel mUtilsModel = new UtilsModel();
                                Params mParamsBean = new Params();
                                mParamsBean.put("userId", AppApplication.getInstance().getUserId_2());
                                mParamsBean.put("keyId", entity.getId());
                                mParamsBean.put("keyType", "2");
                                mUtilsModel.doPost("http://www.market-app.example/hbsy/api/businessParty/addSupport", mParamsBean, "HnewaddSupport", null, mContext);

                                // The row is repainted right after doPost is called, without
                                // reading any result from it. Nothing in this listener reverts the
                                // icon, count or flag afterwards.
                                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);//点赞成功，设置为实心
                                // Integer.valueOf boxes the current count before one is added, so
                                // 7 becomes 8. The result is stored back on the entity so a later
                                // rebind shows it.
                                entity.setSupportNum(Integer.valueOf(entity.getSupportNum()) + 1);
                                holder.item_market_dynamic_pu_zannum.setText("" + entity.getSupportNum());
                                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
                                // Flipping the flag sends the next tap on this row to the cancel
                                // branch.
                                entity.setIsSupport(1);//isSupport为状态，1为赞，0为未赞
                            } else {
                                // Any isSupport other than 0, including values other than 1,
                                // counts as liked here, so the cancelSupport request is sent and
                                // the counter drops by one.
                                UtilsModel mUtilsModel = new UtilsModel();
                                Params mParamsBean = new Params();
                                mParamsBean.put("userId", AppApplication.getInstance().getUserId_2());
                                mParamsBean.put("keyId", entity.getId());
                                mParamsBean.put("keyType", "2");
                                mUtilsModel.doPost("http://www.market-app.example/hbsy/api/businessParty/cancelSupport", mParamsBean, "Hno_cancelSupport", null, mContext);
                                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);//取消点赞，设置为空心
                                entity.setSupportNum(Integer.valueOf(entity.getSupportNum()) - 1);
                                holder.item_market_dynamic_pu_zannum.setText("" + entity.getSupportNum());
                                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
                                entity.setIsSupport(0);
                            }
                        } else {
                            // A topicType of "1" maps to request type "3" and "2" maps to "4". Any
                            // other topicType keeps the empty string, which is then sent as the
                            // topicType parameter.
                            String type = "";
                            if (entity.getTopicType().equals("1")) {
                                type = "3";
                            } else if (entity.getTopicType().equals("2")) {
                                type = "4";
                            }
                            // Same like flow as the businessParty branch: request first, then the
                            // filled icon, the count plus one, a red colour and the flag set to 1.
                            if (entity.getIsSupport() == 0) {//0为未点赞，调用点赞接口。
                                UtilsModel mUtilsModel = new UtilsModel();
                                Params mParamsBean = new Params();
                                mParamsBean.put("user_id", AppApplication.getInstance().getUserId_2());
                                mParamsBean.put("key_id", entity.getId());
                                mParamsBean.put("topicType", type);
                                mUtilsModel.doPost("http://www.market-app.example/hbsy/api/otopic/new/onLivingSupport", mParamsBean, "newonLivingSupport", null, mContext);

                                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);//点赞成功，设置为实心
                                entity.setSupportNum(Integer.valueOf(entity.getSupportNum()) + 1);
                                holder.item_market_dynamic_pu_zannum.setText("" + entity.getSupportNum());
                                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
                                entity.setIsSupport(1);//isSupport为状态，1为赞，0为未赞
                            } else {
                                UtilsModel mUtilsModel = new UtilsModel();
                                Params mParamsBean = new Params();
                                mParamsBean.put("user_id", AppApplication.getInstance().getUserId_2());
                                mParamsBean.put("key_id", entity.getId());
                                mParamsBean.put("topicType", type);
                                // Unliking posts to otopic/deleteSupport, a different path from
                                // the otopic/new/onLivingSupport used for liking.
                                mUtilsModel.doPost("http://www.market-app.example/hbsy/api/otopic/deleteSupport", mParamsBean, "no_people_topic_pinglun", null, mContext);
                                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);//取消点赞，设置为空心
                                entity.setSupportNum(Integer.valueOf(entity.getSupportNum()) - 1);
                                holder.item_market_dynamic_pu_zannum.setText("" + entity.getSupportNum());
                                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
                                entity.setIsSupport(0);
                            }

                        }
                    } else {
                        //没有登录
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

    /**
     * Views are looked up once per inflated row. The casts need the cover to be a RoundedImageView
     * and the avatar a RoundedImagesView in the layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView market_dynamic_pu_name, market_dynamic_pu_dis, item_market_dynamic_pu_zannum;
        RoundedImageView market_dynamic_pu_img;
        RoundedImagesView item_market_dynamic_pu_icon;
        ImageView item_market_dynamic_zan_img, market_dynamic_is_video_img;
        LinearLayout market_dynamic_pu;

        public ViewHolder(View view) {
            super(view);
            market_dynamic_pu_img = (RoundedImageView) view.findViewById(R.id.market_dynamic_pu_img);
            market_dynamic_pu_dis = (TextView) view.findViewById(R.id.market_dynamic_pu_dis);
            market_dynamic_pu_name = (TextView) view.findViewById(R.id.market_dynamic_pu_name);
            item_market_dynamic_pu_zannum = (TextView) view.findViewById(R.id.item_market_dynamic_pu_zannum);
            item_market_dynamic_pu_icon = (RoundedImagesView) view.findViewById(R.id.item_market_dynamic_pu_icon);
            item_market_dynamic_zan_img = (ImageView) view.findViewById(R.id.item_market_dynamic_zan_img);
            market_dynamic_pu = (LinearLayout) view.findViewById(R.id.market_dynamic_pu);
            market_dynamic_is_video_img = (ImageView) view.findViewById(R.id.market_dynamic_is_video_img);

        }
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions and a
        // row's cover height and badge state stay with that row.
        return position;
    }
}

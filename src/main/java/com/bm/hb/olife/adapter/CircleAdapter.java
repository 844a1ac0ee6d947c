/*
 * RecyclerView adapter for featured circle topics. Each row shows the author's avatar, the
 * author's name (or a masked phone number), the circle name, the topic text, support and reply
 * counts, a relative time, and up to three image thumbnails. Row actions open a photo browser, the
 * reward screen, the comment screen or a share sheet, or toggle support. The support toggle sends
 * a request and updates the entry's own fields and the visible views in place. Reward and support
 * require login and send the user to login otherwise; comment, share and photo taps do not check
 * login. getItemViewType returns the position, so each row gets its own view type.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.bm.hb.olife.activity.CircleCommentActivity;
import com.bm.hb.olife.activity.PhotoBrowse;
import com.bm.hb.olife.activity.RewardActivity;
import com.bm.hb.olife.bean.FindHotCircleEntity;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选圈子
 */
public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {
    /**
     * Entries are changed in place by the support toggle (support count and flag), so the caller's
     * objects see those changes.
     */
    private List<FindHotCircleEntity.DataBeanX.CircleTopicBean.DataBean> data;
    private Context mContext;
    private LayoutInflater inflater;


    /**
     * Stores the caller's list by reference; the adapter reads it on every bind and count.
     */
    public CircleAdapter(List<FindHotCircleEntity.DataBeanX.CircleTopicBean.DataBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot stays false; the RecyclerView attaches the row itself.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_circle, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Final so the click listeners below read and update this exact entry.
        final FindHotCircleEntity.DataBeanX.CircleTopicBean.DataBean dataBean = data.get(position);

        ImageUtils.initImgTrans(mContext,dataBean.getUserImage(),holder.item_img);//头像
        // A null or empty member name makes the row show the masked phone number instead.
        if (dataBean.getMemberName()!=null&&!dataBean.getMemberName().isEmpty()) {
            //有姓名的时候
            holder.item_circle_title.setText(dataBean.getMemberName());//姓名
        } else {
            //没姓名的时候显示打码的手机号
            String substringCen = dataBean.getMobel().substring(0, 3);
            // The phone value must have at least 7 characters, or substring throws. For
            // "12345678901" the kept parts are "123" and "8901".
            String substringEnd = dataBean.getMobel().substring(7, dataBean.getMobel().length());
            // Joins the kept parts around a fixed mask, giving "123****8901" for the example
            // above.
            String mobel = substringCen+"****"+substringEnd;
            holder.item_circle_title.setText(mobel);//姓名
        }

        holder.item_circle_doc.setText(dataBean.getPartyName());//圈子
        holder.item_circle_diss.setText(dataBean.getTopicContent());//圈子话题
        holder.item_circle_zan_num.setText("赞" + dataBean.getSupportCounts());//赞数
        holder.item_circle_comment_num.setText("评论" + dataBean.getTopicReplyCounts());//回复
        holder.item_circle_time.setText(""+ TimeUtil.timeLogic(dataBean.getCreateDate()));//时间


        // "0" means the user has not supported the topic and "1" means they have. Any other value
        // leaves the icon and text colour as they were.
        if(dataBean.getIsSupport().equals("0")){//赞未被点
            holder.item_circle_zan_img.setBackgroundResource(R.mipmap.collection);
            holder.item_circle_comment_zan_text.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));

        }else if(dataBean.getIsSupport().equals("1")){//赞
            holder.item_circle_zan_img.setBackgroundResource(R.mipmap.collection_yes);
            holder.item_circle_comment_zan_text.setTextColor(mContext.getResources().getColor(R.color.red));

        }
        // A null image list gives 0; otherwise the count is capped at three, so 5 images give 3
        // thumbnails and 2 images give 2.
        final int pictureNum = dataBean.getImageList()==null?0:dataBean.getImageList().size() > 3 ? 3 : dataBean.getImageList().size();
        // Clears thumbnails from any earlier bind of this holder; without this, each rebind would
        // append another set.
        holder.item_circle_lin.removeAllViews();
        for (int i = 0; i < pictureNum; i++) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // Each thumbnail is a third of the screen width less 30 px, so a 1080 px screen gives
            // 330 px.
            int width = mContext.getResources().getDisplayMetrics().widthPixels / 3 - 30;
            final View inflate = inflater.inflate(R.layout.ym_hoiceness, null);
            final ImageView item_img = (ImageView) inflate.findViewById(R.id.ym_hoiceness_img);
            TextView item_txt = (TextView) inflate.findViewById(R.id.ym_hoiceness_text);
            ViewGroup.LayoutParams params = item_img.getLayoutParams();
            params.width = width;
            item_img.setLayoutParams(params);

            // Only the first pictureNum paths are loaded here; the full list is rebuilt when a
            // thumbnail is tapped.
            ImageUtils.initImg(mContext, dataBean.getImageList().get(i).getImagePath(), item_img);

            // Only reached when there are at least three images. The third thumbnail shows the
            // total, so 7 images show "共7张".
            if (i == 2) {
                //显示第三张图片的标示
                item_txt.setVisibility(View.VISIBLE);
                item_txt.setText("共" + dataBean.getImageList().size() + "张");

            } else {
                item_txt.setVisibility(View.GONE);
            }

            // Copies the loop index into a final local, because the listener cannot capture the
            // changing loop variable.
            final int finalI = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PhotoBrowse.class);
                    // Collects every image path, not just the shown thumbnails, so the browser can
                    // page through the whole set.
                    List<String> datas = new ArrayList<>();
                    for (int i = 0; i < dataBean.getImageList().size(); i++) {
                        datas.add(dataBean.getImageList().get(i).getImagePath());
                    }

                    intent.putExtra("SHOW_PIC", new Gson().toJson(datas));//json串
                    // The tapped thumbnail's index is sent as a string, e.g. "1" for the second
                    // thumbnail, so the browser can start on that picture.
                    intent.putExtra("LOCATION", "" + finalI);
                    mContext.startActivity(intent);
                }
            });


            holder.item_circle_lin.addView(inflate);

        }

        holder.item_circle_dashang.setOnClickListener(new View.OnClickListener() {//打赏
            @Override
            public void onClick(View view) {
                if(AppApplication.getInstance().isLogin()){
                    Intent intent = new Intent();
                    intent.setClass(mContext,RewardActivity.class);
                    intent.putExtra("toUserId",dataBean.getCreator());
                    intent.putExtra("topicId", dataBean.getId());
                    // The row position is passed as a string under "location", alongside the
                    // creator as recipient and the topic id.
                    intent.putExtra("location",""+position);
                    mContext.startActivity(intent);
                } else {
                    LoginUtils.doLogin(mContext);
                }
            }
        });

        holder.item_circle_comment.setOnClickListener(new View.OnClickListener() {//评论
            @Override
            public void onClick(View view) {
                // Opens comments without a login check, passing the topic id, row position, party
                // id and topic id as extras.
                Intent intent = new Intent();
                intent.setClass(mContext,CircleCommentActivity.class);
                intent.putExtra("WHERE","topic");//话题详情+有回复框
                intent.putExtra("ID",""+dataBean.getId());//话题id
                intent.putExtra("location",""+position);
                intent.putExtra("businessPartyId",""+dataBean.getBusinessPartyId());
                intent.putExtra("topid",dataBean.getTopicId());
                mContext.startActivity(intent);
            }
        });

        holder.item_circle_zan.setOnClickListener(new View.OnClickListener() {//赞操作
            @Override
            public void onClick(View view) {
                // Builds one request body for both directions of the toggle. The current isSupport
                // value picks add or cancel, and the view and model are changed right after doPost
                // is called, without checking its result.
                if(AppApplication.getInstance().isLogin()){
                    UtilsModel model = new UtilsModel();
                    Params params = new Params();
                    params.put("userId", AppApplication.getInstance().getUserId_2());
                    params.put("keyId", dataBean.getId());
                    params.put("keyType","2");
                    if(dataBean.getIsSupport().equals("0")){//赞未被点
                        model.doPost("http://www.shop.example/hbsy/api/businessParty/addSupport", params,"newaddSupport",null, mContext);
                        holder.item_circle_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                        // The support count is stored as text and parsed, so "12" becomes "13". A
                        // non-numeric count makes Integer.valueOf throw.
                        dataBean.setSupportCounts("" +(Integer.valueOf(dataBean.getSupportCounts())+1));
                        holder.item_circle_zan_num.setText("赞" + dataBean.getSupportCounts());//赞数
                        holder.item_circle_comment_zan_text.setTextColor(mContext.getResources().getColor(R.color.red));
                        // Flipping the flag keeps the entry in step with the views, so the next
                        // tap sends the opposite request and a rebind shows the new state.
                        dataBean.setIsSupport("1");
                    }else{//赞
                        model.doPost("http://www.shop.example/hbsy/api/businessParty/cancelSupport", params,"no_cancelSupport",null, mContext);
                        holder.item_circle_zan_img.setBackgroundResource(R.mipmap.collection);
                        // Mirrors the add branch: "13" becomes "12", and the flag is set back to
                        // "0" below.
                        dataBean.setSupportCounts("" +(Integer.valueOf(dataBean.getSupportCounts())-1));
                        holder.item_circle_zan_num.setText("赞" + dataBean.getSupportCounts());//赞数
                        holder.item_circle_comment_zan_text.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
                        dataBean.setIsSupport("0");

                    }

                } else {
                    LoginUtils.doLogin(mContext);
                }

            }
        });

        holder.item_circle_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared link carries the party id, current user id and topic id. The share
                // uses the topic's share title, its text and the author's image.
                Utils.showShare(mContext, dataBean.getShareTitle(), "http://www.shop.example/hbsy/api/businessParty/" +
                                "goTopicsDataInBusinessParty?businessPartyId=" + dataBean.getBusinessPartyId()
                                +"&userId="+AppApplication.getUserId_2()+"&topicId="+dataBean.getTopicId()
                        , dataBean.getTopicContent(), dataBean.getUserImage());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list size live, so the count follows the caller's list.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type puts every row in its own type, so RecyclerView
        // reuses a holder only for the same position.
        return position;
    }

    /**
     * Holds the row views, looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_img;
        TextView item_circle_title;
        TextView item_circle_doc;
        TextView item_circle_diss;
        TextView item_circle_zan_num;//赞数
        TextView item_circle_comment_num;//评论数

        LinearLayout item_circle_lin;//图片
        LinearLayout item_circle_dashang;//打赏
        LinearLayout item_circle_zan;//赞操作
        LinearLayout item_circle_comment;//评论
        ImageView item_circle_zan_img;
        TextView item_circle_share;
        TextView item_circle_comment_zan_text;
        TextView item_circle_time;

        public ViewHolder(View itemView) {
            super(itemView);
            item_img = (ImageView) itemView.findViewById(R.id.item_img);
            item_circle_title = (TextView) itemView.findViewById(R.id.item_circle_title);
            item_circle_doc = (TextView) itemView.findViewById(R.id.item_circle_doc);
            item_circle_diss = (TextView) itemView.findViewById(R.id.item_circle_diss);
            item_circle_zan_num = (TextView) itemView.findViewById(R.id.item_circle_zan_num);
            item_circle_comment_num = (TextView) itemView.findViewById(R.id.item_circle_comment_num);
            item_circle_lin = (LinearLayout) itemView.findViewById(R.id.item_circle_lin);
            item_circle_dashang = (LinearLayout) itemView.findViewById(R.id.item_circle_dashang);
            item_circle_zan = (LinearLayout) itemView.findViewById(R.id.item_circle_zan);
            item_circle_comment = (LinearLayout) itemView.findViewById(R.id.item_circle_comment);
            item_circle_zan_img = (ImageView) itemView.findViewById(R.id.item_circle_zan_img);
            item_circle_share = (TextView) itemView.findViewById(R.id.item_circle_share);
            item_circle_comment_zan_text = (TextView) itemView.findViewById(R.id.item_circle_comment_zan_text);

            item_circle_time = (TextView) itemView.findViewById(R.id.item_circle_time);

        }
    }
}

/*
 * Binds the circle-topic feed: each DataBean in data becomes a list_for_cricle_item row showing
 * author, relative time, text, image grid and the support, reply and reward counts. The where
 * string given at construction switches the row's controls. With "alltopic" the row offers support
 * toggling, rewarding and sharing; with any other value the money button deletes the topic and the
 * share button shows the party name. Clicks that need a signed-in user check AppApplication first
 * and otherwise open the login flow, and the nested FixAdapter fills each row's image grid and
 * opens PhotoBrowse on a tap.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.CircleCommentActivity;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.PhotoBrowse;
import com.bm.hb.olife.activity.RewardActivity;
import com.bm.hb.olife.activity.RewardList;
import com.bm.hb.olife.bean.TopicEntyty;
import com.bm.hb.olife.response.CricleImageList;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.FixedGridView;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    /**
     * The inflater is built once from the activity and shared with FixAdapter; context must be an
     * Activity because the comment click uses startActivityForResult.
     */
    private LayoutInflater inflater;
    private List<TopicEntyty.DataBeanXX.CircleTopicBean.DataBean> data;
    private Activity context;
    private CricleImageList mImageone;
    /**
     * Compared with "alltopic" in every bind, so it must not be null.
     */
    private String where;

    public TopicAdapter(Activity context, List<TopicEntyty.DataBeanXX.CircleTopicBean.DataBean> data, String where) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
        this.where = where;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicAdapter.ViewHolder(inflater.inflate(R.layout.list_for_cricle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicAdapter.ViewHolder holder, final int position) {
        // The listeners below capture this bean and the bind position as finals, and the support
        // click edits the bean in place so a later rebind shows the toggled state.
        final TopicEntyty.DataBeanXX.CircleTopicBean.DataBean cricleListResponse = data.get(position);
        ImageUtils.initImg(context, cricleListResponse.getUserImage(), holder.topicImg);
        holder.topicReName.setText(cricleListResponse.getUserName());
        // TimeUtil formats the create date; the empty-string concatenation turns its result into
        // text whatever type it has.
        holder.topicReTime.setText(TimeUtil.timeLogic(cricleListResponse.getCreateDate()) + "");
        holder.topicContent.setText(cricleListResponse.getTopicContent());
        holder.collectionNum.setText(cricleListResponse.getSupportCounts());
        holder.commentNum.setText(cricleListResponse.getTopicReplyCounts() + "");
        holder.moneyNum.setText(cricleListResponse.getREWARD_COUNTS() + "");
        // The grid's adapter is set to null when there are no images so a recycled row does not
        // keep the previous topic's pictures.
        if (cricleListResponse.getImageList() != null && cricleListResponse.getImageList().size() != 0) {
            //展示图片
            FixAdapter fixAdapter = new FixAdapter(cricleListResponse.getImageList());
            holder.fixedGridView.setAdapter(fixAdapter);
        } else {
            holder.fixedGridView.setAdapter(null);
        }
        //图标展示
        if (cricleListResponse.getIsSupport().equals("0")) {
            holder.listCricleZan.setBackgroundResource(R.mipmap.collection);
        } else {
            holder.listCricleZan.setBackgroundResource(R.mipmap.collection_yes);
        }
        //分情况讨论
        if (where.equals("alltopic")) {
            holder.moneyBtn.setText("打赏");
            //点赞
            holder.listCricleZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppApplication.getInstance().isLogin()) {
                        // keyType "2", the user id and the topic id as keyId are sent to both the
                        // add and the cancel endpoint; signed-out users are sent to LoginUtils
                        // instead.
                        UtilsModel innermodel = new UtilsModel();
                        Params params = new Params();
                        params.put("keyType", "2");
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        //判断状态,0为未点赞,1为点赞
                        params.put("keyId", cricleListResponse.getId());
                        // The icon, count and isSupport flag change in the same click that calls
                        // doPost, with no callback passed, so the screen does not wait for the
                        // server; supportCounts must be a decimal integer string, e.g. "5" becomes
                        // "6" here or "4" in the cancel branch, and a non-numeric value makes
                        // Integer.valueOf throw.
                        if (cricleListResponse.getIsSupport().equals("0")) {
                            innermodel.doPost("http://www.service-host.example/hbsy/api/businessParty/addSupport", params, "addSupport", null, context);
                            holder.listCricleZan.setBackgroundResource(R.mipmap.collection_yes);
                            String z = cricleListResponse.getSupportCounts();
                            Integer c = Integer.valueOf(z);
                            cricleListResponse.setSupportCounts(c + 1 + "");
                            holder.collectionNum.setText(cricleListResponse.getSupportCounts() + "");
                            cricleListResponse.setIsSupport("1");
                        } else {
                            innermodel.doPost("http://www.service-host.example/hbsy/api/businessParty/cancelSupport", params, "cancelSupport", null, context);
                            holder.listCricleZan.setBackgroundResource(R.mipmap.collection);
                            String z = cricleListResponse.getSupportCounts();
                            Integer c = Integer.valueOf(z);
                            cricleListResponse.setSupportCounts(c - 1 + "");
                            holder.collectionNum.setText(cricleListResponse.getSupportCounts() + "");
                            cricleListResponse.setIsSupport("0");
                        }
                    } else {
                        LoginUtils.doLogin(context);
                    }
                }
            });
            holder.moneyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppApplication.getInstance().isLogin()) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        // Rewarding is refused when the signed-in user created the topic;
                        // otherwise RewardActivity gets the creator, the topic id and the row
                        // position as a string.
                        if (AppApplication.getInstance().getUserId_2().equals(cricleListResponse.getCreator())) {
                            Toast.makeText(context, "不能对自己打赏哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(); // 建立意图对象
                            intent.setClass(context, RewardActivity.class);
                            intent.putExtra("toUserId", cricleListResponse.getCreator());
                            intent.putExtra("topicId", cricleListResponse.getId());
                            intent.putExtra("location", position + "");
                            context.startActivity(intent);// 开启一个新的活动
                        }
                    }
                }
            });

            holder.topic_fenxiang.setOnClickListener(new View.OnClickListener() {
                private String mImagePath;
                private String mShareTitle;

                @Override
                public void onClick(View view) {
                    if (AppApplication.getInstance().isLogin()) {
                        //分享
                        List<TopicEntyty.DataBeanXX.CircleTopicBean.DataBean.ImageListBean> ms = cricleListResponse.getImageList();
                        // The share picture is the first image's path, and a null path is sent as
                        // an empty string.
                        if (ms != null && !ms.isEmpty()) {
                            mImagePath = ms.get(0).getImagePath();
                        }
                        // A null or empty share title is normalised to "" before Utils.showShare
                        // receives it along with the topic page address built from the party, user
                        // and topic ids.
                        if (cricleListResponse.getShareTitle() == null || cricleListResponse.getShareTitle().equals("")) {
                            mShareTitle = "";
                        } else {
                            mShareTitle = cricleListResponse.getShareTitle();
                        }
                        Utils.showShare(context, mShareTitle,
                                "http://www.service-host.example/hbsy/api/businessParty/goTopicsDataInBusinessParty?businessPartyId=" + cricleListResponse.getBusinessPartyId() + "&userId=" + AppApplication.getInstance().getUserId_2() + "&topicId=" + cricleListResponse.getTopicId(),
                                cricleListResponse.getTopicContent(), mImagePath == null ? "" : mImagePath);
                        Log.e("ssss1",position+"");
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }

                }
            });
        } else {
            // Outside the "alltopic" feed the same button becomes a delete control: it sends the
            // user and topic ids with the tag "delete_topic" and the bind position as an extra
            // argument to doPost, and this adapter does not remove the row itself.
            holder.moneyBtn.setText("删除");
            holder.moneyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除动态
                    UtilsModel model = new UtilsModel();
                    Params params = new Params();
                    params.put("userId", AppApplication.getInstance().getUserId_2());
                    params.put("topicId", cricleListResponse.getId());
                    model.doPost("http://www.service-host.example/hbsy/api/businessParty/updateTopicInfo", params, "delete_topic", null, context, position);
                }
            });

            // In this branch the share button only carries the party name as a label; no click
            // listener is set on it here.
            holder.topic_fenxiang.setText(cricleListResponse.getPartyName());
        }
        // The comment screen is started for result with request code 1003, carrying the topic id,
        // row position, party id and topic id under "topid", so the hosting activity receives the
        // outcome in onActivityResult.
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(context, CircleCommentActivity.class);
                    intent.putExtra("WHERE", "topic");
                    intent.putExtra("ID", cricleListResponse.getId() + "");
                    intent.putExtra("location", position + "");
                    intent.putExtra("businessPartyId", cricleListResponse.getBusinessPartyId() + "");
                    intent.putExtra("topid", cricleListResponse.getTopicId());
                    context.startActivityForResult(intent, 1003);
                } else {
                    LoginUtils.doLogin(context);
                }
            }
        });
        // The reward list opens without a login check, keyed only by the topic id.
        holder.layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, RewardList.class);
                intent.putExtra("ID", cricleListResponse.getId() + "");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks up each child view once when the holder is created so binding only has to set values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView topicImg;
        TextView topicReName;
        TextView topicReTime;
        TextView topicContent;
        TextView collectionNum;
        TextView commentNum;
        TextView moneyNum;
        FixedGridView fixedGridView;
        Button moneyBtn;
        Button topic_fenxiang;
        ImageView listCricleZan;
        LinearLayout commentLayout;
        LinearLayout layout1;
        LinearLayout layout3;

        public ViewHolder(View itemView) {
            super(itemView);
            layout1 = (LinearLayout) itemView.findViewById(R.id.layout1);
            topicImg = (ImageView) itemView.findViewById(R.id.topic_release_photo);
            topicReName = (TextView) itemView.findViewById(R.id.topic_release_name);
            topicReTime = (TextView) itemView.findViewById(R.id.topic_release_time);
            topicContent = (TextView) itemView.findViewById(R.id.topic_release_content);
            collectionNum = (TextView) itemView.findViewById(R.id.topic_release_collection_num);
            commentNum = (TextView) itemView.findViewById(R.id.topic_release_comment_num);
            moneyNum = (TextView) itemView.findViewById(R.id.topic_release_money_num);
            fixedGridView = (FixedGridView) itemView.findViewById(R.id.topic_release_content_gv);
            moneyBtn = (Button) itemView.findViewById(R.id.topic_release_money_btn);
            topic_fenxiang = (Button) itemView.findViewById(R.id.topic_fenxiang);
            listCricleZan = (ImageView) itemView.findViewById(R.id.list_for_cricle_zan);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.commentLayout);
            layout3 = (LinearLayout) itemView.findViewById(R.id.layout3);
        }
    }

    @Override
    public int getItemCount() {
        // data must be non-null; its size is the row count.
        return data.size();
    }

    //内部类FixAdapter
    public class FixAdapter extends BaseAdapter {
        /**
         * Holds the image list of a single topic; a new FixAdapter is made on every bind, and it
         * borrows the outer adapter's inflater and context.
         */
        private List<TopicEntyty.DataBeanXX.CircleTopicBean.DataBean.ImageListBean> imageList;

        public FixAdapter(List<TopicEntyty.DataBeanXX.CircleTopicBean.DataBean.ImageListBean> imageList) {
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            // imageList must be non-null; onBindViewHolder only creates this adapter for a
            // non-empty list.
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Grid cells are inflated without a parent and reused when the grid hands one
                // back; each image is requested at 350 by 350.
                convertView = inflater.inflate(R.layout.topic_img_item, null);
            }
            //获取控件
            ImageView imageView = (ImageView) convertView.findViewById(R.id.topic_img_item_load);
            ImageUtils.initImg(context, imageList.get(position).getImagePath(), imageView, 350, 350);
            // A tap sends every path of this topic as a JSON array under SHOW_PIC and the tapped
            // index as a string under LOCATION, so with three images a tap on the second gives
            // LOCATION "1".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, PhotoBrowse.class);
                    List<String> d = new ArrayList<>();
                    for (int i = 0; i < imageList.size(); i++) {
                        String file = imageList.get(i).getImagePath();
                        d.add(file);
                    }
                    String json = new Gson().toJson(d);
                    intent.putExtra("SHOW_PIC", json);
                    intent.putExtra("LOCATION", position + "");
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
    }
}

/*
 * A screen listing the user's followed interest circles in a horizontal strip, with the circles
 * not yet followed in a list below. initView binds the views and hands mHotcircleBean to the
 * adapter, then initData posts a request tagged INDEXPAGE. Reponse receives every reply as an
 * EventMsg, refills both lists in place and rebuilds the strip through insertCricle. In edit mode
 * each strip item shows a delete icon; confirming the dialog posts an unfollow tagged
 * REDUCE_ACTTENTION. A successful follow or unfollow reply makes Reponse call initData again, so
 * the screen is always redrawn from fresh server data.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.AddCricleAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.HotCircleEntity;
import com.bm.hb.olife.response.CricleListResponse;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.dialog.ColorDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加关注页面
 */
public class AddCricleActivity extends BaseActivity {

    private ListView addCricle;

    private List<CricleListResponse> cricle,myCricle;
    private List<CricleListResponse> noattentioncircle = new ArrayList<>();
    private AddCricleAdapter mAdapter;
    /**
     * Static so the static show() can reach it; onDestroy dismisses it and sets it back to null.
     */
    private static ProgressDialog mProgressDialog;
    private Button bt_leftButton;
    private TextView bt_rightButton_one;
    private TextView titleText;
    private RelativeLayout home_fragment_none;
    private LinearLayout layout;
    private HorizontalScrollView home_fragment;
    /**
     * Toggled by the right header button and read by insertCricle to decide whether each strip
     * item shows its delete icon.
     */
    private boolean isEdit = false;
    /**
     * Action tag passed to doPost and matched in Reponse to recognise the circle-list reply.
     */
    private String INDEXPAGE = "indexPage";
    private String gsonStr;
    /**
     * Given to the adapter at construction, then only cleared and refilled, never reassigned, so
     * the adapter keeps the same list reference.
     */
    private List<HotCircleEntity.DataBean.NoattentioncircleBean> mHotcircleBean = new ArrayList<>();
    /**
     * Source for the horizontal strip built by insertCricle.
     */
    private List<HotCircleEntity.DataBean.OnlyattentioncircleBean> mAttentioncirclecircleBean = new ArrayList<>();
    /**
     * Action tag for the unfollow request; a successful reply with this tag triggers a reload.
     */
    public String REDUCE_ACTTENTION = "reduceAttention";

    @Override
    public int getLayout() {
        return R.layout.add_cricle_activity;
    }

    private String ACTIVITV_CRICLE = "cricle";
    @Override
    public void initView(Bundle savedInstanceState) {
        // A failure in any lookup below is only printed, and initData still runs after the block.
        try {
            mProgressDialog = new ProgressDialog(AddCricleActivity.this);
            titleText = (TextView) findViewById(R.id.head_title_tv);
            titleText.setText("我的兴趣圈子");
            addCricle = (ListView) findViewById(R.id.add_cricle);
            home_fragment_none = (RelativeLayout) findViewById(R.id.home_fragment_none);
            layout = (LinearLayout) findViewById(R.id.home_fragment_cricle);
            home_fragment = (HorizontalScrollView) findViewById(R.id.home_fragment);

            mAdapter = new AddCricleAdapter(AddCricleActivity.this,mHotcircleBean);
            addCricle.setAdapter(mAdapter);

            bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
            bt_leftButton.setVisibility(View.VISIBLE);
            bt_leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            bt_rightButton_one = (TextView) findViewById(R.id.bt_rightButton_one);
            bt_rightButton_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the existing strip is rebuilt to show or hide the delete icons; nothing
                    // is fetched again.
                    isEdit = !isEdit;
                    if (isEdit){
                        bt_rightButton_one.setText("完成");
                    }else {
                        bt_rightButton_one.setText("编辑");
                    }

                    insertCricle(mAttentioncirclecircleBean);
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }

        initData();
    }

    /**
     * 请求圈子列表
     */
    private void initData() {
        // Null check because onDestroy clears the static dialog.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }

        // The reply arrives later in Reponse, tagged INDEXPAGE, with this activity passed as the
        // receiver.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("type","1");
        params.put("userId",AppApplication.getUserId_2());
        model.doPost("https://www.shop.example/hbsy/api/businessParty/indexPage", params, INDEXPAGE, null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        // The dialog is dismissed for every reply, whatever its action or outcome.
        if (mProgressDialog !=null){

            mProgressDialog.dismiss();
        }
        // A successful follow or unfollow reloads the whole page, which shows the dialog again
        // until the new list arrives.
        if (msg.getAction().equals("addAttention") && msg.isSucess()){
            initData();
        }
        if (msg.getAction().equals(REDUCE_ACTTENTION) && msg.isSucess()){
            initData();
        }
        if (msg.getAction().equals(INDEXPAGE) && msg.isSucess()){
            try {
            HotCircleEntity response = gson.fromJson(msg.getMsg(), HotCircleEntity.class);

            // Clearing before addAll keeps repeated reloads from duplicating entries.
            mAttentioncirclecircleBean.clear();
            mHotcircleBean.clear();
            mHotcircleBean.addAll(response.getData().getNoattentioncircle());
            mAttentioncirclecircleBean.addAll(response.getData().getOnlyattentioncircle());

            insertCricle(mAttentioncirclecircleBean);
            mAdapter.notifyDataSetChanged();

            // Whether the strip or the empty placeholder is shown depends on the size of the
            // attentioncircle list, not on the onlyattentioncircle list drawn into the strip.
            if (response.getData().getAttentioncircle().size() != 0){
                home_fragment_none.setVisibility(View.GONE);
                home_fragment.setVisibility(View.VISIBLE);
            }else {

                home_fragment_none.setVisibility(View.VISIBLE);
                home_fragment.setVisibility(View.GONE);

            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Lets the delete dialog's confirm handler reuse the same static progress dialog.
     */
    public static void show(){
        mProgressDialog.show();
    }

    /**
     * Removes every child of the strip and inflates one item per bean, so a list of 3 beans yields
     * exactly 3 items, each with its delete icon visible only while isEdit is true.
     */
    public void insertCricle(final List<HotCircleEntity.DataBean.OnlyattentioncircleBean> circle) {
        layout.removeAllViews();
        for (int i = 0; i < circle.size(); i++) {
            HotCircleEntity.DataBean.OnlyattentioncircleBean bean = circle.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.horizonta_item_layout, null);
            TextView name = (TextView) view.findViewById(R.id.circle_name);
            ImageView image = (ImageView) view.findViewById(R.id.circle_img);
            ImageView delete = (ImageView) view.findViewById(R.id.photo_select_item_delete);
            name.setText(bean.getPartyName());
            if (isEdit) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
            ImageUtils.initImg(AddCricleActivity.this, bean.getBusinessImage(), image,350,350);
            // The index is captured for the click listener, which reads circle.get(finalI) only
            // when the user confirms. By then a reload may have refilled the list.
            final int finalI = i;
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ColorDialog mDialog = new ColorDialog(AddCricleActivity.this);
                    mDialog.setColor("#8ECB54");
                    mDialog.setAnimationEnable(true);
                    mDialog.setTitle("提示");
                    mDialog.setContentText("是否取消关注");
                    mDialog.setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            mDialog.dismiss();
                        }
                    }).setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                                mDialog.dismiss();
                                AddCricleActivity.this.show();
                                UtilsModel model = new UtilsModel();
                                Params params = new Params();
                                // The request passes typeId "0" and sends the circle's id as
                                // keyId. Its reply is tagged REDUCE_ACTTENTION, so Reponse reloads
                                // the page on success.
                                params.put("typeId","0");
                                params.put("userId",AppApplication.getInstance().getUserId_2());
                                params.put("keyId",circle.get(finalI).getId());
                                model.doPost("https://www.shop.example/hbsy/api/businessParty/cancelAttention", params, REDUCE_ACTTENTION, null, AddCricleActivity.this);

                        }
                    }).show();

                }
            });
            layout.addView(view);
        }
    }
}

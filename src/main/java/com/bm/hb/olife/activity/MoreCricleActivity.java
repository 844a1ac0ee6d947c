/*
 * Lists hot circles. initView shows a progress dialog, binds an adapter to an empty list and posts
 * the indexPage request, and Reponse fills the list from the reply. Follow and unfollow results
 * that reach Reponse post the same request again, so the list is reloaded after each change. The
 * static show() lets code without an instance re-show the dialog of the latest screen, and
 * onDestroy releases it.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.MoreCricleAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.HotCircleEntity;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class MoreCricleActivity extends BaseActivity {
    private MoreCricleAdapter mAdapter;
    private String INDEXPAGE = "indexPages";
    private ListView more_circle_rey;
    /**
     * The adapter gets this list once. The list is refilled in place rather than replaced, so the
     * adapter keeps seeing the same object.
     */
    private List<HotCircleEntity.DataBean.CircleBean> CircleEntity = new ArrayList<>();
    /**
     * Static so that show() can reach it without an instance; it holds the dialog of the most
     * recently initialised instance until that instance is destroyed.
     */
    private static ProgressDialog mProgressDialog;
    private ProgressDialog mDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        more_circle_rey = (ListView) findViewById(R.id.more_circle_rey);
        bindExit();
        setHeadName("更多精彩圈子");
        mDialog = new ProgressDialog(this);
        mProgressDialog = mDialog;
        mDialog.show();
        mAdapter = new MoreCricleAdapter(this, CircleEntity);
        more_circle_rey.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("type", "1");
        params.put("userId", AppApplication.getUserId_2());
        utilsModel.doPost("http://www.app-server.example/hbsy/api/businessParty/indexPage", params, INDEXPAGE, null, this);
    }

    @Override
    protected void onDestroy() {
        // Clears the static slot only if it still holds this instance's dialog, so destroying an
        // older screen does not drop the dialog of a newer one.
        if (mProgressDialog == mDialog) {
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.act_more_cricle;
    }

    @Override
    public void Reponse(EventMsg msg) {
        // The dialog is dismissed for every reply, whatever its action or success, so a failed
        // load does not leave the spinner showing.
        mDialog.dismiss();
        if (msg.getAction().equals(INDEXPAGE)) {
            if (msg.isSucess()) {
                HotCircleEntity mHotCircle = gson.fromJson(msg.getMsg(), HotCircleEntity.class);
                CircleEntity.clear();
                CircleEntity.addAll(mHotCircle.getData().getCircle());
                mAdapter.notifyDataSetChanged();
            }
        }
        if (msg.getAction().equals("addAttentions")) {
            //关注成功从新加载数据
            initData();
        }
        if (msg.getAction().equals("reduceAttentions"))
            //取消关注
        {
            initData();
        }
    }

    public static void show() {
        mProgressDialog.show();
    }

}

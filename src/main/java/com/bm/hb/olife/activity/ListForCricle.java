/*
 * Lists circle topics in a two-column staggered grid, in one of two modes chosen by the WHERE
 * extra. "alltopic" pages through a circle's topic videos (the circle id comes from CRICLE_ID) and
 * shows a publish button. Any other value pages through the user's own published topics and lets
 * the user delete one by long press. Every network call goes through UtilsModel.doPost with an
 * action tag, and Reponse dispatches on that tag, so page and the two row lists are changed both
 * by the pull handlers and by responses. The right button checks login, then sends a certification
 * request whose answer opens either a publish popup or real-name verification.
 */
package com.bm.hb.olife.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.MyTopicVideoAdapter;
import com.bm.hb.olife.adapter.TopicVideoAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.MyToppicVideoEntity;
import com.bm.hb.olife.bean.ToppicsVideoEntity;
import com.bm.hb.olife.bean.UserCertificationBusinessPartyEntity;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.CriclePop;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈界面  话题更多列表
 */
public class ListForCricle extends BaseActivity {
    /**
     * Action tag shared by both list requests; Reponse uses where, not the tag, to tell the two
     * response shapes apart.
     */
    private String CRICLE_ACTION = "listforcricle";
    private RecyclerView topicList;
    /**
     * Rows for "alltopic" mode, held by mAdapter.
     */
    private List<ToppicsVideoEntity.DataBeanX.CircleTopicBean> data = new ArrayList<>();
    /**
     * Rows for the user's own topics, held by Adapter; the delete handler indexes into it by
     * adapter position.
     */
    private List<MyToppicVideoEntity.DataBean> mydata = new ArrayList<>();
    private MyTopicVideoAdapter Adapter;
    private String id;
    private String partName;
    private TopicVideoAdapter mAdapter;
    /**
     * 1-based page number sent as pageIndex; a list response for page 1 clears the rows before
     * adding.
     */
    private int page = 1;
    private boolean isHave = true;
    private boolean mIsRefreshing = false;
    private SmartRefreshLayout swipeRefreshLayout;
    private String where;
    private ScrollView emptyView;
    private ProgressDialog mProgressDialog;
    private Button bt_rightButton;
    private String type;

    @Override
    public int getLayout() {
        return R.layout.list_for_cricle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        where = getIntent().getStringExtra("WHERE");
        topicList = findViewById(R.id.cricle_for_topic);
        bt_rightButton = findViewById(R.id.bt_rightButton);
        emptyView = findViewById(R.id.emptyView);
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                // Page 1 makes the next list response replace the current rows instead of
                // appending to them.
                mIsRefreshing = true;
                page = 1;
                getMessage();
                swipeRefreshLayout.finishRefresh();
            }
        });


        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Example in "alltopic" mode: the third pull-up after the first load sends
                // pageIndex "4" with pageSize "10".
                page++;
                getMessage();
                swipeRefreshLayout.finishLoadMore();

            }
        });

        StaggeredGridLayoutManager gridLayoutManager22 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the layout manager from moving items between columns to fill
        // gaps as rows of uneven height load.
        gridLayoutManager22.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        topicList.setLayoutManager(gridLayoutManager22);

        // The WHERE extra is required, since where.equals is called on it here and again in
        // getMessage and Reponse.
        if (where.equals("alltopic")) {
            id = getIntent().getStringExtra("CRICLE_ID");
            bt_rightButton.setVisibility(View.VISIBLE);
            bt_rightButton.setBackgroundResource(R.mipmap.list_nav_editred);
            mAdapter = new TopicVideoAdapter(ListForCricle.this, data, where);
            topicList.setAdapter(mAdapter);
        } else {
            bt_rightButton.setVisibility(View.GONE);
            Adapter = new MyTopicVideoAdapter(ListForCricle.this, mydata, where);
            topicList.setAdapter(Adapter);
            // A long press asks for confirmation and then posts a delete for the topic at that
            // position. The position is passed as the last doPost argument so the delete_topic
            // response can say which row to drop.
            Adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, final int position) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ListForCricle.this);
                    builder.setMessage("确定删除吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UtilsModel model = new UtilsModel() ;
                            Params params = new Params() ;
                            params.put("userId", AppApplication.getInstance().getUserId_2()) ;
                            // position is read when the user confirms, so it refers to whatever
                            // row of mydata sits there at that moment.
                            params.put("topicId",mydata.get(position).getTopicId()) ;
                            model.doPost("http://www.service.example/hbsy/api/businessParty/updateTopicInfo",params,"delete_topic",null,ListForCricle.this,position) ;
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                }
            });
        }

        partName = getIntent().getStringExtra("TITLE");
        TextView title = (TextView) findViewById(R.id.head_title_tv);
        title.setText(partName);
        mProgressDialog = new ProgressDialog(ListForCricle.this);
        mProgressDialog.show();
        getMessage();
        // The empty view stays visible until a response brings a non-empty page; a later empty
        // page leaves the shown rows as they are.
        emptyView.setVisibility(View.VISIBLE);
        topicList.setVisibility(View.GONE);
        Button back = (Button) findViewById(R.id.bt_leftButton);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login. Otherwise the clicked view goes
                // along with the certification request so that Reponse can anchor the popup to it.
                if (AppApplication.getInstance().isLogin()) {
                    UtilsModel model = new UtilsModel();
                    Params params = new Params();
                    params.put("userId", AppApplication.getInstance().getUserId_2());
                    model.doPost("http://www.service.example/hbsy/api/" + "certification/getUserCertification", params, "getUserCertification", null, ListForCricle.this, v);
                } else {
                    LoginUtils.doLogin(ListForCricle.this);
                }
            }
        });
    }

    /**
     * Builds the list request for the current mode and page and returns at once. "alltopic" sends
     * the circle id twice, as businessPartyId and partId, with 10 per page; the own-topics request
     * sends 5 per page.
     */
    public void getMessage() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        String URL = "";
        if (where.equals("alltopic")) {
            params.put("businessPartyId", id);
            params.put("partId", id);
            params.put("pageIndex", "" + page);
            params.put("pageSize", 10 + "");
            URL = "http://www.service.example/hbsy/api/" + "businessParty/findTopicsVideo";
        } else {
            params.put("pageSize", 5 + "");
            params.put("pageIndex", "" + page);
            URL = "http://www.service.example/hbsy/api/" + "businessParty/publishTopicWaterFlow";
        }
        model.doPost(URL, params, CRICLE_ACTION, null, ListForCricle.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 1003 comes back with result 1002, the list reloads from page 1 behind a
        // fresh progress dialog. Only the "alltopic" rows in data are cleared here; Reponse clears
        // again when page 1 arrives.
        if (requestCode == 1003 && resultCode == 1002) {
            mProgressDialog = new ProgressDialog(ListForCricle.this);
            mProgressDialog.show();
            page = 1;
            mIsRefreshing = true;
            this.data.clear();
            getMessage();
        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        // The dialog is dismissed for every incoming message, whatever its action.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        if (msg.getAction().equals(CRICLE_ACTION)) {
            mIsRefreshing = false;
            if (msg.isSucess()) {
                if (where.equals("alltopic")) {
                    ToppicsVideoEntity inforamtion = gson.fromJson(msg.getMsg(), ToppicsVideoEntity.class);
                    // An empty page sets isHave to false and leaves the list and adapter
                    // untouched.
                    if (inforamtion.getData().getCircleTopic().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        topicList.setVisibility(View.VISIBLE);
                        isHave = true;
                        if (page == 1)//刷新时自动清除数据
                            data.clear();
                        data.addAll(inforamtion.getData().getCircleTopic());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        isHave = false;
                    }
                } else {
                    MyToppicVideoEntity inforamtion = gson.fromJson(msg.getMsg(), MyToppicVideoEntity.class);
                    // In own-topics mode the body carries a code; "0" is success and any other
                    // code shows its message.
                    if (inforamtion.getCode().equals("0")) {
                        if (inforamtion.getData().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            topicList.setVisibility(View.VISIBLE);
                            isHave = true;
                            if (page == 1)//刷新时自动清除数据
                                mydata.clear();
                            mydata.addAll(inforamtion.getData());
                            Adapter.notifyDataSetChanged();
                        } else {
                            isHave = false;
                        }
                    } else {
                        Toast.makeText(ListForCricle.this, inforamtion.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // A successful like or unlike reloads from page 1, so the list is replaced with fresh data
        // when that response arrives.
        if (msg.getAction().equals("addSupport") || msg.getAction().equals("cancelSupport")) {
            if (msg.isSucess()) {
                page = 1;
                getMessage();
            }
        }

        if (msg.getAction().equals("delete_topic")) {
            if (msg.isSucess()) {
                BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (request.getCode().equals("0")) {
                    // Drops the row at the location carried by the response message, which the
                    // long-click handler set to the row position, then redraws the grid.
                    mydata.remove(msg.getLocation());
                    Adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, request.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_LONG).show();
            }
        }

        // 打赏接口
        if (msg.getAction().equals("go_to_give_money")) {
            // Before the tip result is reported, every non-null activity kept in
            // AppApplication.mList is finished.
            for (int i = 0; i < AppApplication.mList.size(); i++) {
                if (AppApplication.mList.get(i) != null) {
                    AppApplication.mList.get(i).finish();
                }
            }
            if (msg.isSucess()) {
                BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (request.getCode().equals("0")) {
                    Toast.makeText(this, "打赏成功", Toast.LENGTH_SHORT).show();
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, request.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "网络不好", Toast.LENGTH_LONG).show();
            }
        }
        if (msg.getAction().equals("list_for_cricle_cpmment")) {
            mAdapter.notifyDataSetChanged();
        }
        // 发布话题   认证检测
        if (msg.getAction().equals("getUserCertification") && msg.isSucess()) {
            UserCertificationBusinessPartyEntity certificationEntity = gson.fromJson(msg.getMsg(), UserCertificationBusinessPartyEntity.class);
            // Only an isCertified value of "0" opens the publish popup for this circle, anchored
            // on the view sent with the request; a null or any other value opens RealNameActivity.
            if (certificationEntity.getData().getIsCertified() != null && certificationEntity.getData().getIsCertified().equals("0")) {
                // 已经认证
                CriclePop pop = new CriclePop(ListForCricle.this, id, partName);
                pop.showPopupWindow(msg.getView());
            } else {
                Intent intent = new Intent(ListForCricle.this, RealNameActivity.class);
                startActivity(intent);
            }

        }

        if (msg.getAction().equals("updeta_top")) {
            // autoRefresh runs the refresh listener set in initView, which resets page to 1 and
            // reloads.
            swipeRefreshLayout.autoRefresh();
        }
    }


    private void kefuDialog() {
        final Dialog dialog = new Dialog(ListForCricle.this, R.style.dialog);
        View view = LayoutInflater.from(ListForCricle.this).inflate(R.layout.dialog_phone_or_vodio, null);
        dialog.setContentView(view);
        LinearLayout pop_photo = (LinearLayout) view.findViewById(R.id.pop_photo);
        LinearLayout pop_video = (LinearLayout) view.findViewById(R.id.pop_video);
        pop_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ListForCricle.this, PhotoSelect.class);
                intent.putExtra("partId", id);
                intent.putExtra("partName", partName);
                intent.putExtra("type", "photo");
                startActivityForResult(intent, 1003);
                dialog.dismiss();
            }
        });

        pop_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ListForCricle.this, PhotoSelect.class);
                intent.putExtra("partId", id);
                intent.putExtra("partName", partName);
                intent.putExtra("type", "video");
                startActivityForResult(intent, 1003);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
    }

    /**
     * Callback for item clicks that receives the clicked view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Callback for long presses on MyTopicVideoAdapter rows that receives the pressed view and its
     * adapter position.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

}

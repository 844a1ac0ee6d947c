/*
 * Shows the current user's invitation records as a paged list. initView wires up the list and the
 * pull handlers and sends the first request. InviteRecordNet posts the user id with PageIndex and
 * pageSize, and the answer arrives later in Reponse under the INVITATIONRECORD tag. Reponse parses
 * it and either replaces (page 1) or extends the shared data list that the adapter holds, so
 * PageIndex must be set before each request is sent.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.InviteRecordAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.InviteRecordResopnse;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.google.gson.JsonParseException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Action tag sent with each request and matched in Reponse to pick out this screen's
     * responses.
     */
    private static final  String INVITATIONRECORD = "invitation_record";
    private Button bt_leftButton;
    private TextView head_title_tv;
    private SmartRefreshLayout invite_record_swiperefresh;
    private RecyclerView invite_record_recyclerview;
    private InviteRecordAdapter adapter;
    private ProgressDialog mProgressDialog;
    /**
     * 1-based page number sent as pageIndex; page 1 means the rows are replaced rather than
     * appended.
     */
    private int PageIndex=1;
    private int pageSize=20;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and followed
     * by notifyDataSetChanged rather than reassigned.
     */
    private List<InviteRecordResopnse.DataBean.OPUserListBean> data=new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_inviterecord;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bt_leftButton = findViewById(R.id.bt_leftButton);
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(this);
        head_title_tv = findViewById(R.id.head_title_tv);
        head_title_tv.setText("邀请记录");
        invite_record_swiperefresh = findViewById(R.id.invite_record_swiperefresh);
        invite_record_recyclerview = findViewById(R.id.invite_record_recyclerview);
        mProgressDialog=new ProgressDialog(InviteRecordActivity.this);
        // Shown before the first request and dismissed when an invitation response arrives.
        mProgressDialog.show();

        invite_record_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteRecordAdapter(data, this);
        invite_record_recyclerview.setAdapter(adapter);
        invite_record_swiperefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                // Resetting to page 1 makes Reponse clear the old rows before it adds the fresh
                // first page.
                PageIndex=1;
                InviteRecordNet();
                invite_record_swiperefresh.finishRefresh();
            }

        });
        invite_record_swiperefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after the first page, one pull-up sends pageIndex "2" and its rows are
                // appended after the first 20.
                PageIndex++;
                InviteRecordNet();
                invite_record_swiperefresh.finishLoadMore();
            }
        });

        InviteRecordNet();

    }

    /**
     * Fires a POST and returns at once; the result is delivered to Reponse, so callers set
     * PageIndex beforehand.
     */
    public void InviteRecordNet(){
        UtilsModel model = new UtilsModel() ;
        Params params = new Params() ;
        params.put("userId",AppApplication.getUserId_2()) ;
        params.put("pageIndex",""+PageIndex);
        params.put("pageSize",""+pageSize);
        model.doPost("http://www.service.example/hbsy/api/Invitation/getIinvitRecord",params, INVITATIONRECORD,null,InviteRecordActivity.this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(INVITATIONRECORD)){
            Log.e(INVITATIONRECORD,msg.getMsg());

            if(mProgressDialog!=null) {
                mProgressDialog.dismiss();
            }
            // A parse failure or an empty body leaves response null, and the message is then
            // dropped without a toast.
            InviteRecordResopnse response;
            try {
                response= gson.fromJson(msg.getMsg(),InviteRecordResopnse.class);
            } catch (JsonParseException e) {
                response = null;
            }
            if (response == null) {
                return;
            }
            // Code "0" marks success; any other code shows the server's message for 2000 ms and
            // keeps the current rows.
            if ("0".equals(response.getCode())){
                if (PageIndex == 1){
                    data.clear();
                }
                data.addAll(response.getData().getOPUserList());
                adapter.notifyDataSetChanged();
            }else {
                ToastUtil.show(this,response.getMessage(),2000);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_leftButton:
                InviteRecordActivity.this.finish();
                break;
        }
    }
}

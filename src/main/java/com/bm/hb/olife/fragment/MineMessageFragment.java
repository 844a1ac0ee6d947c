/*
 * Shows the user's messages in a list with pull-to-refresh and load-more, and marks a message read
 * when it is opened. NetworkRequest posts a paged query tagged MINEMESSAGE, and NotReadnet posts a
 * read mark tagged MINEREAD. Both answers come back through Reponse, which tells them apart by
 * that tag. The data list is the same object the adapter holds, so Reponse edits it in place and
 * then notifies the adapter. The item click stores the tapped message and its index in mDataBean,
 * mMsgId and pos, which the read call and its answer use later.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.NewMineMessageAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.MineMessageResponse;
import com.bm.hb.olife.bean.MinemessRequest;
import com.bm.hb.olife.listener.OnItemClickListener;
import com.bm.hb.olife.request.BaseResponse;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：消息中心主界面
 */

public class MineMessageFragment extends BaseFragment {
    private RecyclerView act_choose_favorable_listView;

    private NewMineMessageAdapter adapter;

    /**
     * Action tag for the list query; Reponse matches answers on it.
     */
    private String MINEMESSAGE = "minemessage";
    private SmartRefreshLayout social_event_swiperefresh;
    /**
     * Sent as the osType field of every list request.
     */
    private int osType = 0;
    /**
     * Same list object the adapter was built with; reassigning this field would leave the adapter
     * on the old list.
     */
    private List<MineMessageResponse.DataBean> data = new ArrayList<>();
    /**
     * 1-based page number; it is reset to 1 on refresh and raised by load-more.
     */
    private int mPageIndex = 1;
    private int pageSize = 100;
    private ProgressDialog mProgressDialog;
    private MineMessageResponse.DataBean mDataBean;
    /**
     * Index of the most recent tap; a successful MINEREAD answer marks the row at this index read.
     */
    private int pos;
    private boolean mIsRefreshing = false;
    private String mMsgId;
    private String MINEREAD = "minereads";
    private boolean isHave;

    /**
     * Builds a MinemessRequest from the current user, osType, mPageIndex and pageSize, sends it as
     * JSON under the key param, and returns at once; the result arrives in Reponse under
     * MINEMESSAGE.
     */
    private void NetworkRequest() {
        UtilsModel util = new UtilsModel();
        Params params = new Params();
        MinemessRequest request = new MinemessRequest();
        request.setUserId(AppApplication.getUserId_2() + "");
        request.setOsType(osType + "");
        request.setPageIndex(mPageIndex + "");
        request.setPageSize(pageSize + "");
        params.put("param", gson.toJson(request));
        util.doPost("http://www.service-host.example/hbsy/api/message/getMyMsgNew", params, MINEMESSAGE, null, getActivity());
    }

    /**
     * Marks message mMsgId read for the current user with type 1, so mMsgId must already be set,
     * as the item click does; the outcome arrives in Reponse under MINEREAD.
     */
    public void NotReadnet(int pos) {
        UtilsModel util = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("msgId", mMsgId);
        params.put("type", "1");
        util.doPost("http://www.service-host.example/hbsy/api/message/readMsg", params, MINEREAD, null, getActivity());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View mView = View.inflate(getActivity(), R.layout.get_message, null);
        // The dialog stays up until a MINEMESSAGE answer dismisses it.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.show();

        act_choose_favorable_listView = (RecyclerView) mView.findViewById(R.id.act_choose_favorable_listView);
        act_choose_favorable_listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps the shared data list, so later changes only need notifyDataSetChanged.
        adapter = new NewMineMessageAdapter(data, getActivity());
        act_choose_favorable_listView.setAdapter(adapter);


        social_event_swiperefresh = (SmartRefreshLayout) mView.findViewById(R.id.social_event_swiperefresh);

         social_event_swiperefresh.autoRefresh();
            social_event_swiperefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    refreshLayout.finishRefresh(2000);
                    // Page 1 makes Reponse clear the list before adding results.
                    mPageIndex = 1;
                    NetworkRequest();
                    // The indicator closes right after the request is sent, not when the answer
                    // comes back.
                    social_event_swiperefresh.finishRefresh();
                }
            });


        social_event_swiperefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Next page; Reponse appends it because mPageIndex is no longer 1.
                mPageIndex++;
                NetworkRequest();
                social_event_swiperefresh.finishLoadMore();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                mDataBean = data.get(pos);
                mMsgId = mDataBean.getId();
                MineMessageFragment.this.pos = pos;
                // Only items with a non-empty col1 open a web page.
                if (mDataBean.getCol1() != null && !"".equals(mDataBean.getCol1())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ActivityShow.class);
                    String s = mDataBean.getCol1();
                    String URL = "";
                    // Adds userId with & when the link already has a query and with ? otherwise;
                    // for example page?a=1 becomes page?a=1&userId=7, and page becomes
                    // page?userId=7.
                    if (s.indexOf("?") > -1) {
                        URL = s + "&userId=" + AppApplication.getInstance().getUserId_2();

                    } else {
                        URL = s + "?userId=" + AppApplication.getInstance().getUserId_2();

                    }
                    intent.putExtra("URL", URL);
                    intent.putExtra("NAME", "活动");
                    getActivity().startActivity(intent);
                }
                // Iswrite "0" sends the read mark; after a successful answer Reponse stores "1",
                // so later taps on the same item skip the call.
                if (mDataBean.getIswrite().equals("0")) {
                    NotReadnet(pos);
                }
            }
        });
        return mView;
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(MINEMESSAGE)) {
            Log.e(MINEMESSAGE, msg.getMsg());
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            MineMessageResponse minemessage = gson.fromJson(msg.getMsg(),
                    MineMessageResponse.class);
            // Code "0" means success; any other code shows the server message in a toast.
            if (minemessage.getCode().equals("0")) {
                    // The first page replaces the list and later pages append to it.
                    if (mPageIndex == 1) {
                        data.clear();
                    }

                data.addAll(minemessage.getData());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(getActivity(), minemessage.getMessage(), 2000);
            }
        } else if (msg.getAction().equals(MINEREAD)) {
            BaseResponse response = gson.fromJson(msg.getMsg(), BaseResponse.class);
            if (response.getCode().equals("0")) {
                // pos holds the index of the most recent tap at the time this answer arrives.
                data.get(pos).setIswrite("1");
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Shows the user's system messages in a list with pull-to-refresh and load-more. NetworkRequest
 * posts the current page number, with a page size of 15, under the XITONGMESSAGE tag. The answer
 * comes back to Reponse as an EventMsg carrying that tag. Reponse parses it and, on code "0",
 * replaces the list for page 1 or appends to it for later pages, then redraws the adapter.
 * mPageIndex is the state shared between the listeners that change it and Reponse, which reads it.
 */
package com.bm.hb.olife.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.MessageAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.MessageRequest;
import com.bm.hb.olife.response.MessageDetail;
import com.bm.hb.olife.response.MessageResponse;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息: the system messages page of the message centre, in pages of 15.
 */
public class XiTongMessageFragment extends BaseFragment {
    /**
     * Tag passed to doPost and matched in Reponse, so only this request's answers are handled
     * there.
     */
    private String XITONGMESSAGE = "xitongmessage";
    /**
     * Owned here and handed to MessageAdapter, so changing it and then notifying is how the list
     * updates.
     */
    private List<MessageDetail> data = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * Starts at 1; the value 1 is also what tells Reponse to clear the list before adding to it.
     */
    private int mPageIndex = 1;

    private void NetworkRequest() {
        MessageRequest request = new MessageRequest();
        request.setUserId(AppApplication.getUserId_2());
        request.setOsType("0");
        // Sent as a string. For example, the second load-more sends "3".
        request.setPageIndex(mPageIndex + "");
        request.setPageSize("15");
        Params params = new Params();
        params.put("param", gson.toJson(request));
        // The request body is the JSON of the MessageRequest, under the single key "param".
        new UtilsModel().doPost("http://www.server.example/hbsy/api/cas/pageMsg", params, XITONGMESSAGE, null, getActivity());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View mView = inflater.inflate(R.layout.fg_xitong_message, container, false);
        RecyclerView listView = (RecyclerView) mView.findViewById(R.id.xitong_message_list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter(data, getActivity());
        listView.setAdapter(adapter);
        final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.xitong_message_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                mPageIndex = 1;
                NetworkRequest();
                // The spinner is closed as soon as the request is issued, not when Reponse
                // receives the answer.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Incremented before the request is sent, so page 1 goes to 2 and the answer is
                // appended rather than replacing the list.
                mPageIndex++;
                NetworkRequest();
                refreshLayout.finishLoadMore();
            }
        });
        // The first load runs with page 1, so its answer fills an empty list.
        NetworkRequest();
        return mView;
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Answers with another tag, or failed posts, are ignored without any message.
        if (msg.getAction().equals(XITONGMESSAGE) && msg.isSucess()) {
            MessageResponse response = gson.fromJson(msg.getMsg(), MessageResponse.class);
            // Only code "0" counts as success; any other code shows the server message instead.
            if (response.getCode().equals("0")) {
                // Checks the page index at the time the answer arrives. A refresh sets it back to
                // 1, so the list is cleared and refilled.
                if (mPageIndex == 1) {
                    data.clear();
                }
                // A success without data leaves the list unchanged but still notifies the adapter.
                if (response.getData() != null) {
                    data.addAll(response.getData());
                }
                adapter.notifyDataSetChanged();
            } else {
                // The list and the page index stay as they were, so a failed load-more leaves
                // mPageIndex already advanced.
                ToastUtil.show(getActivity(), response.getMessage(), 2000);
            }
        }
    }
}

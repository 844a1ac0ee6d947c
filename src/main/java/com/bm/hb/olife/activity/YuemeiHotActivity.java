/*
 * Shows a paged list of hot-topic information items with pull-to-refresh and load-more. initView
 * finds the views, initData wires the list and both refresh listeners, and initDate posts a query
 * for the current page tagged with QUERYZXINFOS. The reply comes back later through Reponse, which
 * matches that tag, parses the JSON and fills the shared list that the adapter renders. The page
 * field is shared by the listeners and Reponse: refresh resets it to 1, load-more increments it,
 * and a failed request past page 1 steps it back.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.YmInformationAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.YmInformationEntity;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class YuemeiHotActivity extends BaseActivity {

    private SmartRefreshLayout yuemei_hot_smart;
    private Context mContext;
    private List<EventEntity> data = new ArrayList<>();
    private RecyclerView yuemei_hot_recy;
    /**
     * Action tag passed to doPost and checked in Reponse to pick out the replies to this request.
     */
    private String QUERYZXINFOS = "queryZXInfos";
    /**
     * Backing list handed to the adapter by reference, so Reponse changes it in place and notifies
     * rather than reassigning it.
     */
    private List<YmInformationEntity.DataBean> mYmInformationEntity = new ArrayList<>();
    private YmInformationAdapter mYmInformationAdapter;
    /**
     * 1-based page index sent as pageIndex, and read again by Reponse to decide between replacing
     * and appending.
     */
    private int page = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        yuemei_hot_smart = (SmartRefreshLayout)findViewById(R.id.yuemei_hot_smart);
        yuemei_hot_recy = (RecyclerView)findViewById(R.id.yuemei_hot_recy);
        // initData must run first because it sets mContext and creates the adapter, which the
        // request and its reply handler rely on.
        initData();
        initDate();
    }

    /**
     * Asks for one page of 10 items; the result arrives asynchronously in Reponse, not as a return
     * value.
     */
    private void initDate() {
         UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("pageIndex", page+"");
        params.put("pageSize", "10");
        model.doPost("http://www.appserver.example/hbsy/api/zxInfoMation/queryZXInfos",
                params, QUERYZXINFOS, null,mContext);
    }

    @Override
    public int getLayout() {
        return R.layout.act_yuemei_hot;
    }
    private void initData() {

        mContext = this;
        bindExit();
        setHeadName("热点");
        yuemei_hot_recy.setLayoutManager(new LinearLayoutManager(mContext));
        yuemei_hot_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                // Back to the first page so that Reponse clears the old items instead of appending
                // to them.
                page = 1;
                initDate();
                yuemei_hot_smart.finishRefresh();
            }
        });
        yuemei_hot_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request is sent; Reponse rolls it back if the request
                // reports failure.
                page++;
                initDate();
                yuemei_hot_smart.finishLoadMore();
            }
        });
        mYmInformationAdapter = new YmInformationAdapter(mYmInformationEntity,mContext);
        yuemei_hot_recy.setAdapter(mYmInformationAdapter);
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals(QUERYZXINFOS)){
            if (eventMsg.isSucess()){
                try {
                    final YmInformationEntity entity = gson.fromJson(
                            eventMsg.getMsg(), YmInformationEntity.class);
                    if (entity.getCode().equals("0")) {
                        // Page 1 replaces the list and later pages append: after pages 1 and 2 the
                        // list holds both batches, and a refresh drops it back to one batch.
                        if (page ==1){
                            mYmInformationEntity.clear();
                        }
                        mYmInformationEntity.addAll(entity.getData());
                        mYmInformationAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    // A parse failure lands here, including a null code or null data; only a toast
                    // is shown and page keeps its value.
                    ToastUtil.show(
                            mContext, "网络异常，请稍后。。。", 1);
                }
            } else if (page > 1) {
                // Undoes the load-more increment, so the next load-more asks for the same page
                // again.
                page--;
            }
        }
    }
}

/*
 * Lists the user's return orders for the orderType argument, in pages of 15. initView sends the
 * first request and shows a progress dialog. Reponse dismisses the dialog, appends each non-empty
 * page to dataCrm, which the adapter shows, and swaps the empty view for the list. Pull-to-refresh
 * restarts at page 1 with an emptied list, and scrolling to the bottom requests the next page
 * while isHave is true and no request is pending.
 */
package com.bm.hb.olife.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.ReturnOrderAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.ReturnOrderDetail;
import com.bm.hb.olife.response.ReturnOrderResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class ReturnFragment extends BaseFragment {

    private RecyclerView cricle_for_return ;
    private ReturnOrderAdapter adapter ;
    private SwipeRefreshLayout collectionSwipe;
    private ProgressDialog mProgressDialog ;
    private ScrollView emptyView ;
    /**
     * Set from the size of each reply; fewer than 15 rows means there are no further pages.
     */
    private boolean isHave = true ;

    private int page = 1 ;
    private String GET_RETUEN_ORDER_FOR_DATA = "get_return_order_for_data" ;
    /**
     * Shared with the adapter: Reponse appends to it and refresh clears it.
     */
    private List<ReturnOrderDetail> dataCrm = new ArrayList<>() ;


    @Override
    public void Reponse(EventMsg msg) {
        if(msg.getAction().equals(GET_RETUEN_ORDER_FOR_DATA)){
            // The dialog is only created after the first request has been sent, hence the null
            // check.
            if(mProgressDialog != null){
                mProgressDialog.dismiss();
            }
            collectionSwipe.setRefreshing(false);
            // Both flags are cleared for any matching reply, success or not, so touches and paging
            // resume even after a failure.
            mIsRefreshing = false ;
            mIsLoading = false ;
            if(msg.isSucess()){
                try {
                    ReturnOrderResponse mResponse = gson.fromJson(msg.getMsg(),ReturnOrderResponse.class);
                    if(mResponse.getCode().equals("0")){
                        // Visibility flips only when rows arrive, so an empty first page keeps the
                        // empty view showing.
                        if(mResponse.getData().size()>0){
                            emptyView.setVisibility(View.GONE);
                            cricle_for_return.setVisibility(View.VISIBLE);
                            mIsRefreshing = false ;
                            dataCrm.addAll(mResponse.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // This runs whatever the code was: 15 rows keeps paging on and 14 stops it. A
                    // full last page costs one more request, whose empty reply then sets isHave
                    // false. A missing data list throws here and ends in the failure toast.
                    if(mResponse.getData().size()<15){
                        isHave = false ;
                    }else{
                        isHave = true ;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getActivity(),"数据加载失败",Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * The order type is read back in getMessage, which falls back to "3" when it is absent.
     */
    public static ReturnFragment newInstance(String value) {
        ReturnFragment activityFragment = new ReturnFragment() ;
        Bundle mBundle = new Bundle() ;
        mBundle.putString("orderType",value);
        activityFragment.setArguments(mBundle);
        return activityFragment ;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.return_order,null);
        emptyView = view.findViewById(R.id.emptyView);
        cricle_for_return = view.findViewById(R.id.cricle_for_return);
        cricle_for_return.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReturnOrderAdapter(getActivity(),dataCrm);
        cricle_for_return.setAdapter(adapter);
        // Starts with the empty view shown and the list hidden until a reply with rows arrives.
        emptyView.setVisibility(View.VISIBLE);
        cricle_for_return.setVisibility(View.GONE);
        collectionSwipe = (SwipeRefreshLayout) view.findViewById(R.id.collectionSwipe);
        //下拉圆圈的颜色
        collectionSwipe.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        collectionSwipe.setEnabled(true);
        collectionSwipe.setOnRefreshListener(mOnRefreshListener);
        cricle_for_return.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isSlideToBottom(recyclerView)) {
                    if(isHave){
                        // mIsLoading is set inside getMessage, so it also covers the first load
                        // and refreshes; page is raised only when a request will actually be sent.
                        if(!mIsLoading){
                            page++ ;
                            getMessage();
                        }
                    }else{
                        Toast.makeText(getActivity(),"没有更多数据",Toast.LENGTH_SHORT).show();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        cricle_for_return.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes touches while a refresh reloads the list.
                if(mIsRefreshing){
                    return true;
                }else{
                    return false;
                }
            }
        });
        // The request goes out before the dialog is created, and Reponse checks the dialog for
        // null before dismissing it.
        getMessage();
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.show();
        return view;
    }

    private boolean mIsRefreshing = false;
    private boolean mIsLoading = false;

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resets to page 1 and clears the rows, notifying at once so stale rows vanish before
            // the new reply arrives.
            page = 1 ;
            mIsRefreshing = true ;
            dataCrm.clear();
            adapter.notifyDataSetChanged();
            getMessage();
        }
    };

    /**
     * 判断是否滑动到底部
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // Reports the bottom when the visible extent plus the scroll offset reaches the total
        // range, for example 1200 + 1800 >= 3000.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    public void getMessage(){
        UtilsModel mUtilsModel = new UtilsModel();
        Params params = new Params() ;
        params.put("userId",AppApplication.getUserId_2());// 用户id
        params.put("pageIndex",""+page) ;// 当前页
        params.put("pageSize","15");// 每页条数
        // Uses the argument when present and "3" otherwise; a missing key inside existing
        // arguments also yields "3".
        String orderType = getArguments() != null ? getArguments().getString("orderType","3") : "3";
        params.put("orderType",orderType) ;
        // Marks a request as pending before posting, and Reponse clears the mark when the tagged
        // reply arrives.
        mIsLoading = true ;
        mUtilsModel.doPost("https://api.backend.example/hbsy/api/returnOrderController/order/retrunList",params,GET_RETUEN_ORDER_FOR_DATA,null,getActivity());
    }

}

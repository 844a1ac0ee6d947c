/*
 * Shows the user's orders page by page and reacts to order events delivered through Reponse.
 * initView sets up the list, pull-to-refresh and a bottom-scroll loader. It then calls upMsg for
 * page one and shows a progress dialog that the allorder reply dismisses. upMsg posts userId,
 * pageSize 10 and pageIndex. Reponse merges the reply into data, the list behind
 * AllOderTitelAdapter, and resets the refresh and loading flags. Other actions handled in the same
 * method set an order's status by position, remove an order, open the payment screen, or reload
 * page one after a delete or payment.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.OrderOk;
import com.bm.hb.olife.adapter.AllOderTitelAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.AllOrderBean;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.OrderComment;
import com.bm.hb.olife.request.OrderPayBean;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AllOrderFrament extends BaseFragment {

    /**
     * Action key for the order-list request, matched in Reponse.
     */
    private static final String ALLORDER = "allorder";
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mRefresh;
    private AllOderTitelAdapter mAdapter;
    /**
     * Sent to the server as the page size and used in Reponse to decide whether more pages exist.
     */
    private int pageSize=10;
    private int pageIndex=1;
    private ProgressDialog mProgressDialog;
    /**
     * True while a pull-to-refresh is in flight; the touch listener uses it to swallow touches on
     * the list.
     */
    private boolean mIsRefreshing = false;
    private boolean isHave=true;
    /**
     * Set when a bottom-scroll request starts and cleared by the allorder reply, so one reply is
     * awaited at a time.
     */
    private boolean mIsLoading = false;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fg_order_all,null);
        mRecyclerview = view.findViewById(R.id.fg_orderall_recyclerview);
        mRefresh = view.findViewById(R.id.fg_orderall_swipe);

        //初始化适配器
        mAdapter = new AllOderTitelAdapter(data,getActivity());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        mRefresh.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mRefresh.setEnabled(true);
        mRefresh.setOnRefreshListener(mOnRefreshListener);

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While at the bottom, only the first scroll callback raises pageIndex and posts
                // until the reply clears mIsLoading; once isHave is false, paging stops.
                if (isSlideToBottom(recyclerView)) {
                    if (isHave && !mIsLoading) {
                        mIsLoading = true;
                        pageIndex++;
                       upMsg();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Returning true consumes every touch while refreshing, so the list cannot be scrolled or
        // tapped until the allorder reply clears mIsRefreshing.
        mRecyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

        // The request is posted before the dialog is created; Reponse dismisses the dialog only if
        // it exists when the reply arrives.
        upMsg();
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.show();
        return view;
    }

    /**
     * 网络请求，获取所有订单
     */
    public void upMsg() {
        UtilsModel utilsModel=new UtilsModel();
        Params params=new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("pageSize",pageSize+"");
        params.put("pageIndex",pageIndex+"");
        utilsModel.doPost("https://www.shop-service.example/hbsy/api/apiordercontroller/ordersAll", params, ALLORDER, null,getActivity());
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Actions are tested one after another with separate ifs, so each block stands alone. The
        // outer catch turns any unexpected exception, such as an out-of-range position, into a
        // toast.
        try {
            // A successful delete reloads from page one so the list matches the server.
            if(msg.getAction().equals("deleteOrders")){//删除订单
                if(msg.isSucess()){
                    pageIndex=1;
                    upMsg();
                }else {
                    ToastUtil.show(getActivity(), "网络延时稍后再试", 2000);
                }
            }

            if (msg.getAction().equals(ALLORDER)) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // The spinner and both flags are cleared before parsing, so a failed reply does
                // not leave the list blocked or paging stuck.
                mRefresh.setRefreshing(false);
                this.mIsRefreshing = false;
                mIsLoading = false;

                if (msg.isSucess()) {
                    try {
                        AllOrderBean bean = gson.fromJson(msg.getMsg(), AllOrderBean.class);
                        if (bean.getCode().equals("0")) {
                            // Fewer items than pageSize marks the last page. Example: 7 items with
                            // pageSize 10 sets isHave false. Exactly 10 keeps it true, so one more
                            // request may come back empty.
                            if(bean.getData().size()==0||bean.getData().size()<pageSize){
                                isHave=false;
                            }else{
                                isHave=true;
                            }
                            if (pageIndex==1){//第一页的时候清理数据
                                data.clear();
                            }
                            data.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "网络不好稍后在尝试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "网络不好稍后在尝试", Toast.LENGTH_SHORT).show();
                }
            }
            // On success opens OrderOk with the serialised payment parameters plus the shop name
            // and total of the first cart entry; a null cart opens nothing.
            if (msg.getAction().equals("paymenoy")) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (msg.isSucess()) {
                    try {
                        OrderPayBean bean = gson.fromJson(msg.getMsg(), OrderPayBean.class);
                        if (bean.getCode().equals("0")) {
                            List<OrderPayBean.DataBean.ParamBean.ShoppingCartBean> shoppingCart = bean.getData().getParam().getShoppingCart();
                            if (shoppingCart != null) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), OrderOk.class);
                                intent.putExtra("orderPay", new Gson().toJson(bean.getData().getParam()));
                                intent.putExtra("shopname", shoppingCart.get(0).getShopName());
                                intent.putExtra("totalprice", shoppingCart.get(0).getTotalprice());
                                intent.putExtra("alink", bean.getData().getParam().getALink());
                                intent.putExtra("where", "order");
                                getActivity().startActivity(intent);
                            }
                        } else {
                            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "网络不好稍后在尝试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "网络不好稍后在尝试", Toast.LENGTH_SHORT).show();
                }
            }
            if(msg.getAction().equals("pingjia")){//评价
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // This block has neither a success check nor its own try, so a parse failure falls
                // to the outer catch.
                OrderComment bean = gson.fromJson(msg.getMsg(), OrderComment.class);
                if (bean.getCode().equals("0")){
                    Toast.makeText(getActivity(), "pingjia", Toast.LENGTH_SHORT).show();
                }else {
                    ToastUtil.show(getActivity(), msg.getMsg(), 2000);
                }
            }
            // msg.getLocation() is used as an index into data. An empty list returns early, and
            // any other out-of-range index is caught by the outer catch.
            if(msg.getAction().equals("evaluateupdata")){//评价更新状态
                if(data.size()==0){return;}
                data.get(msg.getLocation()).setOrderStatus("已完成");
                mAdapter.notifyDataSetChanged();
            }
            if(msg.getAction().equals("updateType1")){//更新为待评价状态
                if(data.size()==0){return;}
                data.get(msg.getLocation()).setOrderStatus("待评价");
                mAdapter.notifyDataSetChanged();
            }

            if(msg.getAction().equals("dingdan_delete")){
                // Removes the entry at the message's location locally, with no new request to the
                // server.
                data.remove(msg.getLocation());
                mAdapter.notifyDataSetChanged();
            }
            // Any of these three order_ok actions reloads the list from page one.
            if (msg.getAction().equals("order_ok_yuemei")||msg.getAction().equals("order_ok_we")||msg.getAction().equals("order_ok_al")){
                pageIndex=1;
                upMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
        }
    }


    private List<AllOrderBean.DataBean> data = new ArrayList<>();
    /**
     * Marks the list as refreshing, which blocks touches, and restarts from page one; a page-one
     * reply clears data before adding.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mIsRefreshing = true;
            pageIndex=1;
            upMsg();
        }
    };

    /**
     * Same bottom test as the activity list. Example: extent 600, offset 400 and range 1000 give
     * 1000 >= 1000, so the list counts as at the bottom.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}

/*
 * Shows one status-filtered list of the user's group-booking orders, loaded ten rows per page into
 * dataBeans and displayed by GropuBookingMeListAdatper. initView maps the "type" argument to a
 * groupOrderType code, requests page one, and wires pull-to-refresh (back to page one) and
 * load-more (next page). Requests go out through UtilsModel.doPost with an action tag, and Reponse
 * matches incoming EventMsg actions against such tags. List replies replace or extend dataBeans, a
 * payment reply opens OrderOk, and successful cancel, refund, participate and order messages reset
 * to page one and reload.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.OrderOk;
import com.bm.hb.olife.adapter.GropuBookingMeListAdatper;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.CancelGroupOrderEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.MyGroupOrderListEntity;
import com.bm.hb.olife.bean.ParticiPategroupEntity;
import com.bm.hb.olife.bean.RefundApplicationByGroupEntity;
import com.bm.hb.olife.request.OrderPayBean;
import com.bm.hb.olife.response.ClothsePayResponse;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupBookingMeListFragment extends BaseFragment {

    /**
     * The tab label from the arguments. Reponse matches pay, cancel and refund actions built as
     * type + row position + name, so each page only reacts to actions carrying its own label.
     */
    private String type;
    private RecyclerView list;
    private GropuBookingMeListAdatper adatper;
    private SmartRefreshLayout group_book_swipeLayout;
    /**
     * Suffix of the action tag used for list requests and their replies.
     */
    private String MYGROUPORDERLIST = "myGroupOrderList";
    /**
     * One-based page number sent to the server; page 1 means Reponse replaces the list instead of
     * appending.
     */
    private int pageIndex = 1;
    /**
     * Server filter code, empty for all orders; it is also part of the list action tag.
     */
    private String groupOrderType = "";
    private List<MyGroupOrderListEntity.DataBean> dataBeans = new ArrayList<>();

    @Override
    public void Reponse(EventMsg eventMsg) {


        // The tag is built exactly as in initDate, for example "10myGroupOrderList" on the
        // awaiting-payment page, so a page only takes list replies for its own filter.
        if (eventMsg.getAction().equals("1" + groupOrderType + MYGROUPORDERLIST)) {

            MyGroupOrderListEntity responses = gson.fromJson(eventMsg.getMsg(), MyGroupOrderListEntity.class);
            // Page one replaces the rows; any later page is appended after the rows already shown.
            if (pageIndex == 1) {
                dataBeans.clear();
            }
            dataBeans.addAll(responses.getData());
            adatper.notifyDataSetChanged();
        }

        // getLocation carries the row index, for example "待付款2paymenoyTuan" for row 2 on the
        // awaiting-payment page; the same index picks the row's groupId, teamId and orderPayNo
        // below.
        if (eventMsg.getAction().equals(type + eventMsg.getLocation() + "paymenoyTuan")) {
            OrderPayBean responses = this.gson.fromJson(eventMsg.getMsg(), OrderPayBean.class);
            if (responses.getCode().equals("0")) {
                // A remaining time of zero means the payment window has closed, so only the
                // timeout toast is shown and nothing opens.
                if (responses.getData().getRemainingTime() == 0) {
                    Toast.makeText(getActivity(), "订单已超时，请重新下单", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    List<OrderPayBean.DataBean.ParamBean.ShoppingCartBean> shoppingCart = responses.getData().getParam().getShoppingCart();
                    // With an empty or absent cart nothing opens; the first cart item supplies the
                    // shop name and the total price.
                    if (shoppingCart != null && !shoppingCart.isEmpty()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), OrderOk.class);
                        intent.putExtra("orderPay", new Gson().toJson(responses.getData().getParam()));
                        intent.putExtra("shopname", shoppingCart.get(0).getShopName());
                        intent.putExtra("totalprice", shoppingCart.get(0).getTotalprice());
                        intent.putExtra("alink", responses.getData().getParam().getALink());
                        intent.putExtra("groupId", dataBeans.get(eventMsg.getLocation()).getGroupId());
                        intent.putExtra("teamId", dataBeans.get(eventMsg.getLocation()).getTeamId());
                        intent.putExtra("where", "order");
                        intent.putExtra("saleType", "5");
                        intent.putExtra("orderPayNo", responses.getData().getParam().getOrderPayNo());
                        // The "orderId" extra carries the row's order pay number, while
                        // "orderPayNo" above comes from the payment reply.
                        intent.putExtra("orderId", dataBeans.get(eventMsg.getLocation()).getOrderPayNo());
                        getActivity().startActivity(intent);
                    }
                }
            } else {
                Toast.makeText(getActivity(), responses.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        // On success the list is cleared and the first page is requested again.
        if (eventMsg.getAction().equals(type + eventMsg.getLocation() + "cancelGroupOrder")) {
            // Any exception while parsing or toasting is swallowed, leaving the list as it was.
            try {


                CancelGroupOrderEntity reponseCommon = this.gson.fromJson(eventMsg.getMsg(), CancelGroupOrderEntity.class);

                if (reponseCommon.getCode().equals("0")) {

                    ToastUtil.show(getActivity(), reponseCommon.getMessage(), Toast.LENGTH_LONG);
                    // pageIndex is reset before initDate so the request asks for page one and its
                    // reply replaces the list.
                    pageIndex = 1;
                    dataBeans.clear();
                    initDate();

                }

            } catch (Exception e) {

            }
        }


        if (eventMsg.getAction().equals(type + eventMsg.getLocation() + "refundApplicationByGroup")) {
            try {


                RefundApplicationByGroupEntity reponseCommon = this.gson.fromJson(eventMsg.getMsg(), RefundApplicationByGroupEntity.class);
                if (reponseCommon.getCode().equals("0")) {

                    ToastUtil.show(getActivity(), reponseCommon.getMessage(), Toast.LENGTH_LONG);
                    pageIndex = 1;
                    dataBeans.clear();
                    initDate();

                } else {
                    // On failure the text comes from getMsg, while success uses getMessage.
                    ToastUtil.show(getActivity(), reponseCommon.getMsg(), Toast.LENGTH_LONG);
                }

            } catch (Exception e) {

            }
        }

        // This action and the two below carry no type prefix, so every page that receives them
        // reloads its first page on success.
        if (eventMsg.getAction().equals("participateGroup2")) {
            ParticiPategroupEntity reponseCommon = this.gson.fromJson(eventMsg.getMsg(), ParticiPategroupEntity.class);
            if (reponseCommon.getCode().equals("0")) {
                pageIndex = 1;
                dataBeans.clear();
                initDate();
            }

        }
        if (eventMsg.getAction().equals("participateGroup")) {
            ParticiPategroupEntity responses = this.gson.fromJson(eventMsg.getMsg(), ParticiPategroupEntity.class);
            if (responses.getCode().equals("0")) {
                pageIndex = 1;
                dataBeans.clear();
                initDate();
            }
        }
        if (eventMsg.getAction().equals("send_message_for_order")) {
            ClothsePayResponse responses = this.gson.fromJson(eventMsg.getMsg(), ClothsePayResponse.class);
            if (responses.getCode().equals("0")) {
                pageIndex = 1;
                dataBeans.clear();
                initDate();
            }

        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.fragmen_group_booking_me_list, null);
        list = (RecyclerView) view.findViewById(R.id.group_book_rey);
        // Arguments must contain "type", or this line throws.
        type = getArguments().getString("type");
        // A label matching none of these leaves groupOrderType empty, so the page behaves like the
        // all-orders page.
        if (type.equals("全部")) {
            groupOrderType = "";
        } else if (type.equals("待付款")) {
            groupOrderType = "0";
        } else if (type.equals("待分享")) {
            groupOrderType = "1";
        } else if (type.equals("已成团")) {
            groupOrderType = "2";
        } else if (type.equals("已失效")) {
            groupOrderType = "3";
        }
        // The reply is handled in Reponse, which calls adatper, so the adapter assigned below must
        // exist before the reply is delivered.
        initDate();
        group_book_swipeLayout = (SmartRefreshLayout) view.findViewById(R.id.group_book_swipeLayout);
        group_book_swipeLayout.setEnableOverScrollDrag(false);
        group_book_swipeLayout.setEnableLoadMore(true);
        // Load-more only triggers once the rows fill the screen.
        group_book_swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        adatper = new GropuBookingMeListAdatper(dataBeans, getActivity(), type);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adatper);

        group_book_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                // Resetting to page one makes the reply replace the list; the indicator is closed
                // right away, without waiting for the reply.
                pageIndex = 1;
                initDate();
                group_book_swipeLayout.finishRefresh();

            }
        });
        group_book_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before requesting, so the reply is appended; after two
                // load-mores pageIndex is 3, asking for rows 21 to 30 at ten per page.
                pageIndex++;

                initDate();
                group_book_swipeLayout.finishLoadMore();
            }
        });
        return view;
    }

    /**
     * Posts the user id, the page size of 10, the filter and the current page; the last-but-two
     * argument is the action tag that Reponse matches on the reply.
     */
    private void initDate() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("pageSize", "10");
        params.put("groupOrderType", groupOrderType);
        params.put("pageIndex", pageIndex + "");
        model.doPost("http://www.app.example/hbsy/api/oLife/groupBooking/myGroupOrderList", params, "1" + groupOrderType + MYGROUPORDERLIST, null, getActivity());
    }
}

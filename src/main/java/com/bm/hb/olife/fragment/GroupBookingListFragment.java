/*
 * Shows a paged list of group-buying items under a banner image. initDate posts a request for the
 * current page with the action key, and the response comes back through Reponse under that key,
 * which loads the banner, replaces the list on page 1 or appends to it otherwise, and notifies the
 * adapter. The adapter and the fragment share one list, so changing it in place is what updates
 * the screen. Refresh resets to page 1 and load-more advances the page, though load-more is turned
 * off in initView.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.GropuBookingAdatper;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.GroupBookingEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupBookingListFragment extends BaseFragment {
    private Button bt_leftButton;

    private SmartRefreshLayout  group_book_swipeLayout;
    private RecyclerView group_book_rey  ;
    private TextView name;
    private GropuBookingAdatper adatper;

    private int pageIndex=1;
    private TextView bt_right_text;
    private ImageView group_booking_img;



    /**
     * Action key shared by the request in initDate and the check in Reponse; both must use the
     * same value for the response to be handled.
     */
    private String GROUPBOOKINGINDEX="groupBookingIndex";

    /**
     * The same list object is handed to the adapter, so it must be cleared and filled in place
     * rather than replaced.
     */
    private List<GroupBookingEntity.DataBeanX.DataBean> dataBeanXList=new ArrayList();
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(GROUPBOOKINGINDEX)) {
            // Any exception while parsing or reading the response is caught and reported to the
            // user as a toast.
            try {
                GroupBookingEntity entity = gson.fromJson(msg.getMsg(), GroupBookingEntity.class);
              ImageUtils.  initImg(getActivity(),entity.getData().getTopImageUrl(),group_booking_img);
                // Page 1 replaces the contents; e.g. a refresh sets pageIndex to 1, so the list is
                // emptied and filled with up to 10 new items, while later pages are appended.
                if (pageIndex == 1) dataBeanXList.clear();
                dataBeanXList.addAll(entity.getData().getData());
                adatper.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.fragmen_group_booking_list, null);
        group_book_swipeLayout= (SmartRefreshLayout) view.findViewById(R.id.group_book_swipeLayout);
        group_book_rey= (RecyclerView) view.findViewById(R.id.group_book_rey);
        name = (TextView) view.findViewById(R.id.head_title_tv);
        name.setText("拼购现场");
        bt_leftButton = (Button) view.findViewById(R.id.bt_leftButton);
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        bt_right_text= (TextView) view.findViewById(R.id.bt_right_text);
        bt_right_text.setVisibility(View.VISIBLE);
        bt_right_text.setText("活动规则");
        bt_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityShow.class);
                intent.putExtra("URL", "http://www.shop-portal.example/hbsy/api/oLife/groupBooking/goGroupBookingRule");
                startActivity(intent);


            }
        });
        group_booking_img= (ImageView) view.findViewById(R.id.group_booking_img);
        group_book_swipeLayout.setEnableOverScrollDrag(false);
        // With load-more off, pageIndex only grows if it is enabled again.
        group_book_swipeLayout.setEnableLoadMore(false);
        group_book_swipeLayout.setEnableLoadMoreWhenContentNotFull(false);


        adatper = new GropuBookingAdatper(dataBeanXList, getActivity());
        group_book_rey.setLayoutManager(new LinearLayoutManager(getActivity()));
        group_book_rey.setAdapter(adatper);
        group_book_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                // Resets paging so the next response replaces the list instead of appending.
                pageIndex=1;
                initDate();
                // The refresh ends right after the request is sent, not when its response arrives.
                group_book_swipeLayout.finishRefresh();
            }
        });
        group_book_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull
                                             RefreshLayout refreshlayout) {

                pageIndex++;
                initDate();
                group_book_swipeLayout.finishLoadMore();
            }
        });
        initDate();
        return view;

    }
    /**
     * Asks for 10 items of the current page for the current user, with numbers sent as strings.
     */
    private void  initDate(){
        UtilsModel model=new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("pageSize", "10");
        params.put("pageIndex", pageIndex + "");
        model.doPost("http://www.shop-portal.example/hbsy/api/oLife/groupBooking/groupBookingIndex",
                params, GROUPBOOKINGINDEX, null, getActivity() );
    }
}

/*
 * Shows a paged list of live rooms with pull-to-refresh and load-more. Each request posts
 * pageIndex with a page size of 10 and is tagged QUERYLIVINGROOMSFORAPP. Reponse matches that tag,
 * clears dataBeans on page 1 and appends on later pages, then notifies the adapter, which holds
 * the same list instance. Refresh and the network error button reset pageIndex to 1, and load-more
 * increments it before sending.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.adapter.LivesAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.LivingRoomsEntity;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.MyPop;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LivesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Replaced on every getInstance call, which always returns a new fragment.
     */
    private static LivesFragment livesFragment;
    private RecyclerView lives_recy;
    private LivesAdapter recyclerAdapter;
    private SmartRefreshLayout lives_swipeLayout;
    private RelativeLayout rl_bar;
    private View view_title_bg;
    private TextView tv_title;
    private FrameLayout fl_action_more;
    private RelativeLayout net_work_erro_Rel;
    private Button net_work_erro_btn;
    /**
     * Page number starting at 1, sent as paIndex; Reponse reads it again to choose between
     * replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * The same list object is given to LivesAdapter, so it is changed in place and never
     * reassigned.
     */
    private List<LivingRoomsEntity.DataBean> dataBeans = new ArrayList<>();

    public static synchronized LivesFragment getInstance() {
        livesFragment = new LivesFragment();
        return livesFragment;
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(QUERYLIVINGROOMSFORAPP)) {
            // Any failure while parsing or appending, such as null data, is swallowed, and the
            // list keeps its previous rows.
            try{
                 LivingRoomsEntity data = gson.fromJson(msg.getMsg(), LivingRoomsEntity.class);
                // After a refresh pageIndex is 1 and the rows are replaced; after two load-mores
                // it is 3 and the new rows are appended.
                if(pageIndex==1)dataBeans.clear();
                dataBeans.addAll(data.getData());
                recyclerAdapter.notifyDataSetChanged();
            }catch (Exception e){

            }

        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View initView = inflater.inflate(R.layout.fragment_lives, null);
        //房间类表
        lives_recy = (RecyclerView) initView.findViewById(R.id.lives_recy);
        //刷新
        lives_swipeLayout = (SmartRefreshLayout) initView.findViewById(R.id.lives_swipeLayout);
        rl_bar = (RelativeLayout) initView.findViewById(R.id.rl_bar);
        view_title_bg = initView.findViewById(R.id.view_title_bg);
        tv_title = (TextView) initView.findViewById(R.id.tv_title);
        fl_action_more = (FrameLayout) initView.findViewById(R.id.fl_action_more);
        net_work_erro_btn = (Button) initView.findViewById(R.id.net_work_erro_btn);

        tv_title.setOnClickListener(this);
        fl_action_more.setOnClickListener(this);
        net_work_erro_btn.setOnClickListener(this);
        lives_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        lives_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sets pageIndex back to 1 before requesting, so the reply replaces the list
                // instead of appending to it.
                refreshLayout.finishRefresh(2000);
                pageIndex = 1;
                QueryLivingRoomsForApp();
                lives_swipeLayout.finishRefresh();
            }
        });
        lives_swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request, so the request asks for the next
                // page.
                pageIndex++;
                QueryLivingRoomsForApp();
                lives_swipeLayout.finishLoadMore();
            }
        });

        // The first page is requested before the adapter exists; the adapter is then built on the
        // same list.
        QueryLivingRoomsForApp();

        recyclerAdapter = new LivesAdapter(getActivity(), dataBeans);
        lives_recy.setAdapter(recyclerAdapter);

        return initView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.fl_action_more:
                MyPop myPop = new MyPop(getActivity());
                myPop.showPopupWindow(v);
                break;
            case R.id.net_work_erro_btn:
                // The retry starts again from the first page.
                pageIndex = 1;
                QueryLivingRoomsForApp();
                break;
        }
    }


    /**
     * 直播房间列表
     */
    private String QUERYLIVINGROOMSFORAPP = "queryLivingRoomsForApp";

    /**
     * Its action tag field is an instance initializer, so the tag is already set when this runs
     * from initView.
     */
    public void QueryLivingRoomsForApp() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        // Page size is fixed at 10 and mallId at 0; only paIndex changes between calls.
        params.put("paSize", 10 + "");
        params.put("paIndex", pageIndex + "");
        params.put("mallId", 0 + "");
        model.doPost("http://api.shop.example/hbsy/api/wxminiapp/wxMiniAppLive/queryLivingRoomsForApp",
                params, QUERYLIVINGROOMSFORAPP, null, getActivity());
    }
}

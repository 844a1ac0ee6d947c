/*
 * Lists the activities of one category in a RecyclerView and pages through them as the user
 * scrolls. onCreate reads the category from the VALUE argument and fetches page one. getData posts
 * the page number and a page size of 3, and the reply returns to Reponse under the key
 * activityList plus that category, so instances for other categories ignore each other's replies.
 * The scroll listener, getData and Reponse share page, isHave and isLoading to avoid duplicate or
 * pointless requests. reflash resets them for a pull-to-refresh whose layout belongs to the
 * caller.
 */
package com.bm.hb.olife.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.TravelingAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.ActivityRequest;
import com.bm.hb.olife.response.ActivityListDeResponse;
import com.bm.hb.olife.response.ActivityListResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/***
 * 购买各个fragment
 */

public class ActivityFragment extends BaseFragment {
    /**
     * Created in onCreate and used both to serialise requests and to parse replies.
     */
    private Gson gson;
    private String url;
    private static ActivityFragment INSTANCE;


    private TravelingAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private List<ActivityListDeResponse> travelingList = new ArrayList<>();//活动列表数据

    private String activityValue = "";//传回的分类值

    private Button goToTop;//返回顶部


    @Override
    public void Reponse(EventMsg mEventMsg) {
        //成功返回json数据在此处返回
        if (mEventMsg.getAction().equals(ACTIVITY_ACTION+activityValue)) {
            // Cleared on every matching reply, success or failure, so the next scroll to the
            // bottom may load again.
            isLoading = false;
            if(homeSwipeLayout!=null){
                homeSwipeLayout.setRefreshing(false);
            }
            try {
                ActivityListResponse mActivityListResponse=gson.fromJson(mEventMsg.getMsg(),ActivityListResponse.class);
                // Code "0" means success. An empty or missing list sets isHave false, so later
                // bottom scrolls only show the no-more toast. Page 1 replaces the list and later
                // pages append to it.
                if (mActivityListResponse.getCode().equals("0")){
                    if(mActivityListResponse.getData()==null||mActivityListResponse.getData().size()<=0){
                        isHave = false;
                    }else{
                        if (page==1){
                            travelingList.clear();
                        }
                        travelingList.addAll(mActivityListResponse.getData());
                        isHave = true;
                    }

                }else {
                    // On a non-zero code the whole raw reply text is shown as the toast.
                    Toast.makeText(getActivity(),""+mEventMsg.getMsg(),Toast.LENGTH_LONG).show();
                }
            }catch (Exception e) {
                e.printStackTrace();
                // A parse failure rolls the page counter back, so the next bottom scroll asks for
                // the same page again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_LONG).show();
            }
            mAdapter.notifyDataSetChanged();
        }else if(mEventMsg.getAction().equals("activity_refash")){
            String [] value=mEventMsg.getMsg().split(",");
            for (int i=0;i<travelingList.size();i++){
                if(travelingList.get(i).getId().equals(value[1])){
                    travelingList.get(i).setKEEPSTATUS(value[0]);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private String ACTIVITY_ACTION="activityList";
    private int page=1;
    private boolean isHave=true;
    private boolean isLoading=false;
    SwipeRefreshLayout homeSwipeLayout;
    /**
     * Stores the caller's refresh layout so Reponse can stop its spinner, then reloads from page 1
     * with an emptied list.
     */
    public void reflash(SwipeRefreshLayout homeSwipeLayout){
        this.homeSwipeLayout = homeSwipeLayout;
        page=1;
        isLoading=false;
        travelingList.clear();
        getData();
    }
    /**
     * The user id is set only when logged in. The request object is serialised with Gson into the
     * single param field. Because rows is fixed at 3, isHave stays true as long as any item comes
     * back.
     */
    public void getData(){
        ActivityRequest  mActivityRequest=new ActivityRequest();
        if(AppApplication.getInstance().isLogin()){
            mActivityRequest.setUserid(AppApplication.getInstance().getUserId_2());
        }
        try {
            mActivityRequest.setHdclass(activityValue);
            mActivityRequest.setPage(page+"");
            mActivityRequest.setRows(3+"");

            UtilsModel model = new UtilsModel();
            Params p = new Params();
            p.put("param", gson.toJson(mActivityRequest));
            model.doPost(url, p, ACTIVITY_ACTION+activityValue, null, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        gson=new Gson();
        url= "http://www.shop-service.example/hbsy/api/activty/getactivtylist";
        super.onCreate(savedInstanceState);
        // Without arguments, as with getInstance, activityValue stays empty and nothing is fetched
        // until getData or reflash is called.
        if (getArguments()!=null){
            activityValue = getArguments().getString("VALUE");
            getData();
        }
    }

    private RelativeLayout rl_bar;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.activity_fragment, null);

        goToTop = (Button) view.findViewById(R.id.goToTop);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mAdapter = new TravelingAdapter(getActivity(), travelingList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        if (activityValue.equals("精选")) {
            goToTop.setVisibility(View.GONE);//返回顶部，只在非精选位置显示
        }



        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on every scroll callback while at the bottom. isLoading lets only the
                // first of these raise page and post a request until Reponse clears it.
                if (isSlideToBottom(recyclerView)) {

                    if (isHave) {
                        if (!isLoading) {
                            isLoading = true;
                            page++;
                            getData();
                        }
                    } else {
                        // Once isHave is false, each scroll callback at the bottom shows this
                        // toast again.
                        Toast.makeText(getActivity(), "没有更多数据。。。", Toast.LENGTH_SHORT).show();
                    }

                }
            }

        });

        goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
        return view;
    }

    /**
     * Puts two strings into the arguments; onCreate reads back only VALUE. A null VALUE becomes
     * the text null through the string concatenation.
     */
    public static ActivityFragment newInstance(String VALUE_ACTIVITY, String VALUE) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ACTVITY_VALUE", VALUE_ACTIVITY);
        bundle.putString("VALUE", VALUE+"");//要加载的分类值
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Compares the visible height plus the scroll offset with the total content height. Example:
     * extent 800, offset 1200 and range 2000 give 2000 >= 2000, so the list counts as scrolled to
     * the bottom.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    public String getActivityValue(){
        return activityValue;
    }

    /**
     * Lazily creates one shared instance without arguments, so its category value stays empty.
     */
    public static synchronized ActivityFragment getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ActivityFragment();
        }
        return INSTANCE;
    }
}

/*
 * Pages through a list of videos of one type into a RecyclerView. onCreate reads the type from the
 * arguments and requests page 1, scrolling to the bottom asks for the next page, and reflash
 * starts over from page 1 with an emptied list. Each request is tagged ACTION+activityValue, and
 * Reponse appends each matching reply to playList, which the adapter shows. The shared flags page,
 * isHave, isLoading and mIsRefreshing keep scroll loads from repeating while one is pending and
 * block touches during a refresh.
 */
package com.bm.hb.olife.fragment;

import android.os.Bundle;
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
import com.bm.hb.olife.adapter.PlayAdapterForN;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.PlayDetail;
import com.bm.hb.olife.response.PlayList;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class PlayFragmentN extends BaseFragment {

    private PlayAdapterForN mAdapter ;
    private RecyclerView mRecyclerView ;
    /**
     * This is the fragment's own Gson instance, created in onCreate, and it hides any inherited
     * field of the same name.
     */
    private Gson gson ;
    private List<PlayDetail> playList = new ArrayList<>() ;
    private String url ;
    SwipeRefreshLayout homeSwipeLayout;

    private String activityValue = "";
    private String ACTION = "get_play_for_type" ;

    private static PlayFragmentN INSTANCE = null ;

    /**
     * One-based page index sent as pageIndex; reflash resets it to 1, and each bottom scroll adds
     * 1 before requesting.
     */
    private int page = 1 ;
    /**
     * Becomes false when a reply brings an empty page; after that, reaching the bottom shows a
     * toast instead of loading.
     */
    private boolean isHave = true ;
    /**
     * Set just before a scroll-triggered request and cleared by its reply, so repeated onScrolled
     * calls at the bottom do not request the same page twice.
     */
    private boolean isLoading = false ;

    @Override
    public void Reponse(EventMsg msg) {
        if(msg.getAction().equals(ACTION+activityValue)){
            // The flags are cleared before parsing, so even a reply that fails to parse stops the
            // spinner, unblocks touches and allows further paging.
            if(homeSwipeLayout != null){
                homeSwipeLayout.setRefreshing(false);
            }
            mIsRefreshing = false;
            isLoading = false ;
            try {
                PlayList mPlayList = gson.fromJson(msg.getMsg(),PlayList.class);
                if(mPlayList.getCode().equals("0")){
                    // Only an empty page ends paging. With pageSize 50, a page of 30 rows keeps
                    // isHave true, so the next bottom scroll requests one more page, and its empty
                    // reply turns isHave false.
                    isHave = !mPlayList.getData().getVideoLiveTypeData().isEmpty();
                    playList.addAll(mPlayList.getData().getVideoLiveTypeData()) ;
                    mAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(getActivity(),mPlayList.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(getActivity(),"暂无数据",Toast.LENGTH_SHORT).show();
            }

            // The second notify also redraws when parsing failed, for example after reflash has
            // emptied the list.
            mAdapter.notifyDataSetChanged();
        }
        if(msg.getAction().equals("addSupportForPlay")){

        }

        if(msg.getAction().equals("cancelSupportForPlay")){

        }

        // Adds one to the comment count of the row at msg.getLocation(); an index outside playList
        // throws and is caught, leaving the list unchanged.
        if(msg.getAction().equals("reflsh_data_for_live_"+activityValue)){
            try {
                playList.get(msg.getLocation()).setCOMMENT_COUNTS(playList.get(msg.getLocation()).getCOMMENT_COUNTS()+(1));
            } catch (Exception e){
                e.printStackTrace();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True from reflash until the matching reply arrives; the touch listener consumes events while
     * it is set.
     */
    private boolean mIsRefreshing = false;

    /**
     * Keeps the given layout so Reponse can stop its spinner, then restarts at page 1 with an
     * empty list before fetching.
     */
    public void reflash(SwipeRefreshLayout swipeRefreshLayout){
        homeSwipeLayout = swipeRefreshLayout ;
        mIsRefreshing = true ;
        page = 1 ;
        playList.clear();
        getData();
    }

    public void getData(){
        UtilsModel mUtilsModel = new UtilsModel();
        Params params = new Params() ;
        if(AppApplication.getInstance().isLogin()){
            params.put("userId",AppApplication.getInstance().getUserId_2()) ;// 用户ID
        }
        params.put("videoLiveType",activityValue) ;// 类型
        params.put("pageIndex",""+page) ;// 当前页
        params.put("pageSize","50") ;// 每页条数
        // The reply comes back tagged ACTION+activityValue, so fragments for different types each
        // react only to their own results.
        mUtilsModel.doPost("http://api.backend.example/hbsy/api/oLife/videolive/GetTypeData",params,ACTION+activityValue,null,getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        gson = new Gson();
        url = "http://api.backend.example/hbsy/api/activty/getactivtylist" ;
        super.onCreate(savedInstanceState);
        // Without arguments, as with an instance from getInstance, no request is made and
        // activityValue stays empty.
        if(getArguments() != null){
            activityValue = getArguments().getString("ACTVITY_VALUE");
            getData();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.activity_fragment,null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mAdapter = new PlayAdapterForN(getActivity(),playList,activityValue);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page loads only when the bottom is reached and no scroll load is
                // pending; page is raised before getData so the request asks for the new page.
                if(isSlideToBottom(recyclerView) && !isLoading){
                    if(isHave){
                        isLoading = true ;
                        page++ ;
                        getData();
                    }else{
                        Toast.makeText(getActivity(),"没有更多数据。。。",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so the list ignores scrolling and taps while
                // a refresh reloads it.
                if(mIsRefreshing){
                    return true;
                }else{
                    return false;
                }
            }
        });

        return view;
    }

    public static PlayFragmentN newInstance(String activityValue,String value) {
        PlayFragmentN activityFragment = new PlayFragmentN() ;
        Bundle mBundle = new Bundle() ;
        mBundle.putString("ACTVITY_VALUE",activityValue);
        mBundle.putString("VALUE",""+value);
        activityFragment.setArguments(mBundle);
        return activityFragment ;
    }

    /**
     * Reports the bottom when the visible extent plus the offset reaches the range. For example,
     * extent 1200 and offset 1800 against range 3000 give 3000 >= 3000, which counts as the
     * bottom.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    public String getActivityValue() {
        return activityValue;
    }

    /**
     * Synchronized, so concurrent first calls share one instance, which is built with no
     * arguments.
     */
    public static synchronized PlayFragmentN getInstance() {
        if (INSTANCE == null){
            INSTANCE = new PlayFragmentN();
        }
        return INSTANCE;
    }


    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }


}

/*
 * Shows a paged list of cut-price activity entries with load-more, fetching four entries per page
 * from the server and merging them into one list. initView wires the views and listeners and calls
 * init for page 1; each load-more raises pageIndex and calls init again, and the reply comes back
 * asynchronously through Reponse under the CUTPRICEACTIVITYINDEX action. Reponse clears the list
 * on page 1, appends later pages and creates the adapter on the first reply that has data. It
 * rolls pageIndex back when a reply fails or is empty, so the next load-more asks for that same
 * page again.
 */
package com.bm.hb.olife.fragment;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.BargainListAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BargainEntity;
import com.bm.hb.olife.utils.DisplayUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.LinearLayoutManagerWrapper;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BargainFragment extends BaseFragment {
    private SmartRefreshLayout bargain_smar;
    private RecyclerView bargain_rey;
    /**
     * One-based page number sent to the server; it is raised before each load-more request and
     * lowered back when the reply brings nothing, so it never drops below 1.
     */
    private int pageIndex=1;
    /**
     * Action key that ties the request posted in init to the reply handled in Reponse; both must
     * use this same value.
     */
    private String CUTPRICEACTIVITYINDEX="cutPriceActivityindex";
    private BargainListAdapter adapter;
    private TextView more_;
    private Button bt_leftButton;
    /**
     * Overwritten by every reply that has data, but the adapter only ever receives the value from
     * the first such reply, because it is built once.
     */
    private String cutPriceActivityId;
    /**
     * Entries of all loaded pages in order; this list is handed to the adapter, and every change
     * to it is followed by notifyDataSetChanged.
     */
    private List<BargainEntity.DataBeanX.DataBean> bargaine=new ArrayList<>();
    private TextView more_cicle_name;
    private ImageView topImage;
    private static BargainFragment BARGAINFRAGMENT;
    /**
     * Creates a new fragment on every call and stores it in the static field, so the field only
     * refers to the most recent one.
     */
    public synchronized static BargainFragment getInstance() {

        BARGAINFRAGMENT = new BargainFragment();

        return BARGAINFRAGMENT;
    }
    @Override
    public void Reponse(EventMsg msg) {
        if(msg.getAction().equals(CUTPRICEACTIVITYINDEX)){
            // A failed request is treated like a reply without data: be becomes null.
            BargainEntity be=msg.isSucess()?gson.fromJson(msg.getMsg(),BargainEntity.class):null;
            // Stops the load-more footer before any check, so it stops spinning even when the
            // reply is rejected below.
            bargain_smar.finishLoadMore();
            if(be==null||be.getData()==null){
                // Undoes the increment made in onLoadMore; for example a failed page 3 sets
                // pageIndex back to 2, so the next load-more asks for page 3 again.
                if(pageIndex>1){
                    pageIndex--;
                }
                return;
            }
            // A page-1 reply replaces the whole list instead of appending to it.
            if(pageIndex==1){
                bargaine.clear();
            }
            cutPriceActivityId = be.getData().getCutPriceActivityId();
            // The adapter is built lazily, on the first reply with data, because its constructor
            // needs the activity id taken from that reply.
            if(adapter==null){
                adapter=new BargainListAdapter(getActivity(),bargaine,cutPriceActivityId);
                bargain_rey.setAdapter(adapter);
            }
            List<BargainEntity.DataBeanX.DataBean> page=be.getData().getData();
            // An empty page also rolls pageIndex back and puts the footer into its no-more-data
            // state.
            if(page==null||page.isEmpty()){
                if(pageIndex>1){
                    pageIndex--;
                }
                bargain_smar.finishLoadMoreWithNoMoreData();
            }else{
                bargaine.addAll(page);
            }
            adapter.notifyDataSetChanged();
            ImageUtils.initImg(getActivity(), be.getData().getTopImageUrl(),topImage);
        }
        // The message location must index an entry already in the list, and the adapter must
        // exist, so at least one page with data must have arrived first.
        if(msg.getAction().equals("3redblick")){
            bargaine.get(msg.getLocation()).setIschick(true);
            adapter.notifyDataSetChanged();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(R.layout.bargain_fragment,null);
        bargain_smar = view.findViewById(R.id.bargain_smar);
        bargain_rey = view.findViewById(R.id.bargain_rey);
        more_ = view.findViewById(R.id.more_);
        more_.setText("砍价专区");
        more_cicle_name = view.findViewById(R.id.more_cicle_name);
        bt_leftButton = view.findViewById(R.id.bt_leftButton);
        topImage = view.findViewById(R.id.topImage);
        topImage.setVisibility(View.VISIBLE);

        // Margins are given in dp (10 on the sides and bottom, 130 on top) and converted to pixels
        // with the screen density.
        DisplayMetrics dm= getActivity().getResources().getDisplayMetrics();
        ViewGroup.MarginLayoutParams params =new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(DisplayUtil.dip2px(10,dm.density),DisplayUtil.dip2px(130,dm.density),DisplayUtil.dip2px(10,dm.density),DisplayUtil.dip2px(10,dm.density));
        // Built as RelativeLayout params with ALIGN_PARENT_RIGHT, which only take effect while the
        // refresh layout sits inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bargain_smar.setLayoutParams(layoutParams);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        more_cicle_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Reposts the request for the current pageIndex, not page 1; this listener only runs if
        // refresh is re-enabled, since it is switched off below.
        bargain_smar.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                init();
                bargain_smar.finishRefresh();
            }
        });
        bargain_smar.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before posting so init asks for the next page; Reponse lowers it again if
                // that page fails or is empty.
                pageIndex++;
                init();
            }
        });
        // Pull-to-refresh is off, so only load-more at the bottom of the list triggers requests.
        bargain_smar.setEnableRefresh(false);
        bargain_smar.setEnableOverScrollDrag(false);
        bargain_rey.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        // First request, for page 1, since pageIndex starts at 1.
        init();
        return view;
    }

    /**
     * Posts userId, pageIndex and a fixed page size of 4 as strings; the result arrives later in
     * Reponse, tagged with CUTPRICEACTIVITYINDEX.
     */
    private void init() {
        UtilsModel mo=new UtilsModel();
        Params pram=new Params();
        pram.put("userId",AppApplication.getInstance().getUserId_2());
        pram.put("pageIndex",pageIndex+"");
        pram.put("pageSize","4");
        mo.doPost("http://www.shop-portal.example/hbsy/api/cutPriceActivity/index",pram, CUTPRICEACTIVITYINDEX,null,getActivity());

    }
}

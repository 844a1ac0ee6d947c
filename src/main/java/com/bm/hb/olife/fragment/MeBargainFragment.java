/*
 * Lists the current user's bargaining activities, four per page. init posts userId, pageIndex and
 * a page size, tagged MYCUTPRICEACTIVITY. Reponse replaces the shared bargaine list on page 1 and
 * appends on later pages. A separate 3meredblick event marks one row as clicked by its position
 * and redraws only that row. The shared header layout gets its title text set, while its circle
 * name and top image are hidden.
 */
package com.bm.hb.olife.fragment;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.MeBargainAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.MeBargainEntity;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.LinearLayoutManagerWrapper;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MeBargainFragment extends BaseFragment {

    private static MeBargainFragment MEBARGAINFRAGMENT;
    private SmartRefreshLayout bargain_smar;
    private RecyclerView bargain_rey;
    private TextView more_;
    private TextView more_cicle_name;
    private Button bt_leftButton;
    private ImageView topImage;
    private MeBargainAdapter adapter;
    /**
     * Page number starting at 1; Reponse checks it to decide between replacing and appending.
     */
    private int pageIndex = 1;

    public static synchronized MeBargainFragment getInstance() {
        MEBARGAINFRAGMENT = new MeBargainFragment();
        return MEBARGAINFRAGMENT;
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(MYCUTPRICEACTIVITY)) {
            // A failed request or a reply without data returns early, and the current rows stay as
            // they are.
            MeBargainEntity meBargainEntity = msg.isSucess() ? gson.fromJson(msg.getMsg(), MeBargainEntity.class) : null;
            if (meBargainEntity == null || meBargainEntity.getData() == null) return;
            // Example: a refresh sets pageIndex to 1 and the list is replaced; one load-more makes
            // it 2 and the next four rows are appended.
            if (pageIndex == 1) bargaine.clear();
            bargaine.addAll(meBargainEntity.getData().getData());
            adapter.notifyDataSetChanged();
        }
        if (msg.getAction().equals("3meredblick")) {
            // The event's location is used directly as a list index, so it must point at an
            // existing row.
            bargaine.get(msg.getLocation()).setIschick(true);
            adapter.notifyItemChanged(msg.getLocation());
        }
    }

    /**
     * Instance field initialized at construction, so the tag is set before init or Reponse can
     * run.
     */
    private String MYCUTPRICEACTIVITY = "myCutPriceActivity";
    /**
     * The same list object is given to MeBargainAdapter, so it must be changed in place and never
     * reassigned.
     */
    private List<MeBargainEntity.DataBeanX.DataBean> bargaine = new ArrayList<>();

    /**
     * Annotated as needing Android M, so lint requires callers to be on that level or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View varView = inflater.inflate(R.layout.bargain_fragment, null);
        bargain_smar = (SmartRefreshLayout) varView.findViewById(R.id.bargain_smar);
        bargain_rey = (RecyclerView) varView.findViewById(R.id.bargain_rey);
        more_ = (TextView) varView.findViewById(R.id.more_);
        more_.setText("我的砍价");
        more_cicle_name = (TextView) varView.findViewById(R.id.more_cicle_name);
        bt_leftButton = (Button) varView.findViewById(R.id.bt_leftButton);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the whole host activity.
                getActivity().finish();
            }
        });
        more_cicle_name.setVisibility(View.GONE);
        topImage = (ImageView) varView.findViewById(R.id.topImage);
        topImage.setVisibility(View.GONE);
        bargain_smar.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                // The refresh goes back to page 1 so the reply replaces the list.
                pageIndex = 1;
                init();
                bargain_smar.finishRefresh();
            }
        });
        bargain_smar.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request, so init asks for the next page.
                pageIndex++;
                init();
                bargain_smar.finishLoadMore();
            }
        });
        // Load-more runs only on an explicit pull-up, not automatically when the list is scrolled
        // to the end.
        bargain_smar.setEnableAutoLoadMore(false);
        bargain_smar.setEnableOverScrollDrag(false);
        bargain_rey.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        adapter = new MeBargainAdapter(getActivity(), bargaine);
        bargain_rey.setAdapter(adapter);
        // The adapter is attached before the first request, so any reply already finds it set.
        init();
        return varView;
    }

    private void init() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        AppApplication.getInstance();
        params.put("userId", AppApplication.getUserId_2());
        params.put("pageIndex", pageIndex + "");
        // Four rows per page; pageIndex counts pages of this size.
        params.put("pageSize", "4");
        model.doPost("http://api.shop.example/hbsy/api/cutPriceActivity/myCutPriceActivity",
                params, MYCUTPRICEACTIVITY, null, getActivity());
    }

}

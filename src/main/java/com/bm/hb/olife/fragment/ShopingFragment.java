/*
 * Shows a shop list fetched as page 1 of one endpoint and tracks the device location. Each fetch,
 * whether from onResume, pull-to-refresh or the network error button, is tagged SHOP_DATA. Reponse
 * replaces data, the list the adapter shows, with the reply, or reveals the error layout on
 * failure. initView also starts a repeating location client whose listener saves the coordinates
 * and passes them to the adapter. getInstance keeps a shared instance, which onDestroy clears
 * along with the location client.
 */
package com.bm.hb.olife.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.adapter.ShopAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.ShopDetailResponse;
import com.bm.hb.olife.response.ShopResponse;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.MyPop;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class ShopingFragment extends BaseFragment {

    private RecyclerView shop_list ;
    private View add_btn ;
    private ShopAdapter shopAdapter ;
    private TextView tv_title ;
    private Button net_erro_btn ;
    private RelativeLayout title_layout,relativeLayout ;

    /**
     * Action tag shared by every request in this fragment and matched in Reponse.
     */
    private String SHOP_DATA = "shop_data_shoping" ;
    private List<ShopDetailResponse> data = new ArrayList<>() ;
    private SwipeRefreshLayout swipeLayout;
    private AMapLocationClient locationClient = null;
    /**
     * True from pull-to-refresh until a successful reply; the list's touch listener consumes
     * events while it is set.
     */
    private boolean mIsRefreshing = false;

    /**
     * Shared instance from getInstance, reset in onDestroy when it is this fragment.
     */
    private static ShopingFragment INSTANCE = null ;

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // 刷新数据
            mIsRefreshing = true ;
            // Rows are dropped before the request goes out, and the reply fills them again.
            data.clear();
            UtilsModel mUtilsModel = new UtilsModel();
            Params params = new Params() ;
            params.put("page","1") ;//分页号码1-
            mUtilsModel.doPost("http://api.backend.example/hbsy/api/newhome/loveStroll",params,SHOP_DATA,null,getActivity());
        }
    };

    @Override
    public void Reponse(EventMsg msg) {
        if(msg.getAction().equals(SHOP_DATA)){
            // The spinner stops for any reply with this tag, whether it succeeded or failed.
            if(swipeLayout!= null){
                swipeLayout.setRefreshing(false);
            }
            if(msg.isSucess()){
                relativeLayout.setVisibility(View.GONE);
                // Clearing again on success means replies from onResume and from a refresh each
                // replace the list rather than adding to it.
                data.clear();
                mIsRefreshing = false ;
                ShopResponse mResponse = gson.fromJson(msg.getMsg(),ShopResponse.class);
                // A null response or null data leaves the list empty but still redraws it.
                if(mResponse != null && mResponse.getData() != null){
                    data.addAll(mResponse.getData());
                }
                shopAdapter.notifyDataSetChanged();
            }else{
                // On failure the error layout is shown and the current rows are kept; its button
                // sends the same request again.
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.shoping_fragment,null);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        //下拉圆圈的颜色
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(mOnRefreshListener);
        tv_title = view.findViewById(R.id.tv_title);
        title_layout = view.findViewById(R.id.title_layout);
        shop_list = view.findViewById(R.id.shop_list);
        shop_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopAdapter = new ShopAdapter(getActivity(),data);
        shop_list.setAdapter(shopAdapter);
        add_btn= view.findViewById(R.id.add_btn);
        net_erro_btn = (Button) view.findViewById(R.id.net_work_erro_btn);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.net_work_erro_Rel);
        // The client is created and started each time the view is built, with options from
        // getDefaultOption, so it reports repeatedly rather than once.
        locationClient = new AMapLocationClient(getActivity());
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the MyPop popup anchored to the tapped button.
                MyPop myPop = new MyPop(getActivity());
                myPop.showPopupWindow(view);
            }
        });

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the title text opens SearchActivity.
                startActivity(new Intent(getActivity(),SearchActivity.class));
            }
        });

        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        shop_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes touches while a refresh is running.
                if(mIsRefreshing){
                    return true;
                }else{
                    return false;
                }
            }
        });

        net_erro_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same request as onResume and refresh, so Reponse handles a retry like
                // any other reply.
                UtilsModel mUtilsModel = new UtilsModel();
                Params params = new Params() ;
                params.put("page","1") ;//分页号码1-
                mUtilsModel.doPost("http://api.backend.example/hbsy/api/newhome/loveStroll",params,SHOP_DATA,null,getActivity());
            }
        });

        return view;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null result is ignored.
            if (null != loc) {
                //解析定位结果
                String result = Utils.getLocationStr(loc);
                Log.e("result",result);
                // A nonzero error code sends "-1" for both coordinates to the adapter. On success,
                // longitude and latitude are saved under "lon" and "lat" and passed on as text.
                if(loc.getErrorCode() != 0){
                    shopAdapter.setLocation("-1","-1");
                }else{
                    Utils.saveMsg(getActivity(),"lon",""+loc.getLongitude());
                    Utils.saveMsg(getActivity(),"lat",""+loc.getLatitude());
                    shopAdapter.setLocation(""+loc.getLongitude(),""+loc.getLatitude());
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list each time the fragment returns to the
        // foreground, including its first display.
        UtilsModel mUtilsModel = new UtilsModel();
        Params params = new Params() ;
        params.put("page","1") ;//分页号码1-
        mUtilsModel.doPost("http://api.backend.example/hbsy/api/newhome/loveStroll",params,SHOP_DATA,null,getActivity());
    }

    /**
     * Being static synchronized, this locks on the class, the same lock onDestroy takes to clear
     * INSTANCE.
     */
    public static synchronized ShopingFragment getInstance() {
        if (INSTANCE == null){
            INSTANCE = new ShopingFragment();
        }
        return INSTANCE;
    }



    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//可选，设置定位模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(5000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // This setter is static, so it acts at class level rather than only on mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        return mOption;
    }

    /**
     * 停止定位
     */
    private void stopLocation(){
        // Stops updates first, then destroyLocation frees the client and nulls the field.
        locationClient.stopLocation();
        destroyLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation(){
        // Once the field is nulled, a further call does nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocation();
        synchronized (ShopingFragment.class) {
            // The shared instance is cleared only when it is this fragment, so destroying a
            // different instance leaves getInstance's result in place.
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }
}

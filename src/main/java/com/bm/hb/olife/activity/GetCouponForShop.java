/*
 * Shows the coupons a shop offers as a list that grows page by page, 15 rows at a time, for the
 * shopId and goodId passed in the Intent. getMessage posts one page request, and the reply comes
 * back through Reponse under the GET_COUPON action, which appends rows and updates the paging
 * flags. Pull-to-refresh clears the list, resets page to 1 and fetches again. Scrolling to the
 * bottom fetches the next page while isHave is true. mIsLoading and mIsRefreshing keep requests
 * from overlapping. Reponse also shows the server message carried by a "couponNewgetCoupon"
 * action.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.ChooseCouponAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.NewgetCouponEntity;
import com.bm.hb.olife.request.ShopIdAllCouponRequest;
import com.bm.hb.olife.response.ChooseCouponBackBean;
import com.bm.hb.olife.response.ChooseCouponBean;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.jayfang.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

public class GetCouponForShop extends BaseActivity {


  @Override public void initView(Bundle savedInstanceState) {
    menu = (DropDownMenu)findViewById(R.id.menu);
    // The drop-down menu from the shared layout has no role here, so it stays hidden.
    menu.setVisibility(View.GONE);
    // Read once here; every page request reuses it.
    shopId = getIntent().getStringExtra("shopId");
    head_title_tv =(TextView)findViewById(R.id.head_title_tv);
    bt_leftButton =(Button)findViewById(R.id.bt_leftButton);
    swipeLayout = (SwipeRefreshLayout)findViewById(R.id.swipeLayout);
    emptyView = (ScrollView) findViewById(R.id.emptyView);
    swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light,
        android.R.color.holo_red_light, android.R.color.holo_orange_light,
        android.R.color.holo_green_light);
    swipeLayout.setEnabled(true);
    swipeLayout.setOnRefreshListener(mOnRefreshListener);
    act_choose_favorable_listView =(RecyclerView)findViewById(R.id.act_choose_favorable_listView);
    // The adapter is given couponList itself, so later addAll and clear calls on this same list,
    // followed by notifyDataSetChanged, are what update the view.
    adapter = new ChooseCouponAdapter(couponList,this);

    act_choose_favorable_listView.setLayoutManager(new LinearLayoutManager(this));
    act_choose_favorable_listView.setAdapter(adapter);
    head_title_tv.setText("领券");
    bt_leftButton.setVisibility(View.VISIBLE);
    bt_leftButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    // The dialog is dismissed in Reponse when the GET_COUPON reply arrives, whether the request
    // succeeded or failed.
    mProgressDialog = new ProgressDialog(this);
    mProgressDialog.show();
    getMessage(  );
    // The empty view stays visible until a reply with at least one coupon swaps it for the list.
    emptyView.setVisibility(View.VISIBLE);
    act_choose_favorable_listView.setVisibility(View.GONE);

    act_choose_favorable_listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(isSlideToBottom(recyclerView)){
          // isHave starts false and becomes true only after a non-empty page, so reaching the
          // bottom before then only shows the toast.
          if(isHave){
            // onScrolled fires many times while the list sits at the bottom; without this guard
            // each event would request another page. Reponse clears the flag.
            if(!mIsLoading){
              mIsLoading=true;
              // With page 1 loaded (15 rows), reaching the bottom requests page 2.
              page++;
              getMessage( );
            }
          }else{
            Toast.makeText(GetCouponForShop.this, "没有更多数据", Toast.LENGTH_SHORT).show();
          }

        }
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    act_choose_favorable_listView .setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Touches are consumed while a refresh clears and reloads the list, so the user cannot
        // scroll it in the middle of the reload.
        if(mIsRefreshing){
          return true;
        }
        return false;
      }
    });
  }




  public void getMessage(){
    UtilsModel model = new UtilsModel();
    Params params = new Params();
    ShopIdAllCouponRequest shopIdAllCouponRequest = new ShopIdAllCouponRequest();
    // Page size and page number are sent as strings, and pages count from 1.
    shopIdAllCouponRequest.setIndexSize(ROW + "");
    shopIdAllCouponRequest.setIndexPage(page + "");
    shopIdAllCouponRequest.setShopId(shopId);
    shopIdAllCouponRequest.setGoodId(getIntent().getStringExtra("goodId"));
    shopIdAllCouponRequest.setUserId(AppApplication.getUserId_2());
    // The whole request object goes to the server as one JSON string under the "param" key.
    params.put("param",gson.toJson(shopIdAllCouponRequest));
    model.doPost("http://www.shop.example/hbsy/api/couponNew/selectByShopIdAll", params, GET_COUPON, null, this);
  }
  @Override public void Reponse(EventMsg msg) {
    if (msg.getAction().equals(GET_COUPON)) {
      // Flags are cleared before the result is checked, so a failed reply still lets the next
      // scroll or pull send a new request.
      swipeLayout.setRefreshing(false);
      if (mProgressDialog != null) {
        mProgressDialog.dismiss();
      }
      mIsRefreshing=false;
      mIsLoading=false;
      if (msg.isSucess()) {
        ChooseCouponBackBean chooseCouponBackBean = gson.fromJson(msg.getMsg(),ChooseCouponBackBean.class);
        // Only code "0" means the data can be used; any other code shows a "no data" toast.
        if(chooseCouponBackBean.getCode().equals("0")){
          if (chooseCouponBackBean.getData() != null && chooseCouponBackBean.getData().size() > 0) {
            emptyView.setVisibility(View.GONE);
            act_choose_favorable_listView.setVisibility(View.VISIBLE);
            // Pages are appended rather than replaced; only a refresh empties the list.
            couponList.addAll(chooseCouponBackBean.getData());
            adapter.notifyDataSetChanged();
            isHave = true;
          } else {
            // An empty page stops further paging but leaves the rows already shown, and the empty
            // view, as they were.
            isHave = false;
          }
        }else{
          Toast.makeText(this, "暂时没有数据", Toast.LENGTH_SHORT).show();
        }
      }
    }
    msg.getAction().equals("reflash_coupon");
    if(msg.getAction().equals("couponNewgetCoupon")){
      try {
        // A reply that fails to parse is dropped without a toast.
        NewgetCouponEntity newgetCouponEntity = gson.fromJson(msg.getMsg(),NewgetCouponEntity.class);
        ToastUtil.show(this,newgetCouponEntity.getMsg(),1);
      }catch (Exception e){
      }
    }
  }


  private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      mIsRefreshing=true;
      // The list is cleared and page reset before the fetch, so the reply becomes the new page 1
      // instead of being added after old rows.
      couponList.clear();
      adapter.notifyDataSetChanged();
      page = 1;
      getMessage( );
    }
  };


  protected boolean isSlideToBottom(RecyclerView recyclerView) {
    if (recyclerView == null) return false;
    // The list is at its end when the visible extent plus the scroll offset reaches the total
    // range; for example, extent 800 + offset 1200 >= range 2000.
    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
      return true;
    return false;
  }





  private String GET_COUPON = "get_coupon";
  private DropDownMenu menu;
  private ChooseCouponAdapter adapter;
  private List<ChooseCouponBean> couponList = new ArrayList<>();
  private int page = 1;
  private int ROW = 15;//数据每页加载15条
  private boolean isHave;//全局标记是否还有更多数据
  private ScrollView emptyView;
  private RecyclerView act_choose_favorable_listView;
  private SwipeRefreshLayout swipeLayout;
  private TextView head_title_tv;
  private Button bt_leftButton;
  private String shopId;
  /**
   * Set by onRefresh and cleared in Reponse; while true, the touch listener blocks scrolling.
   */
  private boolean mIsRefreshing = false;
  private boolean mIsLoading = false;
  private ProgressDialog mProgressDialog;

  @Override public int getLayout() {
    return R.layout.get_coupon;
  }
}

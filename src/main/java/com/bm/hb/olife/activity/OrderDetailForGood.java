/*
 * Shows one order's item, price, count, code and shop contact, all taken from intent string
 * extras, and lists the order's code entries fetched from the server. The two tabs, no_use_tv and
 * yes_use_tv, move the underline view, swap text colors and call getQrMessage with flag "1" or
 * "5"; the screen starts on flag "1". Each response returns through Reponse under
 * ORDER_DETAIL_STATE and replaces the RecyclerView adapter. Tapping the picture opens ActivityShow
 * with one of two URLs chosen by typeNum, and tapping the phone number opens the dialer.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.OrderDetailAdapterForGood;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.OrderDetail;
import com.bm.hb.olife.response.OrderQrResponse;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailForGood extends BaseActivity{
    private String nameStr,priceStr,numStr;
    private TextView name,price,num,code,no_use_tv,yes_use_tv,shop_name,shop_phone,shop_address,head_title_tv;
    private String codeStr;
    private RecyclerView order_qrCode_list;
    /**
     * Action tag passed to doPost and compared in Reponse; both must stay equal or responses are
     * dropped.
     */
    private String ORDER_DETAIL_STATE="order_detail_satte";
    private OrderDetailAdapterForGood mAdapter;
    private List<OrderDetail> data=new ArrayList<>();
    private Button bt_leftButton;
    private String shop_nameStr,shop_phoneStr,shop_addressStr;
    /**
     * Two candidate page URLs for the picture tap, with mTypeNum choosing between them; mPict is
     * the image shown.
     */
    private String mHappyUrl,mFoodUrl,mTypeNum,mPict;
    private View no_use_view,yes_use_view;
    private LinearLayout mDingdan_meiwan;
    @Override
    public int getLayout() {
        return R.layout.order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shop_name=findViewById(R.id.shop_name);
        shop_phone=findViewById(R.id.shop_phone);
        shop_address=findViewById(R.id.shop_address);
        head_title_tv=findViewById(R.id.head_title_tv);
        bt_leftButton=findViewById(R.id.bt_leftButton);
        mDingdan_meiwan=findViewById(R.id.dingdan_meiwan);
        LinearLayout ll_food_picc=findViewById(R.id.ll_food_picc);
        ImageView food_picc=findViewById(R.id.food_picc);
        head_title_tv.setText("订单详情");
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name=findViewById(R.id.name);
        price=findViewById(R.id.price);
        num=findViewById(R.id.num);
        code=findViewById(R.id.code);
        no_use_tv=findViewById(R.id.no_use_tv);
        yes_use_tv=findViewById(R.id.yes_use_tv);
        no_use_view=findViewById(R.id.no_use_view);
        yes_use_view=findViewById(R.id.yes_use_view);
        order_qrCode_list=findViewById(R.id.order_qrCode_list);
        order_qrCode_list.setLayoutManager(new LinearLayoutManager(OrderDetailForGood.this));

        Intent intent=getIntent();
        nameStr = intent.getStringExtra("nameStr");
        priceStr = intent.getStringExtra("priceStr");
        numStr = intent.getStringExtra("numStr");
        // codeStr is later sent as the orderId in getQrMessage, so without this extra the list
        // request carries no order.
        codeStr = intent.getStringExtra("codeStr");
        shop_nameStr=getIntent().getStringExtra("name");
        shop_phoneStr=getIntent().getStringExtra("phone");
        shop_addressStr=getIntent().getStringExtra("address");
        mHappyUrl=getIntent().getStringExtra("happyzp");
        mFoodUrl=getIntent().getStringExtra("foodzp");
        mTypeNum=getIntent().getStringExtra("typeNum");
        mPict=getIntent().getStringExtra("pict");
        ImageUtils.initImg(OrderDetailForGood.this,mPict,food_picc);
       name.setText(nameStr);
       price.setText(priceStr);
       num.setText(numStr);
       code.setText(codeStr);
       ll_food_picc.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // typeNum "1" selects the food URL and any other value the other one. The typeNum
               // extra must be present, since equals is called on it without a null check. Empty
               // or null URLs make the tap do nothing.
               if (mTypeNum.equals("1")){
                   if (mFoodUrl!=null){
                       if (!mFoodUrl.equals("")){
                           Intent intent1 = new Intent();
                           intent1.setClass(OrderDetailForGood.this, ActivityShow.class);
                           intent1.putExtra("URL", mFoodUrl);
                           startActivity(intent1);
                       }
                   }
               }else {
                   if (mHappyUrl!=null){
                       if (!mHappyUrl.equals("")){
                           Intent intent1 = new Intent();
                           intent1.setClass(OrderDetailForGood.this, ActivityShow.class);
                           intent1.putExtra("URL", mHappyUrl);
                           startActivity(intent1);
                       }
                   }
               }
           }
       });

       // Each shop field is set only when it is non-null and non-empty; otherwise the layout's
       // default text remains.
       if (shop_nameStr!=null){
           if (!shop_nameStr.equals("")){
           shop_name.setText(shop_nameStr);
           }
       }
        if (shop_phoneStr!=null){
            if (!shop_phoneStr.equals("")){
                shop_phone.setText(shop_phoneStr);
            }
        }
        if (shop_addressStr!=null){
            if (!shop_addressStr.equals("")){
            shop_address.setText(shop_addressStr);
            }
        }
        shop_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shop_phoneStr!=null){
                    if (!shop_phoneStr.equals("")){
                    // Opens the dialer with the number filled in rather than placing a call.
                    Intent intent1 = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + shop_phoneStr));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                    }
                }
            }
        });
        no_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab gets the visible underline and red text, the other one black
                // text, and then the list is reloaded for its flag.
                no_use_view.setVisibility(View.VISIBLE);
                yes_use_view.setVisibility(View.GONE);
                no_use_tv.setTextColor(Color.RED);
                yes_use_tv.setTextColor(Color.BLACK);
                getQrMessage("1");
            }
        });
        yes_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no_use_view.setVisibility(View.GONE);
                yes_use_view.setVisibility(View.VISIBLE);
                no_use_tv.setTextColor(Color.BLACK);
                yes_use_tv.setTextColor(Color.RED);
                getQrMessage("5");
            }
        });
        // Puts the tabs in the first tab's state so the screen matches the initial flag "1"
        // request.
        no_use_view.setVisibility(View.VISIBLE);
        yes_use_view.setVisibility(View.GONE);
       getQrMessage("1");
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(ORDER_DETAIL_STATE)) {

            if (msg.isSucess()) {
                try {
                    OrderQrResponse orderQrResponse = gson.fromJson(msg.getMsg(), OrderQrResponse.class);
                    if (orderQrResponse.getCode().equals("0")) {
                        mAdapter = new OrderDetailAdapterForGood(OrderDetailForGood.this, orderQrResponse.getData(),"1");
                        order_qrCode_list.setAdapter(mAdapter);
                    }else {
                        Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts codeStr as orderId with the tab flag; no progress dialog is shown, and whichever
     * response Reponse handles last sets the list.
     */
    public void getQrMessage(String flag){
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("orderId",codeStr);
        params.put("flag",  flag);
        model.doPost("https://www.shop.example/hbsy/api/apiordercontroller/orderMPDetail",params, ORDER_DETAIL_STATE,null,this);
    }


}

/*
 * Shows one order's details passed in through Intent extras, plus the shop's contact details and a
 * QR list fetched from the server under one of two tabs. initView fills the text views, wires the
 * back button, dialer and tab clicks, then loads tab "1". Each tab click calls getQrMessage with
 * its flag. getQrMessage records the flag in currentFlag and posts a request tagged with
 * ORDER_DETAIL_STATE plus the flag. Reponse handles only the reply whose tag matches currentFlag,
 * putting a new adapter on the list, or clearing the list on failure.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.OrderDetailAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.OrderQrResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

public class OrderDetail extends BaseActivity {
    /**
     * Values read from Intent extras in initView; codeStr is also sent as the orderId of every
     * list request.
     */
    private String nameStr, priceStr, numStr, codeStr, shop_nameStr, shop_phoneStr, shop_addressStr;
    private TextView name, price, num, code, shop_name, shop_phone, shop_address,head_title_tv,no_use_tv,yes_use_tv;
    private RecyclerView order_qrCode_list;
    private OrderDetailAdapter mAdapter;
    /**
     * Base action tag with the tab flag appended to it, e.g. flag "5" makes order_detail_satte5.
     */
    private String ORDER_DETAIL_STATE = "order_detail_satte";
    /**
     * Flag of the most recently requested tab; Reponse ignores replies tagged for any other flag.
     */
    private String currentFlag;
    private Button bt_leftButton;
    private View no_use_view,yes_use_view;
    @Override
    public int getLayout() {
        return R.layout.order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shop_name = (TextView) findViewById(R.id.shop_name);
        shop_phone = (TextView) findViewById(R.id.shop_phone);
        shop_address = (TextView) findViewById(R.id.shop_address);
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        head_title_tv.setText("订单详情");
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetail.this.finish();
            }
        });
        name = (TextView) findViewById(R.id.name);
        price = (TextView) findViewById(R.id.price);
        num = (TextView) findViewById(R.id.num);
        code = (TextView) findViewById(R.id.code);
        no_use_tv = (TextView) findViewById(R.id.no_use_tv);
        yes_use_tv = (TextView) findViewById(R.id.yes_use_tv);
        no_use_view = findViewById(R.id.no_use_view);
        yes_use_view = findViewById(R.id.yes_use_view);
        order_qrCode_list = (RecyclerView) findViewById(R.id.order_qrCode_list);
        order_qrCode_list.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        nameStr = intent.getStringExtra("nameStr");
        priceStr = intent.getStringExtra("priceStr");
        numStr = intent.getStringExtra("numStr");
        codeStr = intent.getStringExtra("codeStr");
        shop_nameStr = getIntent().getStringExtra("name");
        shop_phoneStr = getIntent().getStringExtra("phone");
        shop_addressStr = getIntent().getStringExtra("address");
        name.setText(nameStr);
        price.setText(priceStr);
        num.setText(numStr);
        code.setText(codeStr);
        // Each shop field is set only when its extra is non-null and non-empty; otherwise the view
        // keeps the text from the layout.
        if (shop_nameStr != null && !shop_nameStr.equals("")) {
            shop_name.setText(shop_nameStr);
        }
        if (shop_phoneStr != null && !shop_phoneStr.equals("")) {
            shop_phone.setText(shop_phoneStr);
        }
        if (shop_addressStr != null && !shop_addressStr.equals("")) {
            shop_address.setText(shop_addressStr);
        }
        shop_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call. A tap does nothing when there is no phone number.
                if (shop_phoneStr != null && !shop_phoneStr.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop_phoneStr));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        no_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab shows its own indicator view, turns its label red and the other black,
                // and reloads with its flag: "1" here, "5" for the other tab.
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
        // The starting state matches the "1" tab: its indicator is visible and its list is loaded.
        no_use_view.setVisibility(View.VISIBLE);
        yes_use_view.setVisibility(View.GONE);
        getQrMessage("1");
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Only the tag for the current tab is accepted. If the user taps "1" then "5", currentFlag
        // is "5", and a late reply tagged order_detail_satte1 is dropped.
        if (msg.getAction().equals(ORDER_DETAIL_STATE + currentFlag)) {
            if (msg.isSucess()) {
                try {
                    OrderQrResponse base = gson.fromJson(msg.getMsg(), OrderQrResponse.class);
                    if (base.getCode().equals("0")) {
                        // A new adapter is built for each reply, replacing whatever list the other
                        // tab showed.
                        mAdapter = new OrderDetailAdapter(this, base.getData());
                        order_qrCode_list.setAdapter(mAdapter);
                    } else {
                        order_qrCode_list.setAdapter(null);
                        Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    order_qrCode_list.setAdapter(null);
                    Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                order_qrCode_list.setAdapter(null);
                Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * currentFlag is updated before posting so that Reponse matches only the newest request.
     * orderId comes from the codeStr extra.
     */
    public void getQrMessage(String flag) {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderId", codeStr);
        params.put("flag", flag);
        currentFlag = flag;
        utilsModel.doPost("http://www.apphost.example/hbsy/api/apiordercontroller/orderMPDetail", params, ORDER_DETAIL_STATE + flag, null, this);
    }

}

/*
 * Order detail screen. The name, price, quantity and code come from intent extras and are shown as
 * given, while the list of code entries is fetched from the server for the order id. Two labels
 * switch between the flag "1" and flag "5" lists; each tap restyles the labels, shows the matching
 * underline and calls getQrMessage. The reply comes back in Reponse under the ORDER_DETAIL_STATE
 * action, which builds a fresh OrderDetailAdapter from the returned data or empties the list. The
 * screen opens on flag "1".
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

public class ClothseOrderForCode extends BaseActivity {

    private TextView head_title_tv;  // 头部标题
    private Button bt_leftButton;            // 返回键
    /**
     * Action tag that pairs each getQrMessage request with its branch in Reponse.
     */
    private String ORDER_DETAIL_STATE = "order_detail_satte_for_clothse";
    private RecyclerView order_qrCode_list;
    private String id;
    private OrderDetailAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    private TextView name, price, num, code, no_use_tv, yes_use_tv;
    private String nameStr, priceStr, numStr, codeStr;
    private View no_use_view, yes_use_view;

    @Override
    public int getLayout() {
        return R.layout.order_for_clothse_detail;
    }

    @Override
    public void initView(Bundle bundle) {
        head_title_tv = (TextView) this.findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) this.findViewById(R.id.bt_leftButton);
        head_title_tv.setText("订单详情");
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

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
        nameStr = intent.getStringExtra("name");
        priceStr = intent.getStringExtra("price");
        numStr = intent.getStringExtra("num");
        codeStr = intent.getStringExtra("code");
        id = intent.getStringExtra("id");
        name.setText(nameStr);
        // A currency unit is appended to the raw price extra.
        price.setText(priceStr + "元");
        num.setText(numStr);
        code.setText(codeStr);
        no_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                no_use_view.setVisibility(View.VISIBLE);
                yes_use_view.setVisibility(View.GONE);
                no_use_tv.setTextColor(Color.RED);
                yes_use_tv.setTextColor(Color.BLACK);
                // Flag "1" loads the list shown under no_use_tv, the same flag the screen opens
                // with.
                getQrMessage("1");
            }
        });
        yes_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                no_use_view.setVisibility(View.GONE);
                yes_use_view.setVisibility(View.VISIBLE);
                no_use_tv.setTextColor(Color.BLACK);
                yes_use_tv.setTextColor(Color.RED);
                // Flag "5" loads the list shown under yes_use_tv.
                getQrMessage("5");
            }
        });
        no_use_view.setVisibility(View.VISIBLE);
        yes_use_view.setVisibility(View.GONE);
        getQrMessage("1");
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(ORDER_DETAIL_STATE)) {
            // Closes the dialog stored by the latest getQrMessage call.
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            if (msg.isSucess()) {
                try {
                    OrderQrResponse orderQrResponse = gson.fromJson(msg.getMsg(), OrderQrResponse.class);
                    if (orderQrResponse.getCode().equals("0")) {
                        // Each response gets a new adapter, so the list shows only the data for
                        // the flag just requested.
                        mAdapter = new OrderDetailAdapter(this, orderQrResponse.getData());
                        order_qrCode_list.setAdapter(mAdapter);
                    } else {
                        // Any code other than "0" empties the list, so rows from the other flag do
                        // not stay on screen.
                        order_qrCode_list.setAdapter(null);
                        Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Parse failures are only logged, and the list keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }

            }
        }
    }

    public void getQrMessage(String flag) {
        // Each call creates and shows a new dialog stored in mProgressDialog, which Reponse later
        // dismisses.
        mProgressDialog = new ProgressDialog(ClothseOrderForCode.this);
        mProgressDialog.show();
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderId", id);
        params.put("flag", flag);
        utilsModel.doPost("http://www.service.example/hbsy/api/apiordercontroller/orderMPDetail",
                params, ORDER_DETAIL_STATE, null, this);
    }
}

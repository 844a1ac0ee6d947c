/*
 * Shows the user's total points and a list of point records, fetched by two POST requests sent
 * together from initView. Reponse routes each answer by its action tag. The progress dialog shown
 * at start is dismissed once both requests have succeeded, or as soon as either one fails. The
 * record answer is first read as a ShopInResponse, and its datab flag decides whether it is shown
 * with the shop-record adapter or parsed again as a CrmResponse for the CRM-record adapter.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.IntegralCrmAdapter;
import com.bm.hb.olife.adapter.IntegralShopAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.AllIntegralResponse;
import com.bm.hb.olife.response.CrmResponse;
import com.bm.hb.olife.response.IntegraShop;
import com.bm.hb.olife.response.IntegralCrm;
import com.bm.hb.olife.response.ShopInResponse;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  积分明细
 */
public class IntegralDetail extends BaseActivity {

    private TextView head_title_tv,allIntegral;
    private Button bt_leftButton;

    private RecyclerView my_integral_detail_listView;

    /**
     * Action tags that route the two responses in Reponse; each must match the tag passed to its
     * doPost.
     */
    private String GET_INTEGRAL_DETAIL = "get_integral_detail";
    private String GET_INTEGRAL_All = "get_integral_all";


    private ProgressDialog mProgressDialog;
    private List<IntegralCrm> dataCrm = new ArrayList<>();
    private List<IntegraShop> dataShop = new ArrayList<>();


    /**
     * Each flag is set when its request succeeds, and the dialog is dismissed only when both are
     * true, whichever answer comes last.
     */
    private boolean isSucessAll = false;
    private boolean isSucessDetail = false;

    @Override
    public int getLayout() {
        return R.layout.integral_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        my_integral_detail_listView = (RecyclerView) findViewById(R.id.my_integral_detail_listView);
        my_integral_detail_listView.setLayoutManager(new LinearLayoutManager(this));
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        allIntegral = (TextView) findViewById(R.id.allIntegral);
        bt_leftButton.setVisibility(View.VISIBLE);
        head_title_tv.setText("积分明细");
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The dialog is shown before either request goes out and stays up until both flags are
        // true or a request fails.
        mProgressDialog = new ProgressDialog(IntegralDetail.this);
        mProgressDialog.show();
        getData();
        getIntegralDetail();
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals(GET_INTEGRAL_DETAIL)) {
            // The flag is set before the body's code is checked, so an answer with a non-zero code
            // still counts toward dismissing the dialog.
            if (eventMsg.isSucess()) {
                ShopInResponse response1 = gson.fromJson(eventMsg.getMsg(), ShopInResponse.class);
                isSucessDetail = true;
                if (isSucessAll && isSucessDetail){
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }
                if (response1.getCode().equals("0")) {
                    // A datab of 1 means the records are shop entries taken from this same parse.
                    // Any other value reads the same JSON again as a CrmResponse, and a null list
                    // there shows a no-records toast.
                    if (response1.getDatab() == 1) {
                        dataShop = response1.getData();
                        IntegralShopAdapter integralShopAdapter = new IntegralShopAdapter(IntegralDetail.this, dataShop);
                        my_integral_detail_listView.setAdapter(integralShopAdapter);
                    } else {
                        CrmResponse response = gson.fromJson(eventMsg.getMsg(), CrmResponse.class);
                        dataCrm = response.getData();
                        if (dataCrm != null) {
                            IntegralCrmAdapter integralCrmAdapter = new IntegralCrmAdapter(IntegralDetail.this, dataCrm);
                            my_integral_detail_listView.setAdapter(integralCrmAdapter);
                        } else {
                            Toast.makeText(IntegralDetail.this, "没有记录", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(IntegralDetail.this, response1.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A failed request dismisses the dialog at once and toasts the message, whatever
                // the other request's flag holds.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(IntegralDetail.this, eventMsg.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
        if (eventMsg.getAction().equals(GET_INTEGRAL_All)) {
            if (eventMsg.isSucess()) {
                isSucessAll = true;
                if (isSucessAll && isSucessDetail){
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }
                AllIntegralResponse allIntegralResponse = gson.fromJson(eventMsg.getMsg(), AllIntegralResponse.class);
                if (allIntegralResponse.getCode().equals("0")) {
                    // The total is formatted with the pattern "0.00", which gives two fixed
                    // decimals.
                    allIntegral.setText(Utils.doubleDf(allIntegralResponse.getData(), "0.00"));
                } else {
                    Toast.makeText(IntegralDetail.this, allIntegralResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(IntegralDetail.this, eventMsg.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }

    }


    /**
     * Requests the total points; the user id is wrapped into a one-field JSON string such as
     * {"userId":"123"} and sent as the single param value.
     */
    private void getData() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("param", "{\"userId\":" + "\"" + AppApplication.getInstance().getUserId_2() + "\"" + "}");
        utilsModel.doPost("http://www.shop-host.example/hbsy/api/crm/getUserScoreCount", params, GET_INTEGRAL_All, null, this);
    }

    /**
     * Requests the point records with the same JSON-string param; the answer comes back under
     * GET_INTEGRAL_DETAIL.
     */
    private void getIntegralDetail() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("param", "{\"userId\":" + "\"" + AppApplication.getInstance().getUserId_2() + "\"" + "}");
        utilsModel.doPost("http://www.shop-host.example/hbsy/api/crm/getUserAndVipScoreItem", params, GET_INTEGRAL_DETAIL, null, this);
    }
}

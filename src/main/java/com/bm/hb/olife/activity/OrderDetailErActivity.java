/*
 * Shows the details of one order that arrives as JSON in the launching intent's "dataStr" extra
 * and fills labels, the delivery section, the goods list and the action buttons from it. initView
 * parses the order and picks texts and visibility from the delivery type and the ORDERTYPE code.
 * It then shows a progress dialog and calls getMessage, which posts a return-info request. Both
 * network calls report to Reponse, which tells them apart by the action tag passed to doPost. The
 * bottom button either opens the evaluation screen or, through sendMessage, posts an order-type
 * update whose success finishes the screen and broadcasts a refresh event.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.DetailErAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.ClothingBean;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.ReturnGoodGetInfo;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.MyListview;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailErActivity extends BaseActivity{
    private TextView mOrder_er_dingdanhao,order_er_conpou,order_er_de_type,order_er_logistics,logistics_code,nan,orderInfo,order_er_phone,order_er_shop,order_er_address
    ,order_er_ex_money,mOrder_er_state;
    Button bt_finish;
    private LinearLayout is_extract;
    private RelativeLayout confirm_layout;
    private MyListview lv;
    /**
     * The order parsed in initView; sendMessage, getMessage and the click listeners all read its
     * id or goods list, so none of them can run before initView has set it.
     */
    private ClothingBean.DataBean data;
    private String QUE="QUE",WULIU="wuliu";
    /**
     * "0" means pickup; any other value is handled as a mailed order by every branch below. It
     * must not be null, because its equals is called unguarded.
     */
    private String deliveryType="";
    /**
     * Action tag handed to doPost and compared in Reponse; the two uses must stay identical or the
     * response is ignored.
     */
    private String SEND_MESSAGE_ORDER="send_message_order";
    private ReturnGoodGetInfo info;
    /**
     * Shared by both requests: initView creates one for the return-info call, and the bottom
     * button replaces it with a new one before sendMessage. Reponse dismisses whichever the field
     * holds at that moment.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Action tag for the return-info request, matched in Reponse the same way.
     */
    private String GET_RETURN_INFO="get_return_info_detail";
    private ArrayAdapter<String> arr_adapter;
    private List<String> data_list ;
    @Override
    public int getLayout() {
        return R.layout.act_orderdetailer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        data_list = new ArrayList<>();
        data_list.add("申通");
        data_list.add("圆通");
        data_list.add("中通");
        data_list.add("韵达");
        order_er_phone=findViewById(R.id.order_er_phone);
        order_er_shop=findViewById(R.id.order_er_shop);
        order_er_address=findViewById(R.id.order_er_address);
        orderInfo=findViewById(R.id.orderInfo);
        is_extract=findViewById(R.id.is_extract);
        order_er_logistics=findViewById(R.id.order_er_logistics);
        logistics_code=findViewById(R.id.logistics_code);
        order_er_conpou=findViewById(R.id.order_er_conpou);
        order_er_de_type=findViewById(R.id.order_er_de_type);
        Button shouyin_sure=findViewById(R.id.shouyin_sure);
        TextView head_title_tv=findViewById(R.id.head_title_tv);
        order_er_ex_money=findViewById(R.id.order_er_ex_money);
        Button bt_leftButton=findViewById(R.id.bt_leftButton);
        confirm_layout=findViewById(R.id.confirm_layout);
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_title_tv.setText("订单详情");
        Intent intent=getIntent();
        String food_param=intent.getStringExtra("dataStr");
         // The "dataStr" extra is required: Gson returns null for a null string, and the next
         // lines dereference data without a check.
         data = gson.fromJson(food_param, ClothingBean.DataBean.class);
        mOrder_er_state=findViewById(R.id.order_er_state);
        deliveryType=data.getDeliveryType();
        if (data.getDiscountName()!=null&&!data.getDiscountName().equals("")){
            order_er_conpou.setText(data.getDiscountName());
        }else {
            order_er_conpou.setText("");
        }
        // Pickup orders hide is_extract, which holds the courier name and tracking number; mailed
        // orders show it filled from the order.
        if (deliveryType.equals("0")){
            order_er_de_type.setText("自提");
            shouyin_sure.setBackgroundResource(R.drawable.activity_search_item_bg);
            is_extract.setVisibility(View.GONE);
        }else {
            is_extract.setVisibility(View.VISIBLE);
            order_er_de_type.setText("邮寄");
            shouyin_sure.setBackgroundResource(R.drawable.act_my_menoy_bg);
            order_er_logistics.setText(data.getExpressName());
            logistics_code.setText(data.getExpressNo());
        }
        bt_finish=findViewById(R.id.bt_finish);
        // Only ORDERTYPE 3 (confirm receipt) and 7 (evaluate) show confirm_layout; every other
        // code hides it, so the listener below cannot fire for them.
        if (data.getORDERTYPE()==3){
            confirm_layout.setVisibility(View.VISIBLE);
            bt_finish.setText("确认收货");
        }else if (data.getORDERTYPE()==7){
            confirm_layout.setVisibility(View.VISIBLE);
            bt_finish.setText("评价");
        } else {
            confirm_layout.setVisibility(View.GONE);
        }
        bt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from the button's own text set just above, so that text and
                // the ORDERTYPE check must change together.
                if (bt_finish.getText().equals("评价")){
                    Intent intent1 = new Intent();
                    intent1.setClass(OrderDetailErActivity.this, EvaluateActivity.class);
                    intent1.putExtra("ORDERID",data.getId());
                    intent1.putExtra("GOODID","");
                    intent1.putExtra("TYPE","3");
                    startActivity(intent1);
                    // Finishing here means returning from the evaluation screen does not land back
                    // on this order.
                    finish();
                }else {
                    // Dismissed in Reponse under SEND_MESSAGE_ORDER, whether or not the request
                    // succeeded.
                    mProgressDialog = new ProgressDialog(OrderDetailErActivity.this);
                    mProgressDialog.show();
                    sendMessage();
                }

            }
        });
        // Maps the code to a status label: 0 awaiting payment, 1 awaiting shipment, 3 shipped, 7
        // awaiting review, 6 cancelled. Any other code leaves the layout's default text.
        if (String.valueOf(data.getORDERTYPE()).equals("0")){
            mOrder_er_state.setText("待付款");
        }else if (String.valueOf(data.getORDERTYPE()).equals("1")){
            mOrder_er_state.setText("待发货");
        }else if (String.valueOf(data.getORDERTYPE()).equals("3")){
            mOrder_er_state.setText("已发货");
        }else if (String.valueOf(data.getORDERTYPE()).equals("7")){
            mOrder_er_state.setText("待评价");
        }else if (String.valueOf(data.getORDERTYPE()).equals("6")){
            mOrder_er_state.setText("已取消");
        }
        // Shop fields are written only when present. The recipient fields further down have no
        // check, so a null there is shown as the text "null" through string concatenation.
        if (data.getSHOPTEL()!=null){
            order_er_phone.setText(""+data.getSHOPTEL());
         }
        if (data.getSHOPNAME()!=null){
            order_er_shop.setText(""+data.getSHOPNAME());
        }
        if (data.getSHOPADRESS()!=null){
            order_er_address.setText(""+data.getSHOPADRESS());
        }
        // Currency sign plus the raw value, e.g. an express price of 10 is shown as "￥10".
        order_er_ex_money.setText("￥"+data.getEXPRESSPRICE());
        mOrder_er_dingdanhao=findViewById(R.id.order_er_dingdanhao);
        mOrder_er_dingdanhao.setText(data.getId());
        TextView mOrder_er_time=findViewById(R.id.order_er_time);
        mOrder_er_time.setText(data.getORDERDATE());
        TextView mOrder_er_dingcount=findViewById(R.id.order_er_dingcount);
        mOrder_er_dingcount.setText("￥"+data.getORDERPRICE());
        TextView mOrder_er_shifucount=findViewById(R.id.order_er_shifucount);
        mOrder_er_shifucount.setText("￥"+data.getPAYPRICE());
        TextView order_er_lianxiren=findViewById(R.id.order_er_lianxiren);
        order_er_lianxiren.setText(""+data.getRECVNAME());
        TextView order_er_dianxidianhua=findViewById(R.id.order_er_dianxidianhua);
        order_er_dianxidianhua.setText(""+data.getRECVTEL());
        TextView order_er_type=findViewById(R.id.order_er_type);
        order_er_type.setText(""+data.getPAYTYPE());
        TextView order_er_adress=findViewById(R.id.order_er_adress);
        order_er_adress.setText(""+data.getRECVADDRESS());
        order_er_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getSHOPTEL()!=null){
                    // ACTION_DIAL only opens the dialer with the number filled in; no call is
                    // placed without the user.
                    Intent intent1=new Intent("android.intent.action.DIAL",Uri.parse("tel:"+data.getSHOPTEL()));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
            }
        });


        // Only ORDERTYPE 1 gives shouyin_sure a click action. Codes 3 and 6 change its text alone,
        // and any other code hides it.
        if (data.getORDERTYPE()==1){
            shouyin_sure.setText("确认发货");
            shouyin_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // only mailed orders show the shipping dialog
                    if (!deliveryType.equals("0")){
                        pop();
                    }

                }
            });
        }else if (data.getORDERTYPE()==3){
            shouyin_sure.setText("已发货");
            shouyin_sure.setBackgroundResource(R.drawable.activity_search_item_bg);
        }else if (data.getORDERTYPE()==6){
            shouyin_sure.setText("取消");
        }else {
            shouyin_sure.setVisibility(View.GONE);
        }
        lv=findViewById(R.id.detail_er_lv);
        // The adapter receives the delivery type, order id and order type along with the goods
        // list, so rows can vary by order state.
        DetailErAdapter detailErAdapter=new DetailErAdapter(OrderDetailErActivity.this,data.getOrderGoodList(),deliveryType
                ,data.getId(),data.getORDERTYPE());
        lv.setAdapter(detailErAdapter);

        // This dialog is dismissed in the GET_RETURN_INFO branch of Reponse.
        mProgressDialog = new ProgressDialog(OrderDetailErActivity.this);
        mProgressDialog.show();
        getMessage();
    }

    /**
     * Posts the order id with orderType "5" and tags the call SEND_MESSAGE_ORDER; the result comes
     * back through Reponse, not as a return value.
     */
    public void sendMessage(){
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("orderId",data.getId());
        params.put("orderType",  "5");
        model.doPost("https://www.shop.example/hbsy/api/oLife/my/order/updateType",params, SEND_MESSAGE_ORDER,null,this);
    }
    /**
     * Builds a dialog from my_sex_dialog; the first option view is also stored in the nan field.
     */
    private void pop(){

        Dialog dlg = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.my_sex_dialog,null);
        dlg.setContentView(view);
        nan=view.findViewById(R.id.pic_dialog_nan);
        TextView nv=view.findViewById(R.id.pic_dialog_nv);
        TextView quxiao=view.findViewById(R.id.pic_dialog_quxiao);
        nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             dlg.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        // Bottom gravity with full width and wrapped height makes the dialog sit as a sheet along
        // the screen's bottom edge.
        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dlg.show();
    }
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(SEND_MESSAGE_ORDER)) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (msg.isSucess()) {
                BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
                // A response code of "0" closes the screen and posts an EventMsg with action
                // "reflash_order_data_clothse", so any subscriber matching that action can reload
                // its order data.
                if (baseRequest.getCode().equals("0")) {
                    finish();
                    Toast.makeText(this, "确认成功", Toast.LENGTH_SHORT).show();
                    EventMsg msg1 = new EventMsg();
                    msg1.setSucess(true);
                    msg1.setAction("reflash_order_data_clothse");
                    msg1.setMsg("");
                    EventBus.getDefault().post(msg1);
                } else {
                    // Any other code gets a generic retry toast. A failed request (isSucess false)
                    // only dismisses the dialog and shows nothing.
                    Toast.makeText(this, "网络不给力稍后在试", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (msg.getAction().equals(GET_RETURN_INFO)) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (msg.isSucess()) {
                if (mProgressDialog!=null){
                    mProgressDialog.dismiss();
                }
                // A parse error, an empty data list or non-numeric counts all land in the catch,
                // which resets the header to the plain black text.
                try {
                    info = gson.fromJson(msg.getMsg(), ReturnGoodGetInfo.class);
                    if (info.getCode().equals("0")){
                          // Counts are compared as strings first. Example: GoodNum "5" and
                          // RemainNum "3" differ, 5 > 3 gives 2, and the header turns red,
                          // reporting 2 refunded items. Equal counts or RemainNum larger than
                          // GoodNum keep the plain black header.
                          if (info.getData().get(0).getGoodNum().equals(info.getData().get(0).getRemainNum())){
                            orderInfo.setTextColor(Color.BLACK);
                           orderInfo.setText("订单信息");
                        }else {
                              if (Integer.valueOf(info.getData().get(0).getGoodNum()) > Integer.valueOf(info.getData().get(0).getRemainNum())){
                                  int ii = Integer.valueOf(info.getData().get(0).getGoodNum()) - Integer.valueOf(info.getData().get(0).getRemainNum());
                                  orderInfo.setText("订单信息（该订单有" + ii + "件退款信息)");
                                  orderInfo.setTextColor(Color.RED);
                              }else {
                                  orderInfo.setTextColor(Color.BLACK);
                                  orderInfo.setText("订单信息");
                              }

                        }
                    }else {
                        Toast.makeText(this, info.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    orderInfo.setTextColor(Color.BLACK);
                    orderInfo.setText("订单信息");
                }

            }else {
                // A failed request also falls back to the plain header.
                orderInfo.setTextColor(Color.BLACK);
                orderInfo.setText("订单信息");
            }

        }
    }


    /**
     * Sends the user id, the order id and the id of the first goods entry, tagged GET_RETURN_INFO.
     * If the goods list is empty, get(0) throws, the catch only prints it and no request goes out,
     * so Reponse never dismisses the dialog shown in initView.
     */
    public void getMessage(){
        try {
            UtilsModel model = new UtilsModel();
            Params params = new Params();
            params.put("UserId",AppApplication.getUserId_2());
            params.put("orderId",data.getId());
            params.put("orderGoodId",data.getOrderGoodList().get(0).getId());
            model.doPost("https://www.shop.example/hbsy/api/apiordercontroller/returnOrderGoodsInfo", params, GET_RETURN_INFO, null, this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}

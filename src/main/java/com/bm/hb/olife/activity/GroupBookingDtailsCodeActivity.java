/*
 * Lists the redemption codes of one group-buying order, under an unused tab (flag "1") and a used
 * tab (flag "5"), and runs batch redemption. getQrMessage fetches a list, and Reponse rebuilds the
 * adapter from it. Tapping all_hexiao first asks the server for the largest count that can be
 * redeemed. That reply opens a dialog where the user picks a count no larger than the limit and
 * enters a password. Confirm calls clientBatchWriteOff, and a successful reply closes the dialog
 * and reloads the unused list. Each reply comes back through Reponse and is matched by its action
 * string. The field is records which tab is active, so the batch button shows only on the unused
 * tab.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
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
import com.bm.hb.olife.response.ClientBatchWriteOffEntity;
import com.bm.hb.olife.response.OrderQrResponse;
import com.bm.hb.olife.response.TheMaximumEffectiveQuantityEntity;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

/**
 * 团购二维码列表
 */
public class GroupBookingDtailsCodeActivity extends BaseActivity implements View.OnClickListener {

  @Override public void initView(Bundle savedInstanceState) {

    name =(TextView)findViewById(R.id.name);
    order_for_clothse_detail_moy = (LinearLayout)findViewById(R.id.order_for_clothse_detail_moy);
    order_for_clothse_detail_t = (LinearLayout)findViewById(R.id.order_for_clothse_detail_t);
    order_qrCode_list=(RecyclerView)findViewById(R.id.order_qrCode_list);
    no_use_tv=(TextView)findViewById(R.id.no_use_tv);
    yes_use_tv=(TextView)findViewById(R.id.yes_use_tv);
    no_use_view = findViewById(R.id.no_use_view);
    yes_use_view = findViewById(R.id.yes_use_view);
    num = (TextView)findViewById(R.id.num);
    all_hexiao = (ImageView)findViewById(R.id.all_hexiao);
    // One dialog is reused for every batch attempt; its content view is replaced each time the
    // maximum-count reply arrives.
    dialog = new Dialog(this,R.style.dialog);
    initDate();
    initLis();
    // The first load is the unused list, which matches the starting value of is.
    getQrMessage("1");
  }
  private void initLis() {
    no_use_tv.setOnClickListener(this);
    all_hexiao.setOnClickListener(this);
    yes_use_tv.setOnClickListener(this);
  }
  private void initDate() {
    order_for_clothse_detail_moy.setVisibility(View.GONE);
    order_for_clothse_detail_t.setVisibility(View.GONE);
    // orderId is sent with every request on this screen, and goodsId is sent with the batch
    // request.
    orderId=getIntent().getStringExtra("orderId");
    goodsId =getIntent().getStringExtra("goodsId");
    bindExit();
    setHeadName("核销码");
    no_use_view.setVisibility(View.VISIBLE);
    yes_use_view.setVisibility(View.GONE);
    getIntent();
    order_qrCode_list.setLayoutManager(new LinearLayoutManager(this));
    name.setText(getIntent().getStringExtra("name"));
    // goodTypel must be present, because clientBatchWriteOff calls equals on it to pick the code
    // prefix and also sends it as orderType.
    goodTypel = getIntent().getStringExtra("goodTypel");
  }
  private OrderDetailAdapterForGood mAdapter;
  @Override public void Reponse(EventMsg msg) {
    if(msg.getAction().equals(ORDER_DETAIL_STATE)){
      if(msg.isSucess()){
        try {
          OrderQrResponse data=gson.fromJson(msg.getMsg(), OrderQrResponse.class);
          if (data.getCode().equals("0")) {
            // This is kept so the confirm handler can take the first code of the last loaded list.
            orderQrResponses = data;
            // A new adapter replaces the previous one, so switching tabs swaps the whole list
            // instead of appending to it.
            mAdapter = new OrderDetailAdapterForGood(this, data.getData(),goodTypel);
            num.setText(""+data.getData().size());
            // Batch redemption is offered only on the unused tab, and only when that list has at
            // least one code.
            if(!is .equals("yes_use_tv")&&data.getData().size()!=0){
              all_hexiao.setVisibility(View.VISIBLE);
            }else{
              all_hexiao.setVisibility(View.GONE);
            }
            order_qrCode_list.setAdapter(mAdapter);
          }else {
            Toast.makeText(this,"没有数据",Toast.LENGTH_SHORT).show();
          }
        }catch (Exception e){
          e.printStackTrace();
          Toast.makeText(this,"没有数据",Toast.LENGTH_SHORT).show();
        }

      }
    }
    if(msg.getAction().equals(GETTHEMAXIMUMEFFECTIVEQUANTITY)){
      try {
        // getData holds the maximum redeemable count as a string; the text watcher and both
        // buttons parse it against the input.
        final TheMaximumEffectiveQuantityEntity entity = gson.fromJson(msg.getMsg(),TheMaximumEffectiveQuantityEntity.class);
        if(entity.getCode().equals("0")){
          View view = LayoutInflater.from(this).inflate(R.layout.dialog_all_hexiao,null);
          dialog.setContentView(view);
          TextView cancel = (TextView)view.findViewById(R.id.cancel);//取消按钮
          TextView confirm = (TextView) view.findViewById(R.id.confirm);
          TextView jian = (TextView) view.findViewById(R.id.jian);//减
          TextView jia = (TextView)view.findViewById(R.id.jia);//加
          final EditText all_hexiao_num = (EditText) view.findViewById(R.id.all_hexiao_num);
          final EditText hexiao_kouling = (EditText) view.findViewById(R.id.hexiao_kouling);
          all_hexiao_num.setFocusable(true);
          all_hexiao_num.setFocusableInTouchMode(true);
          all_hexiao_num.requestFocus();
          //将光标移至文字末尾
          all_hexiao_num.setSelection(all_hexiao_num.getText().length());
          all_hexiao_num.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
              if(s.toString().length()>0){
                // Input above the maximum is reset to it; for example, with a maximum of 5, typing
                // 7 shows a toast and sets the text to "5".
                if(Integer.valueOf(s.toString())>Integer.valueOf(entity.getData())){
                  ToastUtil.show(GroupBookingDtailsCodeActivity.this,"已超过最大核销数量",1);
                  all_hexiao_num.setText(entity.getData());
                }
              }
            }
          });
          cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
          });
          confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The count must be non-empty and must not be "0" before the password is checked.
              if(all_hexiao_num.getText().toString().length()>0&&!all_hexiao_num.getText().toString().equals("0")){
                if(hexiao_kouling.getText().length()>0){
                  // Only the first code of the current list is sent, together with the chosen
                  // count.
                  clientBatchWriteOff(orderQrResponses.getData().get(0).getCode(),all_hexiao_num.getText().toString(),hexiao_kouling.getText().toString());
                }else{
                  ToastUtil.show(GroupBookingDtailsCodeActivity.this,"请输入核销口令",1);
                }
              }else{
                ToastUtil.show(GroupBookingDtailsCodeActivity.this,"请输入有效核销数量",1);
              }
            }
          });
          jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              String text = all_hexiao_num.getText().toString();
              // Decrements stop at 1; an empty field or a value of 1 becomes "1", and "3" becomes
              // "2".
              if(text.length()>0&&Integer.valueOf(text)>1){
                all_hexiao_num.setText((Integer.valueOf(text)-1)+"");
              }else{
                all_hexiao_num.setText("1");
              }

            }
          });
          jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              String text = all_hexiao_num.getText().toString();
              // 输入框为空时按 0 计
              int current = text.length()>0 ? Integer.valueOf(text) : 0;
              if(current<Integer.valueOf(entity.getData())){
                all_hexiao_num.setText((current+1)+"");
              }
            }
          });
          Window window = dialog.getWindow();
          window.setGravity(Gravity.CENTER);
          // 50 px of horizontal padding keeps the dialog from touching the screen edges.
          window.getDecorView().setPadding(50, 0, 50, 0);
          dialog.show();
        }
      }catch (Exception e){
        e.printStackTrace();
        ToastUtil.show(this,"获取最大核销数量失败",1);
      }
    }
    if(msg.getAction().equals(CLIENTBATCHWRITEOFF)){
      try {
        ClientBatchWriteOffEntity entity = gson.fromJson(msg.getMsg(),ClientBatchWriteOffEntity.class);
        if(entity.getCode().equals("0")){
          // On success the dialog closes and the unused list is reloaded so redeemed codes drop
          // out of it; the server's message is shown on success and failure alike.
          dialog.dismiss();
          getQrMessage("1");
        }
        ToastUtil.show(this,entity.getMsg(),1);
      }catch (Exception e){
        e.printStackTrace();
        ToastUtil.show(this,"获取核销结果失败",1);
        // When the reply cannot be parsed, the list is reloaded anyway so it matches the server
        // state.
        getQrMessage("1");
      }
    }

  }
  /**
   * Holds either "no_use_tv" or "yes_use_tv" and is checked when a list reply arrives.
   */
  private String is = "no_use_tv";
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.yes_use_tv://已使用
        no_use_view.setVisibility(View.GONE);
        yes_use_view.setVisibility(View.VISIBLE);
        no_use_tv.setTextColor(Color.BLACK);
        yes_use_tv.setTextColor(Color.RED);
        // Flag "5" requests the used codes, and the batch button is hidden for this tab.
        getQrMessage("5");
        is = "yes_use_tv";
        break;
      case R.id.no_use_tv://未使用
        no_use_view.setVisibility(View.VISIBLE);
        yes_use_view.setVisibility(View.GONE);
        no_use_tv.setTextColor(Color.RED);
        yes_use_tv.setTextColor(Color.BLACK);
        // Flag "1" requests the unused codes, the same list loaded at start-up.
        getQrMessage("1");
        is = "no_use_tv";
        break;
      case R.id.all_hexiao://一键核销
        getTheMaximumEffectiveQuantity();
        break;
    }
  }





  public void getTheMaximumEffectiveQuantity()
  {
    UtilsModel model = new UtilsModel();
    Params params = new Params();
    // The maximum is looked up by orderId alone.
    params.put("orderId", orderId);
    model.doPost("http://www.shop.example/hbsy/api/apiordercontroller/getTheMaximumEffectiveQuantity", params,
        GETTHEMAXIMUMEFFECTIVEQUANTITY, null, this);
  }
  public void clientBatchWriteOff(String code,String count,String password)
  {
    UtilsModel model = new UtilsModel();
    Params params = new Params();
    //code	前缀 YM0002 或 YM0003 加二维码编号
    //count 核销数量
    //orderId 订单id
    //goodsId  商品id

    params.put("orderId", orderId);
    params.put("goodsId", goodsId);
    // goodTypel "3" selects the YM0003 prefix and any other value selects YM0002; for example,
    // code "123" with goodTypel "1" is sent as "YM0002123".
    if(goodTypel.equals("3")){
      params.put("code", "YM0003"+code);
    }else{
      params.put("code", "YM0002"+code);
    }
    params.put("count", count);
    params.put("password", password);
    params.put("orderType", goodTypel);
    model.doPost("http://www.shop.example/hbsy/api/apiordercontroller/clientBatchWriteOff", params,
        CLIENTBATCHWRITEOFF, null, this);
  }
  private String goodTypel;
  private String goodsId;
  private String orderId;
  private TextView no_use_tv;
  private View no_use_view;
  private View yes_use_view;
  private TextView yes_use_tv;
  private String ORDER_DETAIL_STATE="order_detail_satte";//团购二维码
  private String GETTHEMAXIMUMEFFECTIVEQUANTITY="getTheMaximumEffectiveQuantity";//最大可核销数量
  private String CLIENTBATCHWRITEOFF="clientBatchWriteOff";//批量核销
  private TextView num;
  private ImageView all_hexiao;
  private LinearLayout order_for_clothse_detail_moy;
  private LinearLayout order_for_clothse_detail_t;
  private RecyclerView order_qrCode_list;
  private Dialog dialog;
  /**
   * Starts as an empty object and is replaced by each successful list reply.
   */
  private OrderQrResponse orderQrResponses = new OrderQrResponse();
  private TextView name;

  @Override public int getLayout() {
    return R.layout.order_for_clothse_detail;
  }


  /**
   * flag chooses the tab's list: "1" for unused codes, "5" for used ones.
   */
  public void getQrMessage(String flag) {//获取二维码列表信息
    UtilsModel model = new UtilsModel();
    Params params = new Params();
    params.put("orderId", orderId);
    params.put("flag", flag);
    model.doPost("http://www.shop.example/hbsy/api/apiordercontroller/orderMPDetail", params, ORDER_DETAIL_STATE, null, this);
  }
}

/*
 * Shows the redemption codes of one order item in two tabs, reloaded from the server with flag "1"
 * or "5", and lets the user redeem a batch of them in a dialog. Intent extras are read in
 * initDate, and every request builds its order id from them. Each request posts through UtilsModel
 * with an action tag. Reponse receives the reply and picks its branch by that tag. The batch flow
 * chains two calls: the maximum-quantity reply opens the dialog, and a successful write-off closes
 * it and reloads the first tab.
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
import com.bm.hb.olife.bean.OrderDetailEntity;
import com.bm.hb.olife.response.ClientBatchWriteOffEntity;
import com.bm.hb.olife.response.OrderQrDetail;
import com.bm.hb.olife.response.OrderQrResponse;
import com.bm.hb.olife.response.TheMaximumEffectiveQuantityEntity;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

public class OrderDtailsCodeActivity extends BaseActivity implements View.OnClickListener {
    private TextView name;
    private LinearLayout order_for_clothse_detail_t, order_for_clothse_detail_moy;
    /**
     * Action tags for the three requests; Reponse compares the incoming EventMsg action against
     * these to know which reply arrived.
     */
    private String ORDER_DETAIL_STATE = "order_detail_satte";
    private String GETTHEMAXIMUMEFFECTIVEQUANTITY = "getTheMaximumEffectiveQuantity";
    private String CLIENTBATCHWRITEOFF = "clientBatchWriteOff";
    private RecyclerView order_qrCode_list;
    private OrderDetailAdapterForGood mAdapter;
    private TextView no_use_tv, yes_use_tv;
    private View no_use_view, yes_use_view;
    private TextView num;
    private ImageView all_hexiao;
    private Dialog dialog;
    private int position;
    private String goodTypel;
    private OrderDetailEntity.DataBean date;
    /**
     * Holds the last list reply with code "0"; the dialog's confirm button takes the first entry's
     * code from it, so it must have been filled by a list reply before a batch write-off.
     */
    private OrderQrResponse orderQrResponses = new OrderQrResponse();
    /**
     * Tab marker, either "no_use_tv" or "yes_use_tv"; Reponse reads it to decide whether the batch
     * button may appear.
     */
    private String is = "no_use_tv";
    private String goodsId;


    @Override
    public int getLayout() {
        return R.layout.order_for_clothse_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        name = (TextView) findViewById(R.id.name);
        order_for_clothse_detail_moy = (LinearLayout) findViewById(R.id.order_for_clothse_detail_moy);
        order_for_clothse_detail_t = (LinearLayout) findViewById(R.id.order_for_clothse_detail_t);
        order_qrCode_list = (RecyclerView) findViewById(R.id.order_qrCode_list);
        no_use_tv = (TextView) findViewById(R.id.no_use_tv);
        yes_use_tv = (TextView) findViewById(R.id.yes_use_tv);
        no_use_view = findViewById(R.id.no_use_view);
        yes_use_view = findViewById(R.id.yes_use_view);
        num = (TextView) findViewById(R.id.num);
        all_hexiao = (ImageView) findViewById(R.id.all_hexiao);
        dialog = new Dialog(this, R.style.dialog);
        initDate();
        initLis();
        // Must follow initDate, because getQrMessage reads goodTypel, date and position, which are
        // set there.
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
        // Index into the order's goods list, used only when goodTypel is "3"; defaults to 0 when
        // the extra is absent.
        position = getIntent().getIntExtra("pos", 0);
        goodsId = getIntent().getStringExtra("goodsId");
        bindExit();
        setHeadName("核销码");
        no_use_view.setVisibility(View.VISIBLE);
        yes_use_view.setVisibility(View.GONE);
        date = (OrderDetailEntity.DataBean) getIntent().getSerializableExtra("data");
        order_qrCode_list.setLayoutManager(new LinearLayoutManager(this));
        // The title always shows the first goods entry's name, even when position points at
        // another entry.
        name.setText(date.getOrderGoodList().get(0).getGoodName());
        goodTypel = getIntent().getStringExtra("goodTypel");
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Failed list requests (isSucess false) are ignored silently, so the previous adapter and
        // count stay on screen.
        if (msg.getAction().equals(ORDER_DETAIL_STATE)) {
            if (msg.isSucess()) {
                try {
                    OrderQrResponse orderQrResponse = gson.fromJson(msg.getMsg(), OrderQrResponse.class);
                    if (orderQrResponse.getCode().equals("0")) {
                        orderQrResponses = orderQrResponse;
                        // A new adapter is built on every successful reply, which replaces the
                        // list rather than appending to it.
                        mAdapter = new OrderDetailAdapterForGood(this, orderQrResponse.getData(), goodTypel);
                        num.setText(orderQrResponse.getData().size() + "");
                        // The batch button shows only on the tab that is not "yes_use_tv" and only
                        // when at least one code came back; an empty list hides it.
                        if (!is.equals("yes_use_tv") && orderQrResponse.getData().size() != 0) {
                            all_hexiao.setVisibility(View.VISIBLE);
                        } else {
                            all_hexiao.setVisibility(View.GONE);
                        }
                        order_qrCode_list.setAdapter(mAdapter);
                    } else {
                        Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This branch and the write-off branch do not check isSucess; any exception while parsing
        // or reading the reply lands in the catch and shows a toast.
        if (msg.getAction().equals(GETTHEMAXIMUMEFFECTIVEQUANTITY)) {
            try {
                TheMaximumEffectiveQuantityEntity entity = gson.fromJson(msg.getMsg(), TheMaximumEffectiveQuantityEntity.class);
                if (entity.getCode().equals("0")) {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_all_hexiao, null);
                    // The one Dialog is reused; setContentView swaps in a freshly inflated view
                    // each time, so the listeners below bind to the new widgets only.
                    dialog.setContentView(inflate);
                    TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
                    TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
                    TextView jian = (TextView) inflate.findViewById(R.id.jian);
                    TextView jia = (TextView) inflate.findViewById(R.id.jia);
                    EditText all_hexiao_num = (EditText) inflate.findViewById(R.id.all_hexiao_num);
                    EditText hexiao_kouling = (EditText) inflate.findViewById(R.id.hexiao_kouling);
                    all_hexiao_num.setFocusable(true); //设置输入框可聚集
                    all_hexiao_num.setFocusableInTouchMode(true);//设置触摸聚焦
                    all_hexiao_num.requestFocus();//请求焦点
                    all_hexiao_num.setSelection(all_hexiao_num.getText().length());
                    all_hexiao_num.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.toString().length() > 0) {
                                // Clamps typed input to the server maximum held in
                                // entity.getData(). Example: with a maximum of 5, typing 7 shows
                                // the toast and resets the text to "5". That setText fires this
                                // watcher again, but 5 is not greater than 5, so it stops there.
                                if (Integer.valueOf(s.toString()) > Integer.valueOf(entity.getData())) {
                                    ToastUtil.show(OrderDtailsCodeActivity.this, "已超过最大核销数量", 1);
                                    all_hexiao_num.setText(entity.getData());
                                }
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Rejects an empty field and the literal "0"; the command field must
                            // also be non-empty before the request is sent.
                            if (all_hexiao_num.getText().toString().length() > 0 && !all_hexiao_num.getText().toString().equals("0")) {
                                if (hexiao_kouling.getText().length() > 0) {
                                    // Sends the first code in the current list together with the
                                    // chosen count, so the server decides which codes the count
                                    // covers.
                                    clientBatchWriteOff(orderQrResponses.getData().get(0).getCode(), all_hexiao_num.getText().toString(), hexiao_kouling.getText().toString());
                                } else {
                                    ToastUtil.show(OrderDtailsCodeActivity.this, "请输入核销口令", 1);
                                }
                            } else {
                                ToastUtil.show(OrderDtailsCodeActivity.this, "请输入有效核销数量", 1);
                            }
                        }
                    });
                    jian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Never steps below 1. An empty field is reset to 1.
                            if (all_hexiao_num.getText().length() > 0 && Integer.valueOf(all_hexiao_num.getText().toString()) > 1) {
                                // Example: "3" becomes "2"; "1" falls to the else branch and stays
                                // "1".
                                all_hexiao_num.setText((Integer.valueOf(all_hexiao_num.getText().toString()) - 1) + "");
                            } else {
                                all_hexiao_num.setText("1");
                            }
                        }
                    });
                    jia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Stops at the server-given maximum; an empty field counts as 0.
                            String text = all_hexiao_num.getText().toString();
                            int current = text.length() > 0 ? Integer.valueOf(text) : 0;
                            // Example: with a maximum of 5, "4" becomes "5" and a further tap
                            // leaves "5"; an empty field becomes "1".
                            if (current < Integer.valueOf(entity.getData())) {
                                all_hexiao_num.setText((current + 1) + "");
                            }
                        }
                    });
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    // Padding of 50 pixels on the left and right of the decor view keeps the
                    // centered dialog off the screen edges.
                    dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(this, "获取最大核销数量失败", 1);

            }
        }
        if (msg.getAction().equals(CLIENTBATCHWRITEOFF)) {
            try {
                ClientBatchWriteOffEntity entity = gson.fromJson(msg.getMsg(), ClientBatchWriteOffEntity.class);
                if (entity.getCode().equals("0")) {
                    // On success the dialog closes and the flag "1" list is requested again
                    // whichever tab is selected; the server message is toasted in both the success
                    // and the failure case.
                    dialog.dismiss();
                    getQrMessage("1");
                }
                ToastUtil.show(this, entity.getMsg(), 1);


            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(this, "核销结果获取失败，请刷新查看", 1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_use_tv:
                no_use_view.setVisibility(View.VISIBLE);
                yes_use_view.setVisibility(View.GONE);
                no_use_tv.setTextColor(Color.RED);
                yes_use_tv.setTextColor(Color.BLACK);
                // Both tab cases restyle the indicator and text colors first, then request their
                // list and record the tab in "is".
                getQrMessage("1");
                is = "no_use_tv";
                break;
            case R.id.all_hexiao:
                // Does not open the dialog directly; the dialog is built only when this request's
                // reply arrives with code "0".
                getTheMaximumEffectiveQuantity();
                break;
            case R.id.yes_use_tv:
                no_use_view.setVisibility(View.GONE);
                yes_use_view.setVisibility(View.VISIBLE);
                no_use_tv.setTextColor(Color.BLACK);
                yes_use_tv.setTextColor(Color.RED);
                getQrMessage("5");
                is = "yes_use_tv";
                break;
        }
    }

    public void getTheMaximumEffectiveQuantity() {
        UtilsModel model = new UtilsModel();
        Params p = new Params();
        // For goodTypel "3" the id comes from the goods entry at position; for any other type it
        // is the whole order's id. getQrMessage and clientBatchWriteOff use the same rule.
        p.put("orderId", goodTypel.equals("3") ? date.getOrderGoodList().get(position).getId() : date.getOrderId());
        model.doPost("https://www.shop.example/hbsy/api/apiordercontroller/getTheMaximumEffectiveQuantity", p, GETTHEMAXIMUMEFFECTIVEQUANTITY, null, this);
    }

    public void clientBatchWriteOff(String code, String s, String s1) {
        UtilsModel model = new UtilsModel();
        Params p = new Params();
        p.put("orderId", goodTypel.equals("3") ? date.getOrderGoodList().get(position).getId() : date.getOrderId());
        p.put("goodsId", goodsId);
        if (goodTypel.equals("3")) {
            // The code sent is the list code with a fixed prefix that depends on goodTypel, using
            // one prefix for type "3" and the other prefix for every other type.
            p.put("code", "YM0003" + code);
        } else {
            p.put("code", "YM0002" + code);
        }
        // Count and command are passed exactly as typed; the dialog has only checked that they are
        // non-empty and that the count is not "0".
        p.put("count", s);
        p.put("password", s1);
        p.put("orderType", goodTypel);
        model.doPost("https://www.shop.example/hbsy/api/apiordercontroller/clientBatchWriteOff", p, CLIENTBATCHWRITEOFF, null, this);
    }

    public void getQrMessage(String flag) {
        UtilsModel model = new UtilsModel();
        Params p = new Params();
        p.put("orderId", goodTypel.equals("3") ? date.getOrderGoodList().get(position).getId() : date.getOrderId());
        // The flag selects which set of codes is returned: "1" for the no_use tab and "5" for the
        // yes_use tab, as passed by onClick and initView.
        p.put("flag", flag);
        model.doPost("https://www.shop.example/hbsy/api/apiordercontroller/orderMPDetail", p, ORDER_DETAIL_STATE, null, this);
    }
}

/*
 * Shows the signed-in user's transaction records for one month, optionally narrowed to one payment
 * type, with that month's expense and income totals. initView defaults the month to the current
 * one and calls getData, which posts the user id, page, month and payType tagged with
 * STREAM_ACTION. The reply comes back through Reponse, which fills the totals and appends records
 * to the list shared with StreamAdapter. The month picker and the type dialog both change the
 * shared filter fields (yearmonth, payType), clear the list and call getData again, so the list
 * shows only the latest query.
 */
package com.bm.hb.olife.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.StreamAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.NewStreamResponse;
import com.bm.hb.olife.util.CustomDatePicker;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 消费流水
 */
public class NewStreamActivity extends BaseActivity implements View.OnClickListener {

    private TextView mRightButton;
    private Button bt_leftButton;
    private RecyclerView strem_list;
    private TextView head_title_tv;
    private StreamAdapter mAdapter;
    /**
     * Same list instance the adapter was built with; it is only changed in place (clear, addAll)
     * and then notifyDataSetChanged is called, so replacing it with a new list would leave the
     * adapter showing stale rows.
     */
    private List<NewStreamResponse.DataBean.TransactionRecordBean> data = new ArrayList<>();
    /**
     * Sent with every request; the month picker resets it to 1, and a page size of 300 asks for a
     * month's records in one call.
     */
    private int pageIndex = 1;
    private int pageSize = 300;
    /**
     * Set by Reponse to false when the totals list in the reply has fewer than 15 entries, true
     * otherwise.
     */
    private boolean isHave = true;
    private boolean mIsRefreshing = false;
    private TextView mMingxi_zhichu;
    private TextView mMingxi_shouru;
    private TextView mStream_time;
    private ImageView mStream_time_select;
    /**
     * years and mDangqian hold the chosen year and one-based month; they feed both the header text
     * and yearmonth.
     */
    private int years;
    private int month;
    private int mDangqian;
    private String starttime;
    /**
     * The "year-month" string sent as beginDate, with no zero padding.
     */
    private String yearmonth;
    private Dialog mDialog;//筛选dialog
    private ProgressDialog mProgressDialog;
    /**
     * An empty string requests all types; the type dialog sets codes "0" to "11".
     */
    private String payType = "";
    private SmartRefreshLayout collectionSwipe;

    @Override
    public int getLayout() {
        return R.layout.act_strem_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        strem_list = findViewById(R.id.strem_list);
        head_title_tv = findViewById(R.id.money_head_title_tv);
        head_title_tv.setText("交易记录");
        mRightButton = findViewById(R.id.money_head_righttextview);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("筛选");
        mRightButton.setOnClickListener(this);
        bt_leftButton = findViewById(R.id.money_bt_leftButton);
        bt_leftButton.setVisibility(View.VISIBLE);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        mMingxi_zhichu = findViewById(R.id.mingxi_zhichu);
        mMingxi_shouru = findViewById(R.id.mingxi_shouru);
        mStream_time = findViewById(R.id.stream_time);
        mAdapter = new StreamAdapter(this, data);
        strem_list.setLayoutManager(new LinearLayoutManager(this));
        strem_list.setAdapter(mAdapter);
        head_title_tv.setText("交易记录");
        //获取当前日期
        Calendar c = Calendar.getInstance();
        years = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);//获取当前月份

        // Calendar.MONTH is zero-based, so a value of 2 gives mDangqian 3 and yearmonth
        // "<year>-3".
        mDangqian = month + 1;
        yearmonth = years + "-" + mDangqian;
        mStream_time.setText(years + "年" + mDangqian + "月");
        mStream_time_select = findViewById(R.id.stream_time_select);
        mStream_time_select.setOnClickListener(this);
        getData();
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Replies for other actions are ignored here; only the STREAM_ACTION tag from getData is
        // handled.
        if (msg.getAction().equals(STREAM_ACTION)) {
            Log.e("StreamMessage", msg.getMsg());
            mIsRefreshing = false;
            if (msg.isSucess()) {
                try {
                    // Parsing sits inside the try, so malformed JSON or a missing data block shows
                    // the network toast instead of crashing.
                    NewStreamResponse response = gson.fromJson(msg.getMsg(), NewStreamResponse.class);
                    if (response.getCode().equals("0")) {
                        // Only the first totals entry is shown: its cz value as expense and its jz
                        // value as income; an empty totals list leaves the previous text in place.
                        if (!response.getData().getAmountOfIncomeAndExpenditure().isEmpty()) {
                            mMingxi_zhichu.setText("支出:￥" + response.getData().getAmountOfIncomeAndExpenditure().get(0).getCz());
                            mMingxi_shouru.setText("收入:￥" + response.getData().getAmountOfIncomeAndExpenditure().get(0).getJz());
                        }
                        if (response.getData().getAmountOfIncomeAndExpenditure().size() == 0 || response.getData().getAmountOfIncomeAndExpenditure().size() < 15) {
                            isHave = false;
                        } else
                            isHave = true;
                        // Records are appended, not replaced, so every caller that starts a fresh
                        // query clears data first.
                        data.addAll(response.getData().getTransactionRecord());
                        mAdapter.notifyDataSetChanged();
                    } else
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "网络不好稍后在尝试", Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(this, "网络不好稍后在尝试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Tag that pairs the POST in getData with its reply in Reponse.
     */
    private String STREAM_ACTION = "stream_action";

    /**
     * Builds the request from the current filter fields, so callers set yearmonth, payType and
     * pageIndex before calling; the result arrives asynchronously in Reponse.
     */
    public void getData() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("pageSize", pageSize + "");
        params.put("pageIndex", pageIndex + "");
        params.put("beginDate", yearmonth);
        params.put("payType", payType);
        model.doPost("http://www.app.example/hbsy/api/apiorderPaycontroller/orderPayStreamNew", params, STREAM_ACTION, null, this);
    }

    @Override
    public void onClick(View v) {
        // The type cases each map a dialog button to a payType code and title, clear the list,
        // request again and close the type dialog; they reach this method only through buttons of
        // the dialog built in TransactionTypeDialog, so mDialog is set by then.
        switch (v.getId()) {
            case R.id.stream_time_select:
                showDialog();
                break;
            case R.id.type_all:
                data.clear();
                payType = "";
                head_title_tv.setText("交易记录");
                getData();
                mDialog.dismiss();
                break;
            case R.id.meishidingdan:
                data.clear();
                payType = "1";
                head_title_tv.setText("美食订单");
                getData();
                mDialog.dismiss();
                break;
            case R.id.wanledingdan:
                data.clear();
                payType = "2";
                head_title_tv.setText("玩乐订单");
                getData();
                mDialog.dismiss();

                break;
            case R.id.shangpindingdan:
                data.clear();
                payType = "0";
                head_title_tv.setText("商品订单");
                getData();
                mDialog.dismiss();

                break;
            case R.id.tingchejiaofei:
                data.clear();
                payType = "3";
                head_title_tv.setText("停车缴费");
                getData();
                mDialog.dismiss();
                break;
            case R.id.huodongbaoming:
                data.clear();
                payType = "4";
                head_title_tv.setText("活动报名");
                getData();
                mDialog.dismiss();
                break;
            case R.id.saomafu:
                data.clear();
                payType = "5";
                head_title_tv.setText("扫码付");
                getData();
                mDialog.dismiss();
                break;
            case R.id.kuaijiezhifu:
                data.clear();
                payType = "6";
                head_title_tv.setText("快捷支付");
                getData();
                mDialog.dismiss();
                break;
            case R.id.quanzidashang:
                data.clear();
                payType = "7";
                head_title_tv.setText("圈子打赏");
                getData();
                mDialog.dismiss();
                break;
            case R.id.quanzishouru:
                data.clear();
                payType = "8";
                head_title_tv.setText("打赏收入");
                getData();
                mDialog.dismiss();
                break;
            case R.id.chongzhidingdan:
                data.clear();
                payType = "9";
                head_title_tv.setText("充值订单");
                getData();
                mDialog.dismiss();
                break;
            case R.id.jifenduihuan:
                data.clear();
                payType = "10";
                head_title_tv.setText("积分兑换");
                getData();
                mDialog.dismiss();
                break;
            case R.id.yuemeibituikuan:
                data.clear();
                payType = "11";
                head_title_tv.setText("约美币退款");
                getData();
                mDialog.dismiss();
                break;
            // Cancel closes the type dialog and keeps the current filter and list.
            case R.id.type_quxiao:
                mDialog.dismiss();
                break;
            // The header's right text button opens the type dialog.
            case R.id.money_head_righttextview:
                TransactionTypeDialog();//交易类型弹出dialog
                break;
        }
    }

    //选择年月
    private void showDialog() {
        // Cleared on each opening; it is set again only when the sure button is pressed.
        starttime = null;
        // This local dialog shadows the field, so the type-filter cases that dismiss mDialog never
        // close the month picker.
        final Dialog mDialog = new Dialog(this, R.style.dialog);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        mDialog.show();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // The 150-pixel padding on both sides, with a MATCH_PARENT width, leaves a centred dialog
        // narrower than the screen.
        window.getDecorView().setPadding(150, 0, 150, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.my_time_dialog, null);
        mDialog.setContentView(inflate);
        Button cancel = inflate.findViewById(R.id.single_cancel);
        Button sure = inflate.findViewById(R.id.single_sure);
        final TextView timeView = inflate.findViewById(R.id.month_dialog_time1);
        TextView start = inflate.findViewById(R.id.starttime);
        CustomDatePicker datePicker = inflate.findViewById(R.id.single_time_pic);

        datePicker.setDividerColor(Color.rgb(234, 86, 86));
        datePicker.setPickerMargin(10);
        start.setText("选择月份");
        timeView.setText(years + "年" + mDangqian + "月");
        //隐藏日的选择
        if (datePicker != null) {
            ((ViewGroup) ((ViewGroup) datePicker
                    .getChildAt(0)).getChildAt(0)).getChildAt(2)
                    .setVisibility(View.GONE);
        }
        // Each scroll of the picker writes straight into years and mDangqian; only the sure button
        // copies them into yearmonth and the visible month label.
        datePicker.init(years, mDangqian, 0, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                years = year;
                mDangqian = monthOfYear + 1;
                timeView.setText(year + "年" + mDangqian + "月");
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the month string and restarts at page 1; payType is kept, so a chosen
                // type filter stays in effect for the new month.
                starttime = years + "-" + mDangqian;
                yearmonth = starttime;
                pageIndex = 1;
                data.clear();
                getData();//获取订单
                mStream_time.setText(years + "年" + mDangqian + "月");
                mDialog.dismiss();
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    //交易类型
    private void TransactionTypeDialog() {
        // A new dialog is built on each opening and stored in the field, which onClick uses to
        // dismiss it after a choice.
        mDialog = new Dialog(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.transaction_type_dialog, null);
        mDialog.setContentView(inflate);
        TextView type_all = inflate.findViewById(R.id.type_all);//全部

        Button shangpindingdan = inflate.findViewById(R.id.shangpindingdan);//商品订单
        Button meishidingdan = inflate.findViewById(R.id.meishidingdan);//美食订单
        Button wanledingdan = inflate.findViewById(R.id.wanledingdan);//玩乐订单
        Button tingchejiaofei = inflate.findViewById(R.id.tingchejiaofei);//停车缴费
        Button huodongbaoming = inflate.findViewById(R.id.huodongbaoming);//活动报名
        Button saomafu = inflate.findViewById(R.id.saomafu);//扫码付
        Button kuaijiezhifu = inflate.findViewById(R.id.kuaijiezhifu);//快捷支付
        Button quanzidashang = inflate.findViewById(R.id.quanzidashang);//圈子打赏
        Button quanzishouru = inflate.findViewById(R.id.quanzishouru);//打赏收入
        Button chongzhidingdan = inflate.findViewById(R.id.chongzhidingdan);//充值订单
        Button jifenduihuan = inflate.findViewById(R.id.jifenduihuan);//积分兑换
        Button yuemeibituikuan = inflate.findViewById(R.id.yuemeibituikuan);//约美币退款
        Button quxiao = inflate.findViewById(R.id.type_quxiao);//取消

        // Every button in the dialog routes to this activity's onClick, where the view id picks
        // the payType.
        type_all.setOnClickListener(this);
        shangpindingdan.setOnClickListener(this);
        meishidingdan.setOnClickListener(this);
        wanledingdan.setOnClickListener(this);
        tingchejiaofei.setOnClickListener(this);
        huodongbaoming.setOnClickListener(this);
        saomafu.setOnClickListener(this);
        kuaijiezhifu.setOnClickListener(this);
        quanzidashang.setOnClickListener(this);
        quanzishouru.setOnClickListener(this);
        chongzhidingdan.setOnClickListener(this);
        jifenduihuan.setOnClickListener(this);
        yuemeibituikuan.setOnClickListener(this);
        quxiao.setOnClickListener(this);

        Window dialogWindow = mDialog.getWindow();
        // Anchored to the bottom at full screen width, with height fitting the button list.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

}

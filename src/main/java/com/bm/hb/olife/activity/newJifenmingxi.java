/*
 * Shows the user's points records for a chosen points type and month range, together with a total.
 * initView sets up the header, the list and the segment control, takes the current year and month
 * as both ends of the range, and sends the first query. getMessage posts the user id, type and
 * range under the NEWjIFENMINGXI tag, and Reponse parses the reply, shows the total and appends
 * the records to couponList, which the adapter renders. selectData opens a range dialog whose
 * start and end rows call showDialog to pick a month. Its Sure button clears the list and queries
 * again, with the year and month fields shared between both dialogs and the query strings.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.RecordAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.base.RecordResopnse1;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.util.CustomDatePicker;
import com.bm.hb.olife.utils.SegmentControlView;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class newJifenmingxi extends BaseActivity implements View.OnClickListener {

    private TextView tv_right;
    private TextView head_title_tv;
    private Button bt_leftButton;
    private TextView mOrder_qrcode_now;
    private RecyclerView rv;
    private RecordAdapter mAdapter;
    /**
     * Backing list owned by mAdapter; the shown code only clears and appends to it in place, never
     * replaces it.
     */
    private List<RecordResopnse1.DataBean> couponList = new ArrayList<>();
    private RecordResopnse1 mRecordResopnse;
    /**
     * Action tag shared by getMessage and Reponse to match this screen's replies.
     */
    private String NEWjIFENMINGXI = "JIFEN";
    /**
     * years2 and mDangqian2 hold the end year and 1-based month of the range, while years and
     * mDangqian hold the start.
     */
    private int years2;
    private int month2;
    private int mDangqian2;
    private SegmentControlView segmentcontrolview;
    private TextView dangqianjifen;
    private int years;
    private int month;
    private int mDangqian;
    /**
     * Set from the selected segment, 0, 1 or 2, and sent as pointsType.
     */
    private int pointsType = 0;
    private boolean mIsRefreshing = false;
    private String starttime;
    /**
     * Start and end of the range as year, hyphen and unpadded month; both stay empty until
     * selectData fills them, so the first query sends empty range strings.
     */
    private String yearmonth = "";
    private String endyearmonth ="";
    private ProgressDialog mProgressDialog;
    private boolean isHave;
    /**
     * Last selected segment index; the parameter of the same name in showDialog hides this field
     * there.
     */
    private int position;

    @Override
    public void initView(Bundle savedInstanceState) {
        bt_leftButton = (Button) findViewById(R.id.money_bt_leftButton);
        bt_leftButton.setOnClickListener(this);
        head_title_tv = (TextView) findViewById(R.id.money_head_title_tv);
        head_title_tv.setText("积分明细");
        tv_right = (TextView) findViewById(R.id.money_head_righttextview);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("按日期查询");
        tv_right.setOnClickListener(this);

        final Calendar ca = Calendar.getInstance();
        years = ca.get(Calendar.YEAR);
        month = ca.get(Calendar.MONTH);
        // Calendar.MONTH is 0-based, so the third month reads as 2 and mDangqian becomes 3.
        mDangqian = month+1;
        years2 = years;
        mDangqian2 = mDangqian;
        dangqianjifen = (TextView) findViewById(R.id.dangqianjifen);
        mOrder_qrcode_now = (TextView) findViewById(R.id.order_qrcode_now);
        rv = (RecyclerView) findViewById(R.id.order_qrCode_list);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(llm);
        mAdapter = new RecordAdapter(couponList, this);
        rv.setAdapter(mAdapter);

        tv_right.setOnClickListener(this);
        // 初始化布局
        segmentcontrolview = (SegmentControlView) findViewById(R.id.scv);

        // Each segment sets its type and queries again; the list is cleared right after the
        // request is posted, before Reponse appends the new records.
        segmentcontrolview.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                position = newSelectedIndex;
                if (position == 0){
                    pointsType = 0;
                    getMessage();
                    couponList.clear();
                }else if (position == 1) {
                    pointsType = 1;
                    getMessage();
                    couponList.clear();
                }else{
                    pointsType = 2;
                    getMessage();
                    couponList.clear();
                }


            }
        });
        // Shown before the first request and dismissed in Reponse when the matching reply arrives.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        getMessage();

    }

    @Override
    public int getLayout() {
        return R.layout.new_jifenmingxi;
    }

    /**
     * Nothing here clears couponList, so callers clear it first or the reply is appended to the
     * old records.
     */
    public void getMessage() {

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("years", yearmonth);
        params.put("pointsType", pointsType + "");

        //参数
        params.put("param", "{\"userId\":\"" +AppApplication.getInstance().getUserId_2()+ "\""
                + ",\"beginStr\":\""+yearmonth+"\",\"endStr\":\""+endyearmonth+"\"}");

        model.doPost("http://www.appserver.example/hbsy/api/crm/getUserAndVipScoreItemNew",
                params, NEWjIFENMINGXI, null, newJifenmingxi.this);

    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals(NEWjIFENMINGXI)) {
            Log.e(NEWjIFENMINGXI, eventMsg.getMsg());//这是消息打印

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mIsRefreshing = false;
            try {
                // A parse error or a missing code throws into the catch below, which shows the
                // same network-error toast as a non-zero code.
                mRecordResopnse = gson.fromJson(eventMsg.getMsg(), RecordResopnse1.class);
                if (mRecordResopnse.getCode().equals("0")) {
                    String data = mRecordResopnse.getDatab();
                    // Datab carries the total, shown with two decimal places.
                    mOrder_qrcode_now.setText(Utils.doubleDf(data + "", "0.00"));
                    if (mRecordResopnse.getData() != null && mRecordResopnse.getData().size()
                            > 0) {
                        couponList.addAll(mRecordResopnse.getData());
                        mAdapter.notifyDataSetChanged();
                        isHave = true;
                    }else{
                        // An empty or missing list still notifies the adapter, so a list cleared
                        // before the request shows as empty.
                        mAdapter.notifyDataSetChanged();
                        isHave = false;
                    }
                } else {
                    Toast.makeText(newJifenmingxi.this, "网络错误", Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(newJifenmingxi.this, "网络错误", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money_bt_leftButton:
                finish();
                break;
            case R.id.money_head_righttextview:
                selectData();
                break;
        }

    }
    /**
     * Opens a month picker for one end of the range. Position 1 edits the start, held in years and
     * mDangqian; any other value edits the end, held in years2 and mDangqian2. Sure writes the
     * chosen month into yearmonth or endyearmonth and into the given text view.
     */
    private void showDialog(TextView textView,int position){
        starttime = null;
        final Dialog mDialog = new Dialog(newJifenmingxi.this, R.style.dialog);
        //设置点击区域外部不能取消对话框
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        mDialog.show();
        WindowManager.LayoutParams lp = mDialog.getWindow()
                .getAttributes();
        // 150 px of padding on each side narrows the dialog, whose width is set to match the
        // parent below.
        window.getDecorView().setPadding(150, 0, 150, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        window.setAttributes(lp);
        View view = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.my_time_dialog, null);
        mDialog.setContentView(view);
        Button button1 = view.findViewById(R.id.single_cancel);
        Button button2 = view.findViewById(R.id.single_sure);

        final TextView time = (TextView) view.findViewById(R.id.month_dialog_time1);

        CustomDatePicker picker = view.findViewById(R.id.single_time_pic);
        picker.setDividerColor(Color.rgb(234, 86, 86));
        picker.setPickerMargin(10);
        // Months after the current time cannot be picked.
        picker.setMaxDate(System.currentTimeMillis());

        time.setText(years + "年" + mDangqian + "月");
        // Snapshot of the end being edited; the picker listener overwrites the working fields on
        // every scroll, so the cancel listener needs this to restore them.
        final int keepYear = position == 1 ? years : years2;
        final int keepMonth = position == 1 ? mDangqian : mDangqian2;
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (position == 1) {
                    years = keepYear;
                    mDangqian = keepMonth;
                } else {
                    years2 = keepYear;
                    mDangqian2 = keepMonth;
                }
            }
        });
        if (picker != null) {
            // 隐藏日的选择列
            ViewGroup linearLayout = (ViewGroup) picker.getChildAt(0);
            ViewGroup layout = (ViewGroup) linearLayout.getChildAt(0);
            layout.getChildAt(2).setVisibility(View.GONE);
        }
        picker.init(years, mDangqian, 0, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                time.setText(year + "年" + (monthOfYear + 1) + "月");
                // Scrolling changes the working year and month at once; Cancel restores the earlier
                // value, and only Sure copies them into the query strings.
                if (position == 1) {
                    years = year;
                    // monthOfYear is 0-based, so picking the fourth month stores 4.
                    mDangqian = monthOfYear + 1;
                }else{
                    years2 = year;
                    mDangqian2 = monthOfYear + 1;
                }

            }
        });



        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not fire the cancel listener, so the scrolled values are kept.
                mDialog.dismiss();
                if (position == 1){
                    yearmonth = years+"-"+mDangqian;
                    textView.setText(years + "年" + mDangqian + "月");
                }else {
                    endyearmonth = years2+"-"+mDangqian2;
                    textView.setText(years2 + "年" + mDangqian2 + "月");
                }

            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so the OnCancelListener runs and restores the
                // snapshot.
                mDialog.cancel();
            }
        });
    }

    /**
     * Opens the range dialog showing the current start and end, and recomputes both query strings
     * from the working fields. This lets Sure query the displayed range even if neither row is
     * tapped.
     */
    private void selectData(){
        final Dialog mDialog = new Dialog(newJifenmingxi.this, R.style.dialog);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        mDialog.show();
        WindowManager.LayoutParams lp = mDialog.getWindow()
                .getAttributes();
        window.getDecorView().setPadding(150, 0, 150, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        window.setAttributes(lp);
        View view = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.my_select_time_dialog, null);
        mDialog.setContentView(view);
        RelativeLayout relativeLayout1 = view.findViewById(R.id.start_time);
        RelativeLayout relativeLayout2 = view.findViewById(R.id.end_time);
        final TextView textView1 = view.findViewById(R.id.start_time_text);
        final TextView textView2 = view.findViewById(R.id.end_time_text);

        Button button1 = view.findViewById(R.id.single_cancel);
        Button button2 = view.findViewById(R.id.single_sure);




        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(textView1,1);
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(textView2,2);
            }
        });

        textView1.setText(years + "年" + mDangqian + "月");
        textView2.setText(years2 + "年" + mDangqian2 + "月");
        yearmonth = years+"-"+mDangqian;
        endyearmonth = years2+"-"+mDangqian2;

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects the range while either string still equals its placeholder label.
                if (yearmonth.equals("起始日期")){
                    ToastUtil.show(
                            newJifenmingxi.this, "请选择起始日期", 1);
                    return;
                }
                if (endyearmonth.equals("结束日期")){
                    ToastUtil.show(
                            newJifenmingxi.this, "请选择结束日期", 1);
                    return;
                }
                // Cleared before querying so that Reponse's addAll leaves only the new range's
                // records.
                couponList.clear();
                getMessage();
                mDialog.dismiss();
                // The summary label joins the two texts that showDialog wrote.
                dangqianjifen.setText(textView1.getText().toString()+"至"+textView2.getText().toString());
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses; the query strings keep the values this dialog set when
                // it opened or that showDialog confirmed.
                mDialog.dismiss();
            }
        });

    }
}

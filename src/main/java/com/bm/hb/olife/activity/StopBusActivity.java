/*
 * Runs the parking screen. On start it shows a progress dialog, requests an ad detail and a banner
 * list, and starts AMap location. The first accepted position triggers a nearby-parking request.
 * That reply sets the parking lot (mallId) and triggers a bound-plate lookup, and a found plate
 * triggers a fee query whose reply fills in price, duration and lot and enables payment. Every
 * server reply comes back through Reponse, matched by the action string given to doPost. Payment
 * opens ParkOrder either directly or, when the ad detail code is "0", after a two-second countdown
 * dialog driven by a Timer and a Handler.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.DiscountInfoDataEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.LocationParkingListEntity;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.BusADetailResponse;
import com.bm.hb.olife.response.HomeBinner;
import com.bm.hb.olife.response.HomeBinnerResponse;
import com.bm.hb.olife.response.ParkCarMessageResponse;
import com.bm.hb.olife.response.ParkDetail;
import com.bm.hb.olife.response.PlaterMessage;
import com.bm.hb.olife.response.SelectPlateResponse;
import com.bm.hb.olife.util.KeyboardsUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.utils.VerifyUtil;
import com.bm.hb.olife.view.KeyboardUtil;
import com.bm.hb.olife.view.LineGridView;
import com.bm.hb.olife.view.LocalImageHolderView;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each request method below passes one of the action strings and this activity to
 * UtilsModel.doPost, and Reponse picks the matching branch by comparing EventMsg.getAction with
 * the same string.
 */
public class StopBusActivity extends BaseActivity {

    private RelativeLayout stopbus_diss_keyboard;                   //键盘消失区域
    private TextView type_car, add_plate, head_title_tv,price_stop,stop_time,stop_na,car_num_tv;      //添加按钮 标题 车牌
    private KeyboardsUtil keyboardUtils;                            //添加
    private EditText plat_num;                                      //填写车牌
    private Button bt_leftButton, bt_rightButton;                   //返回键
    private LinearLayout mStop_record, mUse_help, stop_coupon;      //停车记录 使用帮助 停车券
    private TextView name, date;                                    //停车点 地址
    private LinearLayout nearby_park;
    private ProgressDialog mProgressDialog;
    /**
     * Action tags are compared by value in Reponse, so a request's tag and its branch there must
     * change together; PLATE_ADD_NUM is shared by both the add and the update plate requests.
     */
    private String STOP_BUS_ACTION = "park_num_get";
    private String SELECT_PLATE_BY_USERID = "select_plate_by_userid";
    private String PLATE_ADD_NUM = "plate_add_num";
    private String CAR_MESSAGE_SELECT = "car_message_select";
    private String PARKINGINFOBYLOCATIONANDLIST = "getParkingInfoByLocationAndList";
    private String PARKINGINFOANDLIST = "getParkingInfoAndList";
    private String GETADETAIL = "getADetail";
    private String GET_BANNER_FOR_PARK = "get_banner_for_park";
    private Button go_to_pay;
    private RelativeLayout layout_my_car;                           //我的车辆界面
    private RelativeLayout layout_other_car;                        //其他车辆界面
    private TextView pay_my_car;                                    //支付我的车辆
    private TextView pay_other_car;                                    //支付
    /**
     * True by default; when true the add button binds the plate (add or update) before the fee
     * query, when false it only queries the fee. Flipped by the isBindCar icon.
     */
    private boolean isBind = true;                                  //是否绑定车牌号
    private ImageView isBindCar;                                    //是否绑定车牌
    /**
     * Set true only when the bound-plate lookup returns code "0"; chooses update over add in the
     * add button and gates switching to the my-car panel.
     */
    private boolean isHaveCar = false;                              //是否有车
    /**
     * Last known plate, shown again in car_num_tv when a fee query answers with code "1".
     */
    private String codeNum = "";                                    //车的车牌号
    private ConvenientBanner homeFragmentSlider;                 //banner轮播
    private DiscountInfoDataEntity discountInfoDataEntity = new DiscountInfoDataEntity();
    private KeyboardUtil keyboardUtil;
    private Dialog dialog;
    private TextView stop_bus_dia_text;
    private ImageView delete_activity;
    private ImageView activityBg;
    /**
     * Countdown seconds for the pay dialog, reset to 2 by timeDia and decremented once per
     * RequestTimerTask run.
     */
    private int time = 2;
    /**
     * Replaced only by a getADetail reply with code "0"; its code then makes go_to_pay show the
     * countdown dialog instead of opening the order at once.
     */
    private BusADetailResponse busADetailResponse = new BusADetailResponse();
    private LineGridView mGridView;
    /**
     * Null until a fee query returns code "0"; every pay path refuses to open ParkOrder while it
     * is null.
     */
    private ParkDetail parkDetail;
    /**
     * Non-null only while a countdown is running; each path that ends the countdown cancels it and
     * sets it back to null so timeDia can start a new one.
     */
    private Timer timer;
    private TextView all_park_num;
    private TextView now_park_num;
    // 定位
    private AMapLocationClient locationClient;
    /**
     * "-1" until a lot is chosen from the location reply or a picker result; sent with every fee
     * query.
     */
    private String mallId = "-1";
    /**
     * Holds a double turned into a string once a fix arrives, so a zero latitude becomes "0.0",
     * the value the location reply handler checks.
     */
    private String latitude = "0";//纬度
    private String longitude = "0";
    /**
     * Index into the parking list shown by the img2 details dialog; comes from the picker result
     * extra "POS", defaulting to 0.
     */
    private int pos = 0;
    private ImageView img3;
    private ImageView img2;



    /**
     * Finds views, wires listeners and the countdown dialog, then starts the three asynchronous
     * loads whose replies drive the rest of the screen.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        AppApplication.getInstance().addActivity(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("正在获取车辆信息");
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Stays up until the plate lookup finds no plate or fails, or until a fee query answers.
        mProgressDialog.show();

        bt_rightButton = (Button) findViewById(R.id.bt_rightButton);
        homeFragmentSlider = (ConvenientBanner) findViewById(R.id.home_fragment_slider);
        price_stop= (TextView) findViewById(R.id.price_stop);
        stop_coupon = (LinearLayout) findViewById(R.id.stop_coupon);
        go_to_pay = (Button) findViewById(R.id.go_to_pay);
        stop_time= (TextView) findViewById(R.id.stop_time);
        stop_na= (TextView) findViewById(R.id.stop_na);
        layout_other_car = (RelativeLayout) findViewById(R.id.layout_other_car);
        layout_my_car = (RelativeLayout) findViewById(R.id.layout_my_car);
        pay_other_car = (TextView) findViewById(R.id.pay_other_car);


        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        pay_my_car = (TextView) findViewById(R.id.pay_my_car);
        plat_num = (EditText) findViewById(R.id.plat_num);
        add_plate = (TextView) findViewById(R.id.add_plate);
        isBindCar = (ImageView) findViewById(R.id.isBindCar);
        car_num_tv = (TextView) findViewById(R.id.car_num_tv);
        nearby_park= (LinearLayout) findViewById(R.id.nearby_park);
        type_car  = (TextView) findViewById(R.id.type_car);
        img3 = (ImageView) findViewById(R.id.img3);
        img2 = (ImageView) findViewById(R.id.img2);

        layout_other_car.setVisibility(View.VISIBLE);
        layout_my_car.setVisibility(View.GONE);
        bt_leftButton.setVisibility(View.VISIBLE);
        head_title_tv.setText("停车");


        mStop_record = (LinearLayout) findViewById(R.id.stop_record);
        mUse_help = (LinearLayout) findViewById(R.id.use_help);

         name = (TextView) findViewById(R.id.name);         //停车点
         date = (TextView) findViewById(R.id.desc);         //停车点地址


        // Must run before the delete_activity listener is set below, because that view only exists
        // inside the dialog built here.
        initDialog();

        //键盘消失
        stopbus_diss_keyboard = (RelativeLayout) findViewById(R.id.stopbus_diss_keyboard);
        stopbus_diss_keyboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // keyboardUtils is only created when plat_num is first touched, hence the null
                // check.
                if (keyboardUtils != null && keyboardUtils.isShow()) {
                    keyboardUtils.hideKeyboard();
                }
                // Returning false lets the touch continue to other handlers after hiding the
                // keyboard.
                return false;
            }
        });

        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //停车记录
        mStop_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(StopBusActivity.this, StopRecordActivity.class);
                startActivity(intent);
            }
        });
        //使用帮助
        mUse_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(StopBusActivity.this, ActivityShow.class);
                intent.putExtra("URL", "http://park.carpark.example/hbsy/view/help/car-help-center.jsp");
                intent.putExtra("NAME", "活动");
                startActivity(intent);
            }
        });
        //add 按钮
        add_plate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The full plate sent to the server is type_car's text followed by the typed
                // characters; the format check runs on the typed part only.
                String plateNum = plat_num.getText().toString();
                if (!VerifyUtil.isCarnumberNO(plateNum)) {
                    Toast.makeText(StopBusActivity.this, "请先输入正确车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (plateNum.equals("")) {
                    Toast.makeText(StopBusActivity.this, "请先输入车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                mProgressDialog.setCanceledOnTouchOutside(false);
                codeNum = plat_num.getText().toString();
                // Bind on and a plate already bound uses update, bind on with none uses add, and
                // both replies arrive under PLATE_ADD_NUM, which then runs the fee query; bind off
                // goes straight to the fee query.
                if (isBind) {
                    if (isHaveCar) {
                        updatePlateByUserId(type_car.getText().toString() + plateNum);
                    } else {
                        addPlateByUserId(type_car.getText().toString() + plateNum);
                    }
                } else {
                    temporaryParkingFee(type_car.getText().toString() + plateNum);
                }
            }
        });
        //是否绑定车牌
        isBindCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is switched before the flag flips, so the checked icon matches isBind
                // being true.
                if (isBind) {
                    isBindCar.setBackgroundResource(R.mipmap.pay_unchecked);
                } else {
                    isBindCar.setBackgroundResource(R.mipmap.pay_checked);
                }
                isBind = !isBind;
            }
        });

        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //支付其他车辆
        pay_other_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_other_car.setVisibility(View.VISIBLE);
                layout_my_car.setVisibility(View.GONE);
            }
        });

        //支付自己车辆
        pay_my_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a bound plate the tap does nothing and the other-car panel stays
                // visible.
                if (isHaveCar) {
                    layout_other_car.setVisibility(View.GONE);
                    layout_my_car.setVisibility(View.VISIBLE);
                }

            }
        });

        //附近停车点
        nearby_park.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(StopBusActivity.this, ParkList.class);
                startActivity(intent);
            }
        });

        type_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new KeyboardUtil is built on every tap and writes into type_car.
                keyboardUtil = new KeyboardUtil(StopBusActivity.this, StopBusActivity.this, type_car);
                keyboardUtil.showKeyboard();
            }
        });
        stop_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(StopBusActivity.this, ActivityShow.class);
                // Opens the coupon page in the web view with the current user id appended as a
                // query parameter.
                intent.putExtra("URL", "http://park.carpark.example/hbsy/api/myCoupon/returnmyparkingCoupon?userId=" + AppApplication.getUserId_2());
                intent.putExtra("NAME", "停车券");
                startActivity(intent);
            }
        });
        //去支付
        go_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ad detail code "0" routes through the countdown dialog; otherwise the order
                // opens at once. A fee of "0" passes the guard below, but the fee reply disables
                // this button when the fee is not above 0.
                if (busADetailResponse.getCode() != null && busADetailResponse.getCode().equals("0")) {
                    timeDia();
                } else {
                    if (carMoney.equals("") || Double.valueOf(carMoney) < 0 || parkDetail == null) {
                        Toast.makeText(StopBusActivity.this, "不需要缴费", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The phone number comes from the first LoginBackBean row in the local
                    // database.
                    List<LoginBackBean> list = AppApplication.getDb().findAll(LoginBackBean.class);
                    Intent intent = new Intent();
                    intent.setClass(StopBusActivity.this, ParkOrder.class);
                    intent.putExtra("phoneNum", list.get(0).getPhone());
                    intent.putExtra("carCode", carCode);
                    intent.putExtra("carTime", carTime);
                    intent.putExtra("carMoney", carMoney);
                    // parkDetail is handed to ParkOrder as a JSON string made with gson.
                    intent.putExtra("parkDetail", gson.toJson(parkDetail));
                    startActivity(intent);
                }
            }
        });


        // Tapping the dialog image skips the remaining countdown and does what RequestTimerTask
        // does at zero, then dismisses the dialog and clears the timer so timeDia can start a
        // fresh one.
        delete_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carMoney.equals("") || Double.valueOf(carMoney) < 0 || parkDetail == null) {
                    Toast.makeText(StopBusActivity.this, "不需要缴费", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    timer.cancel();
                    timer = null;
                    return;
                }
                List<LoginBackBean> list = AppApplication.getDb().findAll(LoginBackBean.class);
                Intent intent = new Intent();
                intent.setClass(StopBusActivity.this, ParkOrder.class);
                intent.putExtra("phoneNum", list.get(0).getPhone());
                intent.putExtra("carCode", carCode);
                intent.putExtra("carTime", carTime);
                intent.putExtra("carMoney", carMoney);
                intent.putExtra("parkDetail", gson.toJson(parkDetail));
                startActivity(intent);
                dialog.dismiss();
                timer.cancel();
                timer = null;
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(StopBusActivity.this,ParkingInfoAndListActivity.class);
                // Request code 100; the chosen lot comes back through onActivityResult.
                startActivityForResult(i,100);
            }
        });

        // The ad detail, the banner and location all load in parallel; only the location reply
        // leads on to the plate and fee requests.
        initADetail();
        selectBanner();
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationOption(getDefaultOption());
        locationClient.setLocationListener(locationListener);
        // The listener stops and destroys this client after the first result whose error code is
        // not 12.
        locationClient.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes from the img3 picker and 101 from the picker opened automatically when
        // the latitude is "0.0"; both set the lot and re-run the plate lookup, which leads to a
        // fee query for the new mallId.
        if(requestCode==100 && null!=data){
            mallId=data.getStringExtra("mallId");
            name.setText(data.getStringExtra("name")); //停车点
            date.setText(data.getStringExtra("address"));  //停车点地址
            pos = data.getIntExtra("POS",0);
            selectPlateByUserId();
        }
        if(requestCode==101 && null!=data){
            mallId=data.getStringExtra("mallId");
            name.setText(data.getStringExtra("name")); //停车点
            date.setText(data.getStringExtra("address"));  //停车点地址
            pos = data.getIntExtra("POS",0);
            selectPlateByUserId();
        }
    }

    // 定位参数
    private AMapLocationClientOption getDefaultOption() {
        // Continuous mode with a 5 s interval, though the listener stops the client after its
        // first accepted result.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 高精度定位模式
        mOption.setGpsFirst(false);// 不优先使用gps
        mOption.setHttpTimeOut(30000);// 网络请求超时时间30秒
        mOption.setInterval(5000);// 定位间隔5秒
        mOption.setNeedAddress(true);// 返回逆地理地址信息
        mOption.setOnceLocation(false);// 非单次定位
        mOption.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 网络请求使用HTTP协议
        return mOption;
    }

    /**
     * With time 2 and a 1000 ms delay and period, the task runs at about 1 s and 2 s; the second
     * run brings time to 0 and either opens the order or shows the no-fee toast.
     */
    private void timeDia() {
        dialog.show();
        time = 2;
        // If a countdown is already running, only the dialog is shown and time reset; the existing
        // task keeps counting.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RequestTimerTask(), 1000, 1000);
        }
    }

    private void initDialog() {
        // The dialog is built once and reused by every timeDia call; activityBg receives the ad
        // image in the getADetail reply.
        dialog = new Dialog(this, R.style.weibosdk_ContentOverlay);
        dialog.setContentView(R.layout.stop_bus_dialog);
        stop_bus_dia_text = (TextView) dialog.findViewById(R.id.stop_bus_dia_text);
        delete_activity = (ImageView) dialog.findViewById(R.id.delete_activity);
        activityBg = (ImageView) dialog.findViewById(R.id.activityBg);
    }

    /**
     * Replaced as a whole by a banner reply with code "0".
     */
    private List<HomeBinner> adList = new ArrayList<>();

    /**
     * 初始化轮播
     */
    public void initSlider() {
        // URLs are collected in adList order, so a clicked page position indexes the same ad.
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            imgList.add(adList.get(i).getPicUrl());
        }
        homeFragmentSlider.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, imgList).setPageIndicator(new int[]{R.drawable.gray_bg_shape, R.drawable.red_bg_shape}).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (adList.get(position).getAdLink() != null && !adList.get(position).getAdLink().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(StopBusActivity.this, ActivityShow.class);
                    if (AppApplication.isLogin()) {
                        // Appends the user id with "&" when the link already has a query and "?"
                        // otherwise; for example "a?b=1" becomes "a?b=1&userId=…" and "a" becomes
                        // "a?userId=…".
                        if (adList.get(position).getAdLink().indexOf("?") > -1) {
                            intent.putExtra("URL", adList.get(position).getAdLink() + "&userId=" + AppApplication.getUserId_2());
                        } else {
                            intent.putExtra("URL", adList.get(position).getAdLink() + "?userId=" + AppApplication.getUserId_2());
                        }
                    } else {
                        intent.putExtra("URL", adList.get(position).getAdLink());
                    }

                    intent.putExtra("NAME", adList.get(position).getName());
                    startActivity(intent);
                }
            }
        });
        // Pages turn automatically every 3000 ms.
        homeFragmentSlider.startTurning(3000);
        // Banner height keeps a 716:260 ratio to screen width; for a 1080 px screen scal is about
        // 1.508 and the height about 392 px.
        double scal = Utils.getScreenWidth(this) / 716.0;
        double Bhig = scal * 260;
        Utils.setRelViewHeight(homeFragmentSlider, (int) Bhig);
    }


    @Override
    public void Reponse(EventMsg eventMsg) {

        if (eventMsg.getAction().equals(GETADETAIL)) {
            try {
                // Parse or data errors are caught and printed; only a code "0" reply replaces
                // busADetailResponse, and the image comes from the first data item.
                BusADetailResponse busADetailResponse1 = gson.fromJson(eventMsg.getMsg(), BusADetailResponse.class);
                if (busADetailResponse1.getCode().equals("0")) {
                    busADetailResponse = busADetailResponse1;
                    ImageUtils.initImg(StopBusActivity.this, busADetailResponse1.getData().get(0).getPicUrl(), activityBg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (eventMsg.getAction().equals(GET_BANNER_FOR_PARK)) {
            try {
                HomeBinnerResponse homeBinnerResponse = gson.fromJson(eventMsg.getMsg(), HomeBinnerResponse.class);
                if (homeBinnerResponse.getCode().equals("0")) {
                    adList = homeBinnerResponse.getData();

                    initSlider();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //查看车辆
        if (eventMsg.getAction().equals(SELECT_PLATE_BY_USERID)) {
            // Code "0" shows the first bound plate and starts its fee query, leaving the progress
            // dialog for the fee reply to dismiss; any other code or a failed request dismisses it
            // and shows the other-car panel.
            if (eventMsg.isSucess()) {
                SelectPlateResponse selectPlateResponse = gson.fromJson(eventMsg.getMsg(), SelectPlateResponse.class);
                if (selectPlateResponse.getCode().equals("0")) {
                    isHaveCar = true;
                    layout_other_car.setVisibility(View.GONE);
                    layout_my_car.setVisibility(View.VISIBLE);
                    car_num_tv.setText(selectPlateResponse.getData().get(0).getPlate());
                    codeNum = selectPlateResponse.getData().get(0).getPlate();
                    temporaryParkingFee(selectPlateResponse.getData().get(0).getPlate());
                } else {
                    if (mProgressDialog != null) mProgressDialog.dismiss();
                    layout_other_car.setVisibility(View.VISIBLE);
                    layout_my_car.setVisibility(View.GONE);
                }
            } else {
                if (mProgressDialog != null) mProgressDialog.dismiss();
                layout_other_car.setVisibility(View.VISIBLE);
                layout_my_car.setVisibility(View.GONE);
            }

        }

        if (eventMsg.getAction().equals(PLATE_ADD_NUM)) {
            if (eventMsg.isSucess()) {
                BaseRequest request = gson.fromJson(eventMsg.getMsg(), BaseRequest.class);
                // On code "0" the shown plate becomes type_car's text plus the typed characters;
                // the fee query below runs whatever the outcome of the binding request.
                if (request.getCode().equals("0")) {
                    car_num_tv.setText(type_car.getText().toString() + plat_num.getText().toString());
                    codeNum = type_car.getText().toString() + plat_num.getText().toString();
                } else if (request.getCode().equals("1")) {
                }
            }
            temporaryParkingFee(type_car.getText().toString() + plat_num.getText().toString());
        }
        if (eventMsg.getAction().equals(CAR_MESSAGE_SELECT)) {
            // The progress dialog is dismissed before parsing; any exception in this branch hides
            // the pay button and shows a toast.
            if (mProgressDialog != null) mProgressDialog.dismiss();
            try {
                ParkCarMessageResponse parkCarMessageResponse = gson.fromJson(eventMsg.getMsg(), ParkCarMessageResponse.class);
                layout_other_car.setVisibility(View.GONE);
                layout_my_car.setVisibility(View.VISIBLE);
                if (parkCarMessageResponse.getCode().equals("0")) {
                    parkDetail = parkCarMessageResponse.getData();
                    stop_time.setVisibility(View.VISIBLE);
                    stop_na.setVisibility(View.VISIBLE);
                    price_stop.setText("停车费用：" + parkDetail.getShould() + "元");
                    car_num_tv.setText(parkDetail.getPlate());
                    codeNum = parkDetail.getPlate();
                    // dateDiff turns start and end into "N天N小时N分钟"; carTime below stores the same
                    // string for ParkOrder.
                    stop_time.setText("停车时间：" + dateDiff(parkDetail.getStartTime(), parkDetail.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                    stop_na.setText("车场名称：" + parkDetail.getParkName());
                    carCode = parkDetail.getPlate();
                    carTime = dateDiff(parkDetail.getStartTime(), parkDetail.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    carMoney = parkDetail.getShould() + "";
                    // The button is shown for any code "0" reply but enabled only when the fee is
                    // above 0, with a greyed background otherwise.
                    if (Double.valueOf(carMoney) > 0) {
                        go_to_pay.setVisibility(View.VISIBLE);
                        go_to_pay.setBackgroundResource(R.drawable.act_my_menoy_bg);
                        go_to_pay.setEnabled(true);
                    } else {
                        go_to_pay.setVisibility(View.VISIBLE);
                        go_to_pay.setBackgroundResource(R.drawable.act_my_menoy_bg_no_);
                        go_to_pay.setEnabled(false);
                    }
                } else if (parkCarMessageResponse.getCode().equals("1")) {
                    // Code "1" hides payment details and shows the server's message with the
                    // previously known plate.
                    go_to_pay.setVisibility(View.GONE);
                    car_num_tv.setText(codeNum);
                    stop_time.setVisibility(View.GONE);
                    stop_na.setVisibility(View.GONE);
                    price_stop.setText(parkCarMessageResponse.getMessage());
                    car_num_tv.setText(codeNum);
                }
                // An active stage of "1" shows the hint dialog and disables payment even when a
                // fee is due.
                if (parkDetail.getIsActiveStage().equals("1")) {
                    hint();
                    go_to_pay.setBackgroundResource(R.drawable.act_my_menoy_bg_no_);
                    go_to_pay.setEnabled(false);
                }
            } catch (Exception e) {
                go_to_pay.setVisibility(View.GONE);
                Toast.makeText(StopBusActivity.this, "没有获取到车辆信息", Toast.LENGTH_SHORT).show();
            }
        }
        if (eventMsg.getAction().equals(PARKINGINFOBYLOCATIONANDLIST)) {
            LocationParkingListEntity entity = gson.fromJson(eventMsg.getMsg(), LocationParkingListEntity.class);
            // The lot fields below are set right after this call is queued, so the plate lookup's
            // fee query uses this reply's MALLID.
            selectPlateByUserId();
            name.setText(entity.getData().getLocationParkingList().getParkName()); //停车点
            date.setText(entity.getData().getLocationParkingList().getParkingAddress());  //停车点地址
            mallId = entity.getData().getLocationParkingList().getMALLID();
            // "0.0" means the fix gave a zero latitude, so the user is sent to the lot picker with
            // request code 101.
            if(latitude.equals("0.0")){
                startActivityForResult(new Intent(StopBusActivity.this,ParkingInfoAndListsActivity.class),101);
            }
            // The listener is replaced on each location reply and reads this reply's parking list
            // at the current pos, which a picker result may have changed.
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(StopBusActivity.this, R.style.dialog);
                    View view = LayoutInflater.from(StopBusActivity.this).inflate(R.layout.dialog_stop_bus, null);
                    dialog.setContentView(view);
                    TextView cance = view.findViewById(R.id.cance);
                    TextView text1 = view.findViewById(R.id.dialog_stop_text1);
                    TextView text2 = view.findViewById(R.id.dialog_stop_text2);
                    TextView text3 = view.findViewById(R.id.dialog_stop_text3);
                    TextView text4 = view.findViewById(R.id.dialog_stop_text4);
                    TextView text5 = view.findViewById(R.id.dialog_stop_text5);
                    TextView text6 = view.findViewById(R.id.dialog_stop_text6);
                    text1.setText(entity.getData().getParkingList().get(pos).getParkName());
                    text2.setText(entity.getData().getParkingList().get(pos).getFreeTime());
                    text3.setText(entity.getData().getParkingList().get(pos).getCappedAmount());
                    text4.setText(entity.getData().getParkingList().get(pos).getChargeStandard());
                    text5.setText(entity.getData().getParkingList().get(pos).getNonInductivePay() );
                    text6.setText(entity.getData().getParkingList().get(pos).getTotalParkingNumber());
                    cance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    // Padding of 50 px left and right keeps the dialog off the screen edges.
                    window.getDecorView().setPadding(50,0,50,0);
                    dialog.show();
                }
            });
        }

        // Touching the plate field hides the system input method and shows the custom
        // KeyboardsUtil, created anew each time; returning false still lets the field take the
        // touch.
        plat_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {//这里添加一个安全键盘

                keyboardUtils = new KeyboardsUtil(StopBusActivity.this, plat_num);
                keyboardUtils.hideSoftInputMethod();
                keyboardUtils.showKeyboard();
                return false;
            }
        });

    }

    /**
     * Reply arrives under SELECT_PLATE_BY_USERID; the user id comes from AppApplication.
     */
    public void selectPlateByUserId() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        utilsModel.doPost("https://park.carpark.example/hbsy/api/BoundPlate/selectPlateByUserId", params, SELECT_PLATE_BY_USERID, null, this);
    }

    /**
     * Add and update send the same parameters and share the PLATE_ADD_NUM tag, so Reponse treats
     * both replies alike.
     */
    public void addPlateByUserId(String pleat) {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("plate", pleat);
        utilsModel.doPost("https://park.carpark.example/hbsy/api/BoundPlate/add", params, PLATE_ADD_NUM, null, this);
    }

    public void updatePlateByUserId(String pleat) {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("plate", pleat);
        utilsModel.doPost("https://park.carpark.example/hbsy/api/BoundPlate/updatePlate", params, PLATE_ADD_NUM, null, this);
    }
    /**
     * Longitude is the first parameter here, so callers pass longitude before latitude.
     */
    public void ParkingInfoByLocationAndList(String logitude, String latitude) {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("longitude", logitude);
        params.put("latitude", latitude);
        utilsModel.doPost("http://park.carpark.example/hbsy/api/parkingNewManagement/getParkingInfoByLocationAndList", params, PARKINGINFOBYLOCATIONANDLIST, null, this);
    }

    public void selectBanner() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        utilsModel.doPost("http://park.carpark.example/hbsy/api/otopic/selectParkAD", params, GET_BANNER_FOR_PARK, null, this);
    }

    /**
     * Asks for the ad detail with a fixed type parameter; the reply decides whether payment goes
     * through the countdown dialog.
     */
    private void initADetail() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("type", "18");
        utilsModel.doPost("http://park.carpark.example/hbsy/api/newhome/getADetail", params, GETADETAIL, null, this);
    }


    /**
     * Uses the current mallId, which is still "-1" if no lot has been chosen yet.
     */
    public void temporaryParkingFee(String pleat) {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("plate", pleat);
        params.put("mallId", mallId);
        utilsModel.doPost("https://park.carpark.example/hbsy/api/parkingNewManagement/temporaryParkingFeeNew", params, CAR_MESSAGE_SELECT, null, this);
    }

    /*
   时间差计算
    */
    public String dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        // 一天的毫秒数
        long nd = 1000 * 24 * 60 * 60;
        // 一小时的毫秒数
        long nh = 1000 * 60 * 60;
        // 一分钟的毫秒数
        long nm = 1000 * 60;
        // 获取两个时间的毫秒时间差异
        long diff = 0;
        // A parse failure is printed and leaves diff at 0, giving "0天0小时0分钟".
        try {
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 计算差多少天
        long day = diff / nd;
        // 计算差多少小时
        long hour = diff % nd / nh;
        // 计算差多少分钟
        long min = diff % nd % nh / nm;
        // Seconds are dropped; for example a diff of 90061000 ms gives day 1, hour 1, min 1, so
        // "1天1小时1分钟".
        return day + "天" + hour + "小时" + min + "分钟";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Code 4 is the back key; it first closes the custom plate keyboard if shown, otherwise
        // finishes. Every key returns false.
        if (keyCode == 4) {
            if (keyboardUtils != null) {
                if (keyboardUtils.isShow()) {
                    keyboardUtils.hideKeyboard();
                } else {
                    finish();
                }
            }else{
                finish();
            }
        }
        return false;
    }


    /**
     * Shows a modal notice whose only exit is its "知道了" button, since outside touches are ignored.
     */
    private void hint() {
        final Dialog dialog = new Dialog(StopBusActivity.this, R.style.dialog);
        View view = LayoutInflater.from(StopBusActivity.this).inflate(R.layout.stop_bus_hit_dia, null);
        dialog.setContentView(view);

        TextView iKnow = (TextView) view.findViewById(R.id.moduft_phone_hint_is);        //知道了

        iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        // Integer division then times 3 gives about three quarters of the screen width; for 1080
        // px that is 270 × 3 = 810 px.
        int width = d.getWidth() / 4;
        p.width = width * 3;
        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.show();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_stopbus;
    }

    /**
     * Keeps an EditText in upper case as the user types.
     */
    public class EditChangedListener implements TextWatcher {
        private EditText et;

        public EditChangedListener(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The watcher removes itself before setText so the change it makes does not re-enter
            // onTextChanged, then re-adds itself after moving the cursor to the end.
            et.removeTextChangedListener(this);
            et.setText(s.toString().toUpperCase());
            et.setSelection(s.toString().length());
            et.addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client if no accepted fix arrived before the screen closed.
        stopLocation();
    }

    // 定位监听
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Results with error code 12 are skipped and location keeps running; the first other
            // result stores coordinates, requests nearby lots and stops the client.
            if (null != location) {
                Utils.getLocationStr(location);
                // 错误码为12时忽略本次定位结果
                if (location.getErrorCode() != 12) {
                    latitude = location.getLatitude() + "";
                    longitude = location.getLongitude() + "";
                    ParkingInfoByLocationAndList(longitude, latitude);
                    stopLocation();
                }
            }

        }
    };
    private void stopLocation() {// 停止定位
        if (null != locationClient) {
            locationClient.stopLocation();
        }
        // destroyLocation sets the client to null, so a later call, such as from onDestroy after
        // the listener already stopped location, does nothing.
        destroyLocation();
    }
    private void destroyLocation() {// 销毁定位
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
    /**
     * Created during construction on the main thread, so messages sent from the timer thread
     * update the countdown text on the UI thread; the message's what value is not read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stop_bus_dia_text.setText(time + "");
        }
    };
    /**
     * Copied from the last fee reply with code "0" and passed to ParkOrder; carMoney stays ""
     * until then, which every pay guard treats as nothing to pay.
     */
    private String carCode = "";
    private String carTime = "";
    private String carMoney = "";
    /**
     * Runs on the Timer's own thread, so the toast is posted with runOnUiThread; each run posts a
     * text update before decrementing time.
     */
    class RequestTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);
            time--;
            if (time == 0) {
                if (carMoney.equals("") || Double.valueOf(carMoney) < 0 || parkDetail == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StopBusActivity.this, "不需要缴费", Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.dismiss();
                    timer.cancel();
                    timer = null;
                    return;
                }
                List<LoginBackBean> list = AppApplication.getDb().findAll(LoginBackBean.class);
                Intent intent = new Intent();
                intent.setClass(StopBusActivity.this, ParkOrder.class);
                intent.putExtra("phoneNum", list.get(0).getPhone());
                intent.putExtra("carCode", carCode);
                intent.putExtra("carTime", carTime);
                intent.putExtra("carMoney", carMoney);
                intent.putExtra("parkDetail", gson.toJson(parkDetail));
                startActivity(intent);
                dialog.dismiss();
                timer.cancel();
                timer = null;
            }
        }
    }
}

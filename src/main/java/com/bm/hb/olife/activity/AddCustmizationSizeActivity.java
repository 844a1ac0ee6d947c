/*
 * Collects a customer's body-shape choices, basic measurements and up to five photos, then posts
 * them together as one multipart request. Every option tap goes through onClick, which stores
 * coded strings such as "0" or "2" in the user* fields, clears dependent choices, toggles
 * follow-up panels and repaints tiles through setImgViewData and setTextViewData. When the
 * launching intent carries a sizeId, initDate queries that record and Reponse refills the same
 * fields and views and downloads its remote photos. The picker result, the grid adapter and the
 * submit step all share mSelectPath; submit validates the choices first and, on success, posts an
 * EventMsg and finishes.
 */
package com.bm.hb.olife.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.AddCustmizationSureEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.QueryUserSizeEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.FixedGridView;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增定制尺寸-精确测量
 */
public class AddCustmizationSizeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set to this activity in initView and used by the toasts, dialogs and anonymous callbacks,
     * where a bare this would mean the inner listener instead of the activity.
     */
    private Context mContext;
    /**
     * Action name kept next to QUERYUSERSIZE; the submit step posts with FinalHttp and a literal
     * action string rather than this field.
     */
    private String ADDUSERSIZE="addUserSize";//保存用户测量尺码
    /**
     * Passed to doPost as the action tag and compared in Reponse, so a reply is only handled when
     * both places use the same string.
     */
    private String QUERYUSERSIZE="queryUserSize";//查询用户具体的尺码
    /**
     * Text views for the yes/no chips, the six constitution chips and the waist field; the chips'
     * selected look is switched by setTextViewData, and the waist text is sent exactly as
     * displayed.
     */
    private TextView add_xiong_name,//胸型名称
            add_jian_name,//肩部名称
            add_jian_yan,//肩部类型是否选择否
            add_jian_yi,//肩部类型是否选择是
            add_bei_name,// 背型问题 如驼背严重程度
            add_bei_ting_no,//是否挺胸否
            add_bei_ting_yes,//是否挺胸是
            add_cust_jin,//斤公式
            add_xiong_yi,//胸型　是否有肥肉选择是
            add_xiong_yan,//胸型　是否有肥肉选择否
            uploading,//上传按钮
            add_physicalcharacteristics_1,//体质特点
            add_physicalcharacteristics_2,
            add_physicalcharacteristics_3,
            add_physicalcharacteristics_4,
            add_physicalcharacteristics_5,
            add_physicalcharacteristics_6,
            add_cus_waist;//腰围

    /**
     * Read on submit; name, age, height and weight must be non-empty before anything is sent, and
     * weight also drives the jin conversion shown in add_cust_jin.
     */
    private EditText add_cust_weight,//定制体重
            add_custmization_remark,//定制备注
            add_cust_height,//定制身高
            add_cust_age,//定制年龄
            add_cust_name;//姓名

    //设置默认
    private RadioButton add_custmization_mo;

    /**
     * Clickable option tiles plus the follow-up panels that onClick shows or hides depending on
     * which main option is chosen.
     */
    private LinearLayout add_xiong_ping,//胸型平
            add_xiong_jirou,//胸型有肌肉
            add_xiong_fei,//胸型有肥肉
            add_big_bi_lin,//胸型大臂是否有肉布局
            add_fei_du,//胸型肥胖程度布局
            add_xiong_next_lin,//胸型布局
            add_jian_ping,//肩部　平
            add_jian_chang,//肩部　正常
            add_jian_liu,//肩部　溜
            add_jian_next_lin,//肩部　下面的布局
            add_fu_ao,//腹型凹
            add_fu_ping,//腹型平
            add_fu_wei,//腹型微凸
            add_fu_zhong,//腹型中凸
            add_fu_big,//腹型大凸
            add_bei_ting,//腰型挺
            add_bei_zhi,//腰型直
            add_bei_tuo,//腰型驼
            add_fei_ting,//是否挺胸布局
            add_bei_next_lin,//腰型是否平路时挺胸
            add_bei_tuo_lin,//驼背程度布局
            add_tui_cu,//腿型粗腿
            add_tui_zheng,//腿型　正常
            add_tui_xi,//腿型　细腿
            add_big_bi_ming,//大臂是否有肌肉选择否
            add_big_bi_yi,//大臂是否有肌肉选择是
            add_bei_wei,//轻度驼背
            add_bei_zhong,//中度驼背
            add_bei_very;//重度驼背

    /**
     * Each option has a picture whose background is swapped between a selected and an unselected
     * shape, and a matching _xuan overlay that is visible only on the selected option.
     */
    private ImageView big_bi_jirou,//大臂否选择图片
            big_bi_yi,//大臂是选择图片
            add_custmization_name_img,//备注说明问号
            add_xiong_jirou_img,//胸型有肌肉图片
            add_xiong_ping_img,//胸型有平图片
            add_xiong_fei_img,//胸型有肥肉图片
            add_xiong_big_bi_xuan,//胸型大臂否选择状态图片
            add_xiong_big_bi_yi_xuan,//胸型大臂是否有肉选择是图片
            add_xiong_jirou_xuan,//胸型有肌肉选择状态图片
            add_xiong_ping_xuan,//胸型平选择状态图片
            add_xiong_fei_xuan,//胸型肥胖选择状态图片
            add_jian_ping_img,//肩型　平未选择图片
            add_jian_zheng_img,//肩型　正常未选择图片
            add_jian_liu_img,//肩型　溜未选择图片
            add_jian_ping_xuan,//平肩　已选择图片
            add_jian_zheng_xuan,//正常肩已选择图片
            add_jian_liu_xuan,//溜肩已选择图片
            add_fu_ao_img,//腹型凹未选择图片
            add_fu_ping_img,//腹型平未选择图片
            add_fu_wei_img,//腹型微未选择图片
            add_fu_zhong_img,//腹型中未选择图片
            add_fu_big_img,//腹型大未选择图片
            add_fu_ao_xuan,//腹部是否选择图片
            add_fu_ping_xuan,//腹部是否选择图片
            add_fu_wei_xuan,//腹部是否选择图片
            add_fu_zhong_xuan,//腹部是否选择图片
            add_fu_big_xuan,//腹部是否选择图片
            add_bei_ting_img,//腰型挺未选择图片
            add_bei_zhi_img,//腰型直未选择图片
            add_bei_tuo_img,//腰型驼未选择图片
            add_bei_ting_xuan,//腰型挺选择图片
            add_bei_zhi_xuan,//腰型直选择图片
            add_bei_tuo_xuan,//腰型驼背选择图片
            add_bei_wei_img,//驼背，微未选择图片
            add_bei_zhong_img,//驼背，中未选择图片
            add_bei_big_img,//驼背大重未选择图片
            add_bei_wei_xuan,//驼背，微已选择图片
            add_bei_zhong_xuan,//驼背，中已选择图片
            add_bei_big_xuan;//驼背大重已选择图片

    //腿型
    private ImageView add_tui_cu_img,//腿型　粗未选择图片
            add_tui_zheng_img,//腿型　正未选择图片
            add_tui_xi_img,//腿型　细未选择图片
            add_tui_cu_xuan,//腿型　粗已选择图片
            add_tui_zheng_xuan,//腿型　正已选择图片
            add_tui_xi_xuan;//腿型　细已选择图片

    /**
     * Request code for the image selector; onActivityResult only accepts results carrying this
     * code.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Request code sent with the camera and storage permission request in pickImage.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    // 照片选择 adapter
    private PhotoAdapter mPhotoAdapter;
    /**
     * Grid that shows the chosen photos plus an add tile, backed by mPhotoAdapter.
     */
    private FixedGridView photoGv;
    /**
     * Null when the screen is opened to add a new size; when the intent supplies one, the record
     * is queried at start and the id is copied into the submitted entity.
     */
    private String sizeId;
    /**
     * Shown during the initial query and during the upload; the upload callbacks dismiss it on
     * both success and failure.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Binds every view first, then builds the photo grid, then registers click handlers, so
     * initLin and initData never touch an unbound field. The progress dialog is created before the
     * optional query because that path shows it right away.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mContext = this;
        //胸型名称
        add_xiong_name=(TextView)findViewById(R.id.add_xiong_name);

        //胸型　有肌肉
        add_xiong_jirou=(LinearLayout)findViewById(R.id.add_xiong_jirou);
        //胸型　平
        add_xiong_ping=(LinearLayout)findViewById(R.id.add_xiong_ping);
        //胸型　有肥肉
        add_xiong_fei=(LinearLayout)findViewById(R.id.add_xiong_fei);
        //胸型　大臂是否有肉布局
        add_big_bi_lin=(LinearLayout)findViewById(R.id.add_big_bi_lin);
        //胸型　肥胖程度布局
        add_fei_du=(LinearLayout)findViewById(R.id.add_fei_du);
        //胸型　布局
        add_xiong_next_lin=(LinearLayout)findViewById(R.id.add_xiong_next_lin);
        //胸型是否有肥肉字是
        add_xiong_yan=(TextView)findViewById(R.id.add_xiong_yan);
        //胸型是否有肥肉字否
        add_xiong_yi=(TextView)findViewById(R.id.add_xiong_yi);
        //肩部　平
        add_jian_ping=(LinearLayout)findViewById(R.id.add_jian_ping);
        //肩部　正常
        add_jian_chang=(LinearLayout)findViewById(R.id.add_jian_chang);
        //肩部　溜
        add_jian_liu=(LinearLayout)findViewById(R.id.add_jian_liu);
        //肩部名称
        add_jian_name=(TextView)findViewById(R.id.add_jian_name);
        //肩部　下面的布局
        add_jian_next_lin=(LinearLayout)findViewById(R.id.add_jian_next_lin);
        //腹型　凹
        add_fu_ao=(LinearLayout)findViewById(R.id.add_fu_ao);
        //腹型　平
        add_fu_ping=(LinearLayout)findViewById(R.id.add_fu_ping);
        //腹型　微
        add_fu_wei=(LinearLayout)findViewById(R.id.add_fu_wei);
        //腹型　中
        add_fu_zhong=(LinearLayout)findViewById(R.id.add_fu_zhong);
        //腹型　大
        add_fu_big=(LinearLayout)findViewById(R.id.add_fu_big);
        //腰型有挺
        add_bei_ting=(LinearLayout)findViewById(R.id.add_bei_ting);
        //腰型直
        add_bei_zhi=(LinearLayout)findViewById(R.id.add_bei_zhi);
        //腰型　驼
        add_bei_tuo=(LinearLayout)findViewById(R.id.add_bei_tuo);
        //背型问题名称
        add_bei_name=(TextView)findViewById(R.id.add_bei_name);
        //是否挺胸布局
        add_fei_ting=(LinearLayout)findViewById(R.id.add_fei_ting);
        //腰型　正常布局
        add_bei_next_lin=(LinearLayout)findViewById(R.id.add_bei_next_lin) ;
        //驼背程度布局
        add_bei_tuo_lin=(LinearLayout)findViewById(R.id.add_bei_tuo_lin);
        //腿型　粗
        add_tui_cu=(LinearLayout)findViewById(R.id.add_tui_cu);
        //腿型　正
        add_tui_zheng=(LinearLayout)findViewById(R.id.add_tui_zheng);
        //腿型　细
        add_tui_xi=(LinearLayout)findViewById(R.id.add_tui_xi);
        //上传服务器按钮
        uploading=(TextView)findViewById(R.id.uploading);
        //姓名
        add_cust_name=(EditText)findViewById(R.id.add_cust_name);
        //年龄
        add_cust_age=(EditText)findViewById(R.id.add_cust_age);
        //身高
        add_cust_height=(EditText)findViewById(R.id.add_cust_height);
        //体重
        add_cust_weight=(EditText)findViewById(R.id.add_cust_weight);
        //腰围
        add_cus_waist=(TextView)findViewById(R.id.add_cus_waist);
        //平时走路特别昂首挺胸吗否
        add_bei_ting_no=(TextView)findViewById(R.id.add_bei_ting_no);
        //照片列表
        photoGv=(FixedGridView)findViewById(R.id.photo_select_gv);
        //大臂否
        add_big_bi_ming=(LinearLayout)findViewById(R.id.add_big_bi_ming);
        //大臂是
        add_big_bi_yi=(LinearLayout)findViewById(R.id.add_big_bi_yi);
        //胸型是否有肥肉字否
        add_xiong_yan=(TextView)findViewById(R.id.add_xiong_yan);
        //肩部两个字是否
        add_jian_yan=(TextView)findViewById(R.id.add_jian_yan);
        add_jian_yi=(TextView)findViewById(R.id.add_jian_yi);
        //平时走路是否挺胸是
        add_bei_ting_yes=(TextView)findViewById(R.id.add_bei_ting_yes);
        //轻度驼背
        add_bei_wei=(LinearLayout)findViewById(R.id.add_bei_wei);
        //中度驼背
        add_bei_zhong=(LinearLayout)findViewById(R.id.add_bei_zhong);
        //重度驼背
        add_bei_very=(LinearLayout)findViewById(R.id.add_bei_very);
        //体质特点
        add_physicalcharacteristics_1=(TextView)findViewById(R.id.add_physicalcharacteristics_1);
        add_physicalcharacteristics_2=(TextView)findViewById(R.id.add_physicalcharacteristics_2);
        add_physicalcharacteristics_3=(TextView)findViewById(R.id.add_physicalcharacteristics_3);
        add_physicalcharacteristics_4=(TextView)findViewById(R.id.add_physicalcharacteristics_4);
        add_physicalcharacteristics_5=(TextView)findViewById(R.id.add_physicalcharacteristics_5);
        add_physicalcharacteristics_6=(TextView)findViewById(R.id.add_physicalcharacteristics_6);
        //备注
        add_custmization_remark=(EditText)findViewById(R.id.add_custmization_remark);

        //胸型　有肌肉 背景
        add_xiong_jirou_img=(ImageView)findViewById(R.id.add_xiong_jirou_img);
        //胸型　平 背景
        add_xiong_ping_img=(ImageView)findViewById(R.id.add_xiong_ping_img);
        //胸型　肥胖 背景
        add_xiong_fei_img=(ImageView)findViewById(R.id.add_xiong_fei_img);
        //大臂 否
        big_bi_jirou=(ImageView)findViewById(R.id.big_bi_jirou);
        //大臂 是
        big_bi_yi=(ImageView)findViewById(R.id.big_bi_yi);
        //胸型有肌肉选择状态图片
        add_xiong_jirou_xuan=(ImageView)findViewById(R.id.add_xiong_jirou_xuan);
        //胸型平选择状态图片
        add_xiong_ping_xuan=(ImageView)findViewById(R.id.add_xiong_ping_xuan);
        //胸型肥胖选择状态图片
        add_xiong_fei_xuan=(ImageView)findViewById(R.id.add_xiong_fei_xuan);
        //大臂状态图片
        add_xiong_big_bi_xuan=(ImageView)findViewById(R.id.add_xiong_big_bi_xuan);
        //大臂　是状态图片
        add_xiong_big_bi_yi_xuan=(ImageView)findViewById(R.id.add_xiong_big_bi_yi_xuan);
        //肩型　平　图片
        add_jian_ping_img=(ImageView)findViewById(R.id.add_jian_ping_img);
        //肩型　正常　图片
        add_jian_zheng_img=(ImageView)findViewById(R.id.add_jian_zheng_img);
        //肩型　溜　图片
        add_jian_liu_img=(ImageView)findViewById(R.id.add_jian_liu_img);
        //平肩状态图片
        add_jian_ping_xuan=(ImageView)findViewById(R.id.add_jian_ping_xuan);
        //正常肩状态图片
        add_jian_zheng_xuan=(ImageView)findViewById(R.id.add_jian_zheng_xuan);
        //溜肩状态图片
        add_jian_liu_xuan=(ImageView)findViewById(R.id.add_jian_liu_xuan);
        //腹型　凹
        add_fu_ao_img=(ImageView)findViewById(R.id.add_fu_ao_img);
        //腹型　平
        add_fu_ping_img=(ImageView)findViewById(R.id.add_fu_ping_img);
        //腹型　微
        add_fu_wei_img=(ImageView)findViewById(R.id.add_fu_wei_img);
        //腹型　中
        add_fu_zhong_img=(ImageView)findViewById(R.id.add_fu_zhong_img);
        //腹型　大
        add_fu_big_img=(ImageView)findViewById(R.id.add_fu_big_img);
        //腹型　凹　状态图片
        add_fu_ao_xuan=(ImageView)findViewById(R.id.add_fu_ao_xuan);
        //腹型　平　状态图片
        add_fu_ping_xuan=(ImageView)findViewById(R.id.add_fu_ping_xuan);
        //腹型　微　状态图片
        add_fu_wei_xuan=(ImageView)findViewById(R.id.add_fu_wei_xuan);
        //腹型　中　状态图片
        add_fu_zhong_xuan=(ImageView)findViewById(R.id.add_fu_zhong_xuan);
        //腹型　大　状态图片
        add_fu_big_xuan=(ImageView)findViewById(R.id.add_fu_big_xuan);
        //腰型挺图片
        add_bei_ting_img=(ImageView)findViewById(R.id.add_bei_ting_img);
        //腰型直图片
        add_bei_zhi_img=(ImageView)findViewById(R.id.add_bei_zhi_img);
        //腰型驼图片
        add_bei_tuo_img=(ImageView)findViewById(R.id.add_bei_tuo_img);
        //腰型挺选择状态图片
        add_bei_ting_xuan=(ImageView)findViewById(R.id.add_bei_ting_xuan);
        add_bei_zhi_xuan=(ImageView)findViewById(R.id.add_bei_zhi_xuan);
        add_bei_tuo_xuan=(ImageView)findViewById(R.id.add_bei_tuo_xuan);
        //轻度驼背
        add_bei_wei_img=(ImageView)findViewById(R.id.add_bei_wei_img);
        //中度驼背
        add_bei_zhong_img=(ImageView)findViewById(R.id.add_bei_zhong_img);
        //重度驼背
        add_bei_big_img=(ImageView)findViewById(R.id.add_bei_big_img);
        //驼背微重选择状态图片
        add_bei_wei_xuan=(ImageView)findViewById(R.id.add_bei_wei_xuan);
        add_bei_zhong_xuan=(ImageView)findViewById(R.id.add_bei_zhong_xuan);
        add_bei_big_xuan=(ImageView)findViewById(R.id.add_bei_big_xuan);
        //腿型　粗图片
        add_tui_cu_img=(ImageView)findViewById(R.id.add_tui_cu_img);
        //腿型　正图片
        add_tui_zheng_img=(ImageView)findViewById(R.id.add_tui_zheng_img);
        //腿型　细图片
        add_tui_xi_img=(ImageView)findViewById(R.id.add_tui_xi_img);
        //腿型　粗选择图片
        add_tui_cu_xuan=(ImageView)findViewById(R.id.add_tui_cu_xuan);
        //腿型　正选择图片
        add_tui_zheng_xuan=(ImageView)findViewById(R.id.add_tui_zheng_xuan);
        //腿型　细选择图片
        add_tui_xi_xuan=(ImageView)findViewById(R.id.add_tui_xi_xuan);
        //斤公式
        add_cust_jin=(TextView)findViewById(R.id.add_cust_jin);
        //设置默认
        add_custmization_mo=(RadioButton)findViewById(R.id.add_custmization_mo);
        add_custmization_name_img=(ImageView)findViewById(R.id.add_custmization_name_img);
        //初始化数据
        initData();
        //胸型点击事件
        initLin();
        // Wires the inherited exit or back control; its behaviour lives in BaseActivity.
        this.bindExit();
        mProgressDialog = new ProgressDialog(this);

         // A missing extra yields null, which keeps the screen in add mode with every choice
         // empty.
         sizeId = getIntent().getStringExtra("sizeId");
        if (sizeId!=null){
            //查询用户尺寸信息
            initDate();
            // On this path the dialog is dismissed from the onSuccess of a photo download started
            // in Reponse.
            mProgressDialog.show();

        }

    }

    /**
     * Posts the current user id and sizeId with QUERYUSERSIZE as the action tag; the reply comes
     * back later and is matched by that tag in Reponse, which fills the form.
     */
    private void initDate() {
        UtilsModel utilsModel = new UtilsModel();
        Params mParams = new Params();
        // Same user id source as the one written into the entity on submit.
        mParams.put("userId", AppApplication.getInstance().getUserId_2());
        mParams.put("sizeId", sizeId);
        utilsModel.doPost("http://www.service.example/hbsy/api/custom/queryUserSize", mParams, QUERYUSERSIZE, null, this);
    }

    /**
     * Makes this activity the listener for every tile and chip, so onClick's switch on the view id
     * handles them all; an id registered here without a matching case in onClick does nothing when
     * tapped.
     */
    private void initLin() {
        add_xiong_jirou.setOnClickListener(this);
        add_xiong_ping.setOnClickListener(this);
        add_xiong_fei.setOnClickListener(this);
        add_jian_ping.setOnClickListener(this);
        add_jian_chang.setOnClickListener(this);
        add_jian_liu.setOnClickListener(this);
        add_fu_ao.setOnClickListener(this);
        add_fu_ping.setOnClickListener(this);
        add_fu_wei.setOnClickListener(this);
        add_fu_zhong.setOnClickListener(this);
        add_fu_big.setOnClickListener(this);
        add_bei_ting.setOnClickListener(this);
        add_bei_zhi.setOnClickListener(this);
        add_bei_tuo.setOnClickListener(this);
        add_xiong_yan.setOnClickListener(this);
        add_xiong_yi.setOnClickListener(this);
        uploading.setOnClickListener(this);
        add_big_bi_ming.setOnClickListener(this);
        add_big_bi_yi.setOnClickListener(this);
        add_xiong_yan.setOnClickListener(this);
        add_jian_yan.setOnClickListener(this);
        add_jian_yi.setOnClickListener(this);
        add_bei_ting_yes.setOnClickListener(this);
        add_bei_wei.setOnClickListener(this);
        add_bei_zhong.setOnClickListener(this);
        add_bei_very.setOnClickListener(this);
        add_tui_cu.setOnClickListener(this);
        add_tui_zheng.setOnClickListener(this);
        add_tui_xi.setOnClickListener(this);
        add_bei_ting_no.setOnClickListener(this);
        add_physicalcharacteristics_1.setOnClickListener(this);
        add_physicalcharacteristics_2.setOnClickListener(this);
        add_physicalcharacteristics_3.setOnClickListener(this);
        add_physicalcharacteristics_4.setOnClickListener(this);
        add_physicalcharacteristics_5.setOnClickListener(this);
        add_physicalcharacteristics_6.setOnClickListener(this);
        add_cus_waist.setOnClickListener(this);
        add_custmization_name_img.setOnClickListener(this);
        add_custmization_mo.setOnClickListener(this);
        // Recomputes the jin label on each edit of the weight field; only onTextChanged does any
        // work.
        add_cust_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //清空输入时不换算
                if (s.toString().isEmpty()){
                    return;
                }
                // Treats the input as kilograms and doubles it into jin, so typing 65 shows
                // "=130斤". When the field is cleared, the early return above leaves the last
                // converted text in place.
                int parseInt = Integer.valueOf(s.toString());
                int a=parseInt*2;
                add_cust_jin.setText("="+a+"斤");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    File file;

    /**
     * Binds the adapter to the mSelectPath list object itself, so later clear, add and remove
     * calls on that list followed by notifyDataSetChanged refresh the grid without a new adapter.
     */
    private void initData() {
        // 初始化上传照片
        mPhotoAdapter = new PhotoAdapter(this, mSelectPath);
        photoGv.setAdapter(mPhotoAdapter);
        //设置下载文件的存储目标文件夹
        String folder = Environment.getExternalStorageDirectory().getPath() + "/download/";
        // Sets the shared OkDownload folder on external storage and caps the download pool at
        // three concurrent tasks.
        OkDownload.getInstance().setFolder(folder);
        //设置同时在执行的下载的任务数，根据实际情况设置
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
    }

    /**
     * Layout resource that must contain every view id looked up in initView.
     */
    @Override
    public int getLayout() {
        return R.layout.act_add_custmization;
    }

    /**
     * Only the QUERYUSERSIZE reply is handled; any other action that arrives here is ignored. The
     * JSON is parsed with the gson instance inherited from BaseActivity.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(QUERYUSERSIZE)){

            // The data part carries the form values and datab carries the stored pictures.
            QueryUserSizeEntity entity = gson.fromJson(msg.getMsg(), QueryUserSizeEntity.class);
            add_cust_name.setText(entity.getData().getUserName());//姓名
            add_cust_age.setText(entity.getData().getUserAge());//年纪
            add_cust_height.setText(entity.getData().getUserHeight());//身高
            add_cust_weight.setText(entity.getData().getUserWeight());//体重
            add_cus_waist.setText(entity.getData().getUserWaist());//腰围
            add_custmization_remark.setText(entity.getData().getUserRemark());//备注
            // Copies the stored codes into the same fields that onClick writes, so a record
            // submitted without changes resends them unchanged; the switches below then repaint
            // the tiles from these values.
            userHunchback=entity.getData().getUserHunchback();

            userStraighten=entity.getData().getUserStraighten();

            userFlat=entity.getData().getUserFlat();

            userFat=entity.getData().getUserFat();

            userSlip=entity.getData().getUserSlip();

            userLeg=entity.getData().getUserLeg();

            userChest=entity.getData().getUserChest();

            userShoulder=entity.getData().getUserShoulder();

            userAbdominal=entity.getData().getUserAbdominal();

            userBigArm=entity.getData().getUserBigArm();

            userBack=entity.getData().getUserBack();

            // Stored picture paths are appended after any paths already in the list.
            if (entity.getDatab().size()>0){
                for (int i=0;i<entity.getDatab().size();i++){
                    mSelectPath.add(entity.getDatab().get(i).getPicPath());
                }
            }

            if (mSelectPath.size()>0){
                for (int i = 0; i < mSelectPath.size(); i++) {

                    // A path containing "http" is treated as remote and downloaded to a local file
                    // whose name is built from its index i; submit later rebuilds that name from
                    // the same index. Local paths are used as they are.
                    if (mSelectPath.get(i).contains("http")) {

                        // The request is tagged with this activity so it can be looked up or
                        // cancelled by tag.
                        OkGo.<File>get(mSelectPath.get(i))
                                .tag(this)
                                .headers("header1", "headerValue1")
                                .params("param1", "paramValue1")
                                .execute(new FileCallback("yuemei"+i+".jpg") {  //文件下载时，可以指定下载的文件目录和文件名

                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        // Each successful download dismisses the dialog; further
                                        // calls after the first find it already gone.
                                        mProgressDialog.dismiss();
                                    }

                                    @Override
                                    public void onStart(Request<File, ? extends Request> request) {
                                    }

                                    @Override
                                    public void downloadProgress(Progress progress) {
                                        // Progress is only printed to standard output; no view
                                        // shows it.
                                        System.out.println(progress);
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                    }
                                });

                    }
                }
            }
            // Refreshes the grid so the stored pictures appear, with remote ones loaded straight
            // from their URLs by the adapter.
            mPhotoAdapter.notifyDataSetChanged();

            //胸型
            switch (Integer.valueOf(userChest)){
                // Chest code 0 is the muscular option. Each block here repaints the chest tiles
                // and the upper-arm tiles from the stored code; a code outside 0 to 2 matches no
                // case and leaves the tiles as they are.
                case 0:
                    //有肌肉
                    setImgViewData(add_xiong_jirou_img,add_xiong_ping_img,add_xiong_fei_img,null,null,
                            add_xiong_jirou_xuan,add_xiong_ping_xuan,add_xiong_fei_xuan,null,null);
                    setTextViewData(add_xiong_yan,add_xiong_yi,false);
                    //大臂
                    setImgViewData(null,big_bi_jirou,big_bi_yi,null,null,
                            null,add_xiong_big_bi_xuan,add_xiong_big_bi_yi_xuan,null,null);
                    //胸型
                    setImgViewData(add_xiong_ping_img,add_xiong_jirou_img,add_xiong_fei_img,null,null,
                            add_xiong_ping_xuan,add_xiong_jirou_xuan,add_xiong_fei_xuan,null,null);
                    setTextViewData(add_xiong_yan,add_xiong_yi,false);
                    break;
                // Code 1 is the flat chest: the upper-arm tiles are unmarked, the flat tile is
                // marked and both fat chips are shown unselected.
                case 1:
                    //大臂
                    setImgViewData(null,big_bi_jirou,big_bi_yi,null,null,
                            null,add_xiong_big_bi_xuan,add_xiong_big_bi_yi_xuan,null,null);
                    //胸型
                    setImgViewData(add_xiong_ping_img,add_xiong_jirou_img,add_xiong_fei_img,null,null,
                            add_xiong_ping_xuan,add_xiong_jirou_xuan,add_xiong_fei_xuan,null,null);
                    setTextViewData(add_xiong_yan,add_xiong_yi,false);

                    break;
                // Code 2 is the fatty chest: the fat tile is marked and the upper-arm tiles are
                // unmarked.
                case 2:
                    //大臂
                    setImgViewData(null,big_bi_jirou,big_bi_yi,null,null,
                            null,add_xiong_big_bi_xuan,add_xiong_big_bi_yi_xuan,null,null);
                    //胸型
                    setImgViewData(add_xiong_fei_img,add_xiong_ping_img,add_xiong_jirou_img,null,null,
                    add_xiong_fei_xuan,add_xiong_ping_xuan,add_xiong_jirou_xuan,null,null);
                    break;
            }

            //大臂

            if (!userBigArm.equals("")){

                // Guarded by the empty check because a sub-choice that does not apply is stored as
                // "" and would not parse as a number.
                switch (Integer.valueOf(userBigArm)){
                    // Mirrors the muscular-chest tap: the upper-arm panel is shown and the
                    // fat-degree panel hidden, then 0 marks the no tile and 1 the yes tile.
                    case 0:
                        add_xiong_next_lin.setVisibility(View.VISIBLE);
                        add_big_bi_lin.setVisibility(View.VISIBLE);
                        add_fei_du.setVisibility(View.GONE);
                        setImgViewData(big_bi_jirou , big_bi_yi,null,
                                null,null,add_xiong_big_bi_xuan,add_xiong_big_bi_yi_xuan,null,
                                null,null);
                        break;
                    case 1:
                        add_xiong_next_lin.setVisibility(View.VISIBLE);
                        add_big_bi_lin.setVisibility(View.VISIBLE);
                        add_fei_du.setVisibility(View.GONE);
                        setImgViewData(big_bi_yi,big_bi_jirou,null,
                                null,null,add_xiong_big_bi_yi_xuan,add_xiong_big_bi_xuan,null,
                                null,null);
                        break;
                }
            }

            //是否有肥肉
            if (!userFat.equals("")){

            // Mirrors the fat-chest tap: the fat-degree panel is shown and the arm panel hidden; 0
            // highlights add_xiong_yan and 1 highlights add_xiong_yi, the same mapping onClick
            // writes.
            switch (Integer.valueOf(userFat)){
                case 0:
                    add_big_bi_lin.setVisibility(View.GONE);
                    add_xiong_next_lin.setVisibility(View.VISIBLE);
                    add_fei_du.setVisibility(View.VISIBLE);
                    setTextViewData(add_xiong_yan,add_xiong_yi,true);
                    break;
                case 1:
                    add_big_bi_lin.setVisibility(View.GONE);
                    add_xiong_next_lin.setVisibility(View.VISIBLE);
                    add_fei_du.setVisibility(View.VISIBLE);
                    setTextViewData(add_xiong_yi,add_xiong_yan,true);
                    break;
            }
            }

            //背型
            if (!userHunchback.equals("")){

            // Marks the hunchback degree tile for codes 0, 1 and 2 in the order mild, medium,
            // severe; the same block runs again further down after the back type is restored.
            switch (Integer.valueOf(userHunchback)){
                case 0:
                    setImgViewData(add_bei_wei_img,add_bei_zhong_img,add_bei_big_img,null,null,
                            add_bei_wei_xuan,add_bei_zhong_xuan,add_bei_big_xuan,null,null);
                    break;
                case 1:
                    setImgViewData(add_bei_zhong_img,add_bei_wei_img,add_bei_big_img,null,null,
                            add_bei_zhong_xuan,add_bei_wei_xuan,add_bei_big_xuan,null,null);
                    break;
                case 2:
                    setImgViewData(add_bei_big_img,add_bei_wei_img,add_bei_zhong_img,null,null,
                            add_bei_big_xuan,add_bei_wei_xuan,add_bei_zhong_xuan,null,null);
                    break;
            }
            }

            //肩型
            if (!userShoulder.equals("")){

            // Shoulder codes are 0 flat, 1 normal and 2 sloping; the normal case also resets both
            // degree chips, because a normal shoulder has no degree.
            switch (Integer.valueOf(userShoulder)){
                case 0:
                    setImgViewData(add_jian_ping_img,add_jian_zheng_img,add_jian_liu_img,null,null,
                            add_jian_ping_xuan,add_jian_zheng_xuan,add_jian_liu_xuan,null,null);
                    break;
                case 1:
                    setTextViewData(add_jian_yan,add_jian_yi,false);
                    setImgViewData(add_jian_zheng_img,add_jian_ping_img,add_jian_liu_img,null,null,
                            add_jian_zheng_xuan,add_jian_ping_xuan,add_jian_liu_xuan,null,null);
                    break;
                case 2:
                    setImgViewData(add_jian_liu_img,add_jian_zheng_img,add_jian_ping_img,null,null,
                            add_jian_liu_xuan,add_jian_zheng_xuan,add_jian_ping_xuan,null,null);
                    break;
            }
            }

            //平肩
            if (!userFlat.equals("")){
                // Sets the panel header before the chips because taps on add_jian_yan and
                // add_jian_yi decide between userFlat and userSlip by reading this exact header
                // text.
                add_jian_name.setText("平肩严重程度");
                add_jian_next_lin.setVisibility(View.VISIBLE);
                switch (Integer.valueOf(userFlat)){
                    case 0:
                        setTextViewData(add_jian_yan,add_jian_yi,true);
                        break;
                    case 1:
                        setTextViewData(add_jian_yi,add_jian_yan,true);
                        break;
                }

            }

            //溜肩
            if (!userSlip.equals("")){
                // Runs after the flat-shoulder block, so if both degrees were stored the sloping
                // header wins; onClick normally clears one whenever the other shoulder type is
                // chosen.
                add_jian_name.setText("溜肩严重程度");
                add_jian_next_lin.setVisibility(View.VISIBLE);
                switch (Integer.valueOf(userSlip)){
                    case 0:
                        setTextViewData(add_jian_yan,add_jian_yi,true);

                        break;
                    case 1:
                        setTextViewData(add_jian_yi,add_jian_yan,true);

                        break;
                }

            }

            //腹型
            if (!userAbdominal.equals("")){

            // Belly codes run 0 concave, 1 flat, 2 slight, 3 medium and 4 large; each case passes
            // the chosen tile first so that only it is marked and the other four are unmarked.
            switch (Integer.valueOf(userAbdominal)){
                case 0:
                    setImgViewData(add_fu_ao_img,add_fu_ping_img,add_fu_wei_img,add_fu_zhong_img,add_fu_big_img,
                            add_fu_ao_xuan,add_fu_ping_xuan,add_fu_wei_xuan,add_fu_zhong_xuan,add_fu_big_xuan);
                    break;
                case 1:
                    setImgViewData(add_fu_ping_img,add_fu_ao_img,add_fu_wei_img,add_fu_zhong_img,add_fu_big_img,
                            add_fu_ping_xuan,add_fu_ao_xuan,add_fu_wei_xuan,add_fu_zhong_xuan,add_fu_big_xuan);
                    break;
                case 2:
                    setImgViewData(add_fu_wei_img,add_fu_big_img,add_fu_ping_img,add_fu_ao_img,add_fu_zhong_img,
                            add_fu_wei_xuan,add_fu_big_xuan,add_fu_ping_xuan,add_fu_ao_xuan,add_fu_zhong_xuan);
                    break;
                case 3:
                    setImgViewData(add_fu_zhong_img,add_fu_big_img,add_fu_ping_img,add_fu_ao_img,add_fu_wei_img,
                            add_fu_zhong_xuan,add_fu_big_xuan,add_fu_ping_xuan,add_fu_ao_xuan,add_fu_wei_xuan);
                    break;
                case 4:
                    setImgViewData(add_fu_big_img,add_fu_ping_img,add_fu_ao_img,add_fu_wei_img,add_fu_zhong_img,
                            add_fu_big_xuan,add_fu_ping_xuan,add_fu_ao_xuan,add_fu_wei_xuan,add_fu_zhong_xuan);
                    break;
            }
            }

            //背型
            if (!userBack.equals("")){

                // Back codes are 0 upright, 1 straight and 2 hunched, and each case restores the
                // same panel layout that the matching tap in onClick produces.
                switch (Integer.valueOf(userBack)){
                    // Upright back: shows the chest-out question and its yes/no panel, hides the
                    // hunchback-degree panel and unmarks all three degree tiles.
                    case 0:
                        add_bei_name.setVisibility(View.VISIBLE);
                        add_bei_name.setText("您平时走路特别昂首挺胸么?");
                        add_fei_ting.setVisibility(View.VISIBLE);
                        add_bei_next_lin.setVisibility(View.VISIBLE);
                        add_bei_tuo_lin.setVisibility(View.GONE);

                        setImgViewData(add_bei_ting_img,add_bei_zhi_img,add_bei_tuo_img,null,null,
                                add_bei_ting_xuan,add_bei_zhi_xuan,add_bei_tuo_xuan,null,null);
                        setImgViewData(null,add_bei_wei_img,add_bei_zhong_img,add_bei_big_img,null,
                                null,add_bei_wei_xuan,add_bei_big_xuan,add_bei_zhong_xuan,null);
                        break;
                    // Straight back: hides both follow-up panels and resets the chest-out chips,
                    // since neither sub-choice applies.
                    case 1:
                        add_fei_ting.setVisibility(View.GONE);
                        add_bei_next_lin.setVisibility(View.GONE);
                        setImgViewData(add_bei_zhi_img,add_bei_ting_img,add_bei_tuo_img,null,null,
                                add_bei_zhi_xuan,add_bei_ting_xuan,add_bei_tuo_xuan,null,null);
                        setImgViewData(null,add_bei_wei_img,add_bei_zhong_img,add_bei_big_img,null,
                                null,add_bei_wei_xuan,add_bei_big_xuan,add_bei_zhong_xuan,null);

                        setTextViewData(add_bei_ting_yes,add_bei_ting_no,false);

                        break;
                    // Hunched back: shows the degree panel under the severity header and hides the
                    // chest-out question.
                    case 2:
                        add_bei_name.setVisibility(View.VISIBLE);
                        add_bei_next_lin.setVisibility(View.VISIBLE);
                        add_bei_name.setText("驼背严重程度");
                        add_fei_ting.setVisibility(View.GONE);
                        add_bei_tuo_lin.setVisibility(View.VISIBLE);
                        setTextViewData(add_bei_ting_yes,add_bei_ting_no,false);

                        setImgViewData(add_bei_tuo_img,add_bei_ting_img,add_bei_zhi_img,null,null,
                                add_bei_tuo_xuan,add_bei_ting_xuan,add_bei_zhi_xuan,null,null);
                        break;
                }



            }

            //挺胸
            if (!userStraighten.equals("")){

                // Chest-out codes are 0 for yes and 1 for no; this runs after the back block so
                // that the chip highlight it sets is not reset by it.
                switch (Integer.valueOf(userStraighten)){
                    case 0:
                        setTextViewData(add_bei_ting_yes,add_bei_ting_no,true);
                        break;
                    case 1:
                        setTextViewData(add_bei_ting_no,add_bei_ting_yes,true);
                        break;
                }
            }

            //驼背
            if (!userHunchback.equals("")){

                // Repeats the degree marking after the back block has run, so the chosen degree
                // tile is still marked once the back block has unmarked all three for code 0.
                switch (Integer.valueOf(userHunchback)){
                    case 0:
                        setImgViewData(add_bei_wei_img,add_bei_zhong_img,add_bei_big_img,null,null,
                                add_bei_wei_xuan,add_bei_zhong_xuan,add_bei_big_xuan,null,null);
                        break;
                    case 1:
                        setImgViewData(add_bei_zhong_img,add_bei_wei_img,add_bei_big_img,null,null,
                                add_bei_zhong_xuan,add_bei_wei_xuan,add_bei_big_xuan,null,null);
                        break;
                    case 2:
                        setImgViewData(add_bei_big_img,add_bei_wei_img,add_bei_zhong_img,null,null,
                                add_bei_big_xuan,add_bei_wei_xuan,add_bei_zhong_xuan,null,null);
                        break;
                }
            }

            //腿型
            if (!userLeg.equals("")){
                // Leg codes are 0 thick, 1 normal and 2 thin.
                switch (Integer.valueOf(userLeg)){
                    case 0:
                        setImgViewData(add_tui_cu_img,add_tui_zheng_img,add_tui_xi_img,null,null,
                                add_tui_cu_xuan,add_tui_zheng_xuan,add_tui_xi_xuan,null,null);
                        break;
                    case 1:
                        setImgViewData(add_tui_zheng_img,add_tui_cu_img,add_tui_xi_img,null,null,
                                add_tui_zheng_xuan,add_tui_cu_xuan,add_tui_xi_xuan,null,null);
                        break;
                    case 2:
                        setImgViewData(add_tui_xi_img,add_tui_cu_img,add_tui_zheng_img,null,null,
                                add_tui_xi_xuan,add_tui_cu_xuan,add_tui_zheng_xuan,null,null);
                        break;
                }
            }

            //体质特点
            for(int j=0;j<entity.getData().getPhysicalcharacteristics().size();j++){
                // Each stored code k from 0 to 5 fills slot k with the string of k and highlights
                // chip k+1, which matches what the chip taps write; a code of 3 fills slot 3 with
                // "3" and highlights the fourth chip.
                switch (Integer.valueOf(entity.getData().getPhysicalcharacteristics().get(j))){
                    case 0:
                        physicalCharacteristics[0]="0";
                        setTextViewData(add_physicalcharacteristics_1,null,true);
                        break;
                    case 1:
                        physicalCharacteristics[1]="1";
                        setTextViewData(add_physicalcharacteristics_2,null,true);
                        break;
                    case 2:
                        physicalCharacteristics[2]="2";
                        setTextViewData(add_physicalcharacteristics_3,null,true);
                        break;
                    case 3:
                        physicalCharacteristics[3]="3";
                        setTextViewData(add_physicalcharacteristics_4,null,true);
                        break;
                    case 4:
                        setTextViewData(add_physicalcharacteristics_5,null,true);
                        physicalCharacteristics[4]="4";
                        break;
                    case 5:
                        setTextViewData(add_physicalcharacteristics_6,null,true);
                        physicalCharacteristics[5]="5";
                        break;

                }
                // Assigned inside the loop, so a record with an empty constitution list leaves
                // isDefault at its previous value.
                isDefault=entity.getData().getIsDefault();

            }

        }
    }

    /**
     * Coded answers for each body group; "" means not chosen or not applicable. onClick resets a
     * dependent field to "" whenever its parent choice changes, so a stale degree is not submitted
     * with a new parent.
     */
    private String userChest="",//胸型
            userBigArm="",//大臂及腹是否有肥肉
            userFat="",//胸型肥胖程度
            userSlip="",//肩型溜严重度
            userAbdominal="",//腹型类型
            userBack="",//背型类型
            userStraighten="",//背型胸挺否
            userHunchback="",//背型驼背程度
            userLeg="",//腿型
            isDefault="",//是否设为默认
            userShoulder="",//肩型
            userFlat="";//肩型平严重度
    /**
     * Six slots, one per constitution chip: slot k holds "" or the string of k, and the whole
     * array is submitted with empty slots included.
     */
    private String [] physicalCharacteristics={"","","","","",""};//体质特点
    /**
     * Last index reported by the waist picker's scroll listener; it is not reset between dialogs,
     * and pressing OK without scrolling uses whatever value it already holds, 0 at first.
     */
    private int possss=0;

    /**
     * True means the next tap on the default button checks it and sets isDefault to "1"; each tap
     * flips it.
     */
    private boolean isselectall=true;
    /**
     * Single dispatcher for every registered view; each case updates one coded field, repaints its
     * group and shows or hides the panels that depend on it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击胸型　有肌肉
            case R.id.add_xiong_jirou:
                // The header switches to the upper-arm question, and userFat is cleared because
                // the fat degree only applies to the fatty chest.
                add_xiong_name.setText("大臂情况");
                add_xiong_next_lin.setVisibility(View.VISIBLE);
                add_big_bi_lin.setVisibility(View.VISIBLE);
                add_fei_du.setVisibility(View.GONE);
                userFat="";
                userChest="0";

                setImgViewData(add_xiong_jirou_img,add_xiong_ping_img,add_xiong_fei_img,null,null,
                        add_xiong_jirou_xuan,add_xiong_ping_xuan,add_xiong_fei_xuan,null,null);
                setTextViewData(add_xiong_yan,add_xiong_yi,false);
                break;

            //点击胸型　是平
            case R.id.add_xiong_ping:
                // Flat chest hides all follow-up panels and clears both the arm and fat
                // sub-choices, since flat needs neither.
                add_big_bi_lin.setVisibility(View.GONE);
                add_xiong_next_lin.setVisibility(View.GONE);
                add_fei_du.setVisibility(View.GONE);
                userChest="1";
                userFat="";
                userBigArm="";

                // A null first image and null first overlay mark no tile at all; this only unmarks
                // both arm tiles.
                setImgViewData(null,big_bi_jirou , big_bi_yi,null,null,
                        null,add_xiong_big_bi_xuan,add_xiong_big_bi_yi_xuan,null,null);
                setImgViewData(add_xiong_ping_img,add_xiong_jirou_img,add_xiong_fei_img,null,null,
                        add_xiong_ping_xuan,add_xiong_jirou_xuan,add_xiong_fei_xuan,null,null);
                setTextViewData(add_xiong_yan,add_xiong_yi,false);

                break;

            //点击胸型　是肥肉
            case R.id.add_xiong_fei:
                // The header switches to the fat-degree question; the arm answer is cleared and
                // its tiles unmarked because it only applies to the muscular chest.
                add_xiong_name.setText("胸型脂肪程度");
                add_big_bi_lin.setVisibility(View.GONE);
                add_xiong_next_lin.setVisibility(View.VISIBLE);
                add_fei_du.setVisibility(View.VISIBLE);
                userChest="2";
                userBigArm="";

                setImgViewData(null,big_bi_jirou ,big_bi_yi,null,null,
                        null,add_xiong_big_bi_xuan,add_xiong_big_bi_yi_xuan,null,null);
                setImgViewData(add_xiong_fei_img,add_xiong_ping_img,add_xiong_jirou_img,null,null,
                        add_xiong_fei_xuan,add_xiong_ping_xuan,add_xiong_jirou_xuan,null,null);
                break;

            //胸型大臂是选择是
            case R.id.add_big_bi_yi:
                // Code 1 means yes; the yes picture and overlay go in the first slots so that they
                // are marked.
                userBigArm="1";
                setImgViewData(big_bi_yi,big_bi_jirou ,null,null,null,
                        add_xiong_big_bi_yi_xuan,add_xiong_big_bi_xuan,null,
                        null,null);

                break;
            //大臂否
            case R.id.add_big_bi_ming:
                // Code 0 means no, the reverse of the slot order used for yes.
                userBigArm="0";
                setImgViewData(big_bi_jirou , big_bi_yi,null,
                        null,null,add_xiong_big_bi_xuan,add_xiong_big_bi_yi_xuan,null,
                        null,null);

                break;
            //胸型是否有肥肉字是
            case R.id.add_xiong_yan:
                // add_xiong_yan stores "0" and add_xiong_yi stores "1"; Reponse maps them back the
                // same way.
                userFat="0";
                setTextViewData(add_xiong_yan,add_xiong_yi,true);
                break;

            //胸型是否有肥肉字否
            case R.id.add_xiong_yi:
                userFat="1";
                setTextViewData(add_xiong_yi,add_xiong_yan,true);
                break;

            //肩部　平
            case R.id.add_jian_ping:
                // The header text is set first because the degree chip taps read it to choose
                // which field to write; userSlip is cleared since sloping no longer applies.
                add_jian_name.setText("平肩严重程度");
                add_jian_next_lin.setVisibility(View.VISIBLE);
                userShoulder="0";
                // The degree chips are then painted unselected.
                userSlip="";

                setImgViewData(add_jian_ping_img,add_jian_zheng_img,add_jian_liu_img,null,null,
                        add_jian_ping_xuan,add_jian_zheng_xuan,add_jian_liu_xuan,null,null);
                if (add_jian_name.getText().toString().equals("平肩严重程度")){
                    setTextViewData(add_jian_yan,add_jian_yi,false);
                }

                break;

            //肩部　正常
            case R.id.add_jian_chang:
                // Normal shoulder needs no degree, so the panel is hidden and both degree fields
                // are emptied.
                add_jian_next_lin.setVisibility(View.GONE);
                userShoulder="1";
                userFlat="";
                userSlip="";

                setTextViewData(add_jian_yan,add_jian_yi,false);
                setImgViewData(add_jian_zheng_img,add_jian_ping_img,add_jian_liu_img,null,null,
                        add_jian_zheng_xuan,add_jian_ping_xuan,add_jian_liu_xuan,null,null);
                break;

            //肩部　溜
            case R.id.add_jian_liu:
                // Same pattern as flat, with the header text switched to the sloping one and
                // userFlat cleared.
                add_jian_name.setText("溜肩严重程度");
                add_jian_next_lin.setVisibility(View.VISIBLE);
                userShoulder="2";
                userFlat="";

                if (add_jian_name.getText().toString().equals("溜肩严重程度")){
                    setTextViewData(add_jian_yan,add_jian_yi,false);
                }
                setImgViewData(add_jian_liu_img,add_jian_zheng_img,add_jian_ping_img,null,null,
                        add_jian_liu_xuan,add_jian_zheng_xuan,add_jian_ping_xuan,null,null);


                break;
            //肩部程度选择否
            case R.id.add_jian_yan:
                // The header text is the only state that tells the two degree kinds apart: after a
                // sloping tap the header reads 溜肩严重程度, so tapping this chip sets userSlip to "0".
                if (add_jian_name.getText().toString().equals("平肩严重程度")){
                    userFlat="0";
                }else {
                    userSlip="0";
                }
                setTextViewData(add_jian_yan,add_jian_yi,true);
                break;
            //肩部程度选择是
            case R.id.add_jian_yi:
                if (add_jian_name.getText().toString().equals("平肩严重程度")){
                    userFlat="1";
                }else {
                    userSlip="1";
                }
                setTextViewData(add_jian_yi,add_jian_yan,true);
                break;
            //点击腹型凹
            case R.id.add_fu_ao:
                // Each belly tile stores its code and passes itself first so that the other four
                // are unmarked.
                userAbdominal="0";

                setImgViewData(add_fu_ao_img,add_fu_ping_img,add_fu_wei_img,add_fu_zhong_img,add_fu_big_img,
                        add_fu_ao_xuan,add_fu_ping_xuan,add_fu_wei_xuan,add_fu_zhong_xuan,add_fu_big_xuan);

                break;
            //点击腹型平
            case R.id.add_fu_ping:
                userAbdominal="1";

                setImgViewData(add_fu_ping_img,add_fu_ao_img,add_fu_wei_img,add_fu_zhong_img,add_fu_big_img,
                        add_fu_ping_xuan,add_fu_ao_xuan,add_fu_wei_xuan,add_fu_zhong_xuan,add_fu_big_xuan);

                break;
            //点击腹型微
            case R.id.add_fu_wei:
                userAbdominal="2";
                setImgViewData(add_fu_wei_img,add_fu_big_img,add_fu_ping_img,add_fu_ao_img,add_fu_zhong_img,
                        add_fu_wei_xuan,add_fu_big_xuan,add_fu_ping_xuan,add_fu_ao_xuan,add_fu_zhong_xuan);
                break;

            //点击腹型中
            case R.id.add_fu_zhong:
                userAbdominal="3";
                setImgViewData(add_fu_zhong_img,add_fu_big_img,add_fu_ping_img,add_fu_ao_img,add_fu_wei_img,
                        add_fu_zhong_xuan,add_fu_big_xuan,add_fu_ping_xuan,add_fu_ao_xuan,add_fu_wei_xuan);

                break;
            //点击腹型大
            case R.id.add_fu_big:
                userAbdominal="4";
                setImgViewData(add_fu_big_img,add_fu_ping_img,add_fu_ao_img,add_fu_wei_img, add_fu_zhong_img,
                        add_fu_big_xuan,add_fu_ping_xuan,add_fu_ao_xuan,add_fu_wei_xuan,add_fu_zhong_xuan);
                break;
            //点击腰型挺
            case R.id.add_bei_ting:
                // Upright back shows the chest-out question and hides the hunchback degree panel.
                add_bei_name.setVisibility(View.VISIBLE);
                add_bei_name.setText("您平时走路特别昂首挺胸么?");
                add_fei_ting.setVisibility(View.VISIBLE);
                add_bei_next_lin.setVisibility(View.VISIBLE);
                add_bei_tuo_lin.setVisibility(View.GONE);
                userBack="0";
                // The hunchback degree is cleared because it only applies to code 2.
                userHunchback="";


                setImgViewData(add_bei_ting_img,add_bei_zhi_img,add_bei_tuo_img,null,null, add_bei_ting_xuan,add_bei_zhi_xuan,add_bei_tuo_xuan,null,null);
                // With a null first slot this call only unmarks the three degree tiles and hides
                // their overlays; the order of the remaining arguments has no effect because they
                // all get the same treatment.
                setImgViewData(null,add_bei_wei_img,add_bei_zhong_img,add_bei_big_img,null, null,add_bei_wei_xuan,add_bei_big_xuan,add_bei_zhong_xuan,null);
                break;
            //点击腰型直
            case R.id.add_bei_zhi:
                // Straight back hides both follow-up panels and clears both sub-answers.
                add_fei_ting.setVisibility(View.GONE);
                add_bei_next_lin.setVisibility(View.GONE);
                userBack="1";
                userStraighten="";
                userHunchback="";

                setImgViewData(add_bei_zhi_img,add_bei_ting_img,add_bei_tuo_img,null,null, add_bei_zhi_xuan,add_bei_ting_xuan,add_bei_tuo_xuan,null,null);
                setImgViewData(null,add_bei_wei_img,add_bei_zhong_img,add_bei_big_img,null, null,add_bei_wei_xuan,add_bei_big_xuan,add_bei_zhong_xuan,null);
                setTextViewData(add_bei_ting_yes,add_bei_ting_no,false);
                break;

            //点击腰型tuo
            case R.id.add_bei_tuo:
                // Hunched back shows the degree panel, hides the chest-out question and clears the
                // chest-out answer.
                add_bei_name.setVisibility(View.VISIBLE);
                add_bei_next_lin.setVisibility(View.VISIBLE);
                add_bei_name.setText("驼背严重程度");
                add_fei_ting.setVisibility(View.GONE);
                add_bei_tuo_lin.setVisibility(View.VISIBLE);
                userBack="2";
                setTextViewData(add_bei_ting_yes,add_bei_ting_no,false);
                userStraighten="";

                setImgViewData(add_bei_tuo_img,add_bei_ting_img,add_bei_zhi_img,null,null,
                        add_bei_tuo_xuan,add_bei_ting_xuan,add_bei_zhi_xuan,null,null);
                break;

            //挺胸否
            case R.id.add_bei_ting_no:
                // Stores "1" for no and "0" for yes, matching the mapping Reponse uses.
                userStraighten="1";
                setTextViewData(add_bei_ting_no,add_bei_ting_yes,true);
                break;

            //挺胸是
            case R.id.add_bei_ting_yes:
                userStraighten="0";
                setTextViewData(add_bei_ting_yes,add_bei_ting_no,true);
                break;

            //轻度驼背
            case R.id.add_bei_wei:
                // Hunchback degree codes run 0 mild, 1 medium and 2 severe.
                userHunchback="0";

                setImgViewData(add_bei_wei_img,add_bei_zhong_img,add_bei_big_img,null,null,
                        add_bei_wei_xuan,add_bei_zhong_xuan,add_bei_big_xuan,null,null);
                break;
            //中度驼背
            case R.id.add_bei_zhong:
                userHunchback="1";

                setImgViewData(add_bei_zhong_img,add_bei_wei_img,add_bei_big_img,null,null,
                        add_bei_zhong_xuan,add_bei_wei_xuan,add_bei_big_xuan,null,null);
                break;
            //重度驼背
            case R.id.add_bei_very:
                userHunchback="2";
                setImgViewData(add_bei_big_img,add_bei_wei_img,add_bei_zhong_img,null,null,
                        add_bei_big_xuan,add_bei_wei_xuan,add_bei_zhong_xuan,null,null);
                break;
            //腿型粗
            case R.id.add_tui_cu:
                // Leg codes run 0 thick, 1 normal and 2 thin.
                userLeg="0";
                setImgViewData(add_tui_cu_img,add_tui_zheng_img,add_tui_xi_img,null,null,
                        add_tui_cu_xuan,add_tui_zheng_xuan,add_tui_xi_xuan,null,null);
                break;
            //腿型正
            case R.id.add_tui_zheng:
                userLeg="1";
                setImgViewData(add_tui_zheng_img,add_tui_cu_img,add_tui_xi_img,null,null,
                        add_tui_zheng_xuan,add_tui_cu_xuan,add_tui_xi_xuan,null,null);
                break;
            //腿型细
            case R.id.add_tui_xi:
                userLeg="2";
                setImgViewData(add_tui_xi_img,add_tui_cu_img,add_tui_zheng_img,null,null,
                        add_tui_xi_xuan,add_tui_cu_xuan,add_tui_zheng_xuan,null,null);
                break;
            //点击腰围
            case R.id.add_cus_waist:
                // Builds a bottom sheet style dialog whose wheel lists the entries of the yaowei
                // string array.
                Dialog dialog = new Dialog(mContext, R.style.dialog);
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_view, null);
                dialog.setContentView(inflate);

                TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
                TextView ok = (TextView) inflate.findViewById(R.id.ok);
                final LoopView loopView = (LoopView) inflate.findViewById(R.id.loopView);

                final ArrayList<String> items = new ArrayList<String>();
                String[] extras =getResources().getStringArray(R.array.yaowei);
                // Copies the resource array into a list because the wheel takes a list of items.
                for (int i=0;i<extras.length;i++){

                    items.add(extras[i]);
                }
                //滚动监听
                loopView.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Only the index is kept; the text is looked up again when OK is pressed.
                        possss=index;
                    }
                });
                //设置原始数据
                loopView.setItems(items);
                // Cancel closes the dialog without touching the waist text, though possss keeps
                // any index scrolled to.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                //确定
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The chosen item text itself becomes the waist value that is submitted.
                        add_cus_waist.setText(items.get(possss));

                        //关闭dialog
                        dialog.dismiss();


                    }
                });
                // Bottom gravity with zero decor padding makes the picker sit flush against the
                // bottom edge of the screen.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                dialog.show();
                break;
            //点击提交按钮
            case R.id.uploading:
                // Multipart parameters built here carry the photo files plus one JSON string.
                AjaxParams params = new AjaxParams();
                // 通过表单输入或者其它方式把数据放入 params里面。
                FinalHttp fh = new FinalHttp();
                // The four typed values are checked in order before any choice group.
                String strName = add_cust_name.getText().toString();
                String strAge = add_cust_age.getText().toString();
                String strHeight = add_cust_height.getText().toString();
                String strWeight = add_cust_weight.getText().toString();

                // Validation stops at the first gap and shows one toast: text fields first, then
                // chest, shoulder, belly, back and leg. A dependent answer is required only when
                // its parent code needs it. Waist, remark and constitution are not checked.
                if (strName.isEmpty()){
                    ToastUtil.show(mContext,"请输入姓名",1);
                    return;
                }
                if (strAge.isEmpty()){
                    ToastUtil.show(mContext,"请输入年龄",1);
                    return;
                }
                if (strHeight.isEmpty()){
                    ToastUtil.show(mContext,"请输入身高",1);
                    return;
                }
                if (strWeight.isEmpty()){
                    ToastUtil.show(mContext,"请输入体重",1);
                    return;
                }
                if (userChest.equals("")){
                    ToastUtil.show(mContext,"请选择胸型",1);
                    return;
                }
                // Chest 0 requires the arm answer and chest 2 requires the fat degree; shoulder 0
                // and 2 and back 0 and 2 follow the same rule with their own sub-answers.
                if (userChest.equals("0")){
                    if (userBigArm.equals("")){
                        ToastUtil.show(mContext,"请选择大臂情况",1);
                        return;
                    }
                }
                if (userChest.equals("2")){
                    if (userFat.equals("")){
                        ToastUtil.show(mContext,"请选择脂肪程度",1);
                        return;
                    }
                }
                if (userShoulder.equals("")){
                    ToastUtil.show(mContext,"请选择肩型",1);
                    return;
                }
                if (userShoulder.equals("0")){
                    if (userFlat.equals("")){
                        ToastUtil.show(mContext,"请选择平肩程度",1);
                        return;
                    }
                }
                if (userShoulder.equals("2")){
                    if (userSlip.equals("")){
                        ToastUtil.show(mContext,"请选择溜肩程度",1);
                        return;
                    }
                }
                if (userAbdominal.equals("")){
                    ToastUtil.show(mContext,"请选择腹型",1);
                    return;
                }
                if (userBack.equals("")){
                    ToastUtil.show(mContext,"请选择背型",1);
                    return;
                }
                if (userBack.equals("0")){
                    if (userStraighten.equals("")){
                        ToastUtil.show(mContext,"请选择是否挺胸",1);
                        return;
                    }
                }
                if (userBack.equals("2")){
                    if (userHunchback.equals("")){
                        ToastUtil.show(mContext,"请选择驼背程度",1);
                        return;
                    }

                }
                if (userLeg.equals("")){
                    ToastUtil.show(mContext,"请选择腿型",1);
                    return;
                }

                // Shown only after validation passes, so the early returns never leave the dialog
                // up.
                mProgressDialog.show();

                // Carries every coded answer, including the empty ones, so the server receives all
                // fields.
                AddCustmizationSureEntity entity = new AddCustmizationSureEntity();


                entity.setUserName(strName);
                entity.setUserAge(strAge);
                entity.setUserHeight(strHeight);
                entity.setUserWeight(strWeight);

                // The waist is sent exactly as displayed, which may still be the layout's initial
                // text.
                entity.setUserWaist(add_cus_waist.getText().toString());
                entity.setUserChest(userChest);
                entity.setUserShoulder(userShoulder);
                entity.setUserAbdominal(userAbdominal);
                entity.setUserBack(userBack);
                entity.setUserLeg(userLeg);
                entity.setUserRemark(add_custmization_remark.getText().toString());
                entity.setUserBigArm(userBigArm);
                entity.setUserFat(userFat);
                entity.setUserFlat(userFlat);
                entity.setUserSlip(userSlip);
                entity.setUserStraighten(userStraighten);
                entity.setUserHunchback(userHunchback);
               entity.setUserId(AppApplication.getInstance().getUserId_2());
                // "1" or "0" from the default toggle, or the value loaded in Reponse, or "" if
                // neither happened.
                entity.setIsDefault(isDefault);
                // The array is set as a whole, keeping its empty slots.
                entity.setPhysicalCharacteristics(physicalCharacteristics);
                // Null in add mode.
                entity.setSizeId(sizeId);
                // 上传多个照片，网络图片使用已下载的本地文件

                if (mSelectPath.size() > 0) {
                    // Each photo becomes a part named mdpicFile plus its index. With mSelectPath =
                    // [local path, http URL], mdpicFile0 is the local file and mdpicFile1 is the
                    // file downloaded under index 1.
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        // Remote paths are swapped for the local file that the download in Reponse
                        // wrote under the same index.
                        if (mSelectPath.get(i).contains("http")){

                            try {
                                // AjaxParams.put with a File throws FileNotFoundException when the
                                // file is missing; the exception is printed and that photo is left
                                // out while the rest are still sent.
                                params.put("mdpicFile"+i,new File(Environment.getExternalStorageDirectory().getPath() + "/Download//yuemei" + i+ ".jpg"));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }else {
                            try {
                                params.put("mdpicFile"+i,new File(mSelectPath.get(i)));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }
                // All form values travel as one JSON string under "param", alongside the file
                // parts.
                params.put("param",gson.toJson(entity));



                // Sent asynchronously; the callbacks below run when the request finishes.
                fh.post("http://www.service.example/hbsy/api/custom/addUserSizeforAndroid", params, new AjaxCallBack<String>() {
                    @Override
                    public void onLoading(long count, long current) {
                        // 这里监听上传进度
                    }

                    @Override
                    public void onSuccess(String t) {
                        // The response body is not inspected; any completed request counts as
                        // success.
                        mProgressDialog.dismiss();
                        Toast.makeText(mContext, "新增成功", Toast.LENGTH_SHORT).show();
                        EventMsg msg = new EventMsg();
                        msg.setAction("addUserSizeforAndroid");
                        // Lets other screens listening on the default EventBus react to the new
                        // size before this one closes.
                        EventBus.getDefault().post(msg);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {

                        // Failure only closes the dialog, leaving the form filled so the user can
                        // retry.
                        mProgressDialog.dismiss();
                    }
                });

                break;
            //点击体质状态一
            case R.id.add_physicalcharacteristics_1:

                // Net effect is a toggle: an empty slot gets its code and its chip is highlighted,
                // while a filled slot is emptied and its chip drawn unselected. The six chip cases
                // share this pattern with slot k holding k.
                if (physicalCharacteristics[0].isEmpty()){
                    if (!physicalCharacteristics[0].equals("0")){
                        physicalCharacteristics[0]="0";
                        setTextViewData(add_physicalcharacteristics_1,null,true);
                    }else {
                        physicalCharacteristics[0]="";
                        setTextViewData(null,add_physicalcharacteristics_1,true);
                    }
                }else {
                        physicalCharacteristics[0]="";
                        setTextViewData(null,add_physicalcharacteristics_1,true);
                }

                break;
            //点击体质状态二
            case R.id.add_physicalcharacteristics_2:
                if (physicalCharacteristics[1].isEmpty()){
                    if (!physicalCharacteristics[1].equals("1")){
                        physicalCharacteristics[1]="1";
                        setTextViewData(add_physicalcharacteristics_2,null,true);
                    }else {
                        physicalCharacteristics[1]="";
                        setTextViewData(null,add_physicalcharacteristics_2,true);
                    }
                }else {
                    physicalCharacteristics[1]="";
                    setTextViewData(null,add_physicalcharacteristics_2,true);
                }

                break;
            //点击体质状态三
            case R.id.add_physicalcharacteristics_3:
                if (physicalCharacteristics[2].isEmpty()){
                    if (!physicalCharacteristics[2].equals("2")){
                        physicalCharacteristics[2]="2";
                        setTextViewData(add_physicalcharacteristics_3,null,true);
                    }else {
                        physicalCharacteristics[2]="";
                        setTextViewData(null,add_physicalcharacteristics_3,true);
                    }
                }else {
                    physicalCharacteristics[2]="";
                    setTextViewData(null,add_physicalcharacteristics_3,true);
                }

                break;
            //点击体质状态四
            case R.id.add_physicalcharacteristics_4:
                if (physicalCharacteristics[3].isEmpty()){
                    if (!physicalCharacteristics[3].equals("2")){
                        // The fourth chip writes "3", keeping slot index and code equal.
                        physicalCharacteristics[3]="3";
                        setTextViewData(add_physicalcharacteristics_4,null,true);
                    }else {
                        physicalCharacteristics[3]="";
                        setTextViewData(null,add_physicalcharacteristics_4,true);
                    }
                }else {
                    physicalCharacteristics[3]="";
                    setTextViewData(null,add_physicalcharacteristics_4,true);
                }

                break;
            //点击体质状态五
            case R.id.add_physicalcharacteristics_5:
                if (physicalCharacteristics[4].isEmpty()){
                    if (!physicalCharacteristics[4].equals("4")){
                        physicalCharacteristics[4]="4";
                        setTextViewData(add_physicalcharacteristics_5,null,true);
                    }else {
                        physicalCharacteristics[4]="";
                        setTextViewData(null,add_physicalcharacteristics_5,true);
                    }
                }else {
                    physicalCharacteristics[4]="";
                    setTextViewData(null,add_physicalcharacteristics_5,true);
                }

                break;
            //点击体质状态六
            case R.id.add_physicalcharacteristics_6:
                if (physicalCharacteristics[5].isEmpty()){
                    if (!physicalCharacteristics[5].equals("5")){
                        physicalCharacteristics[5]="5";
                        setTextViewData(add_physicalcharacteristics_6,null,true);
                    }else {
                        physicalCharacteristics[5]="";
                        setTextViewData(null,add_physicalcharacteristics_6,true);
                    }
                }else {
                    physicalCharacteristics[5]="";
                    setTextViewData(null,add_physicalcharacteristics_6,true);
                }

                break;

            //备注按钮
            case R.id.add_custmization_name_img:
                // A centred help dialog for the name field, closed by its OK button.
                final Dialog dname = new Dialog(mContext, R.style.dialog);
                View name = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_custm_name, null);
                dname.setContentView(name);

                Button dialog_btn=(Button)name.findViewById(R.id.ok);
                dialog_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dname.dismiss();
                    }
                });
                Window windows = dname.getWindow();
                windows.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
                // The padding insets the dialog content 50 pixels left and right and 100 top and
                // bottom inside its window.
                windows.getDecorView().setPadding(50, 100, 50, 100);
                dname.show();
                break;
            // isselectall, not the button's own checked state, decides the result, so each tap
            // flips the check mark and isDefault between "1" and "0".
            case R.id.add_custmization_mo:
                if (isselectall){
                    add_custmization_mo.setChecked(true);
                    isselectall=false;
                    isDefault="1";
                }else {
                    add_custmization_mo.setChecked(false);
                    isselectall=true;
                    isDefault="0";
                }
                break;

        }
    }

    /**
     * With b true, the first view is highlighted and the second drawn unselected, and either may
     * be null to skip it; with b false both are drawn unselected and neither may be null.
     */
    private void setTextViewData(TextView add_cust_tv_one, TextView add_cust_tv_two,boolean b) {
        // Highlighted means the selected shape with white text; unselected means the plain shape
        // with the view_logistica_two_bg colour.
        if (b){
            if (add_cust_tv_one != null) {
                add_cust_tv_one.setBackgroundResource(R.drawable.add_custmization_text_shape);
                add_cust_tv_one.setTextColor(getResources().getColor(R.color.white));
            }

            if (add_cust_tv_two != null) {

                add_cust_tv_two.setBackgroundResource(R.drawable.add_custmization_no_text_shape);
                add_cust_tv_two.setTextColor(getResources().getColor(R.color.view_logistica_two_bg));
            }
        }else {
            // This branch dereferences both arguments without a null check.
            add_cust_tv_one.setBackgroundResource(R.drawable.add_custmization_no_text_shape);
            add_cust_tv_one.setTextColor(getResources().getColor(R.color.view_logistica_two_bg));
            add_cust_tv_two.setBackgroundResource(R.drawable.add_custmization_no_text_shape);
            add_cust_tv_two.setTextColor(getResources().getColor(R.color.view_logistica_two_bg));
        }

    }

    /**
     * Marks at most one tile of a group of up to five: slot one gets the selected background and
     * its overlay shown, every other non-null slot gets the plain background and a hidden overlay.
     * Images and overlays are passed as separate lists and must be in the same order, and a null
     * first slot marks nothing.
     */
    private void setImgViewData(ImageView add_cust_im_one,ImageView add_cust_im_two,ImageView add_cust_im_three,ImageView add_cust_im_for,ImageView add_cust_im_five,ImageView add_cust_im_xuan_one,ImageView add_cust_im_xuan_two,ImageView add_cust_im_xuan_three,ImageView add_cust_im_xuan_four,ImageView add_cust_im_xuan_five) {
            //图片背景 ,选中图片显示

        if (add_cust_im_one!=null){
            add_cust_im_one.setBackgroundResource(R.drawable.add_custmazaiton_img_shape);
        }

        // The second image and, below, the second overlay are used without a null check, so every
        // caller must pass them.
        add_cust_im_two.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);

        if (add_cust_im_three!=null){
            add_cust_im_three.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);
        }

        if (add_cust_im_for!=null){
            add_cust_im_for.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);
        }

        if (add_cust_im_five!=null){
            add_cust_im_five.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);
        }

        if (add_cust_im_xuan_one!=null){
            add_cust_im_xuan_one.setVisibility(View.VISIBLE);
        }

        // Hidden unconditionally, matching the required second image.
        add_cust_im_xuan_two.setVisibility(View.GONE);

        if (add_cust_im_xuan_three!=null){
            add_cust_im_xuan_three.setVisibility(View.GONE);
        }

        if (add_cust_im_xuan_four!=null){
            add_cust_im_xuan_four.setVisibility(View.GONE);
        }

        if (add_cust_im_xuan_five!=null){
            add_cust_im_xuan_five.setVisibility(View.GONE);
        }

    }


    /**
     * 以下是照片处理
     */

    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Receives the selector's result and refreshes the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes fall through to the superclass call only.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The list is cleared and refilled rather than replaced, so the adapter's
                // reference to the same object stays valid; the picker was opened with the current
                // list as its starting selection.
                mSelectPath.clear();
                mSelectPath.addAll(data.getStringArrayListExtra("select_result"));
                mPhotoAdapter.notifyDataSetChanged();
                Map<String, File> filesMap = new HashMap<>();
                for (int i = 0; i < mSelectPath.size(); i++) {
                    filesMap.put("", new File(mSelectPath.get(i)));
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mSelectPath.size(); i++) {

                    sb.append(mSelectPath.get(i)).append("/n");

                }

            }
        }
    }

    /**
     * 选择Image
     */
    private void pickImage() {
        //Build.VERSION.SDK_INT的值代表的当前手机的系统SDK版本号
        int checkCallPhonePermission = this.getPackageManager().checkPermission(Manifest.permission.CAMERA, "com.bm.hb.olife");
        // CAMERA is checked through the package manager for the app's package name. From Android M
        // on, the selector opens only if that is granted; otherwise camera and storage are
        // requested and nothing opens on this tap. Below M the selector opens directly. The
        // selector offers a camera entry, allows up to five pictures and starts from the current
        // list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                MultiImageSelector selector = MultiImageSelector.create(this);
                selector.showCamera(true);
                selector.count(5);
                selector.multi();
                selector.origin(mSelectPath);
                selector.start(this, REQUEST_IMAGE);
            } else {
                // The result of this request is delivered under
                // REQUEST_STORAGE_READ_ACCESS_PERMISSION.
                this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            }
        } else {
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(true);
            selector.count(5);
            selector.multi();
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        }
    }

    /**
     * 图片适配器
     */
    public class PhotoAdapter extends BaseAdapter {

        /**
         * Holds the same list object as mSelectPath, so edits made through either name are seen by
         * both.
         */
        private LayoutInflater mInflater;
        private List<String> photoList;
        private Context mContext;
        /**
         * Keeps a reference to the given list rather than a copy.
         */
        public PhotoAdapter(Context context, List<String> strings) {
            this.mInflater = LayoutInflater.from(context);
            this.photoList = strings;
            this.mContext = context;
        }

        /**
         * Adds one extra cell for the add tile until five photos are chosen, matching the
         * selector's limit: three photos give four cells, five photos give five.
         */
        @Override
        public int getCount() {
            return photoList.size() == 5 ? photoList.size() : photoList.size() + 1;
        }

        @Override
        public String getItem(int i) {
            return photoList.get(i);
        }


        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view passed in is not reused.
            View newView = this.mInflater.inflate(R.layout.photo_select_item, null);

            ImageView imageView = (ImageView) newView.findViewById(R.id.photo_select_item_img);
            ImageView delete = (ImageView) newView.findViewById(R.id.photo_select_item_delete);
            // The position equal to the list size is the add tile: tapping it opens pickImage, and
            // its delete icon is hidden.
            if (i == photoList.size()) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickImage();
                    }
                });

                delete.setVisibility(View.GONE);

            } else {
                // Photo cells load the path or URL into the image view at 350 by 350 through
                // ImageUtils.
                delete.setVisibility(View.VISIBLE);
                ImageUtils.initImg(mContext, photoList.get(i),imageView, 350,
                        350);
            }

            // Removes by position from the shared list and refreshes, so the remaining photos
            // shift down one index.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectPath.remove(i);
                    notifyDataSetChanged();
                }
            });


            return newView;
        }
    }


    // 处理网络图片的
    public static final Bitmap returnBitMap(String url) {
        // Blocking network read, so it must run off the main thread, where Android rejects network
        // calls. Any IOException is printed and null is returned.
        Bitmap bitmap = null;

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            // The buffer of the stream below is sized from this reported content length.
            int length = conn.getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();

            BufferedInputStream bis = new BufferedInputStream(is, length);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves both dimensions, so an 800 by 600 image decodes as 400 by
            // 300.
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeStream(bis, new Rect(0, 0, 0, 0),
                    options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // 保存文件到SD卡下面
    public File saveFile(Bitmap bm, String fileName) throws IOException {
        // Writes into a folder under the path from getSDPath; mkdir creates only that last folder
        // level.
        String path = getSDPath() + "/wuliu/";
        File dirFile = new File(path);
        // Created only if missing, so repeated saves reuse the same folder.
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        File saveFile = new File(path + fileName);

        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(saveFile));
        // JPEG at quality 80; the stream is flushed and closed before the file is returned.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return saveFile;
    }

    /**
     * Returns the external storage root when the media state is mounted, otherwise an empty
     * string.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        // Any state other than MEDIA_MOUNTED, including read-only, falls through to the empty
        // result.
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        if (sdDir != null) {
            return sdDir.toString();
        } else {
            return "";
        }
    }
}

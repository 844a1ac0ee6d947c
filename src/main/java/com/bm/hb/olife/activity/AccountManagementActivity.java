/*
 * Lets the signed-in user view and edit their account: avatar, nickname, sex and birthday, with
 * links to the real-name, address and phone screens. initView loads the first stored LoginBackBean
 * from FinalDb. onResume fills sex and birthday from a saved ID number when the certified flag is
 * "0", and from that bean otherwise. Each edit goes out through UtilsModel.doPost with an action
 * tag and comes back in Reponse, which on code "0" updates bean and saves it with db.update.
 * Avatar changes pass through the camera or PictureSelector, then a crop or a downscale, then
 * upFile, which posts the image and stores the avatar value the server returns.
 */
package com.bm.hb.olife.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.PhotoUpdateResponse;
import com.bm.hb.olife.utils.FileUtils;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.utils.widget.DateScrollerDialog;
import com.bm.hb.olife.utils.widget.data.Type;
import com.bm.hb.olife.utils.widget.listener.OnDateSetListener;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class AccountManagementActivity extends BaseActivity implements View.OnClickListener {
    // 修改昵称的标识
    private final static int ACTION_MODIFY_NICINAME = 4;
    /**
     * Permission request code; onRequestPermissionsResult matches it to retry pickImage after the
     * user answers the prompt.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    private Button mRight_button;
    private TextView mTv_text;
    private Button mBt_leftButton;
    private RelativeLayout mMy_account_nicheng;
    private RelativeLayout mMy_account_sex;
    private RelativeLayout mMy_my_account_birthday;
    private RelativeLayout mTouxiang;
    private RelativeLayout mMy_account_address;
    private RelativeLayout real_name;
    private RelativeLayout my_account_bound_phone;

    private FinalDb db;
    /**
     * Current user record, the first LoginBackBean row. Every update method and Reponse read and
     * change it, so it must be loaded before any edit is sent.
     */
    private LoginBackBean bean;

    private LinearLayout is_real_lin;
    private ImageView is_real_name_img;
    private TextView is_real_name;

    private ImageView mPerson_touxiang;
    private TextView mAccount_nicheng;
    private TextView mAccount_briday;
    private TextView mAccount_sex;
    private TextView mAccount_bound_phone;
    /**
     * Camera captures and startPhotoZoom(Uri) crop outputs are written here. Each file gets a
     * millisecond timestamp name, so earlier files are not overwritten.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/CameraCache");
    /**
     * Scratch JPEG at the external storage root that is written before upload. Both save paths in
     * onActivityResult write a file literally named "temp_photo.jpg" but call upFile with a path
     * rebuilt from this constant, so the two names must stay equal.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Name of the last camera file. Being static, it is shared by all instances and survives a
     * recreated activity while the process lives, which lets the camera result rebuild
     * mCurrentPhotoFile.
     */
    private static String fileName;
    private File mFile;
    private File tempFile;
    private String mNickName; /** 昵称 */

    //=============相册相机模块相关=====================//
    private File mCurrentPhotoFile;// 照相机拍照得到的图片
    /**
     * Request codes 1, 2, 3, 4 (ACTION_MODIFY_NICINAME) and 188 (PictureSelector) must stay
     * distinct, because onActivityResult tells results apart only by these numbers.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private Bitmap bitmap;

    /**
     * Action tags passed to doPost and compared in Reponse to route each server reply to its
     * handler.
     */
    private String ACTIVITV_NICKNAME = "NICKNAME", ACTIVITV_BIRTHDAY = "BIRTHDAY",
            ACTIVITV_SEX = "SEX", ACTIVITV_HEAD = "HEAD";

    private String where; //本类的Intent  之前的位置

    /**
     * 100 × 365 days in milliseconds: 36,500 days × 86,400,000 ms = 3,153,600,000,000. That
     * exceeds the int range, so 100L makes the math long from the first multiply. Leap days are
     * not counted.
     */
    private static final long HUNDRED_YEARS = 100L * 365 * 1000 * 60 * 60 * 24L; /** 默认最大时间范围 */
    private int mYear = 1990;
    /**
     * 当前月，由于JDK的Calendar月份设置0-11
     */
    private int mMonth = 0;
    /**
     * 当前日期
     */
    private int mDay = 1;
    private TextView nan;
    private View view = null;
    private String birthday = "1990-01-01";
    private String sexValue;
    /**
     * The ENGLISH locale keeps digits ASCII on every device. For example, a pick of 1 January 1990
     * formats to "1990-01-01", the shape upDataBirthday sends.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Output file of the latest startPhotoZoom(Uri) crop; the camera branch of the crop result
     * uploads it.
     */
    private File mCacheFile;
    private Uri uritempFile;
    private ProgressDialog mProgressDialog;
    private String mText;
    /**
     * Start position of the birthday picker. It begins at the activity's creation time and then
     * follows the last picked date.
     */
    private long mLastTime = System.currentTimeMillis();
    /**
     * Set to 0 by the camera path and 1 by the gallery path. On a crop result, onActivityResult
     * reads it to choose between uploading mCacheFile and the bitmap returned with the result.
     */
    private int selectPhoto = 0; //是否是相册
    @Override
    public int getLayout() {
        return R.layout.act_account_management;
    }

    /**
     * Binds views, wires click listeners and shows the stored user. The sex and birthday rows are
     * not wired here: onResume wires them only for uncertified users, so certified users cannot
     * open those editors.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        AppApplication.getInstance().addActivity(this);
        mRight_button = (Button) findViewById(R.id.bt_rightButton);
        mTv_text = (TextView)findViewById(R.id.head_title_tv);
        mBt_leftButton = (Button)findViewById(R.id.bt_leftButton);
        mBt_leftButton.setVisibility(View.VISIBLE);
        mTouxiang = (RelativeLayout) findViewById(R.id.my_account_touxiang);
        mMy_account_nicheng = (RelativeLayout) findViewById(R.id.my_account_nicheng);
        mMy_account_sex = (RelativeLayout) findViewById(R.id.my_account_sex);
        mMy_my_account_birthday = (RelativeLayout) findViewById(R.id.my_my_account_birthday);
        mMy_account_address = (RelativeLayout)findViewById(R.id.my_account_address);

        mPerson_touxiang = (ImageView) findViewById(R.id.person_touxiang);
        mAccount_nicheng = (TextView) findViewById(R.id.account_nicheng);
        mAccount_briday = (TextView) findViewById(R.id.account_briday);
        mAccount_sex = (TextView) findViewById(R.id.account_sex);
        mAccount_bound_phone = (TextView)findViewById(R.id.account_bound_phone);
        my_account_bound_phone = (RelativeLayout)findViewById(R.id.my_account_bound_phone);

        real_name = (RelativeLayout)findViewById(R.id.real_name);

        is_real_lin = (LinearLayout) findViewById(R.id.is_real_lin);
        is_real_name_img = (ImageView)findViewById(R.id.is_real_name_img);
        is_real_name = (TextView)findViewById(R.id.is_real_name);

        mMy_account_address.setOnClickListener(this);
        mMy_account_nicheng.setOnClickListener(this);
        mTouxiang.setOnClickListener(this);
        real_name.setOnClickListener(this);
        mBt_leftButton.setOnClickListener(this);
        my_account_bound_phone.setOnClickListener(this);

        mTv_text.setText("账户管理");
        mRight_button.setVisibility(View.GONE);
        // FinalDb holds the logged-in user, and only the first row is used. If the table is empty,
        // bean stays null.
        db = FinalDb.create(this);
        List<LoginBackBean> beanList = db.findAll(LoginBackBean.class);
        if (beanList.size()>0){
            bean = beanList.get(0);
            String tmp = beanList.get(0).getPhone();
            // Masks the middle of the phone number, so "12345678901" becomes "123****8901". The
            // value needs at least seven characters, or substring throws.
            String phone = tmp.substring(0,3)+"****"+tmp.substring(7,tmp.length());
            mAccount_bound_phone.setText(phone);
            mAccount_nicheng.setText(bean.getNickName());
            ImageUtils.initImgTrans(this, beanList.get(0).getAvatar(),mPerson_touxiang);
        }
        where = getIntent().getStringExtra("where");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return false;
    }

    /**
     * Runs each time the screen returns to the front, so a certification finished in
     * RealNameActivity shows up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("fullname",0);
        sharedPreferences.getString("fullName","");
        String idNumber = sharedPreferences.getString("idNamber","");
        String IsCertified = sharedPreferences.getString("IsCertified","");
        // An IsCertified value of "0" counts as certified. An empty or any other value takes the
        // uncertified branch.
        if (!IsCertified.isEmpty() && IsCertified.equals("0")){
            is_real_lin.setBackgroundResource(R.drawable.management_name);
            is_real_name_img.setBackgroundResource(R.mipmap.is_verified);
            is_real_name.setText("已认证");
            is_real_name.setTextColor(getResources().getColor(R.color.more_circle_meishi));
            // Reads the 17th character of the ID number: odd gives 男 and even gives 女, so a digit
            // 3 gives 男. The ID must have at least 17 characters.
            int i = Integer.valueOf(idNumber.substring(16,17));
            if (i%2 == 0) {
                sexValue = "女";
            }
            else {
                sexValue = "男";
            }
            // Characters 7 to 14 hold the birth date as yyyyMMdd and are shown unchanged, e.g.
            // "19900101" without dashes, unlike the picker's "1990-01-01".
            String birthday = idNumber.substring(6,14);
            mAccount_sex.setText(sexValue);
            mAccount_briday.setText(birthday);
        }
        else {
            is_real_lin.setBackgroundResource(R.drawable.management_no_name);
            is_real_name_img.setBackgroundResource(R.mipmap.my_noverified_grey);
            is_real_name.setText("未认证");
            is_real_name.setTextColor(getResources().getColor(R.color.hot_circle_text2));
            // Sex and birthday editing is enabled only in this branch, where the values come from
            // the stored bean.
            mMy_account_sex.setOnClickListener(this);
            mMy_my_account_birthday.setOnClickListener(this);
            List<LoginBackBean> beanList = db.findAll(LoginBackBean.class);
            if (beanList.size()>0){
                bean = beanList.get(0);
                // A sex code of "0" maps to 女 and any other value to 男, matching the "0"/"1" codes
                // that SexDialog sends.
                if(bean.getSex().equals("0")){
                    sexValue = "女";
                }
                else {
                    sexValue = "男";
                }
                mAccount_sex.setText(sexValue);
                mAccount_briday.setText(bean.getBirthday());
            }
        }
    }

    /**
     * 头像方法实现
     *
     */
    public void Touxiang_refalshData(File file) {
        // Posts only the userId under the ACTIVITV_HEAD tag; Reponse toasts the message of a
        // failed reply.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        utilsModel.doPost("http://api.example/hbsy/api/oLife/my/avatar/add", params, ACTIVITV_HEAD, null, this);
    }

    /**
     * 更改性别
     */
    public void upDataMsg(String sex) {
        // Sends the sex code ("1" male, "0" female) for the stored user. The local value changes
        // only when Reponse sees code "0".
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", bean.getUserId());
        params.put("sex", sex);
        utilsModel.doPost("http://api.example/hbsy/api/oLife/my/opuser/update", params, ACTIVITV_SEX, null, this);
    }

    /**
     * 更改生日
     */
    public void upDataBirthday() {
        // Sends the birthday field, which the date picker callback sets just before calling this,
        // as yyyy-MM-dd.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", bean.getUserId());
        params.put("birthday", birthday);
        utilsModel.doPost("http://api.example/hbsy/api/oLife/my/opuser/update", params, ACTIVITV_BIRTHDAY, null, this);
    }

    /**
     * 更改昵称
     */
    public void upDataName() {
        // Reads the nickname from the label that onActivityResult filled from NiChengActivity and
        // sends it with the stored old name. bean takes the new name only on a "0" reply.
        mNickName =mAccount_nicheng.getText().toString().trim();
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", bean.getUserId());
        params.put("nickName", mNickName);
        params.put("oldName", bean.getNickName());
        utilsModel.doPost("http://api.example/hbsy/api/oLife/my/opuser/update", params, ACTIVITV_NICKNAME, null, this);
    }

    /**
     * Routes each EventMsg by its action tag. When isSucess is false, the message text is toasted.
     * Otherwise the body is parsed as BaseRequest: code "0" applies the change locally, and any
     * other code toasts the server message.
     */
    @Override
    public void Reponse(EventMsg msg) {
        mAccount_sex.getText().toString().trim();
        if (msg.getAction().equals(ACTIVITV_HEAD)) {
            if (!msg.isSucess()) {
                ToastUtil.show(this,msg.getMsg(), 2000);
            }
        }
        if (msg.getAction().equals(ACTIVITV_SEX)) {
            if (!msg.isSucess()) {
                ToastUtil.show(this,msg.getMsg(), 2000);
            } else {
                BaseRequest request = gson.fromJson(msg.getMsg(),BaseRequest.class);
                if (request.getCode().equals("0")){ //请求成功
                    //修改界面显示的性别和数据库中的数据
                    if (sexValue.equals("男")){
                        sexValue = "女";
                        bean.setSex("0");
                    }
                    else if (sexValue.equals("女")) {
                        sexValue = "男";
                        bean.setSex("1");
                    }
                    mAccount_sex.setText(sexValue);
                    // Saves the edited bean so that initView and onResume show the new value next
                    // time.
                    db.update(bean);
                }
                else { //返回得出  报错了 toast 提示
                    ToastUtil.show(this,request.getMessage(),2000);
                }
            }
        }
        if (msg.getAction().equals(ACTIVITV_BIRTHDAY)) {
            if (!msg.isSucess()) {
                ToastUtil.show(this,msg.getMsg(), 2000);
            } else {
                BaseRequest request = gson.fromJson(msg.getMsg(),BaseRequest.class);
                if (request.getCode().equals("0")){ //请求成功
                    // birthday still holds the value sent by upDataBirthday, because the picker
                    // callback sets it before the request goes out.
                    bean.setBirthday(birthday);
                    mAccount_briday.setText(birthday);
                    db.update(bean);
                }
                else { //返回得出  报错了 toast 提示
                    ToastUtil.show(this,request.getMessage(),2000);
                }
            }
        }

        if (msg.getAction().equals(ACTIVITV_NICKNAME)) {
            if (!msg.isSucess()) {
                ToastUtil.show(this, msg.getMsg(), 2000);
            } else {
                BaseRequest request = gson.fromJson(msg.getMsg(),BaseRequest.class);
                if (request.getCode().equals("0")){
                    // mNickName was set by upDataName when the request was built.
                    bean.setNickName(mNickName);
                    db.update(bean);
                }
                else {
                    ToastUtil.show(this,request.getMessage(),2000);
                }
            }
        }
    }

    /**
     * Dispatches taps on the header and account rows. ACTION_MODIFY_NICINAME lets onActivityResult
     * receive the new nickname from NiChengActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_leftButton: // 返回
                finish();
                break;
            case R.id.real_name:
                startActivity(new Intent(AccountManagementActivity.this, RealNameActivity.class));
                break;
            case R.id.my_account_nicheng:
                Intent intent7 = new Intent(AccountManagementActivity.this, NiChengActivity.class);
                startActivityForResult(intent7,ACTION_MODIFY_NICINAME);
                break;
            case R.id.my_account_sex:
                SexDialog();
                break;
            case R.id.my_my_account_birthday:
                Birthday();
                break;
            case R.id.my_account_address:
                Intent intent3 = new Intent(AccountManagementActivity.this, AddressListActivity.class);
                startActivity(intent3);
                break;
            case R.id.my_account_touxiang:
                // 上传头像
                if (mFile != null) {
                    Touxiang_refalshData(mFile);
                }
                touxiangDialog();
                break;
        }
    }

    /**
     * 生日
     */
    private void Birthday() {
        // The picker spans the last hundred years up to now, starts at mLastTime and reports to
        // mOnDateSetListener.
        DateScrollerDialog dialog = new DateScrollerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("请选择出生日期")
                .setMinMilliseconds(System.currentTimeMillis() - HUNDRED_YEARS)
                .setMaxMilliseconds(System.currentTimeMillis())
                .setCurMilliseconds(mLastTime)
                .setCallback(mOnDateSetListener)
                .build();
        // The isAdded check keeps the same dialog fragment from being shown twice.
        if (dialog != null && !dialog.isAdded()){
            dialog.show(getSupportFragmentManager(), "year_month_day");
        }
    }

    /**
     * Formats epoch milliseconds with sf in the device's default time zone.
     */
    public String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        return sf.format(date);
    }

    /**
     * Updates the label at once and saves the pick as the next starting position and as the value
     * upDataBirthday sends. bean and the database change only after a "0" reply.
     */
    private OnDateSetListener mOnDateSetListener = new OnDateSetListener() {
        @Override
        public void onDateSet(DateScrollerDialog timePickerView, long milliseconds) {
            mLastTime = milliseconds;
            mText = getDateToString(milliseconds);
            mAccount_briday.setText(mText);
            birthday = mText;
            upDataBirthday();
        }
    };


    /**
     * Uploads the avatar as a multipart form with a progress dialog, which every exit path
     * dismisses. A missing file stops before any request is made. On code "0" the returned data is
     * saved into bean and FinalDb and loaded into the avatar view.
     */
    public void upFile(File file){
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        try {
            params.put("AvatarFile", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
            return;
        }
        finalHttp.post("http://api.example/hbsy/api/oLife/my/avatar/add", params, new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                mProgressDialog.dismiss();
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(String s) {
                mProgressDialog.dismiss();
                PhotoUpdateResponse response = gson.fromJson(s,PhotoUpdateResponse.class);
                if (response.getCode().equals("0")){
                    bean.setAvatar(response.getData());
                    db.update(bean);
                    Toast.makeText(AccountManagementActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    ImageUtils.initImgTrans(AccountManagementActivity.this, response.getData(),mPerson_touxiang);
                }
                else {
                    Toast.makeText(AccountManagementActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoading(long count, long current) {
            }
        });

    }

    /**
     * 点击弹出性别dialog
     */
    private void SexDialog() {
        // Bottom sheet with male, female and cancel. Each choice sends an update only if it
        // differs from sexValue, then closes the sheet.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(
                R.layout.my_sex_dialog, null);
        dialog.setContentView(view);
        nan = (TextView)view.findViewById(R.id.pic_dialog_nan);
        TextView quxiao = (TextView)view.findViewById(R.id.pic_dialog_quxiao);
        TextView nv = (TextView)view.findViewById(R.id.pic_dialog_nv);

        nan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // "1" is the male code; onResume maps any value other than "0" to 男.
                if (!sexValue.equals("男")){
                    upDataMsg("1");
                }
                dialog.dismiss();
            }
        });

        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        nv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!sexValue.equals("女")){
                    upDataMsg("0");
                }
                dialog.dismiss();
            }
        });
        // Bottom gravity with full width and wrapped height pins the dialog to the bottom edge as
        // a sheet.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 点击弹出修改头像dialog
     */
    private void touxiangDialog(){
        // Bottom sheet with camera, gallery and cancel. takePhoto and fromXiangCe attach the two
        // pick listeners to their rows.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(
                R.layout.pic_dialog, null);
        dialog.setContentView(view);
        TextView pz = (TextView)view.findViewById(R.id.pic_dialog_pz);
        TextView qx = (TextView)view.findViewById(R.id.pic_dialog_qx);
        final TextView tv_sjxc = (TextView) view.findViewById(R.id.pic_dialog_sjxc);

        String out_file_path = AppApplication.get(this).saveImagePath;
        takePhoto(pz,dialog);
        qx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        fromXiangCe(tv_sjxc,dialog, out_file_path);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    /**
     * 从相册拿出照片
     */
    private void fromXiangCe(TextView tv_sjxc, final Dialog dialog, final String out_file_path) {
        tv_sjxc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the gallery path before launching, so the crop branch of onActivityResult
                // knows where the image came from.
                selectPhoto = 1;
                // Single-image picker with its own free-form crop and no compression. Its result
                // returns with request code 188, which onActivityResult handles by downscaling and
                // uploading.
                PictureSelector.create(AccountManagementActivity.this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(false)
                        .glideOverride(160, 160)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .forResult(188);
                dialog.dismiss();
            }
        });
    }
    /**
     * 判断sdcard是否存在
     *
     * @return true:存在
     */
    private boolean hasSdcard() {
        // True only when the external storage state equals MEDIA_MOUNTED.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 得到设置照片后的回调
     *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Receives every sub-screen result by request code. A camera photo goes to
        // startPhotoZoom(Uri); that crop returns as PHOTO_REQUEST_CUT and uploads mCacheFile. A
        // gallery pick (188) is decoded at half size, saved as temp_photo.jpg and uploaded.
        // Exceptions are caught and printed, so a failing step ends the flow without a message,
        // and super is still called afterwards.
        try {
            if (requestCode == PHOTO_REQUEST_GALLERY) { //相册
                if (data != null) {
                    // Requests a square 600×600 crop of mCurrentPhotoFile, written to small.jpg.
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile), 600);
                }
            } else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {  //相机
                // mCurrentPhotoFile is null if the activity was recreated while the camera ran.
                // The static fileName rebuilds the same path inside PHOTO_DIR.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()){
                    mCurrentPhotoFile = new File(PHOTO_DIR, fileName);
                }
                startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
            } else if (requestCode == PHOTO_REQUEST_CUT && resultCode == RESULT_OK) {
                // 0 means the crop came from startPhotoZoom(Uri), which wrote to mCacheFile.
                // Otherwise the bitmap is read from the "data" extra.
                if (selectPhoto == 0){
                    upFile(new File(mCacheFile.getAbsolutePath()));
                }
                else {
                    try {//从相册
                        bitmap = data.getParcelableExtra("data");
                        // 保存图片到sd卡上
                        File file = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
                        // Writes a quality-100 JPEG to temp_photo.jpg. The upload runs only after
                        // the write succeeds, and try-with-resources closes the stream if it
                        // fails.
                        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                            // 上传这张照片的服务器
                            upFile(new File(Environment.getExternalStorageDirectory() + "/" + PHOTO_FILE_NAME));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == ACTION_MODIFY_NICINAME){
                if (resultCode == RESULT_OK) { // 昵称修改
                    // NiChengActivity returns the new nickname under "nick_name". Only the label
                    // and mNickName change here.
                    mNickName = data.getExtras().getString("nick_name");
                    mAccount_nicheng.setText(mNickName);
                }
            }else if (requestCode == 188){
                // Only the first item is used, since the picker is limited to one selection.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                try {
                    //压缩图片
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 halves width and height, so a 4000×3000 photo decodes to
                    // 2000×1500, a quarter of the pixels and memory.
                    options.inSampleSize = 2;   //width，hight设为原来的二分之一
                    Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(0).getPath(), options);
                    // 保存图片到sd卡上
                    File file = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                        // 上传这张照片的服务器
                        upFile(new File(Environment.getExternalStorageDirectory() + "/" + PHOTO_FILE_NAME));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Forwarding the result to super lets the base class and any fragments see it too.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 剪切图片
     *
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Builds a system crop request for a 1:1, 250×250 image returned inline in the "data"
        // extra, which is the shape the bitmap branch of the crop result reads.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CUT
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 裁剪图片 得到的图片放在PHOTO_DIR中
     *
     */
    public void startPhotoZoom(Uri uri) {
        // 调用系统裁剪功能
        String name = System.currentTimeMillis() + ".jpg";
        // Creates PHOTO_DIR if needed and aims the crop output at a fresh timestamped file in it,
        // kept in mCacheFile for the crop result.
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        mCacheFile = new File(PHOTO_DIR, name);
        Uri out = Uri.fromFile(new File(mCacheFile.getPath()));

        // Resolves the source URI to a file path for the version-specific cases below.
        String path = FileUtils.getPath(this, uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            Uri image = FileProvider.getUriForFile(this, "me.nereo.multi_image_selector.fileprovider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);
            intent.setDataAndType(image, "image/*");
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 19);
        intent.putExtra("aspectY", 20);

        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 500);
        // Output goes to the mCacheFile URI; the camera branch of onActivityResult uploads that
        // file.
        intent.putExtra("output", out);
        intent.putExtra("outputFormat", "JPEG");
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 从相机获取
     *
     */
    private void takePhoto(TextView tv_pz,final Dialog dialog) {
        // 点击调用照相机
        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户点击了从照相机获取
                pickImage();
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks the CAMERA permission for this package. From API 23, a missing grant triggers a
     * request for camera and storage, and onRequestPermissionsResult calls back here. Below 23,
     * permissions are granted at install, so capture starts at once. The full-size photo is
     * written through EXTRA_OUTPUT to a new timestamped file in PHOTO_DIR.
     */
    private void pickImage() {
        int pemiss = getPackageManager().checkPermission(Manifest.permission.CAMERA, "com.bm.hb.olife");
        if (Build.VERSION.SDK_INT >= 23) {
            if (pemiss == PackageManager.PERMISSION_GRANTED) {
                selectPhoto = 0;
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (!PHOTO_DIR.exists()) {
                        PHOTO_DIR.mkdirs();
                    }
                    // The name goes into the static fileName so the camera result can rebuild the
                    // file after a recreation.
                    fileName = System.currentTimeMillis() + ".jpg";
                    mCurrentPhotoFile = new File(PHOTO_DIR, fileName);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri photoURI = FileProvider.getUriForFile(this, "me.nereo.multi_image_selector.fileprovider", mCurrentPhotoFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                    }
                    startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                }else {
                    Toast.makeText(AccountManagementActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                }
            } else {
                // Request code 101 routes the user's answer to onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            }
        } else {
            selectPhoto = 0;
            new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (!PHOTO_DIR.exists()) {
                    PHOTO_DIR.mkdirs();
                }
                fileName = System.currentTimeMillis() + ".jpg";
                mCurrentPhotoFile = new File(PHOTO_DIR, fileName);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri photoURI = FileProvider.getUriForFile(this, "me.nereo.multi_image_selector.fileprovider", mCurrentPhotoFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                }
                startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
            }else {
                Toast.makeText(AccountManagementActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // Retries only when the first entry, CAMERA, was granted; the storage result is not
            // checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
    /**
     * 裁剪图片方法实现
     *
     */
    private void startPhotoZoom(Uri uri, int size) {
        // Square crop with a size×size output written to small.jpg at the external storage root
        // and kept in uritempFile. The result returns as PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例  这里设置正方形aspectX aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    public Uri getPictureUri(Intent i) {
        Uri selectedImage = i.getData();
        String selectedImagePath = "";
        String mime = i.getType();
        if (!selectedImage.getScheme().equals("file")) {
            return selectedImage;
        }
        if (mime.contains("image/")) {
            String path = selectedImage.getEncodedPath();
            if (path != null) {
                String imagePath = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(_data=?)", with the decoded path as the bound argument.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{imagePath}, null);
                int index = 0;
                int dataIdx = 0;
                cur.moveToFirst();
                // Walks every row; the last row's ID wins, and index stays 0 when nothing matches.
                while (!cur.isAfterLast()) {
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(dataIdx);

                    cur.moveToNext();
                }
                // For example, a matching row with ID 42 yields the external images content URI
                // ending in /42.
                if (index != 0) {
                    selectedImagePath = "content://media/external/images/media/" + index;
                    if (selectedImagePath != null) {
                        return Uri.parse(selectedImagePath);
                    }
                }
            }
        }
        return selectedImage;
    }
}

/*
 * Lets the user rate a venue on four rating bars (overall, facilities, environment, service),
 * write a review and a consumption value, attach up to nine photos, and submit everything as one
 * form post. initView binds the views, and initLis binds the listeners that turn each rating into
 * a text label. The photo grid's PhotoAdapter and the picker result both use the same mSelectPath
 * list. On publish, onClick validates the input, then sendMessageMy compresses the photos one by
 * one through imgTest into fileList. Only after the last photo is compressed is message 1 posted
 * to myHandler, which builds and sends the request.
 */
package com.bm.hb.olife.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.util.ImageCompressUtils;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.view.FixedGridView;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.view.ThreeLevelRatingBarView;
import com.bm.hb.olife.view.ThreeLevelRatingRedBarView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Screen for writing and publishing a review; it is its own click listener for the back button and
 * the header's publish text.
 */
public class WriteCommentaryActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayout() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.act_write_commentary;
    }

    /**
     * Event-bus messages are received but ignored here.
     */
    @Override
    public void Reponse(EventMsg msg) {

    }

    /**
     * Grid of selected photo thumbnails plus an add cell, driven by mPhotoAdapter.
     */
    private FixedGridView photoGv;
    private PhotoAdapter mPhotoAdapter;

    // 跳转图片选择界面时的请求码
     private static final int REQUEST_IMAGE = 2;
    // 申请读写内存卡内容权限的请求码
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    // 用户已选择的图片地址
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Reassigned in every PhotoAdapter.getView call, so it holds the image view of the most
     * recently built cell.
     */
    private ImageView mImg;
    private ThreeLevelRatingRedBarView ratingBar;
    /**
     * Sub-rating bars; the onClick toasts tie _s to facilities, _h to environment and _f to
     * service.
     */
    private ThreeLevelRatingBarView ratingBar_f, ratingBar_s, ratingBar_h;
    /**
     * Labels filled by the rating listeners; onClick treats an empty label as a bar not yet rated.
     */
    private TextView ratingBar_z_text, ratingBar_s_text, ratingBar_h_text, ratingBar_f_text;
    private Button mBt_leftButton;
    private TextView money_head_righttextview;
    private LinearLayout wriete_commentary_lin;
    private TextView wriete_commentary_text, wriete_commentary_cevaluate;
    private EditText wriete_commentary_consumption;
    String PHOTO_SELECT = "photo_select";
    /**
     * Compressed copies of the selected photos, appended in selection order by imgTest and
     * uploaded by myHandler.
     */
    List<File> fileList= new ArrayList<>();
    /**
     * Shown while submitting; the compression and upload callbacks dismiss whatever instance this
     * field holds at that time.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        photoGv = (FixedGridView) findViewById(R.id.photo_select_gv);
        // The adapter gets the same list object as mSelectPath, so any change to mSelectPath
        // followed by notifyDataSetChanged redraws the grid.
        mPhotoAdapter = new PhotoAdapter(this, mSelectPath);
        photoGv.setAdapter(mPhotoAdapter);

        // Opens PhotoBrowse with every selected path serialized as a JSON array and the tapped
        // index passed as a string, e.g. "2".
        photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent act = new Intent();
                act.setClass(WriteCommentaryActivity.this, PhotoBrowse.class);
                Gson gson = new Gson();
                String str = gson.toJson(mSelectPath);
                act.putExtra("SHOW_PIC", str);
                act.putExtra("LOCATION", position + "");
                startActivity(act);
            }
        });



        ratingBar = (ThreeLevelRatingRedBarView) findViewById(R.id.ratingBar);
        ratingBar_s = (ThreeLevelRatingBarView) findViewById(R.id.ratingBar_s);
        ratingBar_h = (ThreeLevelRatingBarView) findViewById(R.id.ratingBar_h);
        ratingBar_f = (ThreeLevelRatingBarView) findViewById(R.id.ratingBar_f);
        ratingBar_z_text = (TextView) findViewById(R.id.ratingBar_z_text);
        ratingBar_s_text = (TextView) findViewById(R.id.ratingBar_s_text);
        ratingBar_h_text = (TextView) findViewById(R.id.ratingBar_h_text);
        ratingBar_f_text = (TextView) findViewById(R.id.ratingBar_f_text);
        mBt_leftButton = (Button) findViewById(R.id.money_bt_leftButton);
        wriete_commentary_cevaluate = (TextView) findViewById(R.id.wriete_commentary_cevaluate);
        money_head_righttextview = (TextView) findViewById(R.id.money_head_righttextview);
        wriete_commentary_consumption = (EditText) findViewById(R.id.wriete_commentary_consumption);
        // Turns the header's right text into the publish button: fixed 180-pixel width, background
        // and white text.
        money_head_righttextview.setText("发表");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) money_head_righttextview.getLayoutParams();
        params.width = 180;
        money_head_righttextview.setLayoutParams(params);
        money_head_righttextview.setBackgroundResource(R.drawable.act_my_menoy_bg);
        money_head_righttextview.setVisibility(View.VISIBLE);
        wriete_commentary_lin = (LinearLayout) findViewById(R.id.wriete_commentary_lin);
        wriete_commentary_text = (TextView) findViewById(R.id.wriete_commentary_text);
        money_head_righttextview.setTextColor(getResources().getColor(R.color.white));
        mProgressDialog = new ProgressDialog(WriteCommentaryActivity.this);


        initLis();
        TextView title = (TextView) findViewById(R.id.money_head_title_tv);
        // The screen title comes from the "mallName" extra supplied by the caller.
        title.setText(getIntent().getStringExtra("mallName"));

        // All four bars start at 0, and no listener case covers 0, so the labels stay unset until
        // the user rates each bar.
        ratingBar_f.setRating(0);
        ratingBar_s.setRating(0);
        ratingBar_h.setRating(0);
        ratingBar.setRating(0);

   }

    private void initLis() {
        mBt_leftButton.setOnClickListener(this);
        money_head_righttextview.setOnClickListener(this);


        // Rating the overall bar also reveals wriete_commentary_lin. The float is truncated to
        // int, so 3.5 gives 3, "不错". Any value outside 1–5 leaves the label unchanged.
        ratingBar.setOnRatingBarChangeListener(new ThreeLevelRatingRedBarView.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                wriete_commentary_lin.setVisibility(View.VISIBLE);
                switch ((int) rating) {

                    case 1:
                        ratingBar_z_text.setText("不满意");
                        break;
                    case 2:
                        ratingBar_z_text.setText("一般");
                        break;
                    case 3:
                        ratingBar_z_text.setText("不错");
                        break;
                    case 4:
                        ratingBar_z_text.setText("满意");
                        break;
                    case 5:
                        ratingBar_z_text.setText(" 超赞");
                        break;
                    default:
                        break;
                }
            }
        });

        ratingBar_s.setOnRatingBarChangeListener(new ThreeLevelRatingBarView.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(float rating) {


                // Reads the bar's current rating rather than the callback argument, with the same
                // truncation and 1–5 mapping as the overall bar.
                switch ((int) ratingBar_s.getRating()) {

                    case 1:
                        ratingBar_s_text.setText("不满意");
                        break;
                    case 2:
                        ratingBar_s_text.setText("一般");
                        break;
                    case 3:
                        ratingBar_s_text.setText("不错");
                        break;
                    case 4:
                        ratingBar_s_text.setText("满意");
                        break;
                    case 5:
                        ratingBar_s_text.setText(" 超赞");
                        break;
                    default:
                        break;
                }
            }
        });
        ratingBar_h.setOnRatingBarChangeListener(new ThreeLevelRatingBarView.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(float rating) {


                // Environment label, mapped from the truncated rating the same way.
                switch ((int) ratingBar_h.getRating()) {

                    case 1:
                        ratingBar_h_text.setText("不满意");
                        break;
                    case 2:
                        ratingBar_h_text.setText("一般");
                        break;
                    case 3:
                        ratingBar_h_text.setText("不错");
                        break;
                    case 4:
                        ratingBar_h_text.setText("满意");
                        break;
                    case 5:
                        ratingBar_h_text.setText(" 超赞");
                        break;
                    default:
                        break;
                }
            }
        });

        ratingBar_f.setOnRatingBarChangeListener(new ThreeLevelRatingBarView.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(float rating) {


                // Service label, mapped from the truncated rating the same way.
                switch ((int) ratingBar_f.getRating()) {
                    case 1:
                        ratingBar_f_text.setText("不满意");
                        break;
                    case 2:
                        ratingBar_f_text.setText("一般");
                        break;
                    case 3:
                        ratingBar_f_text.setText("不错");
                        break;
                    case 4:
                        ratingBar_f_text.setText("满意");
                        break;
                    case 5:
                        ratingBar_f_text.setText(" 超赞");
                        break;
                    default:
                        break;
                }
            }
        });

        // Live counter for the review text, using the same 15-character limit that onClick
        // enforces.
        wriete_commentary_cevaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Re-reads the whole text on every change instead of using the callback arguments.
                String s1  = wriete_commentary_cevaluate.getText().toString();

                // Once the text is longer than 15 characters the hint is hidden; onClick accepts
                // 16 or more.
                if(s1.length()>15){
                    wriete_commentary_text.setVisibility(View.GONE);
                }else{
                    // Characters still missing, e.g. 10 typed gives 15 - 10 = 5 in the hint.
                    int value = 15-s1.length();
                    wriete_commentary_text.setText("加油！还差" + value + "个字，一篇体验就诞生了～");
                }



            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked; it belongs to CAMERA, the first permission
        // requested in pickImage. If it is granted the picker is reopened, otherwise nothing
        // happens.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            // Other request codes are handed on to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 打开图片选择界面
     */
    private void pickImage() {


        // Checks the camera permission for the app's package through PackageManager, not the
        // storage permission.
        int permission = getPackageManager().checkPermission(Manifest.permission.CAMERA , "com.bm.hb.olife");

        // Runtime requests exist only from Android M onward; older versions grant permissions at
        // install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // The picker is not opened here; onRequestPermissionsResult opens it after the
                // user answers.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION);

            }
            else {
                // Picker with a camera tile, multi-select, at most 9 images, the current selection
                // pre-checked, and the result returned under REQUEST_IMAGE.
                MultiImageSelector selector = MultiImageSelector.create(this);
                selector.showCamera(true);
                // 图片选择的最多数量
                selector.count(9);
                selector.multi();
                selector.origin(mSelectPath);
                selector.start(this, REQUEST_IMAGE);
            }


        }else {


            // Same picker setup for versions before M, where no runtime check is needed.
            MultiImageSelector selector = MultiImageSelector.create(this);

            selector.showCamera(true);
            // 图片选择的最多数量
            selector.count(9);
            selector.multi();
            // 记住上次已选的图片
            selector.origin(mSelectPath);
            // 当前Activity作为返回值的回调中接收返回值，requestCode标识请求的标记
            selector.start(this, REQUEST_IMAGE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the current selection unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker returns the complete new selection, because it was seeded with the old
            // one, so the list is replaced rather than appended to.
            mSelectPath.clear();
            // 获取已选择的图片地址
            mSelectPath.addAll(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));

            // Enough to refresh the grid, because the adapter holds this same list.
            mPhotoAdapter.notifyDataSetChanged();
            Map<String, File> params = new HashMap<>();
            for (int i = 0; i < mSelectPath.size(); i++) {
                File file = new File(mSelectPath.get(i));


                params.put("", file);

            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mSelectPath.size(); i++) {
                sb.append(mSelectPath.get(i));
                sb.append("/n");
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; publish validates the input and starts the submission.
        switch (v.getId()) {
            case R.id.money_bt_leftButton:
                finish();
                break;
            case R.id.money_head_righttextview:
                String ss = wriete_commentary_cevaluate.getText().toString();
                // Checks run in a fixed order (overall, facilities, environment, service, then
                // review length), and only the first failure is shown.
                if(ratingBar_z_text.getText().toString().equals("")){
                    Toast.makeText(WriteCommentaryActivity.this, "请选择总评分数", Toast.LENGTH_SHORT).show();
                }else if(ratingBar_s_text.getText().toString().equals("")){
                    Toast.makeText(WriteCommentaryActivity.this, "请选择设施分数", Toast.LENGTH_SHORT).show();
                }else if(ratingBar_h_text.getText().toString().equals("")){
                    Toast.makeText(WriteCommentaryActivity.this, "请选择环境分数", Toast.LENGTH_SHORT).show();
                }else if(ratingBar_f_text.getText().toString().equals("")){
                    Toast.makeText(WriteCommentaryActivity.this, "请选择服务分数", Toast.LENGTH_SHORT).show();
                }else if(ss.length()<=15){
                    Toast.makeText(WriteCommentaryActivity.this, "评论内容字数不可少于15", Toast.LENGTH_SHORT).show();
                }else{
                    // A new dialog replaces the one from initView, and the submit callbacks
                    // dismiss this instance.
                    mProgressDialog = new ProgressDialog(WriteCommentaryActivity.this);
                    mProgressDialog.show();
                    sendMessageMy(ss);


                }
                break;

        }
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * builds the activity. The upload is therefore set up on that thread after compression
     * finishes.
     */
    public Handler myHandler = new Handler() {// 创建消息处理器对象
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Message 1 means every photo has been compressed into fileList, or that there
                // were no photos.
                case 1:
                    FinalHttp fh = new FinalHttp();
                    AjaxParams ajaxParams = new AjaxParams();
                    // The venue id comes from the "mallid" extra and the user id from the
                    // application singleton.
                    ajaxParams.put("mallid", getIntent().getStringExtra("mallid"));
                    ajaxParams.put("userId", AppApplication.getInstance().getUserId_2());
                    ajaxParams.put("consumption", wriete_commentary_consumption.getText().toString());
                    ajaxParams.put("evaluate", wriete_commentary_cevaluate.getText().toString());

                    // Each rating float is sent as its integer part by cutting the string at the
                    // dot: 4.0f gives "4.0", the dot is at index 1, and substring(0, 1) gives "4".
                    String serviceStr = String.valueOf(ratingBar_f.getRating());
                    int findServicepoint = String.valueOf(ratingBar_f.getRating()).indexOf(".");
                    ajaxParams.put("service", ""+serviceStr.substring(0,findServicepoint));
                    String environmentalStr = String.valueOf(ratingBar_h.getRating());
                    int findEnvironmentPoint = String.valueOf(ratingBar_h.getRating()).indexOf(".");
                    ajaxParams.put("environmental", ""+environmentalStr.substring(0,findEnvironmentPoint));
                    String facilitiesStr = String.valueOf(ratingBar_s.getRating());
                    int findFacilitiesPoint = String.valueOf(ratingBar_s.getRating()).indexOf(".");
                    ajaxParams.put("facilities", ""+facilitiesStr.substring(0,findFacilitiesPoint));
                    String generalCommentStr = String.valueOf(ratingBar.getRating());
                    int findGeneralCommentPoint = String.valueOf(ratingBar.getRating()).indexOf(".");
                    ajaxParams.put("generalComment", ""+generalCommentStr.substring(0,findGeneralCommentPoint));
                    // Each compressed file is sent under its own indexed key, mdpicFile0,
                    // mdpicFile1 and so on. A file that cannot be opened is skipped after its
                    // stack trace is printed.
                    for (int i = 0; i < fileList.size(); i++) {
                        try {

                            ajaxParams.put("mdpicFile"+i, fileList.get(i));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }


                    // Posts the form asynchronously; the callbacks below close the progress dialog
                    // in both outcomes.
                    fh.post("https://www.shop.example/hbsy/api/newhome/addMallCommentForAndroid/", ajaxParams, new AjaxCallBack<String>() {

                        @Override
                        public void onLoading(long count, long current) {
                        }

                        @Override
                        public void onSuccess(String o) {
                            // Parses the reply as a BaseRequest, shows its message, reports result
                            // code 1002 to the calling activity and closes this screen.
                            mProgressDialog.dismiss();
                            BaseRequest baseReciver = gson.fromJson(o, BaseRequest.class);
                            Toast.makeText(WriteCommentaryActivity.this, baseReciver.getMessage(), Toast.LENGTH_SHORT).show();
                            setResult(1002);
                            finish();
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            // Shows the library's error message and stays on the screen, so
                            // publish can be tapped again.
                            mProgressDialog.dismiss();
                            Toast.makeText(WriteCommentaryActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                            super.onFailure(t, errorNo, strMsg);
                        }
                    });
                    break;
                default:
                    break;
            }
            // Passes every message, including message 1, to the base Handler afterwards.
            super.handleMessage(msg);
        }
    };

    /**
     * Clearing fileList and the counter makes each publish attempt start from the first photo. The
     * str argument is not read; myHandler reads the text field itself.
     */
    public void sendMessageMy(String str) {
        fileList.clear();
        handlerLocation = 0;
        if(mSelectPath.size()>0){
            // Starts the compression chain at index 0; the chain posts message 1 when it finishes.
            imgTest(0);
        }else{
            // Without photos the upload is triggered right away.
            Message message = myHandler.obtainMessage();
            message.what = 1;
            myHandler.sendMessage(message);
        }
    }

    // 已压缩完成的图片数，也是下一张待压缩图片的下标
    private int handlerLocation = 0;

    /**
     * Compresses the photo at index i, then calls itself for the next index from onSuccess, so
     * only one compression runs at a time and fileList keeps the order of mSelectPath. With 3
     * photos, handlerLocation becomes 1 and then 2 as each photo finishes; reaching 3 equals the
     * size, so message 1 is posted.
     */
    public void imgTest(final int i) {
        ImageCompressUtils.from(this).load(mSelectPath.get(i)).execute(new ImageCompressUtils.OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                fileList.add(file);
                handlerLocation++;
                if(handlerLocation==mSelectPath.size()){
                    Message message = myHandler.obtainMessage();
                    message.what = 1;
                    myHandler.sendMessage(message);
                }else{
                    imgTest(handlerLocation);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failure stops the chain: no upload is posted and the dialog closes. Tapping
                // publish again restarts from the first photo.
                Log.d("myCat", "图片上传失败");
                mProgressDialog.dismiss();
                Toast.makeText(WriteCommentaryActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Grid adapter that shows one thumbnail per path in photoList, plus an add cell while fewer
     * than nine photos are selected.
     */
    public class PhotoAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<String> photoList;
        private Context mContext;

        public PhotoAdapter(Context context, List<String> photoList) {
            this.mInflater = LayoutInflater.from(context);
            this.photoList = photoList;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // With 2 photos this returns 3 cells and position 2 is the add cell. With 9 photos it
            // returns 9 and there is no add cell, matching the picker's limit.
            return photoList.size() == 9 ? photoList.size() : photoList.size() + 1;
        }

        @Override
        public String getItem(int i) {
            // Only meaningful for positions below photoList.size(); the add cell has no path.
            return photoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflates a new cell on every call instead of reusing the passed-in view.
            View v = mInflater.inflate(R.layout.photo_select_item, null);
            mImg = (ImageView) v.findViewById(R.id.photo_select_item_img);
            ImageView delete = (ImageView) v.findViewById(R.id.photo_select_item_delete);
            // The position just past the last photo is the add cell: it shows the add icon, opens
            // the picker when tapped, and hides its delete button.
            if (position == photoList.size()) {
                mImg.setBackgroundResource(R.mipmap.phont_add);
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImage();
                    }
                });
                delete.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.VISIBLE);
                // Loads the thumbnail for this path, requested at 350 by 350.
                ImageUtils.initImg(mContext,photoList.get(position),mImg,350,350);
            }
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position indexes the shared list, so removing it also drops the
                    // photo from mSelectPath before the next upload.
                    mSelectPath.remove(position);
                    notifyDataSetChanged();
                }
            });
            return v;
        }
    }

}

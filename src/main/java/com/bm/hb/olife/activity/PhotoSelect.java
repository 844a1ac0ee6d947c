/*
 * Lets the user compose a topic post for a business party, either up to nine photos with text or
 * one recorded video, depending on the "type" intent extra. In photo mode, paths chosen in an
 * album picker fill mSelectPath, imgTest compresses them one after another into fileList, and when
 * every image is done myHandler posts the text and files as multipart fields. In video mode, a
 * recorder returns a clip path and a thumbnail frame is saved as a JPEG. Tapping send then
 * requests upload credentials, Reponse receives them and starts VodLoad, and the returned video id
 * and image URL are posted as the topic. mSelectPath and selectedPhotoList must stay
 * index-aligned, and handlerLocation and fileList are reset at the start of every photo send.
 */
package com.bm.hb.olife.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.aliyun.svideo.snap.record.AliyunVideoRecorder;
import com.beiing.flikerprogressbar.FlikerProgressBar;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.GetPlayInfoEntity;
import com.bm.hb.olife.util.ImageCompressUtils;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.FixedGridView;
import com.bm.hb.olife.view.GlideEngine;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.greenrobot.eventbus.EventBus;

public class PhotoSelect extends BaseActivity implements OnClickListener {

    private Button bt_leftButton;

    private EditText content;

    //    拍照 当前指定的图片集合
    private PhotoAdapter mPhotoAdapter;

    /**
     * Paths shown in the grid and compressed on send, in picker order; the adapter holds this same
     * list, and deletion removes the same index here and from selectedPhotoList.
     */
    private ArrayList<String> mSelectPath = new ArrayList<String>();

    /**
     * Passed back to the picker so earlier choices appear ticked; each picker result replaces it
     * with a new list.
     */
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();

    /**
     * Reassigned on every getView call, so it ends up holding the image view of the most recently
     * inflated cell.
     */
    private ImageView mImg;

    private TextView activity_selectimg_send;
    //    短视频相关参数
    private AliyunIRecorder recorder;

    private FixedGridView photoGv;

    /**
     * Credential fields are filled from the GetPlayInfo reply in Reponse before the upload starts;
     * requestID is never set here and is passed on to the upload session as null.
     */
    private String        accessKeyId         = "";
    private String        accessKeySecret     = "";
    private String        securityToken       = "";
    private String        expriedTime         = "";
    private String        requestID           = null;
    /**
     * initView overwrites this default with the "type" intent extra and calls equals on it, so the
     * launching intent must carry that extra.
     */
    private String        type                = "video";
    /**
     * The action names for requests sent through UtilsModel.doPost; Reponse compares
     * EventMsg.getAction against them to route each reply.
     */
    private String        GETPLAYINFO         = "GetPlayInfo";
    private String        ADDTOPICVIDEO       = "addTopicVideo";
    /**
     * During a photo send, this counts the images compressed so far and is also the index of the
     * next image to compress.
     */
    private int           handlerLocation     = 0;
    String                PHOTO_SELECT        = "photo_select";
    /**
     * Compressed images, added in the same order as mSelectPath, because compression runs one
     * image at a time.
     */
    List<File>            fileList            = new ArrayList<>();
    private ProgressDialog        mProgressDialog;
    /**
     * Bound to the thread that creates the activity, so compression callbacks reach this code
     * through messages; a message with what == 1 builds and sends the multipart topic post.
     */
    public  Handler       myHandler           = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                FinalHttp fh = new FinalHttp();
                AjaxParams ajaxParams = new AjaxParams();
                ajaxParams.put("businessPartyId", partId);
                ajaxParams.put("userId", AppApplication.getInstance().getUserId_2());
                ajaxParams.put("topicTitle", partName);
                ajaxParams.put("topicContent", content.getText().toString());

                // Each compressed file gets its own indexed field, so three images are sent as
                // mainPicture0, mainPicture1 and mainPicture2; a file that cannot be opened is
                // skipped and the loop goes on.
                for (int i = 0; i < fileList.size(); i++) {
                    try {
                        ajaxParams.put("mainPicture" + i, fileList.get(i));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                String url = "http://api.app-backend.example/hbsy/api/businessParty/addTopic/";
                fh.post(url, ajaxParams, new AjaxCallBack<String>() {
                    @Override
                    public void onFailure(Throwable t, int errorNo, final String strMsg) {
                        // On failure the progress dialog opened by the send click is closed and
                        // the server message is shown, while the screen stays open so the user can
                        // send again.
                        mProgressDialog.dismiss();
                        Toast.makeText(PhotoSelect.this, strMsg, Toast.LENGTH_SHORT).show();
                        super.onFailure(t, errorNo, strMsg);
                    }

                    @Override
                    public void onLoading(long count, long current) {
                    }

                    @Override
                    public void onSuccess(String txt) {
                        mProgressDialog.dismiss();
                        Toast.makeText(PhotoSelect.this, "发布成功", Toast.LENGTH_SHORT).show();
                        // Returns result code 1002 to the launching activity and then closes this
                        // screen.
                        setResult(1002);
                        finish();
                    }

                });
            }
            super.handleMessage(msg);
        }

    };
    private ProgressDialog  progressDialog;
    private ImageView photo_thumb;
    private String    videoPath;
    private String    imagePath;
    private String    partId;  // 组件id
    private String    partName;  //组件name
    /**
     * Set to true by getFileTask when it finishes.
     */
    private boolean   isCreateFile;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The party id and name are sent with every post as businessPartyId and topicTitle.
        partId = getIntent().getStringExtra("partId");
        partName = getIntent().getStringExtra("partName");
        photoGv = (FixedGridView) findViewById(R.id.photo_select_gv);
        activity_selectimg_send = (TextView) findViewById(R.id.activity_selectimg_send);
        content = (EditText) findViewById(R.id.content); // 这里是添加的内容

        // The adapter wraps mSelectPath itself rather than a copy, so changing the list and
        // calling notifyDataSetChanged is enough to refresh the grid.
        mPhotoAdapter = new PhotoAdapter(this, mSelectPath);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        photoGv.setAdapter(mPhotoAdapter);

        photo_thumb = (ImageView) findViewById(R.id.photo_thumb);   //这里是视频

        // Video mode shows a single thumbnail that opens the recorder when tapped; photo mode
        // shows the grid with its add cell.
        if (type.equals("video")) {
            photo_thumb.setVisibility(View.VISIBLE);
            photoGv.setVisibility(View.GONE);
        } else {
            photo_thumb.setVisibility(View.GONE);
            photoGv.setVisibility(View.VISIBLE);
        }
        // An AsyncTask instance can be executed only once, so this field task works only if
        // initView runs once per activity instance.
        getFileTask.execute();
        // The upload client is created and initialised here so that VodLoad can use it later,
        // after the credentials arrive.
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodsVideoUploadClient.init();
        activity_selectimg_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                String msg = content.getText().toString();

                // Photo mode needs at least one photo and non-empty text. The dialog opened here
                // is dismissed by the post callbacks, by a compression error or by Reponse.
                if (!type.equals("video")) {
                    if (mSelectPath.size() > 0 && msg.length() > 0) {
                        mProgressDialog = new ProgressDialog(PhotoSelect.this);
                        mProgressDialog.show();
                        sendMessageMy(msg);
                    } else {
                        Toast.makeText(PhotoSelect.this, "请将内容填写完整", Toast.LENGTH_SHORT).show();
                    }
                } else {
//                   发送视频内容
                    if (videoPath != null) {
                        // Sending only proceeds once a clip exists. It first asks the backend for
                        // upload credentials, and the reply comes back to Reponse tagged
                        // GETPLAYINFO.
                        new UtilsModel().doPost("https://api.app-backend.example/hbsy/api/videoOnDemand/GetPlayInfo", new Params(), GETPLAYINFO, null, PhotoSelect.this);

                    }
                }

            }
        });

        photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the full-screen browser with every path serialised as a JSON array and the
                // tapped position passed as a string.
                Intent intent = new Intent();
                intent.setClass(PhotoSelect.this, PhotoBrowse.class);
                intent.putExtra("SHOW_PIC", new Gson().toJson(mSelectPath));
                intent.putExtra("LOCATION", position + "");
                startActivity(intent);
            }
        });

        //    设置点击拍照和录视频
        photo_thumb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AliyunRecorder();
            }
        });
        bt_leftButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.photo_select;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_selectimg_send:
                break;
            default:
                break;
        }
    }

    /**
     * Routes replies and events by their action name. Every event first closes the photo-send
     * dialog, if one was created.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (msg.getAction().equals(PHOTO_SELECT)) {
        }
        // A second way to receive a clip path. The frame is decoded twice: one bitmap is shown and
        // the other is written to DCIM/yunimg.jpg as the upload cover.
        if (msg.getAction().equals("videoPath")) {
            videoPath = msg.getMsg();

            Bitmap bitmap = getVideoThumbnail(videoPath);
            imagePath = bitmap2File(getVideoThumbnail(videoPath), "yunimg");

            photo_thumb.setImageBitmap(bitmap);

        }
        if (msg.getAction().equals(GETPLAYINFO)) {

            // Parses the credential reply. A null body, null data or failed access lands in the
            // catch block, which only shows the failure toast, so the upload does not start.
            GetPlayInfoEntity getPlayInfoEntity = gson.fromJson(msg.getMsg(), GetPlayInfoEntity.class);
            try {
                GetPlayInfoEntity.DataBean dataBean = getPlayInfoEntity.getData();
                accessKeyId = dataBean.getAccessKeyId();
                accessKeySecret = dataBean.getAccessKeySecret();
                securityToken = dataBean.getSecurityToken();
                expriedTime = dataBean.getExpiration();

                // UpdateDialog starts the upload with these credentials and shows the progress
                // dialog.
                UpdateDialog(dataBean.getAccessKeyId(), dataBean.getAccessKeySecret(), dataBean.getSecurityToken(), dataBean.getExpiration());

            } catch (Exception e) {
                Toast.makeText(PhotoSelect.this, "视频上传失败", Toast.LENGTH_SHORT).show();
            }


        }
        // The video topic was accepted. The screen returns result 1002 and closes, and an EventMsg
        // with action "updeta_top" is posted on the default EventBus for its subscribers.
        if (msg.getAction().equals(ADDTOPICVIDEO)) {
            Toast.makeText(PhotoSelect.this, "发布成功", Toast.LENGTH_SHORT).show();
            setResult(1002);
            finish();
            EventMsg updeta_top = new EventMsg();
            updeta_top.setAction("updeta_top");
            EventBus.getDefault().post(updeta_top);
        }
    }

    /**
     * Opens the album with a camera button and a limit of nine, which matches the adapter's cap.
     * The current selection is preselected, and the result returns to onActivityResult under
     * REQUEST_IMAGE.
     */
    private void pickImage() {
        EasyPhotos.createAlbum(PhotoSelect.this, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，图片加载引擎
                .setCount(9)//参数说明：最大可选择图片数量
                .setFileProviderAuthority("me.nereo.multi_image_selector.fileprovider")
                .setSelectedPhotos(selectedPhotoList)//参数说明：当前已选中的图片集合
                .start(REQUEST_IMAGE);//启动
    }

    /**
     * REQUEST_IMAGE and REQUEST_RECORD tell the picker result apart from the recorder result in
     * onActivityResult.
     */
    private final static int REQUEST_IMAGE = 2;
    private final static int REQUEST_RECORD = 2001;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // Only a granted first permission opens the picker; a denial or an empty result
                // does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the whole selection, rebuilding mSelectPath from the returned
        // photos in their returned order, so both lists stay aligned by index.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath.clear();
            selectedPhotoList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            Map<String, File> map = new HashMap<String, File>();
            for (int i = 0; i < selectedPhotoList.size(); i++) {
                File file = new File(selectedPhotoList.get(i).path);
                map.put("", file);
                mSelectPath.add(selectedPhotoList.get(i).path);
            }
            mPhotoAdapter.notifyDataSetChanged();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mSelectPath.size(); i++) {
                stringBuilder.append(mSelectPath.get(i));
                stringBuilder.append("/n");
            }

        }

//       录制相关
        if (requestCode == REQUEST_RECORD && resultCode == Activity.RESULT_OK) {
            // result_type decides which extra holds the clip: 4001 reads crop_path and 4002 reads
            // output_path. A missing extra reads as 0, and 0 or any other value leaves videoPath
            // unchanged.
            if (data != null) {
                int resultType = data.getIntExtra("result_type", 0);
                if (resultType == 4001) {
                    //编辑剪裁路径
                    videoPath = data.getStringExtra("crop_path");

                    Bitmap bitmap = getVideoThumbnail(videoPath);
                    // The cover is saved as DCIM/image_name.jpg, replacing any earlier file with
                    // that name; if no frame could be read, imagePath becomes null.
                    imagePath = bitmap2File(getVideoThumbnail(videoPath), "image_name");

                    photo_thumb.setImageBitmap(bitmap);

                } else if (resultType == 4002) {
                    //录制剪裁路径
                    videoPath = data.getStringExtra("output_path");

                    Bitmap bitmap = getVideoThumbnail(videoPath);
                    imagePath = bitmap2File(getVideoThumbnail(videoPath), "image_name");

                    photo_thumb.setImageBitmap(bitmap);
                }
            }
        }

    }


    /**
     * Lays out the selected photos as grid cells, followed by one trailing add cell until nine
     * photos are chosen.
     */
    public class PhotoAdapter extends BaseAdapter {

        private LayoutInflater mInflater;             //视图容器
        private List<String> photoList;               //照片地址列表
        private Context mContext;

        public PhotoAdapter(Context ctx, List<String> photoList) {
            mInflater = LayoutInflater.from(ctx);
            this.photoList = photoList;
            mContext = ctx;
        }

        @Override
        public int getCount() {
            // With 3 photos there are 4 cells, the last being the add cell; with 9 photos there
            // are 9 cells and no add cell.
            return photoList.size() == 9 ? photoList.size() : photoList.size() + 1;
        }

        @Override
        public String getItem(int position) {
            // Only valid for positions below photoList.size(), because the add cell has no backing
            // path.
            return photoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call and convertView is ignored, so listeners and
            // images never carry over from one position to another.
            convertView = mInflater.inflate(R.layout.photo_select_item, null);
            mImg = (ImageView) convertView.findViewById(R.id.photo_select_item_img);
            ImageView iv_delete = (ImageView) convertView.findViewById(R.id.photo_select_item_delete);
            if (position == photoList.size()) {                                                                   //位置等于集合大小，意味了该位置是图片集合列表中的最后一个位置，需要在此位置显示添加照片图标
                mImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImage();
                    }
                });
                iv_delete.setVisibility(View.GONE);
            } else {
                iv_delete.setVisibility(View.VISIBLE);
                // Loads the photo at 350 by 350 into the cell.
                ImageUtils.initImg(mContext, photoList.get(position), mImg, 350, 350);
            }
            // Every cell gets this listener, but the delete icon is hidden on the add cell. The
            // same index is removed from both lists, so the next picker launch no longer
            // preselects the deleted photo.
            iv_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectPath.remove(position);
                    selectedPhotoList.remove(position);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    /**
     * 图片压缩
     */


    public void imgTest(int j) {
        // Compresses image j. Each success appends the result and moves on to the next image, so
        // with two images imgTest(0) leaves the count at 1 and calls imgTest(1); that call raises
        // the count to 2, which equals the size and triggers the post.
        ImageCompressUtils.from(PhotoSelect.this).load(mSelectPath.get(j)).execute(new ImageCompressUtils.OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                fileList.add(file);

                handlerLocation = handlerLocation + 1;
                if (handlerLocation == mSelectPath.size()) {
                    Message message = myHandler.obtainMessage();
                    message.what = 1;
                    myHandler.sendMessage(message);
                } else {
                    imgTest(handlerLocation);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("myCat", "图片上传失败");
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(PhotoSelect.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 压缩所选图片后发布，无图片时直接发布
     */
    public void sendMessageMy(String msg) {
        // Resets per send, so sending again neither uploads files twice nor starts halfway through
        // the list.
        fileList.clear();
        handlerLocation = 0;
        if (mSelectPath.size() > 0) {
            imgTest(0);
        } else {
            // With no photos, the text is posted at once without compression.
            Message message = myHandler.obtainMessage();
            message.what = 1;
            myHandler.sendMessage(message);
        }
    }

    /**
     * 开启拍摄
     */
    private void AliyunRecorder() {
        // Allows clips from 2 to 60 seconds at 25 frames per second, with clipping enabled and the
        // front camera selected. The recorder returns through onActivityResult under
        // REQUEST_RECORD.
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setRecordMode(2)
                .setFilterList(effectDirs)
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                .setCameraType(CameraType.FRONT)
                .setFlashType(FlashType.ON)
                .setNeedClip(true)
                .setMaxDuration(60*1000)
                .setMinDuration(2 * 1000)
                .setVideoQuality(VideoQuality.LD)
                .setGop(5)
                .setVideoCodec(VideoCodecs.H264_SOFT_OPENH264)
                .setFrameRate(25)
                .setCropMode(VideoDisplayMode.SCALE)
                .setSortMode(0)
                .build();
        AliyunVideoRecorder.startRecordForResult(PhotoSelect.this, REQUEST_RECORD, recordParam);
    }

    /**
     * Vod加载
     */
    VODSVideoUploadClient vodsVideoUploadClient;

    /**
     * Uploads the clip and its cover with temporary credentials, using 2 retries and 15-second
     * connect and socket timeouts. videoPath must be non-null here, which the send click checks
     * before requesting credentials. The upload is titled with the clip's file name.
     */
    private void VodLoad(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2) //重试次数
                .setConnectionTimeout(1000 * 15) //连接超时时间

                .setSocketTimeout(1000 * 15) //socket超时时间

                .build();

        //创建上传需要的视频信息
        SvideoInfo svideoInfo = new SvideoInfo();
        String videoName = new File(videoPath).getName();

        svideoInfo.setTitle(videoName);
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1); //设置点播上传的分类
        // A part size of 512 * 1000 gives parts of 512,000 bytes.
        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(imagePath) //设置上传的图片地址

                .setVideoPath(videoPath) //设置上传的视频地址

                .setAccessKeyId(accessKeyId).setAccessKeySecret(accessKeySecret).setSecurityToken(securityToken).setRequestID(requestID)

                .setExpriedTime(expriedTime).setIsTranscode(true).setSvideoInfo(svideoInfo).setPartSize(512 * 1000) //设置分片大小，这影响上传进度回调的频率

            .setVodHttpClientConfig(vodHttpClientConfig).build();
        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String s, String s1) {
                Log.d(TAG, "onUploadSucceed" + "videoId:" + s + "imageUrl" + s1);

                //发送到发表内容
                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                params.put("businessPartyId", partId);
                params.put("userId", AppApplication.getInstance().getUserId_2());
                params.put("topicTitle", partName);
                params.put("topicContent", content.getText().toString());
                params.put("fileType", "1");
                params.put("videoId", s);
                params.put("imagePath", s1);
                utilsModel.doPost("https://api.app-backend.example/hbsy/api/businessParty/addTopicVideo", params, ADDTOPICVIDEO, null, PhotoSelect.this);

            }

            @Override
            public void onUploadFailed(String s, String s1) {
                Log.d(TAG, "onUploadFailed" + "code" + s + "message" + s1);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                Log.d(TAG, "onUploadProgress" + uploadedSize * 100 / totalSize);
                // Percent complete is computed in long arithmetic, multiplying before dividing;
                // for example, 256000 of 1024000 bytes gives 25.
                progress = uploadedSize * 100 / totalSize;
                // The value is handed to handler, so the bar is set on the thread that created
                // handler.
                handler.sendEmptyMessage(0);

            }

            @Override
            public void onSTSTokenExpried() {
                Log.d(TAG, "onSTSTokenExpried");

                PhotoSelect.this.accessKeyId = accessKeyId;
                PhotoSelect.this.accessKeySecret = accessKeySecret;
                PhotoSelect.this.securityToken = securityToken;
                PhotoSelect.this.expriedTime = expriedTime;
            }

            @Override
            public void onUploadRetry(String code, String message) {
                Log.d(TAG, "onUploadRetry" + "code" + code + "message" + message);

            }

            @Override
            public void onUploadRetryResume() {
                Log.d(TAG, "onUploadRetryResume");
                ToastUtil.show(PhotoSelect.this, "上传成功", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Ignores the message contents and copies the shared progress field onto the bar that
     * UpdateDialog looked up.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            Log.d(TAG, "progress:" + progress);
            flikerProgressBar.setProgress(progress);

        }

    };
    /**
     * The latest upload percentage, written by the upload callback and read by handler.
     */
    private long      progress;
    private String[]  effectDirs;
    /**
     * Does no background work; on completion it only sets isCreateFile, and initView executes it.
     */
    private AsyncTask getFileTask = new AsyncTask() {

        @Override
        protected Object doInBackground(Object[] objects) {

            return null;
        }

        @Override

        protected void onPostExecute(Object o) {
            isCreateFile = true;
            super.onPostExecute(o);
        }
    };
    FlikerProgressBar flikerProgressBar;

    /**
     * Writes the bitmap as a JPEG at quality 100 to <external storage>/DCIM/<fileName>.jpg,
     * deleting any existing file first; "yunimg", for example, becomes .../DCIM/yunimg.jpg. A null
     * bitmap or an IOException returns null instead of a path.
     */
    public static String bitmap2File(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }

        File file = new File(
                Environment.getExternalStorageDirectory()
                        + File.separator + Environment.DIRECTORY_DCIM + File.separator
                        + fileName + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns a representative frame picked by MediaMetadataRetriever, or null when the path
     * cannot be read. The finally block releases the retriever on every path.
     */
    public static Bitmap getVideoThumbnail(String path) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {

            try {
                retriever.setDataSource(path);
                return retriever.getFrameAtTime();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } finally {

            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Starts the upload and then shows a centred progress dialog built from the updata_dicalog
     * layout.
     */
    private void UpdateDialog(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
        Dialog dialog = new Dialog(this, R.style.dialog);//dialog有自己的样式，可自定义
        LayoutInflater inflater = LayoutInflater.from(this);//关联布局文件
        View view = inflater.inflate(R.layout.updata_dicalog, null);
        dialog.setContentView(view);//设置布局文件
        TextView title = (TextView) view.findViewById(R.id.title);
        VodLoad(accessKeyId, accessKeySecret, securityToken, expriedTime);
        flikerProgressBar = (FlikerProgressBar) view.findViewById(R.id.flikerbar);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//居中显示
        View decorView = dialogWindow.getDecorView();
        // Adds 50 pixels of padding on the left and right of the dialog's decor view.
        decorView.setPadding(50,0,50,0);
        dialog.show();
    }
}

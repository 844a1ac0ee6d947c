/*
 * Collects a review for an order item (a whole-star rating, required text and up to nine photos),
 * compresses the chosen photos one at a time, then posts everything as one multipart request.
 * initView reads the order id, goods id and type from the launching intent and wires up the photo
 * grid, the send button and the back button. Pressing send shows a progress dialog and calls
 * sendMessageMy. That resets the shared fileList and handlerLocation and starts imgTest at index
 * 0. Each compression success appends a file and moves to the next path; once every path is done,
 * or at once when there are none, message 1 goes to myHandler, which builds and posts the request.
 * On success an EventMsg with action "evaluateupdata" is posted on EventBus and the screen closes.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.util.ImageCompressUtils;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.view.FixedGridView;
import com.bm.hb.olife.view.GlideEngine;
import com.bm.hb.olife.view.ProgressDialog;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价界面
 */
public class EvaluateActivity extends BaseActivity {

    private RatingBar ratingBar;
    private FixedGridView photoGv;
    //选择的图片的地址
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private PhotoAdapter mPhotoAdapter;
    private Button bt_leftButton;
    /**
     * Photos last returned by the picker; pickImage hands them back through setSelectedPhotos so a
     * reopened album starts with them ticked, and each OK result replaces the whole list.
     */
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();
    String PHOTO_SELECT = "photo_select";
    /**
     * Reassigned on every getView call, so it only refers to the most recently built grid cell.
     */
    private ImageView mImg;
    private TextView activity_selectimg_send;
    private EditText content;
    /**
     * Launch extras read in initView; goodId, commentId and type are sent as goodsId, Id and type
     * in the upload.
     */
    private String goodId;
    private String commentId;
    private String type;
    /**
     * Created on each accepted send click and dismissed by the upload callbacks or by a
     * compression error.
     */
    private ProgressDialog mProgressDialog;
    // 照片集合
    List<File> fileList = new ArrayList<>();
    /**
     * Number of photos compressed in the current send; imgTest uses it as the next index and
     * compares it with mSelectPath.size() to know when to upload.
     */
    private int handlerLocation = 0;

    /**
     * 添加图片
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * 读取文件权限
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The ORDERID extra is kept as commentId and later sent as the Id parameter.
        commentId = getIntent().getStringExtra("ORDERID");
        goodId = getIntent().getStringExtra("GOODID");
        type = getIntent().getStringExtra("TYPE");

        photoGv = (FixedGridView) findViewById(R.id.photo_select_gv);

        //评星
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        activity_selectimg_send = (TextView) findViewById(R.id.activity_selectimg_send);
        content = (EditText) findViewById(R.id.content);
        // The adapter is given mSelectPath itself, so edits to that list show in the grid after
        // notifyDataSetChanged.
        mPhotoAdapter = new PhotoAdapter(this, mSelectPath);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        photoGv.setAdapter(mPhotoAdapter);

        //发送数据
        activity_selectimg_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mContent = content.getText().toString();
                // Sending needs non-empty text and fewer than ten paths; otherwise a toast asks
                // the user to complete the form and nothing is sent.
                if (mSelectPath.size() < 10 && mContent.length() > 0) {
                    //启动加载动画
                    mProgressDialog = new ProgressDialog(EvaluateActivity.this);
                    mProgressDialog.show();
                    sendMessageMy(mContent);
                } else {
                    Toast.makeText(EvaluateActivity.this, "请将内容填写完整", Toast.LENGTH_SHORT).show();
                }
            }
        });

        photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(EvaluateActivity.this, PhotoBrowse.class);
                // The full path list goes to PhotoBrowse as JSON, along with the tapped index as a
                // string.
                intent.putExtra("SHOW_PIC", new Gson().toJson(mSelectPath));
                intent.putExtra("LOCATION", position + "");
                startActivity(intent);
            }
        });
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    public int getLayout() {
        return R.layout.evaluate_activity;
    }

    /**
     * Shows one cell per selected path, plus a trailing add cell while fewer than nine paths are
     * present.
     */
    public class PhotoAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<String> photoList;
        private Context mContext;

        public PhotoAdapter(Context context, List<String> photoList) {
            mInflater = LayoutInflater.from(context);
            this.photoList = photoList;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // With 9 photos the add cell is dropped, giving 9 items; with 4 photos the count is 5,
            // the last being the add cell.
            if (photoList.size() == 9) {
                return photoList.size();
            }
            return (photoList.size() + 1);
        }

        @Override
        public String getItem(int position) {
            return photoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call instead of reusing convertView, so each
            // cell's listeners are bound anew for its position.
            convertView = mInflater.inflate(R.layout.photo_select_item, null);
            mImg = (ImageView) convertView.findViewById(R.id.photo_select_item_img);
            //删除图
            ImageView mImgDelete = (ImageView) convertView.findViewById(R.id.photo_select_item_delete);
            // A position equal to the list size is the add cell: it gets the placeholder image,
            // opens the picker on tap and hides its delete icon.
            if (position == photoList.size()) {
                mImg.setBackgroundResource(R.mipmap.icon_addpic_unfocused);
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImage();
                    }
                });
                mImgDelete.setVisibility(View.GONE);
            } else {
                mImgDelete.setVisibility(View.VISIBLE);
                // Real photo cells load their image at 350x350 and show the delete icon.
                ImageUtils.initImg(mContext, photoList.get(position), mImg, 350, 350);
            }

            //删除
            mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the captured position from the shared path list; for example,
                    // deleting position 1 of [a, b, c] leaves [a, c], and the refresh redraws the
                    // grid.
                    mSelectPath.remove(position);
                    PhotoAdapter.this.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Opens the album with a camera button, a limit of nine and the previous picker result
     * pre-selected; the chosen photos come back to onActivityResult under REQUEST_IMAGE.
     */
    private void pickImage() {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，图片加载引擎
                .setCount(9)
                .setFileProviderAuthority("me.nereo.multi_image_selector.fileprovider")
                .setSelectedPhotos(selectedPhotoList) //参数说明：暂存已选图片，如不需要重复选择之前已选的图片，无需调用此方法。
                .start(REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the read-storage request code is handled here: a granted first result opens the
        // picker, a denial does nothing, and other codes go to the superclass.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        if (requestCode == REQUEST_IMAGE) {
                // 添加照片
                //获取图片地址
                if (resultCode == RESULT_OK) {
                    mSelectPath.clear();
                    mSelectPath.clear();
                    // On OK the grid's paths are rebuilt from the picker's full result, so the new
                    // selection replaces the old one rather than adding to it.
                    selectedPhotoList = i.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                    Map<String, File> map2 = new HashMap<>();
                    for (int m=0;m<selectedPhotoList.size();m++) {
                        map2.put("", new File(selectedPhotoList.get(m).path));
                        mSelectPath.add(selectedPhotoList.get(m).path);
                    }
                    mPhotoAdapter.notifyDataSetChanged();

                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < mSelectPath.size(); j++) {
                        sb.append(mSelectPath.get(j));
                        sb.append("/n");
                    }
                }
        }

    }

    /**
     * 发送
     */

    public void sendMessageMy(final String mContent) {
        // 重新赋值
        fileList.clear();
        // Both the collected files and the counter are reset so that a retry after a failed
        // compression starts from index 0 instead of appending to a half-built list.
        handlerLocation = 0;
        // With fewer than ten paths, compression starts at the first photo; otherwise the upload
        // is requested directly with fileList still empty after the reset.
        if (mSelectPath.size() < 10) {
            imgTest(0);
        } else {
            Message msg = myHandler.obtainMessage();
            msg.what = 1;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * 上传评价数据
     */
    public Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 starts the upload; it is sent by sendMessageMy or imgTest once
            // compression is finished, and the text, rating and ids are read at this moment, not
            // when send was pressed.
            if (msg.what == 1) {
                //上传数据
                FinalHttp finalHttp = new FinalHttp();
                AjaxParams addCar = new AjaxParams();
                addCar.put("Id", commentId);
                addCar.put("goodsId", goodId);
                addCar.put("userId", AppApplication.getInstance().getUserId_2());
                String fstar = ratingBar.getRating() + "";
                // The rating's string form is cut at the decimal point to keep the whole-star
                // part: 3.5 gives "3.5" and then "3", and 4.0 gives "4".
                String star = fstar.substring(0, String.valueOf(ratingBar.getRating()).indexOf("."));
                addCar.put("starLevel", star + "");
                //评价内容
                addCar.put("content", content.getText().toString());
                //评价类型
                addCar.put("type", type);

                // Compressed files are attached as mainPicture0, mainPicture1 and so on, in
                // selection order because imgTest compresses one photo at a time; a file that
                // cannot be opened is skipped with a stack trace.
                if (mSelectPath.size() > 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        try {
                            addCar.put("mainPicture" + (i), fileList.get(i));

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String addCarUrl = "http://mall.example/hbsy/api/opcomment/addFPGComment";
                finalHttp.post(addCarUrl, addCar, new AjaxCallBack<String>() {
                            @Override
                            public void onLoading(long count, long current) {
                            }

                            @Override
                            public void onSuccess(final String t) {
                                // The dialog is dismissed in both the success and the failure
                                // callback.
                                mProgressDialog.dismiss();
                                Toast.makeText(EvaluateActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                //通知订单刷新
                                EventMsg eventMsg = new EventMsg();
                                eventMsg.setSucess(true);
                                eventMsg.setAction("evaluateupdata");
                                eventMsg.setMsg("");
                                eventMsg.setLocation(0);
                                EventBus.getDefault().post(eventMsg);
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable t, int strMsg, String msg) {
                                mProgressDialog.dismiss();
                                // The failure message from the HTTP layer is shown to the user
                                // as-is.
                                Toast.makeText(EvaluateActivity.this, msg, Toast.LENGTH_SHORT).show();
                                super.onFailure(t, strMsg, msg);
                            }
                        }
                );
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 图片压缩
     *
     * @param position
     */
    public void imgTest(int position) {
        // With no photos the compression chain is skipped and the upload is requested at once.
        if (mSelectPath.size() < 1) {
            Message msg = myHandler.obtainMessage();
            msg.what = 1;
            myHandler.sendMessage(msg);
        } else {
            // Compresses the photo at the given index; the listener decides whether to continue
            // with the next one or upload.
            ImageCompressUtils.from(this)
                    .load(mSelectPath.get(position))
                    .execute(new ImageCompressUtils.OnCompressListener() {
                                 @Override
                                 public void onSuccess(File file) {
                                     fileList.add(file);
                                     // Example with 3 paths: the first two successes raise
                                     // handlerLocation to 1 and 2, each calling imgTest with that
                                     // index; the third makes it 3, equal to the size, so message
                                     // 1 is sent.
                                     handlerLocation += 1;
                                     if (handlerLocation == mSelectPath.size()) {
                                         Message msg = myHandler.obtainMessage();
                                         msg.what = 1;
                                         myHandler.sendMessage(msg);
                                     } else {
                                         imgTest(handlerLocation);
                                     }
                                 }

                                 @Override
                                 public void onError(Throwable e) {
                                     // A failure ends the chain here, so message 1 is not sent for
                                     // this attempt; the user is told and may send again.
                                     Log.d("myCat", "图片上传失败");
                                     mProgressDialog.dismiss();
                                     Toast.makeText(EvaluateActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                 }
                             }
                    );
        }
    }
}

/*
 * Displays a full-screen, swipeable gallery of images. It reads a JSON array of image addresses
 * from the "SHOW_PIC" extra and a start index from the "LOCATION" extra, which arrives as a
 * string. A PagerAdapter inflates one zoomable PhotoView per page and loads the image through
 * ImageUtils. A "current/total" counter is updated on every page change. Two helpers also download
 * a bitmap synchronously and write a bitmap as a JPEG file.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.view.HackyViewPager;
import com.bm.hb.olife.view.PhotoView;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 */
public class PhotoBrowse extends BaseActivity {
    private HackyViewPager view_page_photo;
    private TextView photoNum;
    @Override
    public void initView(Bundle savedInstanceState) {
        view_page_photo = (HackyViewPager) findViewById(R.id.view_page_photo);
        photoNum = (TextView)findViewById(R.id.photo_location);
        Intent intent = getIntent();
        String mPic = intent.getStringExtra("SHOW_PIC");
        // LOCATION arrives as a String and is parsed; a missing or non-numeric value throws
        // NumberFormatException.
        int mLocation = Integer.valueOf(intent.getStringExtra("LOCATION"));
        cricleList = new ArrayList<>();
        // Replaces the empty list with the parsed array; for example, ["a","b","c"] yields three
        // pages.
        cricleList = gson.fromJson(mPic, new TypeToken<List<String>>() {}.getType());
        view_page_photo.setAdapter(new Adapter());
        // Must follow setAdapter so the pager has pages to jump to.
        view_page_photo.setCurrentItem(mLocation);
        // The counter is 1-based: start index 2 of three images shows "3/3".
        photoNum.setText((mLocation+1)+"/"+cricleList.size());
        view_page_photo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int arg0) {
                // Same 1-based formula applied to the newly selected page.
                photoNum.setText((arg0+1)+"/"+cricleList.size());
            }
        });
    }
    @Override
    public void Reponse(EventMsg response) {

    }
    @Override
    public int getLayout() {
        return R.layout.photo_look;
    }
    /**
     * Read by the adapter and page listener; initView assigns it before the adapter is attached.
     */
    private List<String> cricleList;

    public class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the parsed list size.
            return cricleList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // 加载单页布局
            View view = LayoutInflater.from(PhotoBrowse.this).inflate(
                    R.layout.photo_img, null);
//			 将图片显示活动中的 ImageView
            final PhotoView voucherDetailedImg = (PhotoView) view.findViewById(R.id.voucherDetailedImg);
            // 启用图片缩放功能
            voucherDetailedImg.enable();
            // Loads the image at this page's position into the zoomable view.
            ImageUtils.initImg(PhotoBrowse.this,cricleList.get(position),voucherDetailedImg);
            // The page must be added to the container before it is returned, or the pager shows
            // nothing.
            container.addView(view);

            voucherDetailedImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }

    /**
     * @return
     * @Description:获取网络图片
     */
    public Bitmap getHttpBitmap(String url) {
        // Opens the stream and decodes it on the calling thread, blocking it for the whole
        // download.
        URL myFileUrl = null;

        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            InputStream is = myFileUrl.openStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the URL is malformed, the read fails, or the data cannot be decoded.
        return bitmap;
    }


    /**
     * @param bitmap
     * @param name
     * @Description:保存图片
     */
    public void savePicture(Bitmap bitmap, String name) {
        // The path is a fixed directory plus name plus ".jpg"; for example, name "p1" gives
        // "/mnt/sdcard/p1.jpg", overwriting any file already there.
        String strFileName = "/mnt/sdcard/" + name + ".jpg";
        File myCaptureFile = new File(strFileName);
        try {
            FileOutputStream out = new FileOutputStream(myCaptureFile);
            // Quality 100 is the maximum JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            // Write failures are printed and swallowed; the caller gets no signal that saving
            // failed.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

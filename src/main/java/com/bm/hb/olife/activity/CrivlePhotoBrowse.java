/*
 * Full-screen pager over image URLs passed in as a JSON array in the "SHOW_PIC" extra, opening at
 * the index given as a string in "LOCATION". The inner Adapter inflates one page per URL and fills
 * it with Glide, while a page listener keeps the "n/total" counter in step with the page on
 * screen. Both the adapter and the listener read cricleList, which is set once in initView.
 * getHttpBitmap fetches a URL into a Bitmap over a blocking stream and savePicture writes a Bitmap
 * as a JPEG under a fixed path. Reponse does nothing.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.view.HackyViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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

public class CrivlePhotoBrowse extends BaseActivity {
   private List<String> cricleList;
   private HackyViewPager view_page_photo;
   private TextView photoNum;

   @Override
   public int getLayout() {
       return R.layout.photo_look;
   }

   @Override
   public void initView(Bundle bundle) {
       view_page_photo =  findViewById(R.id.view_page_photo);
       photoNum=findViewById(R.id.photo_location);
       Intent intent = getIntent();
       String show_pic = intent.getStringExtra("SHOW_PIC");
       String loc = intent.getStringExtra("LOCATION");
       // A missing or non-numeric "LOCATION" extra makes Integer.valueOf throw here.
       int location=Integer.valueOf(loc);
       cricleList = new ArrayList<>();
       // The empty list made just above is replaced by the parsed result.
       cricleList = gson.fromJson(show_pic, new TypeToken<List<String>>() {
       }.getType());
       view_page_photo.setAdapter(new Adapter());
       // Set after the adapter, so the pager knows how many pages there are when it moves to the
       // index.
       view_page_photo.setCurrentItem(location);
       // The counter is 1-based: index 0 of five pictures shows "1/5". It is set by hand because
       // the listener is added only after the jump.
       photoNum.setText((location+1)+"/"+cricleList.size());
       view_page_photo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
           @Override
           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

           }

           @Override
           public void onPageSelected(int position) {
             photoNum.setText((position+1)+"/"+cricleList.size());
           }

           @Override
           public void onPageScrollStateChanged(int state) {

           }
       });
   }

   public class Adapter extends PagerAdapter {
       @Override
       public int getCount() {
           return cricleList.size();
       }

       @Override
       public boolean isViewFromObject(View arg0, Object arg1) {
           return arg0 == arg1;
       }

       @Override
       public void destroyItem(ViewGroup container, int position, Object object) {
           container.removeView((View) object);
       }

       @NonNull
       @Override
       public Object instantiateItem(ViewGroup container, final int position) {

           // Inflated with no parent; the view is attached to the container by hand further down.
           View view = LayoutInflater.from(CrivlePhotoBrowse.this).inflate(R.layout.act_crivle_photo_img, null);

           final ImageView photo = view.findViewById(R.id.voucherDetailedImg);
           RequestOptions options = new RequestOptions()
                   .placeholder(R.drawable.img_error)
                   .centerCrop()
                   .dontAnimate();
           // The first load, with placeholder and centerCrop, goes into a SimpleTarget that
           // ignores the result; once it is ready, a second plain load without these options fills
           // the ImageView.
           Glide.with(CrivlePhotoBrowse.this).load(cricleList.get(position)).apply(options)
                   .into(new SimpleTarget<Drawable>() {
                       @Override
                       public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                           Glide.with(CrivlePhotoBrowse.this).load(cricleList.get(position)).into(photo);
                       }
                   });

           container.addView(view);
           // Returning false leaves the long press unconsumed, so nothing happens on it.
           photo.setOnLongClickListener(new View.OnLongClickListener() {
               @Override
               public boolean onLongClick(View v) {
                   return false;
               }
           });
           return view;
       }
   }
   public Bitmap getHttpBitmap(String url) {
       URL myFileUrl;
       Bitmap bitmap = null;
       try {
           myFileUrl = new URL(url);
           // Opens a network stream; decodeStream gives null when the data is not an image, and
           // any URL or I/O error is printed and null is returned.
           InputStream is = myFileUrl.openStream();

           // 把InputStream里的数据写入内存
           bitmap = BitmapFactory.decodeStream(is);
           is.close();
       } catch (MalformedURLException e) {
           e.printStackTrace();
       } catch (IOException e) {
           e.printStackTrace();
       }
       return bitmap;
   }

   public void savePicture(Bitmap bitmap, String imgName) {
       String mPackageName = "/mnt/sdcard/";

       File file;

       String SDCardPath = mPackageName;

       // The file name is the fixed directory plus imgName plus ".jpg", e.g. "a" gives
       // "/mnt/sdcard/a.jpg"; an existing file is overwritten.
       String path = SDCardPath + imgName + ".jpg";

       file = new File(path);

       try {

           FileOutputStream out = new FileOutputStream(file);
           try {

           // Quality 100 is the highest JPEG setting.
           bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

           out.flush();
           } finally {

           // The stream is closed in finally, so it is released even when compressing or flushing
           // throws.
           out.close();
           }

       } catch (FileNotFoundException e) {

           // Errors are only printed; the caller gets no sign that saving failed.
           e.printStackTrace();

       } catch (IOException e) {

           e.printStackTrace();

       }

   }

   @Override
   public void Reponse(EventMsg msg) {

   }
}

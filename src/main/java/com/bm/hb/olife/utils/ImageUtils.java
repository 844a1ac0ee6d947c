/*
 * Wraps Glide requests that load a URL or a resource id into an ImageView. Each method fixes one
 * mix of placeholder, error image, crop, decode size, corner or circle transform, and caching.
 * Every call builds fresh RequestOptions, binds the request to the given Context through
 * Glide.with, and returns at once, so the image arrives later. A few variants hand the result to a
 * SimpleTarget and set it as the view's background rather than its image content.
 */
package com.bm.hb.olife.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.hb.olife.R;
import com.bm.hb.olife.view.CornerTransform;
import com.bm.hb.olife.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

public class ImageUtils {

    /**
     * Center-crops to the view's measured size. With no error drawable set, Glide shows the
     * placeholder again when the load fails. dontAnimate drops the fade from the placeholder to
     * the image.
     */
    public static void initImg(Context mContext, String url, ImageView img) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_error)
                .centerCrop()
                .dontAnimate();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }
    /**
     * override forces a 230x230 pixel decode whatever the view's size, and the result is then
     * center-cropped. The ImageView scales that bitmap by its own scaleType.
     */
    public static void initSkImg(Context mContext, String url, ImageView img) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_error)
                .centerCrop()
                .dontAnimate()
                .override(230,230);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }
    /**
     * With no transform set, Glide picks a fit from the ImageView's scaleType when into(img) runs.
     */
    public static void initImgNocrop(Context mContext, String url, ImageView img) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_error)
                .dontAnimate() ;
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }
    /**
     * Only an error image is set, so the view holds no drawable while loading. The caller's
     * CornerTransform decides the final shape.
     */
    public static void initImgR(Context mContext, String url, ImageView img ,CornerTransform corner) {
        RequestOptions options =new RequestOptions()
                .error(R.drawable.img_error)
                .transform(corner);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }
    /**
     * The result goes to the view's background, so the ImageView's own image stays as it was. The
     * placeholder is passed to the target's onLoadStarted, which this anonymous target doesn't
     * override, so it never appears. A SimpleTarget built with no size loads the image at its
     * original dimensions.
     */
    public static void initImgS(Context mContext, String url, ImageView img) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.img_error).centerCrop().dontAnimate();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        img.setBackground(resource);
                    }
                });
    }
    /**
     * Builds the same request and background target as initImgS.
     */
    public static void initNoImg(Context mContext, String url, ImageView img) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.img_error).centerCrop().dontAnimate();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        img.setBackground(resource);
                    }
                });
    }
    /**
     * Decodes at a fixed 800x200 pixels and names no crop itself.
     */
    public static void initImg(Context mContext, String url, ImageView img, int w) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.img_error).dontAnimate().override(800,200);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }
    /**
     * Builds the same options as initImgNocrop.
     */
    public static void initImgNo(Context mContext, String url, ImageView img) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.img_error).dontAnimate();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }
    /**
     * With no placeholder or error image, the background changes only when the load succeeds; a
     * failed load leaves it untouched.
     */
    public static void initImg(Context mContext, String url, ImageView img,String ss) {
        RequestOptions options = new RequestOptions().centerCrop().dontAnimate();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        img.setBackground(resource);
                    }
                });
    }

    /**
     * The rounded corners come from GlideRoundTransform built with n. The placeholder here is the
     * mipmap img_error, not the drawable one.
     */
    public static void initImgi( Context mContext, String url, ImageView img, int n) {
        //n=10 10圆角
        RequestOptions options = new RequestOptions().centerCrop().dontAnimate().placeholder(R.mipmap.img_error).transform(new GlideRoundTransform(mContext,n));
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }
    public static void initImgi( Context mContext, String url, ImageView img, int n, int id) {
        // Decodes at a fixed 800x100 pixels without a crop.
        RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.mipmap.img_error).override(800,100);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }
  public static void initImg(Context mContext, String url, ImageView img, int a,int b) {
      // setCrossFadeEnabled(true) makes the previous drawable fade out while the new image fades
      // in.
      DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
      // The decode size is exactly a by b pixels, then center-cropped: a=300 and b=200 yield a
      // 300x200 bitmap.
      RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.mipmap.img_error)
              .override(a, b)
             .centerCrop();
      Glide.with(mContext).load(url).transition(DrawableTransitionOptions.with(factory)).apply(options).into(img);
  }
    /**
     * Same sizing and crop as the a,b overload of initImg, without the crossfade transition.
     */
    public static void initImgWH(Context mContext, String url, ImageView img, int a,int b) {

        RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.mipmap.img_error)
                .override(a, b)
                .centerCrop();

        Glide.with(mContext).load(url).apply(options).into(img);
    }
    /**
     * Loads a circular avatar with the mipmap new_no_login_photo_ as both placeholder and error
     * image. A null or failing URL therefore ends on that default, since no fallback drawable is
     * set and Glide uses the error image.
     */
    public static void initImgTrans(Context mContext, String url, ImageView img) {

        RequestOptions options =new RequestOptions();
        CircleCrop circleCrop = new CircleCrop();
        options=RequestOptions.bitmapTransform(circleCrop)
                .placeholder(R.mipmap.new_no_login_photo_)
                .transform(new GlideCircleTransform(mContext))
                .error(R.mipmap.new_no_login_photo_).dontAnimate();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * Same request as initImgTrans, with no_login_photo as the default picture.
     */
    public static void initImgTransTou(Context mContext, String url, ImageView img) {

        RequestOptions options =new RequestOptions();
        CircleCrop circleCrop = new CircleCrop();
        options=RequestOptions.bitmapTransform(circleCrop)
                .placeholder(R.mipmap.no_login_photo)
                .transform(new GlideCircleTransform(mContext))
                .error(R.mipmap.no_login_photo).dontAnimate();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }
    /**
     * An animated GIF loads as a Drawable and plays in the view. The animation isn't disabled
     * here.
     */
    public static void initGif(Context mContext, String url, ImageView img) {

        RequestOptions options =new RequestOptions()
                .error(R.mipmap.no_login_photo);
        Glide.with(mContext)
             .load(url)
             .apply(options).listener(new RequestListener<Drawable>() {
            // Returning false from both callbacks lets Glide go on to put the result or the error
            // image into the view as usual.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(img);
    }
    /**
     * DiskCacheStrategy.NONE skips the disk cache, so each load fetches from the URL again; the
     * memory cache still applies.
     */
    public static void initGifd(Context mContext, String url, ImageView img) {

        RequestOptions options =new RequestOptions()
                .error(R.mipmap.no_login_photo).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(url)
                .apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(img);
    }
    /**
     * Loads an Android resource id instead of a URL, with no_login_photo as the error image.
     */
    public static void initImg( Context mContext, int url, ImageView img) {
        RequestOptions options =new RequestOptions()
                .error(R.mipmap.no_login_photo);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }
    /**
     * Passes the resource through GlideCircleTransform before display.
     */
    public static void initImgT( Context mContext, int url, ImageView img) {
        RequestOptions options =new RequestOptions()
                .error(R.mipmap.no_login_photo)
                .transform(new GlideCircleTransform(mContext));
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(img);
    }
}

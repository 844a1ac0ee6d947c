/*
 * A Glide BitmapTransformation centre-crops and then rounds each corner by the radius, using 0 for
 * corners flagged square. key() joins the radius and the flags, and the disk cache key, equals and
 * hashCode all come from it. Because of that, loads with different settings are cached apart and
 * equal settings share entries. setExceptCorner changes the key, so it should be called before the
 * transform is handed to a load.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Glide transformation: centre crop, then corners rounded by the given radius in pixels, except
 * the corners named in setExceptCorner, which stay square.
 */
public class CornerTransform extends BitmapTransformation {
    private final float radius;
    /**
     * Stored order is left top, right top, left bottom, right bottom; all false rounds every
     * corner.
     */
    private boolean[] square = new boolean[4];

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /** true keeps that corner square. */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        square = new boolean[]{leftTop, rightTop, leftBottom, rightBottom};
    }

    private float r(int corner) {
        return square[corner] ? 0 : radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // roundedCorners takes top-left, top-right, bottom-right, bottom-left, so the stored
        // bottom pair is passed as indices 3 then 2.
        return TransformationUtils.roundedCorners(pool, cropped, r(0), r(1), r(3), r(2));
    }

    private String key() {
        // For example, radius 10 with no square corners gives "CornerTransform10.0[false, false,
        // false, false]".
        return "CornerTransform" + radius + Arrays.toString(square);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}

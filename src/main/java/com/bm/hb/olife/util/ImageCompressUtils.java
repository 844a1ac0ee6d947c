/*
 * Downscales and re-encodes a picture file in one pass: from creates an instance, load stores the
 * path, and execute does the work and reports to the listener. load must come before execute,
 * because execute reads the path field. Everything runs on the calling thread, and both the result
 * and any exception go to the listener rather than back to the caller.
 */
package com.bm.hb.olife.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks a picture before upload: its longer side is brought down to at most 1280 pixels and it
 * is saved as JPEG (quality 80) in the cache directory.
 */
public class ImageCompressUtils {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private String path;

    private ImageCompressUtils(Context context) {
        this.context = context;
    }

    public static ImageCompressUtils from(Context context) {
        return new ImageCompressUtils(context);
    }

    public ImageCompressUtils load(String path) {
        this.path = path;
        return this;
    }

    public void execute(OnCompressListener listener) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only reads the size into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // inSampleSize doubles until the longer side fits: a 4000-pixel side gives 2000 at 2,
            // still too big, and 1000 at 4, so 4 is used.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A null here means the file could not be decoded; throwing sends it to onError like
            // any other failure.
            if (bitmap == null) {
                throw new IllegalArgumentException("not a picture: " + path);
            }
            // createTempFile picks a new unique name in the cache directory on each call, so
            // earlier results are not overwritten.
            File file = File.createTempFile("compress", ".jpg", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            listener.onSuccess(file);
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    public interface OnCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }
}

/*
 * Fills one page of a banner. createView inflates the layout and keeps its child views in fields,
 * so it must run before UpdateUI, which writes into those fields. UpdateUI shows either an event
 * banner bean (title, time range, address, subhead, and its image drawn both plainly and blurred)
 * or just an image from a URL string. The static getBitmap fetches an image over HTTP on a
 * separate thread and makes the caller wait for that thread to end, so the calling thread blocks
 * for the whole download.
 */
package com.bm.hb.olife.view.in;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bm.hb.olife.R;
import com.bm.hb.olife.request.EventEntity;
import com.bm.hb.olife.util.RoundedEvloImageView;
import com.bm.hb.olife.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class EventLocalImageHolderView implements Holder<Object> {

    private RoundedEvloImageView event_local_holder;
    private RoundedEvloImageView event_local_holder_img;
    private TextView event_local_holder_name;
    private TextView event_local_holder_time;
    private TextView event_local_holder_address;
    private TextView event_local_holder_subhead;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the returned view is attached by whatever hosts the banner
        // page.
        View view = View.inflate(context, R.layout.event_local_img_holder, null);
        event_local_holder_img = view.findViewById(R.id.event_local_holder_img);
        event_local_holder = view.findViewById(R.id.event_local_holder);
        event_local_holder_name = view.findViewById(R.id.event_local_holder_name);
        event_local_holder_time = view.findViewById(R.id.event_local_holder_time);
        event_local_holder_address = view.findViewById(R.id.event_local_holder_address);
        event_local_holder_subhead = view.findViewById(R.id.event_local_holder_subhead);

        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // Data of any other type leaves every view as a previous bind left it.
        if (data instanceof EventEntity.DataBean.BannerListBean) {
            EventEntity.DataBean.BannerListBean bea= (EventEntity.DataBean.BannerListBean) data;
            ImageUtils.initImgi(context, bea.getImage(), event_local_holder_img,1);
            event_local_holder_name.setText(bea.getHdtitle());
            event_local_holder_time.setText(bea.getActivityTimeDuring());
            event_local_holder_address.setText(bea.getHdaddress());
            event_local_holder_subhead.setText(bea.getSubhead());
            // Loads the same image again into the background view, blurred with radius 23 after
            // downscaling by 8 (the BlurTransformation constructor arguments).
            Glide.with(context).load(bea.getImage()).apply(RequestOptions.bitmapTransform(new BlurTransformation(23, 8))).into(event_local_holder);
        }else if(data instanceof String){
            // A bare URL only sets the image, so the text views keep whatever text an earlier bind
            // put there.
            ImageUtils.initImg(context, (String) data, event_local_holder_img,1);
        }

    }

    // Downloads on a background thread and returns its bitmap once the download has ended (null if it failed)
    public static Bitmap getBitmap(final String url){
        // A one-element array, because the anonymous Runnable can only capture effectively final
        // locals but still needs to store the parsed URL.
        final URL[] myFileUrl = {null};
        Thread download = new Thread(new Runnable() {
                @Override
                public void run(){
                    try {
                        myFileUrl[0] = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        // A malformed URL ends the thread at once; bitmap then keeps the null set
                        // just before start.
                        return;
                    }
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    try {
                        conn = (HttpURLConnection) myFileUrl[0] .openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        is = conn.getInputStream();
                        // BitmapFactory.decodeStream returns null if the bytes cannot be decoded,
                        // so the result can be null even when the connection works.
                        bitmap = BitmapFactory.decodeStream(is);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success and on failure: the stream is closed first, then the
                        // connection is released.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            });
            // Reset before the thread starts, so a failed download returns null rather than the
            // bitmap from an earlier call.
            bitmap = null;
            download.start();
            try {
                // join makes the thread's write to bitmap visible here; if the wait is
                // interrupted, the method returns whatever bitmap holds at that moment.
                download.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return bitmap;
    }
    /**
     * Static, so all instances share it. It is written from the download thread, and read after
     * that thread has ended.
     */
    private static Bitmap bitmap;
    private int mAngle;
    private String MANGLE="mAngle";
}

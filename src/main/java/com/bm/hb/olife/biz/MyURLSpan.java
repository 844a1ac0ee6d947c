/*
 * Link span that draws its text in a configurable color and shows a toast on click. The toast text
 * depends on the URL scheme: the whole URL for http schemes, the URL minus its first 26 characters
 * for topic links, or the URI host for mention links.
 */
package com.bm.hb.olife.biz;

import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.bm.hb.olife.utils.Utils;

/**
 * @description 链接或话题文本的颜色可配
 */
public class MyURLSpan extends UnderlineSpan implements ParcelableSpan {
    private final String mURL;
    /**
     * The default color stays in place when the constructor gets a null or empty color.
     */
    private String mColor = "#6a8cb3";

    public MyURLSpan(Parcel p) {
        mURL = p.readString();
    }

    public MyURLSpan(String url) {
        mURL = url;
    }

    public MyURLSpan(String url, String color) {
        mURL = url;
        if (!TextUtils.isEmpty(color)) {
            mColor = color;
        }
    }

    public int getSpanTypeId() {
        return 11;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Only the URL is written, so a span rebuilt through the Parcel constructor takes the default
     * color.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mURL);
    }

    public String getURL() {
        return mURL;
    }

    public void onClick(View widget) {
        if (!TextUtils.isEmpty(getURL())) {
            Uri uri = Uri.parse(getURL());
            if (uri.getScheme().startsWith("http") || uri.getScheme().startsWith("https")) {
                Utils.showToast(widget.getContext(), getURL());
            } else if (uri.getScheme().startsWith("com.zheblog.weibo.topic")) {//condition for weibo topic
                String topic = getURL();
                String content = topic.substring(26, topic.length());
                Utils.showToast(widget.getContext(), content);
            }else if (uri.getScheme().startsWith("com.zheblog.weibo.at")) {//condition for weibo user mention
                String user = uri.getHost();
                Utils.showToast(widget.getContext(), user);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the color is set and the superclass call is skipped, so UnderlineSpan's underline
        // is never applied; an unparsable mColor makes Color.parseColor throw.
        ds.setColor(Color.parseColor(mColor));
    }
}

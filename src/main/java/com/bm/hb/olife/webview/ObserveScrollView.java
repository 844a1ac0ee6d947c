/*
 * Extends the Tencent X5 WebView to report vertical scroll direction: onScrollChanged compares the
 * old and new top offsets and passes them to the single listener set through setOnScrollListener.
 */
package com.bm.hb.olife.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class ObserveScrollView extends WebView {

    /**
     * Null until setOnScrollListener is called; a later call replaces the earlier listener.
     */
    private ScrollViewListener scrollViewListener = null;

    public ObserveScrollView(Context context) {
        super(context);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            // Only a change in the vertical offset is reported, so a purely horizontal scroll
            // (oldt equal to t) is ignored. Example: oldt 120 and t 80 give isUp true; oldt 80 and
            // t 120 give false.
            if(oldt< t){
                scrollViewListener.onScroll(oldt,t,false);
            }else if(oldt>t){
                scrollViewListener.onScroll(oldt,t,true);
            }
        }
    }

    public interface ScrollViewListener {

        /**
         * @param oldScroll: 旧的位置
         * @param curScroll：当前的位置
         * @param isUp是否向上滑动
         */
        public void onScroll(int oldScroll,int curScroll,boolean isUp);

    }

}

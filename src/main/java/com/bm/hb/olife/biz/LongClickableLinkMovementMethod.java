/*
 * Decides per touch event whether the touch lands on a MyURLSpan and runs the matching action. On
 * ACTION_DOWN over a link it schedules a runnable on the main-thread handler, to run after the
 * long-press timeout. If that runnable runs first, it sets longClicked and long-clicks the view.
 * ACTION_UP then sees the flag and skips the link's onClick. Every ending event (UP, CANCEL, or a
 * MOVE off the link) removes the pending runnable.
 */
package com.bm.hb.olife.biz;

import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Touch handling of the MyURLSpan links in a text: a short tap opens the link (its onClick), a
 * press held for the long-press time is a long click on the text view instead.
 */
public class LongClickableLinkMovementMethod extends LinkMovementMethod {
    /**
     * Created lazily by getInstance and shared by every text view that uses it, so longClick and
     * longClicked are shared state too.
     */
    private static LongClickableLinkMovementMethod instance;
    /**
     * Bound to the main looper, so the long-click runnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable longClick;
    /**
     * Set only by the runnable; read on ACTION_UP to stop a tap firing after a long click.
     */
    private boolean longClicked;

    public static LongClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new LongClickableLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event) {
        // Found again on every event, so link is null for any touch outside a MyURLSpan.
        MyURLSpan link = linkAt(widget, buffer, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any runnable left from an earlier press before a new one is scheduled.
                removeLongClickCallback();
                longClicked = false;
                if (link != null) {
                    longClick = new Runnable() {
                        @Override
                        public void run() {
                            longClicked = true;
                            widget.performLongClick();
                        }
                    };
                    // For example, with a 500 ms timeout, holding the press for 600 ms runs the
                    // long click, while lifting at 200 ms removes it first.
                    handler.postDelayed(longClick, ViewConfiguration.getLongPressTimeout());
                    // Consuming the down is what makes the later MOVE, UP and CANCEL events arrive
                    // here.
                    return true;
                }
                // A down outside any link falls through to LinkMovementMethod's own handling.
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging off the link cancels the pending long click but still consumes the
                // event.
                if (link == null) {
                    removeLongClickCallback();
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeLongClickCallback();
                // Opens the link only when the press was short; a long click already happened
                // otherwise.
                if (link != null && !longClicked) {
                    link.onClick(widget);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeLongClickCallback();
                return true;
        }
        // Reached only by a down outside a link and by actions not matched above.
        return super.onTouchEvent(widget, buffer, event);
    }

    /** Stops a long click that is still waiting for its time. */
    public void removeLongClickCallback() {
        if (longClick != null) {
            handler.removeCallbacks(longClick);
            longClick = null;
        }
    }

    private static MyURLSpan linkAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        // Turns view coordinates into layout coordinates. For example, x 120 with 16 padding and
        // scroll 0 gives 104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        // Maps the point to a line, then to a character offset on that line.
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        // An empty range at the offset returns spans covering that character; the first one found
        // wins.
        MyURLSpan[] links = buffer.getSpans(offset, offset, MyURLSpan.class);
        return links.length > 0 ? links[0] : null;
    }
}

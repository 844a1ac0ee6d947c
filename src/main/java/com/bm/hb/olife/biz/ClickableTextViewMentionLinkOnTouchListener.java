/*
 * Makes MyURLSpan links in a TextView respond to touch. On DOWN it maps the touch to a character
 * offset and looks for a link covering it. If the touch also lies over drawn text, it highlights
 * that link and forwards the event to LongClickableLinkMovementMethod. The find field carries that
 * result, so MOVE, UP and CANCEL are forwarded only for gestures that began on a link, and UP or
 * CANCEL then clears the highlight.
 */
package com.bm.hb.olife.biz;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * @description 重写OnTouchListener让String内容中的”#话题#”和“@用户”可点击
 */
public class ClickableTextViewMentionLinkOnTouchListener implements View.OnTouchListener {
    /**
     * It is reset only at UP or CANCEL. A stale true would survive the next DOWN, because a DOWN
     * that matches no link does not clear it.
     */
    private boolean find = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView widget = (TextView) v;
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        int line = layout.getLineForVertical(touchY);
        // This returns the nearest offset on the line, so a tap to the right of the text still
        // lands on the line's last character.
        int off = layout.getOffsetForHorizontal(line, (float) touchX);
        Spannable buffer = SpannableString.valueOf(widget.getText());

        int action = event.getActionMasked();
        int start = 0;
        int end = 0;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                MyURLSpan[] links = buffer.getSpans(0, buffer.length(), MyURLSpan.class);
                for (MyURLSpan link : links) {
                    int spanStart = buffer.getSpanStart(link);
                    int spanEnd = buffer.getSpanEnd(link);
                    // Both ends are inclusive, so the offset just after a link also matches it.
                    if (spanStart <= off && off <= spanEnd) {
                        start = spanStart;
                        end = spanEnd;
                        find = true;
                        break;
                    }
                }
                // 控制touch事件，仅当textview真实touch到的文字才触发touch事件
                find = find & (layout.getLineWidth(line) >= touchX);
                // Example: with a line width of 200 px and a touch at x 260, the clamped offset
                // may match a link that ends the line, but 200 >= 260 fails and find becomes
                // false.
                if (find) {
                    LongClickableLinkMovementMethod.getInstance().onTouchEvent(widget, buffer, event);

                    buffer.setSpan(new BackgroundColorSpan(0xFFE9E9E9), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    widget.setText(buffer);
                }
                // Returning true consumes DOWN, so this view keeps receiving the later events of
                // the gesture.
                return find;
            case MotionEvent.ACTION_MOVE:
                if (find) {
                    LongClickableLinkMovementMethod.getInstance().onTouchEvent(widget, buffer, event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (find) {
                    LongClickableLinkMovementMethod.getInstance().onTouchEvent(widget, buffer, event);
                    LongClickableLinkMovementMethod.getInstance().removeLongClickCallback();
                    // This removes every BackgroundColorSpan in the text, not only the one added
                    // on DOWN.
                    BackgroundColorSpan[] backgroundColorSpans = buffer.getSpans(0, buffer.length(), BackgroundColorSpan.class);
                    for (BackgroundColorSpan bgSpan : backgroundColorSpans) {
                        buffer.removeSpan(bgSpan);
                    }
                    widget.setText(buffer);
                    find = false;
                }
                break;
            default:
                break;
        }
        return false;
    }
}

package com.bm.hb.olife.util;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

/**
 * Counts down after a code was sent: the button is disabled and the text shows the seconds left
 * followed by the suffix; at the end both come back as they were.
 */
public class CodeDownTimer extends CountDownTimer {
    private final Button button;
    private final TextView text;
    private final String suffix;
    private final CharSequence oldText;

    public CodeDownTimer(long millisInFuture, long countDownInterval, Button button, TextView text, String suffix) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = text;
        this.suffix = suffix;
        this.oldText = text.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        text.setText(millisUntilFinished / 1000 + suffix);
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        text.setText(oldText);
    }
}

/*
 * A DialogFragment shows a DatePicker limited to min..max, starting at current clamped into that
 * range. On OK, the chosen day's midnight goes to the callback in milliseconds. The Builder writes
 * straight into one dialog instance. onSaveInstanceState stores the title and the three times,
 * which onCreateDialog reads back when it gets a saved Bundle.
 */
package com.bm.hb.olife.utils.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.bm.hb.olife.utils.widget.data.Type;
import com.bm.hb.olife.utils.widget.listener.OnDateSetListener;

import java.util.Calendar;

/** A dialog with year, month and day wheels between a least and a greatest date; OK hands the date on. */
public class DateScrollerDialog extends DialogFragment {
    private String title;
    private long min;
    private long max;
    private long current;
    private OnDateSetListener callback;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putLong("min", min);
        outState.putLong("max", max);
        outState.putLong("current", current);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation, the saved values replace whatever the fields hold.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            min = savedInstanceState.getLong("min");
            max = savedInstanceState.getLong("max");
            current = savedInstanceState.getLong("current");
        }
        final DatePicker picker = new DatePicker(getActivity(), null, 0, android.R.style.Widget_DatePicker);
        picker.setMinDate(min);
        picker.setMaxDate(max);
        Calendar calendar = Calendar.getInstance();
        // Clamps the start date into range, for example min 100, max 200, current 250:
        // max(250,100)=250, then min(250,200)=200.
        calendar.setTimeInMillis(Math.min(Math.max(current, min), max));
        // Calendar months count from 0, as does updateDate, so the month passes through unchanged.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        // clear() zeroes the hour, minute, second and millisecond, so the time
                        // sent is the start of the chosen day in the default time zone.
                        chosen.clear();
                        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (callback != null) {
                            callback.onDateSet(DateScrollerDialog.this, chosen.getTimeInMillis());
                        }
                    }
                })
                .create();
    }

    public static class Builder {
        /**
         * The dialog is created up front and each setter fills it, so build() returns this same
         * instance every time.
         */
        private final DateScrollerDialog dialog = new DateScrollerDialog();

        /** Only YEAR_MONTH_DAY exists. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMinMilliseconds(long min) {
            dialog.min = min;
            return this;
        }

        public Builder setMaxMilliseconds(long max) {
            dialog.max = max;
            return this;
        }

        public Builder setCurMilliseconds(long current) {
            dialog.current = current;
            return this;
        }

        public Builder setCallback(OnDateSetListener callback) {
            dialog.callback = callback;
            return this;
        }

        public DateScrollerDialog build() {
            return dialog;
        }
    }
}

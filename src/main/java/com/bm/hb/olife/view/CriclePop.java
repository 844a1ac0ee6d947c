package com.bm.hb.olife.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "post a topic" menu of a circle: a picture post or a video post, both written in the
 * PhotoSelect screen for the circle (partId, partName), whose result comes back as request 1003.
 */
public class CriclePop extends PopupWindow {
    private final Activity activity;
    private final String id;
    private final String partName;

    public CriclePop(Activity activity, String id, String partName) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.id = id;
        this.partName = partName;
        LinearLayout menu = (LinearLayout) getContentView();
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        addEntry(menu, "发图片", "photo");
        addEntry(menu, "发视频", "video");
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addEntry(LinearLayout menu, String text, final String type) {
        TextView entry = new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        entry.setPadding(pad, pad, pad, pad);
        entry.setText(text);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(activity, activity.getPackageName() + ".activity.PhotoSelect");
                intent.putExtra("partId", id);
                intent.putExtra("partName", partName);
                intent.putExtra("type", type);
                activity.startActivityForResult(intent, 1003);
                dismiss();
            }
        });
        menu.addView(entry);
    }

    /** Shows the menu below the view, or closes it when it shows. */
    public void showPopupWindow(View view) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(view);
        }
    }
}

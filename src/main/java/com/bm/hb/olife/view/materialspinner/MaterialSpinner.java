package com.bm.hb.olife.view.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The spinner's field: a TextView that shows the chosen item. */
public class MaterialSpinner extends TextView {
    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.bm.hb.olife.base;

import android.app.Activity;
import android.widget.TextView;

/**
 * A screen that can pay through UnionPay: the payment plug-in answers in onActivityResult.
 */
public abstract class UPPayBaseActiivty extends BaseActivity {

    public abstract void doStartUnionPayPlugin(Activity activity, String tn, String mode);

    public abstract void updateTextView(TextView view);
}

// Stand-in for the UnionPay payment SDK (not served by any registry), plain: payment is a remote
// service, so startPay opens nothing and nothing is paid; no result ever reports success.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
    }
}

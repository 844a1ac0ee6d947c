/*
 * Starts the sign-in activity from whatever context the caller passes in.
 */
package com.bm.hb.olife.utils;

import android.content.Context;
import android.content.Intent;

import com.bm.hb.olife.activity.LoginActivity;

public class LoginUtils {

    /** Opens the sign-in screen. */
    public static void doLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}

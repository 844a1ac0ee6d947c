/*
 * Process-wide state that screens read through static fields and getters. onCreate fills this
 * state once when the process starts, so the handler and db read before then are null. Sign-in
 * state is not stored directly: a user counts as signed in exactly when the local database holds
 * at least one LoginBackBean row, and that row supplies userId. mList gathers the activities
 * handed to addActivity, and nothing here removes them.
 */
package com.bm.hb.olife;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bm.hb.olife.bean.login.LoginBackBean;

import net.tsz.afinal.FinalDb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the signed-in user, the local database and the open activities.
 * A user who signed in earlier is signed in again from the stored LoginBackBean.
 */
public class AppApplication extends Application {
    private static AppApplication instance;
    private static Handler mainHandler;
    public static FinalDb db;
    public static boolean isLogin;
    public static String userId = "";
    public static String deviceTokens = "";
    public static StringBuilder payloadData = new StringBuilder();
    public static List<Activity> mList = new ArrayList<>();
    public String saveImagePath;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // Only the path is built here, pointing to an images folder inside the cache dir; the
        // folder itself is not created.
        saveImagePath = new File(getCacheDir(), "images").getPath();
        db = FinalDb.create(this);
        List<LoginBackBean> users = db.findAll(LoginBackBean.class);
        // With two or more stored users, only the first row returned by findAll supplies userId.
        isLogin = !users.isEmpty();
        userId = isLogin ? users.get(0).getUserId() : "";
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static AppApplication get(Context context) {
        return (AppApplication) context.getApplicationContext();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static FinalDb getDb() {
        return db;
    }

    public static boolean isLogin() {
        return isLogin;
    }

    public static String getUserId_2() {
        // A null userId comes back as "", so callers can put the result straight into request
        // params.
        return userId == null ? "" : userId;
    }

    public void addActivity(Activity activity) {
        mList.add(activity);
    }
}

package com.bm.hb.olife.activity;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.bean.login.LoginBackBean;

/** A user stored as the login screen stores one. */
final class Users {
    static LoginBackBean signIn() {
        LoginBackBean user = new LoginBackBean();
        user.setUserId("u1001");
        user.setPhone("13812345678");
        user.setNickName("小美");
        user.setSex("0");
        user.setBirthday("1992-05-20");
        AppApplication.db.save(user);
        AppApplication.isLogin = true;
        AppApplication.userId = "u1001";
        return user;
    }
}

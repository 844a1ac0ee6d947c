package com.bm.hb.olife.activity;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.bean.login.LoginBackBean;

/** A user stored as the login screen stores one. */
final class Users {
    static LoginBackBean signIn() {
        return signIn("u1001", "13812345678", "小美", "0", "1992-05-20");
    }

    /** The user the password sign-in answers: new, without a membership card. */
    static LoginBackBean signInNewUser() {
        return signIn("u1002", "13987654321", "新用户", "1", "1990-01-01");
    }

    private static LoginBackBean signIn(String userId, String phone, String nickName, String sex, String birthday) {
        LoginBackBean user = new LoginBackBean();
        user.setUserId(userId);
        user.setPhone(phone);
        user.setNickName(nickName);
        user.setSex(sex);
        user.setBirthday(birthday);
        AppApplication.db.save(user);
        AppApplication.isLogin = true;
        AppApplication.userId = userId;
        return user;
    }
}

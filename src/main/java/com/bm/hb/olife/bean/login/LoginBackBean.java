/*
 * Plain holder for the signed-in user, with a getter and a setter for every field. The int id is
 * kept apart from the string userId.
 */
package com.bm.hb.olife.bean.login;

/**
 * The signed-in user as the login answer carries it; FinalDb keeps it under id.
 */
public class LoginBackBean {
    /**
     * Primitive int, so a new object starts at 0 until an id is set.
     */
    private int id;
    private String userId;
    private String username;
    /**
     * Kept as a String with a getter and a setter, the same as every other field.
     */
    private String password;
    private String phone;
    private String nickName;
    private String avatar;
    private String sex;
    /**
     * Sex and birthday are free strings; no format is checked when they are set.
     */
    private String birthday;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}

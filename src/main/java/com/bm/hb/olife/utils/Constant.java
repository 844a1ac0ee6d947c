/*
 * Holds app constants plus mutable static fields shared process-wide; cid starts empty and the
 * other mutable fields start null.
 */
package com.bm.hb.olife.utils;

public class Constant {
    public static final String APPNAME = "O";
    public static final String ZC_TYPE = "1";

    public static String oldPhone;   //修改手机号要用到的老手机号
    public static String oldPassWord;//修改密码需要用到的老密码
    public static final String SPAN_LINK_COLOR = "#6a8cb3";
    public static String sex;
    public static String birthday;
    public static String cid="";

    public static String nickName;

}

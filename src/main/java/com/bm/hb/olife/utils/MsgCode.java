/*
 * Builds verification-code requests, serializes them with Gson into a single "param" field, and
 * posts them through UtilsModel under a tag the caller supplies. sendMessage also signs its
 * request, hashing the phone, a scrambled form of the current time in seconds and a fixed suffix
 * through MD5.MD5Encode. messageVerification sends the same four fields without a time stamp or
 * key.
 */
package com.bm.hb.olife.utils;

import android.content.Context;

import com.bm.hb.olife.request.MsgCodeRequest;
import com.bm.hb.olife.util.MD5;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MsgCode {
    /*
     * 发送验证码
     * */
    public static void sendMessage(Context mContext, String phone, String userid,String code,String type,String tag ) {
        Gson gson = new Gson();
        MsgCodeRequest request = new MsgCodeRequest();
        request.setPhone(phone);
        request.setUserId(userid);
        request.setCode(code);
        request.setType(type);
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        // Formatting and then parsing at second precision drops the milliseconds, so the later
        // division by 1000 is exact.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = formatter.format(new Date());
        Date d = null;
        try {
            d = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time=d.getTime()/1000;
        // 时间戳倒序后交换前两位，参与签名
        String s = time + "";
        String q = "";
        // Reverses the decimal digits, then exchange swaps the first two. For time 1234567890 this
        // gives "0987654321" and then "9087654321".
        for (int i = s.length() - 1; i >= 0; i--) {
            q += s.charAt(i);
        }
        String exchange = exchange(q, 0, 1);
        request.setAccessKey(MD5.MD5Encode(phone + "&&" + exchange + "&&YOUR_ACCESS_SECRET", ""));
        // The unscrambled time travels alongside the key it was used to build.
        request.setTimeStamp(time + "");
        params.put("param", gson.toJson(request));
        utilsModel.doPost("https://www.shop.example/hbsy/api/oLife/my/seedMsg",params,tag,null,mContext);
    }
    /*
    * 验证验证码正确性
    * */
    public static void messageVerification(Context mContext, String phone, String userid,String code,String type,String tag ){
        Gson gson = new Gson();
        MsgCodeRequest request = new MsgCodeRequest();
        request.setPhone(phone);
        request.setUserId(userid);
        request.setCode(code);
        request.setType(type);
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("param", gson.toJson(request));
        utilsModel.doPost("https://www.shop.example/hbsy/api/oLife/my/checkCode", params, tag, null, mContext);
    }

    /**
     * Swaps the characters at two positions, ordering the indexes first. It returns str unchanged
     * when the indexes are equal, negative or past the end. For example, exchange("abcd", 2, 0)
     * gives "cbad".
     */
    public static String exchange(String str, int pos1, int pos2){

        if (pos2 < pos1){
            int temp = pos1;
            pos1 = pos2;
            pos2 = temp;
        }

        if(pos1 == pos2 || pos2 >= str.length() || pos1 <= -1 ) {
            return str;
        }

        String head = "";
        String tail = "";
        String mid = "";

        head = str.substring(0, pos1);
        tail = str.substring(pos2+1);
        mid = str.substring(pos1+1, pos2);
        String p1 = str.substring(pos1, pos1+1);
        String p2 = str.substring(pos2, pos2+1);

        // The result has exactly the input's length, so the buffer is sized to it.
        StringBuffer bff = new StringBuffer(str.length());
        bff.append(head);
        bff.append(p2);
        bff.append(mid);
        bff.append(p1);
        bff.append(tail);

        return bff.toString();

    }

}

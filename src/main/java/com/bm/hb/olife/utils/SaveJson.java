/*
 * Stores and reloads text files in a fixed hidden folder on external storage. saveToSDCard writes
 * only when storage is mounted, and it silently drops the write otherwise or on any error.
 * readTextFile reads the file back from the same static dir and decodes its bytes as UTF-8.
 */
package com.bm.hb.olife.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class SaveJson {
    /**
     * Resolved once, when the class loads.
     */
    public static File dir = new File(Environment.getExternalStorageDirectory() + "/.Imageloader/json/");
    //数据保存成json
    public static void saveToSDCard(Context context,String filename, String content) {
        //判断手机是否插入内存卡
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                // The result of mkdirs is ignored. If the folder can't be made, opening the stream
                // throws, and the catch below swallows it.
                dir.mkdirs();
                File file = new File(dir, filename);
                OutputStream outStream = new FileOutputStream(file);
                try {
                    // Any existing file is overwritten. The text is encoded with the platform's
                    // default charset.
                    outStream.write(content.getBytes());
                } finally {
                    outStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
//json取数据
    public static String readTextFile(String filename){
        int len=0;
        String name="";
        StringBuilder builder = new StringBuilder();
        try {
            File file = new File(dir+"/"+filename);
            InputStream in = new FileInputStream(file);
            try {
                while ((len = in.read()) != -1){
                    char c = (char) len;
                    builder.append(c);
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            name = new String(builder.toString().getBytes("iso8859-1"),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return name;
    }

}

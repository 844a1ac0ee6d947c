/*
 * Holds two independent text values per picture, each null until its setter runs, so saveFileName
 * can stay null while picPath is already set.
 */
package com.bm.hb.olife.response;

public class SayPhoto {
    private String picPath;//图片本地路径
    private String saveFileName;//上传至服务器之后的图片ID

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }
}

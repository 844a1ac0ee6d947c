/*
 * Holds one post's details: text fields for its shop, time, topic and author, a list of SayPhoto
 * pictures, and four int counters or states. Only the four ints have setters, so callers can
 * change the support and collection counts and the two states after the object is filled. Every
 * other field is read-only here.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class SayDetail {
    private String id;
    private String picPath;
    private String saveFileName;
    private String shopAdress;
    private String shopName;
    private String createtime;
    private String topic;
    /**
     * commentNum is a String while supportNum and collectionNum are ints, so comment counts need
     * parsing before any arithmetic.
     */
    private String commentNum;
    private String nickname;
    private List<SayPhoto> picMap;
    private int supportNum;
    private int collectionNum;
    /**
     * Both state fields stay 0 until set; the code gives no meaning to their values.
     */
    private int stateSupport;
    private int stateAttention;

    public String getId() {
        return id;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public String getShopAdress() {
        return shopAdress;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getTopic() {
        return topic;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getNickname() {
        return nickname;
    }

    public List<SayPhoto> getPicMap() {
        return picMap;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getStateSupport() {
        return stateSupport;
    }

    public void setStateSupport(int stateSupport) {
        this.stateSupport = stateSupport;
    }

    public int getStateAttention() {
        return stateAttention;
    }

    public void setStateAttention(int stateAttention) {
        this.stateAttention = stateAttention;
    }
}

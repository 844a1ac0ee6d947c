/*
 * Holds one goods entry as ten String fields plus two lists of ReturnGoods split into
 * noUseCodeList and useCodeList. Accessors store and return values unchanged, so both lists are
 * shared by reference with whoever set them.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class ReturnGoodInfo{
    /**
     * remainNum, goodNum and goodPrice are kept as text, so comparing or subtracting them needs
     * parsing first; for example, "3" minus "1" only works after both are converted to numbers.
     */
    private String remainNum;
    private String goodsSize;
    private String property;
    private String goodName;
    /**
     * noUseCodeList and useCodeList are separate lists with no link kept between them, so moving
     * an entry from one to the other must update both.
     */
    private List<ReturnGoods> noUseCodeList;
    private String pict;
    private String goodsId;
    private String goodNum;
    private String goodPrice;
    private String id;
    /**
     * isComment is a String flag, so callers compare its text; null means it was never set.
     */
    private String isComment;

    private List<ReturnGoods> useCodeList;

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getPict() {
        return pict;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public List<ReturnGoods> getNoUseCodeList() {
        return noUseCodeList;
    }

    public void setNoUseCodeList(List<ReturnGoods> noUseCodeList) {
        this.noUseCodeList = noUseCodeList;
    }

    public List<ReturnGoods> getUseCodeList() {
        return useCodeList;
    }

    public void setUseCodeList(List<ReturnGoods> useCodeList) {
        this.useCodeList = useCodeList;
    }
}

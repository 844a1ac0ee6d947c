/*
 * Describes one goods item with an id, name, picture, quantity, price, color, size and group id,
 * all as text. Only groupId can be changed after the item is filled, so code can assign the item
 * to a group while the other values stay as read.
 */
package com.bm.hb.olife.bean;

public class Good {
    private String goodsId;
    private String goodsName;
    private String picUrl;
    private String num;
    private String price;
    private String goodColor;
    private String goodsSize;
    private String groupId;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getGoodColor() {
        return goodColor;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}

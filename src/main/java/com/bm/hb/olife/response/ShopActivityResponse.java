/*
 * Holds one shop activity as thirteen snake_case fields: two ints, two booleans and nine Strings,
 * with accessors that repeat the field spelling. JavaBeans introspection therefore reports
 * properties such as activity_id and, from isActivity_isFree, activity_isFree. It does not extend
 * BaseRequest.
 */
package com.bm.hb.olife.response;

/**
 * 商城活动
 */

public class ShopActivityResponse {

    /**
     * activity_id and market_id are primitive ints defaulting to 0, so an unset id reads as 0
     * rather than null.
     */
    private int activity_id;
    private int market_id;
    private String market_name;
    private String activity_pic;
    /**
     * activity_pic_ratio is text, so a caller sizing the picture must parse it; its format is not
     * checked here.
     */
    private String activity_pic_ratio;
    private String activity_name;
    private String activity_brief;
    private String activity_url;
    private String activity_status;
    /**
     * Both booleans default to false and use is-prefixed getters, so isActivity_isFree and
     * isActivity_isFavourited return false until they are set to true.
     */
    private boolean activity_isFree;
    /**
     * activity_price and activity_starting_price are text and may be null; parse them before
     * comparing, since as strings "20" sorts after "100".
     */
    private String activity_price;
    private String activity_starting_price;
    private boolean activity_isFavourited;

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getMarket_id() {
        return market_id;
    }

    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public String getActivity_pic() {
        return activity_pic;
    }

    public void setActivity_pic(String activity_pic) {
        this.activity_pic = activity_pic;
    }

    public String getActivity_pic_ratio() {
        return activity_pic_ratio;
    }

    public void setActivity_pic_ratio(String activity_pic_ratio) {
        this.activity_pic_ratio = activity_pic_ratio;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_brief() {
        return activity_brief;
    }

    public void setActivity_brief(String activity_brief) {
        this.activity_brief = activity_brief;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }

    public boolean isActivity_isFree() {
        return activity_isFree;
    }

    public void setActivity_isFree(boolean activity_isFree) {
        this.activity_isFree = activity_isFree;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getActivity_starting_price() {
        return activity_starting_price;
    }

    public void setActivity_starting_price(String activity_starting_price) {
        this.activity_starting_price = activity_starting_price;
    }

    public boolean isActivity_isFavourited() {
        return activity_isFavourited;
    }

    /**
     * Only writes the flag on this object; nothing here notifies other code or reaches a server.
     */
    public void setActivity_isFavourited(boolean activity_isFavourited) {
        this.activity_isFavourited = activity_isFavourited;
    }
}

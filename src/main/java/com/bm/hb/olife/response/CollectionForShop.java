/*
 * Holds one shop entry as thirty-five String fields, each read and written only through its own
 * getter and setter pair, with no checks or conversions. CollectionForShopResponse keeps a list of
 * these as its data, one object per shop. Because every value is text, flags, counts, coordinates
 * and dates all need parsing or string comparison by whoever reads them.
 */
package com.bm.hb.olife.response;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter runs, and callers reading any getter must allow for null.
 */
public class CollectionForShop {
    private String F_COMMENTS;
    private String URL;
    /**
     * pointDeduction, shopLevel and gzCounts are also stored as text, so any numeric use needs an
     * explicit parse and a plan for null or blank values.
     */
    private String pointDeduction;
    /**
     * isCheck, isDelete, isFamous, isFashion and isGood are Strings rather than booleans, so tests
     * on them are string comparisons. Calling equals on a null field throws, while calling equals
     * on a constant with the field as its argument returns false instead.
     */
    private String isCheck;
    private String openorno;
    private String updator;
    private String creator;
    private String SEARCH_KEYWORDS;
    private String id;
    private String area;
    private String isDelete;
    private String spye;
    private String areaFather;
    private String R;
    private String isFamous;
    private String shopLevel;
    /**
     * longitude and latitude are text. Double.parseDouble on either throws NullPointerException
     * when the field is unset and NumberFormatException for non-numeric text, so parse them with
     * both cases handled.
     */
    private String longitude;
    /**
     * createDate, updateDate and registrationTime are plain Strings with no format enforced here,
     * so any date handling must parse them and cope with null.
     */
    private String createDate;
    private String actionUrl;
    private String registrationTime;
    private String shopAdress;
    private String mallId;
    private String updateDate;
    private String picture;
    private String isFashion;
    private String shopType;
    private String shId;
    private String shopName;
    private String gzCounts;
    private String isGood;
    private String latitude;
    private String allUrl;
    private String shopDescriptio;
    /**
     * sort is a String, so ordering entries by it orders text, not numbers: "10" sorts before "9"
     * because '1' precedes '9'. Parse it first if numeric order is wanted.
     */
    private String sort;
    private String tel;

    /**
     * Getters hand back the stored String itself; Strings are immutable, so a caller cannot alter
     * the entry through a returned value.
     */
    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getF_COMMENTS() {
        return F_COMMENTS;
    }

    /**
     * The parameter is the lower-case f_COMMENTS, so the bare F_COMMENTS on the left already means
     * the field. Renaming the parameter to match the field would turn this into a self-assignment
     * unless this. is added.
     */
    public void setF_COMMENTS(String f_COMMENTS) {
        F_COMMENTS = f_COMMENTS;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getShopDescriptio() {
        return shopDescriptio;
    }

    public void setShopDescriptio(String shopDescriptio) {
        this.shopDescriptio = shopDescriptio;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPointDeduction() {
        return pointDeduction;
    }

    public void setPointDeduction(String pointDeduction) {
        this.pointDeduction = pointDeduction;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getOpenorno() {
        return openorno;
    }

    public void setOpenorno(String openorno) {
        this.openorno = openorno;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getSEARCH_KEYWORDS() {
        return SEARCH_KEYWORDS;
    }

    public void setSEARCH_KEYWORDS(String SEARCH_KEYWORDS) {
        this.SEARCH_KEYWORDS = SEARCH_KEYWORDS;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getSpye() {
        return spye;
    }

    public void setSpye(String spye) {
        this.spye = spye;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIsFamous() {
        return isFamous;
    }

    public void setIsFamous(String isFamous) {
        this.isFamous = isFamous;
    }

    public String getR() {
        return R;
    }

    /**
     * This follows the same pattern as setF_COMMENTS: the parameter r differs in case from the
     * field R, so the unqualified R is the field.
     */
    public void setR(String r) {
        R = r;
    }

    public String getAreaFather() {
        return areaFather;
    }

    public void setAreaFather(String areaFather) {
        this.areaFather = areaFather;
    }

    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }

    public String getShopAdress() {
        return shopAdress;
    }

    public void setShopAdress(String shopAdress) {
        this.shopAdress = shopAdress;
    }

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getIsFashion() {
        return isFashion;
    }

    public void setIsFashion(String isFashion) {
        this.isFashion = isFashion;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShId() {
        return shId;
    }

    public void setShId(String shId) {
        this.shId = shId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGzCounts() {
        return gzCounts;
    }

    public void setGzCounts(String gzCounts) {
        this.gzCounts = gzCounts;
    }

    public String getIsGood() {
        return isGood;
    }

    public void setIsGood(String isGood) {
        this.isGood = isGood;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAllUrl() {
        return allUrl;
    }

    public void setAllUrl(String allUrl) {
        this.allUrl = allUrl;
    }
}

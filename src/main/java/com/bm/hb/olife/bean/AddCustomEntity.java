/*
 * Holds nine String fields, each with a getter and setter and no logic; every field starts null
 * and may be set in any order. Its userId and userSizeId are plain Strings, and nothing in this
 * class ties them to the userId or sizeId of AddCustmizationSureEntity.
 */
package com.bm.hb.olife.bean;

public class AddCustomEntity {
    private String collarType;
    private String sleeveType;
    private String pocket;
    private String embroideredPosition;
    private String embroideredColor;
    private String embroideredContent;
    /**
     * Kept as free text; no list of allowed values is checked here.
     */
    private String format;
    /**
     * A plain String with no format check, so an empty or unknown id is stored as given.
     */
    private String userSizeId;
    private String userId;

    public String getCollarType() {
        return collarType;
    }

    public void setCollarType(String collarType) {
        this.collarType = collarType;
    }

    public String getSleeveType() {
        return sleeveType;
    }

    public void setSleeveType(String sleeveType) {
        this.sleeveType = sleeveType;
    }

    public String getPocket() {
        return pocket;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public String getEmbroideredPosition() {
        return embroideredPosition;
    }

    public void setEmbroideredPosition(String embroideredPosition) {
        this.embroideredPosition = embroideredPosition;
    }

    public String getEmbroideredColor() {
        return embroideredColor;
    }

    public void setEmbroideredColor(String embroideredColor) {
        this.embroideredColor = embroideredColor;
    }

    public String getEmbroideredContent() {
        return embroideredContent;
    }

    public void setEmbroideredContent(String embroideredContent) {
        this.embroideredContent = embroideredContent;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getUserSizeId() {
        return userSizeId;
    }

    public void setUserSizeId(String userSizeId) {
        this.userSizeId = userSizeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

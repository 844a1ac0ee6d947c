/*
 * Carries one shipping address split into province, city, area, street and a detailed address
 * line, with consignee name, resourceId, bak1 and a defaultAddress value.
 */
package com.bm.hb.olife.bean;

public class AddressBean {
    private String resourceId;
    private String consigneeName;
    private String bak1;
    /**
     * Held as a string rather than a boolean, so any check on it is a text comparison.
     */
    private String defaultAddress;
    private String province;
    private String city;
    private String area;
    private String street;
    private String address;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getBak1() {
        return bak1;
    }

    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }

    /**
     * defaultAddress and the province-to-street parts have getters only, so callers can change
     * just resourceId, consigneeName, bak1 and address.
     */
    public String getDefaultAddress() {
        return defaultAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

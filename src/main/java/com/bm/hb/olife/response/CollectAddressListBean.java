/*
 * Extends the code and message envelope with a list of address entries. Each MyData entry carries
 * a resource id, a default-address value, a consignee name, bak1 and four location strings.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class CollectAddressListBean extends BaseRequest {
    private List<MyData> data;

    public List<MyData> getData() {
        return data;
    }

    /**
     * Inside this class the name MyData means this nested type, which shadows the top-level MyData
     * class in the same package.
     */
    public static class MyData {
        private String resourceId;
        private String defaultAddress;
        private String consigneeName;
        private String bak1;
        /**
         * Only the four location fields have setters, so province, city, area and address are the
         * values that can change after an entry is filled.
         */
        private String province;
        private String city;
        private String area;
        private String address;

        public String getResourceId() {
            return resourceId;
        }

        public String getDefaultAddress() {
            return defaultAddress;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getBak1() {
            return bak1;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

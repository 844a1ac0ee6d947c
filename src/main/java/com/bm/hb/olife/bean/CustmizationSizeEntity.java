/*
 * Holds a list of saved body size records, each with an id, a user name, nine measurement values
 * and a default marker. Every field is a private String with only a getter, so no code here fills
 * them; they can only be written directly to the fields, for example by reflection. Measurements
 * stay as text, so any arithmetic on them needs parsing first, and a value that is not a number
 * will fail to parse.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class CustmizationSizeEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sizeId;
        private String userName;
        private String userHeight;
        private String userWeight;
        private String userWaist;
        private String userChest;
        private String userShoulder;
        private String userAbdominal;
        private String userBack;
        private String userLeg;
        /**
         * A string, not a boolean, so any test of it is a string comparison.
         */
        private String isDefault;

        public String getSizeId() {
            return sizeId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeight() {
            return userHeight;
        }

        public String getUserWeight() {
            return userWeight;
        }

        public String getUserWaist() {
            return userWaist;
        }

        public String getUserChest() {
            return userChest;
        }

        public String getUserShoulder() {
            return userShoulder;
        }

        public String getUserAbdominal() {
            return userAbdominal;
        }

        public String getUserBack() {
            return userBack;
        }

        public String getUserLeg() {
            return userLeg;
        }

        public String getIsDefault() {
            return isDefault;
        }
    }
}

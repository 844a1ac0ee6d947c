/*
 * Wraps a single DataBean of body measurements and traits, together with a separate list of
 * DatabBean picture paths. The two sit side by side on the wrapper, and this code has no link
 * between them. Every measurement is a string, so any numeric use needs parsing and must cope with
 * null or non-numeric text.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class QueryUserSizeEntity {
    private DataBean data;
    /**
     * datab is a list while data is a single object, so an absent datab reads as null and an empty
     * one as a list of size zero; callers check for both.
     */
    private List<DatabBean> datab;

    public DataBean getData() {
        return data;
    }

    public List<DatabBean> getDatab() {
        return datab;
    }

    public static class DataBean {
        private String userName;
        private String userAge;
        private String userHeight;
        private String userWeight;
        private String userWaist;
        private String userRemark;
        private String userHunchback;
        private String userStraighten;
        private String userFlat;
        private String userFat;
        private String userSlip;
        private String userLeg;
        private String userChest;
        private String userShoulder;
        private String userAbdominal;
        private String userBigArm;
        private String userBack;
        /**
         * isDefault is text rather than a boolean, so its meaning rests on string comparison.
         */
        private String isDefault;
        /**
         * A plain list of strings; its getter returns the stored list itself, so edits made
         * through it change this object.
         */
        private List<String> physicalcharacteristics;

        public String getUserName() {
            return userName;
        }

        public String getUserAge() {
            return userAge;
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

        public String getUserRemark() {
            return userRemark;
        }

        public String getUserHunchback() {
            return userHunchback;
        }

        public String getUserStraighten() {
            return userStraighten;
        }

        public String getUserFlat() {
            return userFlat;
        }

        public String getUserFat() {
            return userFat;
        }

        public String getUserSlip() {
            return userSlip;
        }

        public String getUserLeg() {
            return userLeg;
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

        public String getUserBigArm() {
            return userBigArm;
        }

        public String getUserBack() {
            return userBack;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public List<String> getPhysicalcharacteristics() {
            return physicalcharacteristics;
        }
    }

    /**
     * DatabBean and DataBean differ by one letter but hold different content, so using one in
     * place of the other fails at compile time.
     */
    public static class DatabBean {
        private String picPath;

        public String getPicPath() {
            return picPath;
        }
    }
}

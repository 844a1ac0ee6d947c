/*
 * Wraps the detail of one group: two pictures, the goods name, the group price, two people counts,
 * the remaining time, a link and a list of users. Each user entry holds a head image and a user
 * type. The counts and the price are text, while the remaining time is a long.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class GroupDetailEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String groupPic;
        private String goodsPic;
        private String groupGoodsName;
        private String groupPrice;
        private String fewPeople;
        private String alPeople;
        /**
         * A long, so it holds a plain number. The class gives no unit for it, and nothing here
         * counts it down.
         */
        private long remainingTime;
        private String miniAppLink;
        /**
         * May be null or empty. Nothing here ties its size to either people count.
         */
        private List<UsersInfoBean> usersInfo;

        public String getGroupPic() {
            return groupPic;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public String getGroupGoodsName() {
            return groupGoodsName;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getFewPeople() {
            return fewPeople;
        }

        public String getAlPeople() {
            return alPeople;
        }

        public long getRemainingTime() {
            return remainingTime;
        }

        public String getMiniAppLink() {
            return miniAppLink;
        }

        public List<UsersInfoBean> getUsersInfo() {
            return usersInfo;
        }

        public static class UsersInfoBean {
            private String headImg;
            private String userType;

            public String getHeadImg() {
                return headImg;
            }

            public String getUserType() {
                return userType;
            }
        }
    }
}

/*
 * Holds a group buying page: one top image address and a list of offers. Each offer has a picture,
 * a name, a low and a high group price, an amount, a status and a page address, mostly as text.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class GroupBookingEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String topImageUrl;
        private List<DataBean> data;

        public String getTopImageUrl() {
            return topImageUrl;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String picUrl;
            private String groupGoodsName;
            private String alr;
            /**
             * The only int in an offer, so it can be used directly as a number. The amount and the
             * prices need parsing first.
             */
            private int fictitiousOrder;
            /**
             * The low and high prices are two separate strings. This class does not join them,
             * compare them or check that the low one is smaller.
             */
            private String minGroupPrice;
            private String maxGroupPrice;
            private String amount;
            private String realStatus;
            private String webUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public String getGroupGoodsName() {
                return groupGoodsName;
            }

            public String getAlr() {
                return alr;
            }

            public int getFictitiousOrder() {
                return fictitiousOrder;
            }

            public String getMinGroupPrice() {
                return minGroupPrice;
            }

            public String getMaxGroupPrice() {
                return maxGroupPrice;
            }

            public String getAmount() {
                return amount;
            }

            public String getRealStatus() {
                return realStatus;
            }

            public String getWebUrl() {
                return webUrl;
            }
        }
    }
}

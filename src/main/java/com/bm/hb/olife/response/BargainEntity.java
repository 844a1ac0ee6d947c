/*
 * Describes a bargain activity. The outer object holds a DataBeanX, which carries the activity id,
 * a top image URL and a list of DataBean goods. A goods entry is reached through
 * getData().getData().get(i), and each step can return null. Unlike most response types in this
 * package it does not extend BaseRequest, so it has no code or message fields.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class BargainEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String cutPriceActivityId;
        private String topImageUrl;
        private List<DataBean> data;

        public String getCutPriceActivityId() {
            return cutPriceActivityId;
        }

        public String getTopImageUrl() {
            return topImageUrl;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String picturePath;
            private String goodsName;
            private String sale;
            private String orderPrice;
            private String oldPrice;
            private String sellOut;
            private String userflag;
            /**
             * This is the only goods field with a setter, so it is the one value callers can
             * change after loading. As a primitive boolean it starts false when no value is given.
             */
            private boolean ischick;

            public String getId() {
                return id;
            }

            public String getPicturePath() {
                return picturePath;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getSale() {
                return sale;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public String getSellOut() {
                return sellOut;
            }

            public String getUserflag() {
                return userflag;
            }

            public boolean isIschick() {
                return ischick;
            }

            public void setIschick(boolean ischick) {
                this.ischick = ischick;
            }
        }
    }
}

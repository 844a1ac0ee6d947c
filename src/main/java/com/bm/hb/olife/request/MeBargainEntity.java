/*
 * Models a response listing bargain entries two levels deep: DataBeanX, then DataBean rows. Every
 * field arrives as a string, including prices, sale and status, except ischick. That one is a
 * plain boolean with a setter and starts false on every row.
 */
package com.bm.hb.olife.request;

import java.util.List;

public class MeBargainEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One bargain row; id and CUT_ACTIVITY_ID are separate strings, and prices come as text,
         * so comparing orderPrice with oldPrice needs parsing first.
         */
        public static class DataBean {
            private String id;
            private String cut_p_g_userId;
            private String CUT_ACTIVITY_ID;
            private String picture_path;
            private String goodsName;
            private String sale;
            private String orderPrice;
            private String oldPrice;
            private String sellOut;
            private String status;
            private boolean ischick;

            public String getId() {
                return id;
            }

            public String getCut_p_g_userId() {
                return cut_p_g_userId;
            }

            public String getCUT_ACTIVITY_ID() {
                return CUT_ACTIVITY_ID;
            }

            public String getPicture_path() {
                return picture_path;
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

            public String getStatus() {
                return status;
            }

            /**
             * ischick is the row's only mutable field and is never derived from another field, so
             * its state lives only on this object and is changed per row through setIschick.
             */
            public boolean isIschick() {
                return ischick;
            }

            public void setIschick(boolean ischick) {
                this.ischick = ischick;
            }
        }
    }
}

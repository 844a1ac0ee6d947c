/*
 * Models a response whose goods list sits two levels deep: getData returns the outer DataBeanX,
 * and that object's own getData returns the DataBean rows. Nothing in these classes assigns the
 * fields, so either level can be null, and a reader must check both before iterating.
 */
package com.bm.hb.olife.request;

import java.util.List;

public class DailyActivityEntity {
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
         * One goods row; both prices are strings, so any arithmetic needs parsing first.
         */
        public static class DataBean {
            private String goodsName;
            private String goodPrice;
            private String oldPrice;
            private String mainUrl;
            private String typeName;
            private String webUrl;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodPrice() {
                return goodPrice;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public String getMainUrl() {
                return mainUrl;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getWebUrl() {
                return webUrl;
            }
        }
    }
}

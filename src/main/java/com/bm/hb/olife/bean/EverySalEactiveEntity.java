/*
 * Holds three separate parts of one answer: a list of sale items in data, a nested wrapper datac
 * holding a second item list, and a plain string datad. The second list's DataBean extends
 * DataBeanX and adds no members, so both lists carry the same fields and one piece of code can
 * read items from either.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class EverySalEactiveEntity {
    private List<DataBeanX> data;
    private DatacBean datac;
    private String datad;

    public List<DataBeanX> getData() {
        return data;
    }

    public DatacBean getDatac() {
        return datac;
    }

    public String getDatad() {
        return datad;
    }

    public static class DataBeanX {
        private String number;
        private String mainUrl;
        private String goodsName;
        private String goodPrice;
        private String oldPrice;
        private String webUrl;

        public String getNumber() {
            return number;
        }

        /**
         * number is the only item field with a setter, so it is the only item value code can
         * change after reading. The other fields keep what was read.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public String getMainUrl() {
            return mainUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodPrice() {
            return goodPrice;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }

    public static class DatacBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /** The same item as DataBeanX, under the name the second list's callers use. */
        public static class DataBean extends DataBeanX {
        }
    }
}

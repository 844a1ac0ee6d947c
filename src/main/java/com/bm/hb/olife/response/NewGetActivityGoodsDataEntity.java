/*
 * Holds a list of goods entries. Each entry has an id, name, picture URL, concessional rate,
 * original price and goodsTypeName1 as strings, plus an imageRatio double.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class NewGetActivityGoodsDataEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String picUrl;
        private String concessionalRate;
        private String originalPrice;
        private String goodsTypeName1;
        /**
         * This is a primitive double, so it reads 0.0 when no value is given. Any code that
         * divides by it or sizes an image from it must handle that zero.
         */
        private double imageRatio;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getConcessionalRate() {
            return concessionalRate;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getGoodsTypeName1() {
            return goodsTypeName1;
        }

        public double getImageRatio() {
            return imageRatio;
        }
    }
}

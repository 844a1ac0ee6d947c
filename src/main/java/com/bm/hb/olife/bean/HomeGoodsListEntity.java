/*
 * Holds a list of goods entries, each with an id, name, type, cover picture, current and original
 * price as text, a label and an image ratio.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class HomeGoodsListEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goodsId;
        private String goodsName;
        private String goodsType;
        private String goodsCover;
        private String presentPrice;
        private String originalPrice;
        private String labelName;
        /**
         * The only numeric field of an entry. The class does not say which side is divided by
         * which, so a reader must know the ratio's direction before sizing the cover. For example,
         * 1.5 with a width of 200 gives a height of 300 only if the ratio is height over width.
         */
        private double imageRatio;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsCover() {
            return goodsCover;
        }

        public String getPresentPrice() {
            return presentPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getLabelName() {
            return labelName;
        }

        public double getImageRatio() {
            return imageRatio;
        }
    }
}

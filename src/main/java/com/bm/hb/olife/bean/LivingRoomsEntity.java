/*
 * Holds a list of live rooms, each with a name, an anchor name and image, a cover image, a goods
 * count, a live status, an original id, a jump link and a list of goods. Several field names keep
 * underscores, and their getters follow them exactly, such as getAnchor_name.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class LivingRoomsEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String anchor_name;
        private String anchor_img;
        private String cover_img;
        /**
         * The goods count is text and is separate from the goods list, so nothing here makes it
         * equal the list's size.
         */
        private String goodsCount;
        private String live_status;
        private String originalId;
        private String jumpLink;
        /**
         * May be null or empty. Each entry holds only a cover image address and a price as text.
         */
        private List<GoodsBean> goods;

        public String getName() {
            return name;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public String getLive_status() {
            return live_status;
        }

        public String getOriginalId() {
            return originalId;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String cover_img;
            private String price;

            public String getCover_img() {
                return cover_img;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}

/*
 * Models a response with two top-level parts: data, a list of picture entries, and datab, which
 * bundles three lists for goods types, markets and sort options. Goods types nest once more, since
 * each GoodsTypeBean holds its own list of SecondaryClassificationBean children, giving a
 * two-level category tree. No code here assigns any field, so every list, at any level, may be
 * null.
 */
package com.bm.hb.olife.request;

import java.util.List;

public class ShopproNewindexEntity {
    private List<DataBean> data;
    private DatabBean datab;

    public List<DataBean> getData() {
        return data;
    }

    public DatabBean getDatab() {
        return datab;
    }

    public static class DataBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }

    public static class DatabBean {
        private List<GoodsTypeBean> goodsType;
        private List<MarketBean> market;
        private List<SortBean> sort;

        public List<GoodsTypeBean> getGoodsType() {
            return goodsType;
        }

        public List<MarketBean> getMarket() {
            return market;
        }

        public List<SortBean> getSort() {
            return sort;
        }

        /**
         * A top-level category described by resourceId and goodsTypeName1; its children use
         * resourceId2 and goodsTypeName2, so the numeric suffix marks the level.
         */
        public static class GoodsTypeBean {
            private String resourceId;
            private String goodsTypeName1;
            private List<SecondaryClassificationBean> secondaryClassification;

            public String getResourceId() {
                return resourceId;
            }

            public String getGoodsTypeName1() {
                return goodsTypeName1;
            }

            public List<SecondaryClassificationBean> getSecondaryClassification() {
                return secondaryClassification;
            }

            public static class SecondaryClassificationBean {
                private String resourceId2;
                private String goodsTypeName2;

                public String getResourceId2() {
                    return resourceId2;
                }

                public String getGoodsTypeName2() {
                    return goodsTypeName2;
                }
            }
        }

        /**
         * A mall choice: mallId together with its display name mallName.
         */
        public static class MarketBean {
            private String mallId;
            private String mallName;

            public String getMallId() {
                return mallId;
            }

            public String getMallName() {
                return mallName;
            }
        }

        /**
         * A name and value pair, both held as strings.
         */
        public static class SortBean {
            private String sortName;
            private String sortValue;

            public String getSortName() {
                return sortName;
            }

            public String getSortValue() {
                return sortValue;
            }
        }
    }
}

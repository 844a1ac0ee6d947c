/*
 * Models a two-level list: each DataBean holds resourceId, goodsTypeName1 and a list of
 * SecondaryClassificationBean entries with resourceId2 and goodsTypeName2. Callers walk the outer
 * list and then each entry's inner list, which may be null when absent.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class OaptionTmEntneIndexEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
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

        /**
         * An inner entry carries no link back to its outer DataBean; the relation exists only
         * through list membership.
         */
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
}

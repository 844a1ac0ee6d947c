/*
 * Read-only holder for a titled list of shops. Each entry holds a picture, a name and a link id.
 * No field can be set through these classes.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class Top3PopShopEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private List<ResultListBean> resultList;

        public String getTitle() {
            return title;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public static class ResultListBean {
            private String shopPic;
            private String shopName;
            /**
             * The link id is returned as a raw string for the caller to act on.
             */
            private String linkId;

            public String getShopPic() {
                return shopPic;
            }

            public String getShopName() {
                return shopName;
            }

            public String getLinkId() {
                return linkId;
            }
        }
    }
}

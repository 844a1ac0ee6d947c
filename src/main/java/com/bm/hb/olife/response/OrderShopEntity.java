/*
 * Bundles several lists in one object: DataBean ad entries, DatabBean items with an action URL,
 * title and picture, DatadBean and DataeBean picture-and-link items, DatahBean shop entries, and
 * one dataf string. It does not extend BaseRequest, so it has no code or message fields.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class OrderShopEntity {
    private List<DataBean> data;
    private List<DatabBean> datab;
    private List<DatadBean> datad;
    private List<DataeBean> datae;
    /**
     * dataf is a plain string, the only payload in this class that is not a list.
     */
    private String dataf;
    private List<DatahBean> datah;

    public List<DataBean> getData() {
        return data;
    }

    public List<DatabBean> getDatab() {
        return datab;
    }

    public List<DatadBean> getDatad() {
        return datad;
    }

    public List<DataeBean> getDatae() {
        return datae;
    }

    public String getDataf() {
        return dataf;
    }

    public List<DatahBean> getDatah() {
        return datah;
    }

    public static class DataBean {
        private String picUrl;
        private String linkId;
        private String adLink;
        /**
         * This is a primitive int, so it reads 0 when no value is given. Code that branches on
         * adType sees a missing value as type 0.
         */
        private int adType;

        public String getPicUrl() {
            return picUrl;
        }

        public String getLinkId() {
            return linkId;
        }

        public String getAdLink() {
            return adLink;
        }

        public int getAdType() {
            return adType;
        }
    }

    public static class DatabBean {
        private String actionUrl;
        private String title;
        private String picturePath;

        public String getActionUrl() {
            return actionUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getPicturePath() {
            return picturePath;
        }
    }

    /**
     * DatacBean declares no members, and no field in this class uses its type.
     */
    public static class DatacBean {
    }

    public static class DatadBean {
        private String title;
        private String picturePath;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getLink() {
            return link;
        }
    }

    public static class DataeBean {
        private String picturePath;
        private String link;

        public String getPicturePath() {
            return picturePath;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * Each DatahBean pairs a shop picture and a shop name with a linkId.
     */
    public static class DatahBean {
        private String shopPic;
        private String shopName;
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

/*
 * Describes a page layout as a list of lists of LayoutsBean cells. Each cell carries an id, an
 * enable value, spans, margins, an angle, a type, a link, an image URL and a list of RessBean
 * links. HomeBannerResponse wraps this type as its data.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class MyData {
    /**
     * There are two levels of lists. For example, layouts.get(0).get(1) is the second cell of the
     * first inner list.
     */
    private List<List<LayoutsBean>> layouts;

    public List<List<LayoutsBean>> getLayouts() {
        return layouts;
    }

    public static class LayoutsBean {
        private String id;
        /**
         * All int fields default to 0 when no value is given, so a missing rowspan or colspan
         * reads as 0, not 1.
         */
        private int enable;
        private int rowspan;
        private int colspan;
        private int marginTop;
        private int marginBottom;
        private int marginLeft;
        private int marginRight;
        private int angle;
        private int type;
        private String link;
        private String imgUrl;
        private List<RessBean> ress;

        public String getId() {
            return id;
        }

        public int getEnable() {
            return enable;
        }

        public int getRowspan() {
            return rowspan;
        }

        public int getColspan() {
            return colspan;
        }

        public int getMarginTop() {
            return marginTop;
        }

        public int getMarginBottom() {
            return marginBottom;
        }

        public int getMarginLeft() {
            return marginLeft;
        }

        public int getMarginRight() {
            return marginRight;
        }

        public int getAngle() {
            return angle;
        }

        /**
         * angle and ress are the only cell fields with setters, so they are the values that can
         * change after loading.
         */
        public void setAngle(int angle) {
            this.angle = angle;
        }

        public int getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public List<RessBean> getRess() {
            return ress;
        }

        public void setRess(List<RessBean> ress) {
            this.ress = ress;
        }

        public static class RessBean {
            private String link;

            public String getLink() {
                return link;
            }
        }
    }
}

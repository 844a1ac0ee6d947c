/*
 * Holds a list of activity entries, each with an id, a title, a time span, an address, a money
 * range, a class and an image address. Every value, including the time span and the money range,
 * is kept as one unparsed string, so this class offers no separate start, end, low or high parts.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class EventActEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String hdtitle;
        private String activityTimeDuring;
        private String hdaddress;
        private String moneyRange;
        private String hdclass;
        private String image;

        public String getId() {
            return id;
        }

        public String getHdtitle() {
            return hdtitle;
        }

        public String getActivityTimeDuring() {
            return activityTimeDuring;
        }

        public String getHdaddress() {
            return hdaddress;
        }

        public String getMoneyRange() {
            return moneyRange;
        }

        public String getHdclass() {
            return hdclass;
        }

        public String getImage() {
            return image;
        }
    }
}

/*
 * Wraps one DataBean that carries two independent lists. OppMapListBean entries hold only a
 * picture URL. AppointmentActivityGoodsBean entries hold an id, a name, a picture URL, two price
 * strings and a double imageRatio. Nothing in this code links the two lists by index or key.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class NewGoAppointmentActivityGoodsEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OppMapListBean> oppMapList;
        private List<AppointmentActivityGoodsBean> appointmentActivityGoods;

        public List<OppMapListBean> getOppMapList() {
            return oppMapList;
        }

        public List<AppointmentActivityGoodsBean> getAppointmentActivityGoods() {
            return appointmentActivityGoods;
        }

        public static class OppMapListBean {
            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }
        }

        public static class AppointmentActivityGoodsBean {
            private String id;
            private String name;
            private String picUrl;
            /**
             * concessionalRate and originalPrice are strings, so any arithmetic on them needs
             * parsing first and must cope with null or non-numeric text.
             */
            private String concessionalRate;
            private String originalPrice;
            /**
             * Reads as 0.0 when the source omits it.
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

            public double getImageRatio() {
                return imageRatio;
            }
        }
    }
}

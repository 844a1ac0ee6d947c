/*
 * Models a response whose rows sit two levels deep: the outer DataBeanX, then a DataBean list.
 * Each row pairs a head image and nickname with cut_price, which is a string. Callers must
 * null-check both levels before iterating.
 */
package com.bm.hb.olife.request;

import java.util.List;

public class SellectHelpUsersEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String headImg;
            private String nickName;
            private String cut_price;

            public String getHeadImg() {
                return headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public String getCut_price() {
                return cut_price;
            }
        }
    }
}

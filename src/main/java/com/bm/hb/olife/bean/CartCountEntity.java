/*
 * Wraps a data object with one count, kept as a string rather than a number.
 */
package com.bm.hb.olife.bean;

public class CartCountEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String count;

        public String getCount() {
            return count;
        }
    }
}

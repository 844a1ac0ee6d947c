/*
 * Declares an outer class with no fields and an empty static nested DataBean.
 */
package com.bm.hb.olife.bean;

public class OrderNeedEntity {

    public static class DataBean {
    }
}

/*
 * An empty type with no fields and no methods, so its instances carry no data.
 */
package com.bm.hb.olife.bean;

public class SexBackBean {
}

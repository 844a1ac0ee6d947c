/*
 * Declares one private String field, commentNum, and no methods or constructors.
 */
package com.bm.hb.olife.response;

public class NowDetail {
    private String commentNum;
}

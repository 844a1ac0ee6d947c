package com.bm.hb.olife.utils;

public class StringUtils {
    /** True for null, empty or blank text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}

// Stand-in for the com.fir.mybase utilities (not served by any registry).
package com.fir.mybase.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}

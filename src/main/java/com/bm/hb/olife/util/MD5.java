package com.bm.hb.olife.util;

import java.security.MessageDigest;

public class MD5 {
    /** Lower-case hex MD5 of the text, encoded in charsetName (the platform default if empty). */
    public static String MD5Encode(String origin, String charsetName) {
        try {
            byte[] bytes = charsetName == null || charsetName.isEmpty() ? origin.getBytes() : origin.getBytes(charsetName);
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

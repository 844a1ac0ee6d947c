package com.bm.hb.olife.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5Test {

    @Test
    public void givesTheLowerCaseHexDigestInTheCharset() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.MD5Encode("", ""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.MD5Encode("abc", null));
        assertEquals("6fe173067fd67cec448093dc2e565618", MD5.MD5Encode("约美", "UTF-8"));
        assertEquals("400d08bd229eb31203f23f7fe1248ef1", MD5.MD5Encode("约美", "GBK"));
    }
}

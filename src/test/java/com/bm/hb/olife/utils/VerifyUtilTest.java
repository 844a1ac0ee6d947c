package com.bm.hb.olife.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VerifyUtilTest {

    @Test
    public void checksPhonesPasswordsIdCardsAndPlates() {
        assertEquals(1, VerifyUtil.checkPhone(""));
        assertEquals(2, VerifyUtil.checkPhone("1381234567"));
        assertEquals(0, VerifyUtil.checkPhone("13812345678"));
        assertTrue(VerifyUtil.isPhoneNumber("19912345678"));
        assertFalse(VerifyUtil.isPhoneNumber("12812345678"));
        assertFalse(VerifyUtil.isPhoneNumber("1381234567a"));

        assertEquals(1, VerifyUtil.checkPasswrod(""));
        assertEquals(2, VerifyUtil.checkPasswrod("12345"));
        assertEquals(0, VerifyUtil.checkPasswrod("123456"));
        assertEquals(0, VerifyUtil.checkPasswrod("123456789012345678"));
        assertEquals(2, VerifyUtil.checkPasswrod("1234567890123456789"));

        assertTrue(VerifyUtil.is18ByteIdCardComplex("230102199003071237"));
        assertTrue(VerifyUtil.is18ByteIdCardComplex("11010519491231109x"));
        assertFalse(VerifyUtil.is18ByteIdCardComplex("230102199003071238"));
        assertFalse(VerifyUtil.is18ByteIdCardComplex("230102199002301231"));
        assertFalse(VerifyUtil.is18ByteIdCardComplex("230102900307123"));

        assertTrue(VerifyUtil.isCarnumberNO("黑A12345"));
        assertTrue(VerifyUtil.isCarnumberNO("黑AD12345"));
        assertTrue(VerifyUtil.isCarnumberNO("京B1234学"));
        assertFalse(VerifyUtil.isCarnumberNO("黑a12345"));
        assertFalse(VerifyUtil.isCarnumberNO("AA12345"));
        assertFalse(VerifyUtil.isCarnumberNO("黑A1234"));
    }
}

package com.bm.hb.olife.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;

public class TimeUtilTest {
    private static final long MINUTE = 60 * 1000L;

    @Test
    public void formatsDatesGivenAsTextOrMilliseconds() throws Exception {
        assertEquals("2019-03-05", TimeUtil.dataForm("2019-03-05 14:30:12"));
        assertEquals("2019-03-05 14:30", TimeUtil.dataFormTime("2019-03-05 14:30:12"));
        assertEquals("2019-03-05 14:30:00", TimeUtil.dataForThree("2019-03-05 14:30"));
        assertEquals("2019-03-05 00:00:00", TimeUtil.dataForThree("2019-03-05"));
        long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2019-12-31 23:59:59").getTime();
        assertEquals("2019-12-31 23:59", TimeUtil.dataFormTime(String.valueOf(millis)));
    }

    @Test
    public void saysHowLongAgo() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtil.timeLogic(now - 30 * 1000L));
        assertEquals("5分钟前", TimeUtil.timeLogic(now - 5 * MINUTE - 10 * 1000L));
        assertEquals("3小时前", TimeUtil.timeLogic(now - 3 * 60 * MINUTE - MINUTE));
        assertEquals("6天前", TimeUtil.timeLogic(now - 6 * 24 * 60 * MINUTE - MINUTE));
        long old = now - 8 * 24 * 60 * MINUTE;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(old), TimeUtil.timeLogic(old));
    }
}

package com.bm.hb.olife.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date texts for the lists. Dates arrive from the server either as milliseconds or as
 * "yyyy-MM-dd[ HH:mm[:ss]]" text.
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** How long ago: 刚刚, N分钟前, N小时前, N天前 within a week, else the date. */
    public static String timeLogic(long time) {
        long ago = System.currentTimeMillis() - time;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 7 * DAY) {
            return ago / DAY + "天前";
        }
        return format(time, "yyyy-MM-dd");
    }

    public static String timeLogicForString(String time) {
        return timeLogic(parse(time));
    }

    /** yyyy-MM-dd */
    public static String dataForm(String time) {
        return format(parse(time), "yyyy-MM-dd");
    }

    /** yyyy-MM-dd HH:mm */
    public static String dataFormTime(String time) {
        return format(parse(time), "yyyy-MM-dd HH:mm");
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String dataForThree(String time) {
        return format(parse(time), "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyy-MM-dd */
    public static String strForm(String time) {
        return format(parse(time), "yyyy-MM-dd");
    }

    /** yyyy-MM-dd; callers cut off the year to show MM-dd. */
    public static String strFormMMDD(String time) {
        return format(parse(time), "yyyy-MM-dd");
    }

    /**
     * The days (yyyy-MM-dd) from today, or from start if later, up to end, that fall on one of the
     * week days given (1 Monday ... 7 Sunday).
     */
    public static List<String> getMondayCount(String start, String end, String[] week) {
        List<String> days = new ArrayList<>();
        List<String> weekDays = Arrays.asList(week);
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(parse(start));
        if (day.before(today)) {
            day = today;
        }
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long last = parse(end);
        while (day.getTimeInMillis() <= last) {
            // Calendar counts Sunday as 1
            int weekDay = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            if (weekDays.contains(String.valueOf(weekDay))) {
                days.add(format(day.getTimeInMillis(), "yyyy-MM-dd"));
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static long parse(String time) {
        if (time.matches("\\d+")) {
            return Long.parseLong(time);
        }
        String pattern = "yyyy-MM-dd HH:mm:ss".substring(0, Math.min(time.length(), 19));
        try {
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}

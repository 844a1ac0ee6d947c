/*
 * Counts the weekdays (Monday to Friday) between two dates using one shared Calendar; main runs it
 * on a sample pair and prints the count.
 */
package com.bm.hb.olife.java;

import java.util.Calendar;
import java.util.Date;

public class TestJava {
	
	public static void main(String[] args) {
		int monday=getMondayCount("2016/10/12", "2016/10/13");
		System.out.println(monday);
		
	}
	
	/**
	 * The start day is excluded and the end day included, and 0 comes back when end is not after
	 * start; for 2016/10/12 to 2016/10/13 only 2016/10/13, a Thursday, is checked, giving 1.
	 */
	public static int getMondayCount(String start,String end){
		// Both parsed days keep the time of day captured here, so they compare by date alone.
		Calendar mCalendar=Calendar.getInstance();
		String[] dates = {start,end};
        Date[] days = new Date[dates.length];
        for (int i = 0; i < dates.length; i++) {
                // Any run of non-digits splits the fields, so slashes or dashes both work; the
                // month then drops by one because Calendar months start at 0.
                String[] datearr = dates[i].split("[^\\d]+");
                mCalendar.set(Integer.parseInt(datearr[0]), Integer.parseInt(datearr[1]) - 1, Integer.parseInt(datearr[2]));
                days[i] = mCalendar.getTime();
        }
        int monday=0;
        for (Date d=days[0];d.compareTo(days[1])<0;) {
                mCalendar.setTime(d);
                mCalendar.add(Calendar.DATE, 1);
                d = mCalendar.getTime();
                if(mCalendar.get(Calendar.DAY_OF_WEEK)!=Calendar.SATURDAY&&mCalendar.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY) {
                        System.out.println(d);
                        monday++;
                }
        }
        return monday;
	}
}

/*
 * Maps Calendar weekday numbers to short Chinese names, and turns a column index into a Calendar
 * weekday for a Sunday-first or a Monday-first week.
 */
package com.fensaro.zkx.widget;

import java.util.Calendar;

public class DayStyle {

	private static final String[] weekDayNames = buildWeekDayNames();

	private static String[] buildWeekDayNames() {
		// 日历内部默认以 Sunday 作为一周的开始时间
		String[] names = new String[10];
		// Names sit at the Calendar constants' own indexes, SUNDAY 1 to SATURDAY 7, so indexes 0,
		// 8 and 9 stay null.
		names[Calendar.SUNDAY] = "周日";
		names[Calendar.MONDAY] = "周一";
		names[Calendar.TUESDAY] = "周二";
		names[Calendar.WEDNESDAY] = "周三";
		names[Calendar.THURSDAY] = "周四";
		names[Calendar.FRIDAY] = "周五";
		names[Calendar.SATURDAY] = "周六";
		return names;
	}

	public static String getWeekDayName(int weekDay) {
		return weekDayNames[weekDay];
	}
	
	/**
	 * mode==1 返回日历内部默认(周日、周一、周二、周三、周四、周五、周六)对应的weekDay
	 * mode==2 返回习惯上(周一、周二、周三、周四、周五、周六、周日)对应的weekDay
	 * @param weekDay
	 * @return
	 */
	public static int getWeekDay(int weekDay, int mode){
		// Examples: mode 2 turns column 0 into 2 (MONDAY), turns column 6 into 8 and wraps that to
		// SUNDAY; mode 1 turns column 0 into 1 (SUNDAY); any other mode returns -1.
		int wd = -1;
		if (mode == 2) {
			wd = weekDay + 2;
			if (wd > Calendar.SATURDAY) {
				wd = Calendar.SUNDAY;
			}
		} 
		if (mode == 1){
			wd = weekDay + 1;
		}
		
		return wd;
	}
}

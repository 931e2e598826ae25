/*
 * Builds a six-week, seven-column month grid of DayNumber cells grouped by week row in a static
 * map keyed 0 to 5. viewCalendar stores the selected date as strings and parses year and month.
 * getCalendar gets the leap-year flag, month length, leading-cell count and previous-month length
 * from SpecialCalendar, then getweek fills the cells. All state is static, so each call rewrites
 * the same map instance that earlier callers received.
 */
package com.util.Calendar;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnimCalendarList {
	private static HashMap<Integer, List<DayNumber>> dayNumbers = new HashMap<Integer, List<DayNumber>>();
	private static String sys_day;
	private static String sys_year ;
	private static String sys_month ;
	private static String[] dayNumber = new String[6 * 7];
	
	
	
	public static HashMap<Integer, List<DayNumber>> viewCalendar(String in_year,String in_month,String in_day){

		AnimCalendarList.sys_year = in_year;
		AnimCalendarList.sys_month = in_month;
		AnimCalendarList.sys_day = in_day;
		String currentYear = String.valueOf(sys_year);
		String currentMonth = String.valueOf(sys_month);

		// The year and month strings must be plain integers or parseInt throws.
		getCalendar(Integer.parseInt(currentYear),
				Integer.parseInt(currentMonth));
		return dayNumbers;
	}

	public static void getCalendar(int year, int month) {
		// 获得当前日期类
		SpecialCalendar sc = new SpecialCalendar();
		boolean isLeapyear = sc.isLeapYear(year); //是否为闰年
		int daysOfMonth = sc.getDaysOfMonth(isLeapyear, month); // 某月的总天数
		int dayOfWeek = sc.getWeekdayOfMonth(year, month); // 某月第一天为星期几
		int lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); // 上一个月的总天数
		
		Log.d("DAY",isLeapyear + " ======  " + daysOfMonth + "  ============  " + dayOfWeek
        		+ "  =========   " + lastDaysOfMonth);
		getweek(year, month, daysOfMonth, dayOfWeek, lastDaysOfMonth);

	}

	private static void getweek(int year, int month, int daysOfMonth,
			int dayOfWeek, int lastDaysOfMonth) {
		//最多六周
		int j =1;
		// Fresh row lists on every call keep cells from a previous month from piling up in the
		// shared map.
		for(int i=0; i< 6; i++) {
			dayNumbers.put(i, new ArrayList<DayNumber>());
		}
		for (int i = 0; i < dayNumber.length; i++) {

			// 这一天的阳历
			DayNumber dayNum = new DayNumber();
			int count = i;
			// Cells before dayOfWeek show the tail of the previous month. With dayOfWeek 3, a
			// previous month of 30 days and a month of 31 days, temp is 28, so cells 0 to 2 are
			// 28, 29, 30 (type -1). Cells 3 to 33 are 1 to 31 (type 0), and cells 34 to 41 are 1
			// to 8 of the next month (type 1).
			int temp = lastDaysOfMonth - dayOfWeek + 1;
			if (count < dayOfWeek) {
				dayNumber[i] = String.valueOf(temp + i);
				dayNum.setDayNum(temp+count);
				dayNum.setDayWeek(count/7+1);
				dayNum.setDayType(-1);
				
				if(month == 1){//上一月
					// The year steps back only for January, since the previous month then belongs
					// to the prior year.
					dayNum.setDate(year-1+"-"+SpecialCalendar.stepMonth(month, -1)+"-"+(temp+count));
				}else{
					dayNum.setDate(year+"-"+SpecialCalendar.stepMonth(month, -1)+"-"+(temp+count));
				}
				
			} else if (count < daysOfMonth + dayOfWeek) {
				String day = String.valueOf(i - dayOfWeek + 1);
				dayNumber[i] = String.valueOf(i - dayOfWeek + 1);
				// The selected day is matched as an unpadded string, so an input day of "05" never
				// matches cell "5".
				if (sys_year.equals(String.valueOf(year))
						&& sys_month.equals(String.valueOf(month))
						&& sys_day.equals(day)) {
					dayNum.setFlag(1);
				}
				
				dayNum.setDayNum(count - dayOfWeek + 1);
				dayNum.setDayWeek(count/7+1);
				dayNum.setDayType(0);
				// Dates are built as year-month-day without zero padding.
				dayNum.setDate(year+"-"+month+"-"+(count-dayOfWeek+1));
				
			} else {
				dayNumber[i] = String.valueOf(j);
				dayNum.setDayNum(j);
				dayNum.setDayWeek(count/7+1);
				dayNum.setDayType(1);
				
				if(month == 12){//下一月
					dayNum.setDate(year+1+"-"+SpecialCalendar.stepMonth(month, 1)+"-"+j);
				}else{
					dayNum.setDate(year+"-"+SpecialCalendar.stepMonth(month, 1)+"-"+j);
				}
				j++;
			}
			
			// Row index is count / 7, so cell 34 lands in row 4 (dayWeek 5).
			dayNumbers.get(dayNum.getDayWeek()-1).add(dayNum);

			
		}
	}

}

/*
 * Builds the same 42-cell month grid as the animated variant, but as one flat list in display
 * order. viewCalendar records the selected date, getCalendar gathers month facts from
 * SpecialCalendar, and getweek refills the shared static list. Every call returns that same list
 * object, so earlier results change when it is called again.
 */
package com.util.Calendar;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CalendarList {
	private static List<DayNumber> dayNumbers = new ArrayList<DayNumber>();
	private static String sys_day;
	private static String sys_year ;
	private static String sys_month ;
	
	
	
	public static List viewCalendar(String in_year,String in_month,String in_day){

		CalendarList.sys_year = in_year;
		CalendarList.sys_month = in_month;
		CalendarList.sys_day = in_day;
		String currentYear = String.valueOf(sys_year);
		String currentMonth = String.valueOf(sys_month);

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
		// Clearing first keeps the list at exactly 42 cells per call.
		dayNumbers.clear();
		int j =1;
		for (int i = 0; i < 6 * 7; i++) {

			// 这一天的阳历
			DayNumber dayNum = new DayNumber();
			int count = i;
			// temp is the previous-month day shown in cell 0. A previous month of 31 days with 2
			// leading cells gives temp 30, so cells 0 and 1 show 30 and 31.
			int temp = lastDaysOfMonth - dayOfWeek + 1;
			if (count < dayOfWeek) {
				dayNum.setDayNum(temp+count);
				// Week numbers run 1 to 6; for example, cell 13 is in week 2.
				dayNum.setDayWeek(i/7+1);
				dayNum.setDayType(-1);
				if(month == 1){
					dayNum.setDate(year-1+"-"+SpecialCalendar.stepMonth(month, -1)+"-"+(temp+count));
				}else{
					dayNum.setDate(year+"-"+SpecialCalendar.stepMonth(month, -1)+"-"+(temp+count));
				}
				
			} else if (count < daysOfMonth + dayOfWeek) {
				String day = String.valueOf(i - dayOfWeek + 1);
				// The flag marks the selected day only when year, month and day strings equal
				// their unpadded integer forms, such as "7" rather than "07".
				if (sys_year.equals(String.valueOf(year))
						&& sys_month.equals(String.valueOf(month))
						&& sys_day.equals(day)) {
					dayNum.setFlag(1);
				}
				
				dayNum.setDayNum(count - dayOfWeek + 1);
				dayNum.setDayWeek(i/7+1);
				dayNum.setDayType(0);
				dayNum.setDate(year+"-"+month+"-"+(count-dayOfWeek+1));
				
			} else {
				dayNum.setDayNum(j);
				dayNum.setDayWeek(i/7+1);
				dayNum.setDayType(1);
				
				// Only December rolls the year forward for trailing next-month cells.
				if(month == 12){//下一月
					dayNum.setDate(year+1+"-"+SpecialCalendar.stepMonth(month, 1)+"-"+j);
				}else{
					dayNum.setDate(year+"-"+SpecialCalendar.stepMonth(month, 1)+"-"+j);
				}
				
				// j numbers the trailing cells from 1 upward.
				j++;
			}
			
			dayNumbers.add(dayNum);

			
		}
	}

}

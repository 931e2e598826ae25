package com.util.Calendar;

import java.util.Calendar;

public class SpecialCalendar {

	public boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	/**
	 * Days in month 1 to 12. Month 0 is taken as December (31 days), since the calendar lists
	 * ask for month - 1 when they show January.
	 */
	public int getDaysOfMonth(boolean isLeapyear, int month) {
		switch (month) {
		case 2:
			return isLeapyear ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}

	/**
	 * Weekday of the 1st of month (1 to 12), Sunday 0 to Saturday 6.
	 */
	public int getWeekdayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * Moves month (1 to 12) by delta months, wrapping past 12 to 1 and below 1 to 12.
	 */
	public static int stepMonth(int month, int delta) {
		return ((month - 1 + delta) % 12 + 12) % 12 + 1;
	}
}

package com.util.Calendar;

/**
 * One cell of a month view, as CalendarList and AnimCalendarList fill it.
 */
public class DayNumber {
	private int dayNum;
	/**
	 * Row of the cell, 1 to 6.
	 */
	private int dayWeek;
	/**
	 * -1 previous month, 0 this month, 1 next month.
	 */
	private int dayType;
	/**
	 * "year-month-day" without zero padding, e.g. "2020-3-5".
	 */
	private String date;
	/**
	 * 1 for the given day, otherwise 0.
	 */
	private int flag;

	public int getDayNum() {
		return dayNum;
	}

	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}

	public int getDayWeek() {
		return dayWeek;
	}

	public void setDayWeek(int dayWeek) {
		this.dayWeek = dayWeek;
	}

	public int getDayType() {
		return dayType;
	}

	public void setDayType(int dayType) {
		this.dayType = dayType;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}

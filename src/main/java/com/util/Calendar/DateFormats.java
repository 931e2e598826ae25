/*
 * Three shared SimpleDateFormat patterns for year-month-day, month-day-year and day-month-year
 * order; SimpleDateFormat keeps mutable state, so concurrent callers need locking.
 */
package com.util.Calendar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class DateFormats {

	public static final DateFormat zhdf = new SimpleDateFormat("yyyy-MM-dd");// 中文的
	public static final DateFormat esdf = new SimpleDateFormat("MM-dd-yyyy");// 美国的
	public static final DateFormat eudf = new SimpleDateFormat("dd-MM-yyyy");// 欧洲的

	public DateFormats() {

	}

}

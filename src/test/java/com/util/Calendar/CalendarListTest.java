/*
 * Compares the 42 cells that CalendarList and AnimCalendarList build for a year, month and day
 * with a walk of GregorianCalendar. The months chosen cross year ends and show February ends in
 * leap and common years. AnimCalendarList's map holds six rows, keyed 0 to 5, which joined in
 * order must match the same sequence.
 */
package com.util.Calendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CalendarListTest {

    /** Checks the 42 cells against GregorianCalendar, from the Sunday on or before the 1st. */
    private static void check(List<DayNumber> cells, int year, int month, int day) {
        assertEquals(42, cells.size());
        Calendar c = new GregorianCalendar(year, month - 1, 1);
        // DAY_OF_WEEK counts Sunday as 1, so going back DAY_OF_WEEK - 1 days reaches the Sunday; 1
        // January 2021 is a Friday (6), so that grid starts on 27 December 2020.
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            DayNumber cell = cells.get(i);
            int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
            // dayType is the month offset from the shown month, -1, 0 or 1; for 27 December 2020
            // under January 2021 it is 2020*12+12 - (2021*12+1) = -1. Dates are unpadded, dayWeek
            // is the row from 1 to 6, and the flag marks only the given day within the shown
            // month.
            int type = y * 12 + m - (year * 12 + month);
            assertEquals(y + "-" + m + "-" + d, cell.getDate());
            assertEquals(d, cell.getDayNum());
            assertEquals(type, cell.getDayType());
            assertEquals(i / 7 + 1, cell.getDayWeek());
            assertEquals(type == 0 && d == day ? 1 : 0, cell.getFlag());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Test
    public void bothListsGiveTheMonthsCellsAcrossYearTurnsAndLeapYears() {
        // January (month 0 = December) and December turn the year; March shows February's end
        // in leap years (2024, 2000) and in others (2023, 1900).
        int[][] months = {{2021, 1, 15}, {2021, 12, 31}, {2024, 3, 1}, {2023, 3, 9}, {2000, 3, 2}, {1900, 3, 3}};
        for (int[] ymd : months) {
            String y = String.valueOf(ymd[0]), m = String.valueOf(ymd[1]), d = String.valueOf(ymd[2]);
            check(new ArrayList<DayNumber>(CalendarList.viewCalendar(y, m, d)), ymd[0], ymd[1], ymd[2]);
            Map<Integer, List<DayNumber>> rows = AnimCalendarList.viewCalendar(y, m, d);
            List<DayNumber> cells = new ArrayList<DayNumber>();
            for (int row = 0; row < 6; row++) {
                cells.addAll(rows.get(row));
            }
            check(cells, ymd[0], ymd[1], ymd[2]);
        }
    }
}

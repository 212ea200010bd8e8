/*
 * Pins DateUtils' arithmetic on edge days: month ends, a leap February, weekday names, follow-up
 * dates by unit, same-day comparisons, minute counts and ages around a birthday.
 */
package com.evlalor.xkdoctor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * From 30 January to 1 March 2020: 1 day to 31 January, 29 in February, 1 into March, 31 in
     * all.
     */
    @Test
    public void dayCountsWeekDaysAndIntervalsAcrossMonthEnds() {
        // 2020 is a leap year; ServiceReportActivity adds 1 for its inclusive range
        assertEquals(31, DateUtils.differentDaysByMillisecond(
                DateUtils.stringYYYYMMDDToDate("2020-01-30"), DateUtils.stringYYYYMMDDToDate("2020-03-01")));
        // Two days after 28 February 2020 land on 1 March, because the 29th exists.
        assertEquals("2020-03-01", DateUtils.DATE_FORMAT_DATE(DateUtils.getAddNDayResultByYMD("2020-02-28", 2)));
        assertEquals("周五", DateUtils.dateToWeek("2024-03-01"));
        assertEquals("周日", DateUtils.dateToWeek("2024-03-03"));
        // FillPlanActivity: next follow-up date by unit
        assertEquals("2020-02-29", DateUtils.getYear(DateUtils.stringYYYYMMDDToDate("2020-01-31"), "MONTH", 1));
        // One month from 31 January is cut to the leap February's last day, the 29th; two weeks,
        // 14 days, give 14 February.
        assertEquals("2020-02-14", DateUtils.getYear(DateUtils.stringYYYYMMDDToDate("2020-01-31"), "WEEK", 2));
        // pickers: the same day counts as "not later"
        assertTrue(DateUtils.diffSmall("2020-02-29", "2020-02-29", DateUtils.DATE_FORMAT_DATE));
        // 1 March is later than 29 February, so this is false.
        assertFalse(DateUtils.diffSmall("2020-03-01", "2020-02-29", DateUtils.DATE_FORMAT_DATE));
        // 08:30 to 10:00 is 1 hour 30 minutes, 90.
        assertEquals(90, DateUtils.getMinuteCount("08:30", "10:00", DateUtils.TIME_FORMAT_DATE2));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -30);
        String thirtyToday = DateUtils.DATE_FORMAT_DATE(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 1);
        // Thirty years back from tomorrow is a birthday not yet reached, so getAge gives 29 for it
        // against 30 for today.
        String thirtyTomorrow = DateUtils.DATE_FORMAT_DATE(c.getTime()) + " 00:00:00";
        assertEquals(30, DateUtils.getAge(DateUtils.getYYYYMMToDate(thirtyToday)));
        assertEquals(29, DateUtils.getAge(DateUtils.getYYYYMMToDate(thirtyTomorrow)));
    }
}

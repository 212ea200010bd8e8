/*
 * Formats dates with fixed Chinese-locale patterns. Each call builds a new SimpleDateFormat, so no
 * formatter instance is shared between calls or threads.
 */
package com.example.mylibraryslow.base;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DataUtils {

    /**
     * yyyy-MM-dd
     */
    public static String formatDefaultymd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * M月d日
     */
    public static String formatDateyueri(Date date) {
        // Month and day carry no leading zeros: the fifth day of the third month prints as 3月5日.
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 形式的时间转成 "MM-dd HH:mm"; 解析不了时原样返回
     */
    public static String formatDefaultdateFormater4(String time) {
        // A null input gives an empty string instead of a parse error.
        if (time == null) {
            return "";
        }
        try {
            // The seconds and year are dropped, so a time of 08:07:09 comes out as 08:07 after the
            // month and day.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (Exception e) {
            // Any failed parse, such as the text "abc", returns the input unchanged.
            return time;
        }
    }

    /**
     * date 加减 days 天
     */
    public static Date getSpecifiedDaysDate(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // A negative days value goes backward. Calendar carries over month and year, so adding one
        // day to the 31st of a month gives the 1st of the next month.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }
}

/*
 * Formats and parses date-time text in the yyyy-MM-dd HH:mm:ss pattern and builds short list
 * labels relative to today. Every method creates its own SimpleDateFormat, so no formatter
 * instance is shared between calls or threads.
 */
package com.example.mylibraryslow.cos;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间的格式化与解析 (yyyy-MM-dd HH:mm:ss)
 */
public class DateUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getTime(long timestamp) {
        // The timestamp is in epoch milliseconds and is formatted in the device's default time
        // zone.
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * 聊天消息的时间
     */
    public static String ChatformatMsgTime(Date date) {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(date);
    }

    public static String formatDefaultymd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss; 解析不了时为 null
     */
    public static Date stringToDate(String time) {
        try {
            // A null argument makes parse throw NullPointerException, which is caught here, so
            // null input also returns null.
            return new SimpleDateFormat(FULL, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 列表显示的时间: 今天只显示时分, 昨天显示 "昨天 时分", 今年显示月日, 更早显示年月日
     */
    public static String formatDateTime(Date date) {
        // A null date yields an empty string rather than an exception, so a missing time simply
        // shows nothing.
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // Comparing day-of-year only works within one calendar year, which is why it is inside
            // the same-year check. Day 100 now and day 99 for the date gives 1, so the label is
            // "昨天 HH:mm". A future date in this year gives a negative value and falls through to
            // MM-dd.
            int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return hm;
            }
            if (days == 1) {
                return "昨天 " + hm;
            }
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        // Any other year, including last Dec 31 seen on Jan 1, shows the full date and never "昨天".
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}

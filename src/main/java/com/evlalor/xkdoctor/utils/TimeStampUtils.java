/*
 * Static helpers convert between the current time, epoch timestamps and formatted date strings,
 * using SimpleDateFormat in the device's default time zone. Some methods take or return
 * milliseconds and others ten-digit second values (divided or multiplied by 1000), so callers must
 * match the unit to the method. Parsing helpers return 0 instead of throwing. Each call builds its
 * own formatter, so no state is shared.
 */
package com.evlalor.xkdoctor.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeStampUtils {

    /**
     * 获取当前时间戳
     */
    public static long getLongTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * 获取最近10位的时间戳
     */
    public static long get10LongTimeStamp() {
        // Integer division drops the milliseconds, e.g. 1700000000999 becomes 1700000000.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取当前时间戳
     */
    public static String getStringTimeStamp() {
        long currentTimeMillis = System.currentTimeMillis();
        return String.valueOf(currentTimeMillis);
    }

    /**
     * 将时间戳转为字符串
     *
     * @param cc_time 时间戳
     */
    public static String timeStampToStr(long cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Here cc_time is in milliseconds, unlike in getTime and formatDate; null is returned only
        // if the reparse throws.
        String times = sdf.format(cc_time);
        try {
            re_StrTime = sdf.format(sdf.parse(times));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_StrTime;
    }

    /**
     * 将字符串转为时间戳
     *
     * @param date    eg: 2019年03月21日
     * @param pattern eg:yyyy年MM月dd日
     */
    public static long date2TimeStamp(String date, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Any failure, including a null or mismatched date or a bad pattern, is swallowed and
            // yields 0.
            return sdf.parse(date).getTime();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 将字符串转为时间戳10位
     *
     * @param date    eg: 2019年03月21日
     * @param pattern eg:yyyy年MM月dd日
     */
    public static long date2TimeStamp10(String date, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.parse(date).getTime() / 1000;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 获取今天的日期
     */
    public static String getTodayDate() {
        Date dt = new Date();
        SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd");
        return matter1.format(dt);
    }

    /**
     * 获取指定日期格式化
     *
     * @param time
     */
    public static String formatDate(long time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // time is in seconds; multiplying by 1000 gives the milliseconds the formatter expects.
        return sdf.format(time * 1000);
    }

    /**
     * 获取指定时间格式化
     *
     * @param time 时间戳10位
     */
    public static String getTime(long time) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = sdf.format(time * 1000);
        // Splitting on the space between date and time keeps only the HH:mm:ss part; null is
        // returned if there is no space.
        String[] split = times.split("\\s");

        return split.length > 1 ? split[1] : null;
    }


    /**
     * 时间格式转换
     * 将时间戳转换成刚刚、1分钟前...
     *
     * @param cc_time
     */
    public static String convertTimeToFormat(long cc_time) {
        String retime = "刚刚";
        // Elapsed seconds since a seconds-based timestamp; a negative value (a future time)
        // matches no branch and returns the default string.
        long curtime = System.currentTimeMillis() / 1000 - cc_time;
        if (curtime < 60 && curtime >= 0) {
            return retime = "刚刚";
        }
        if (curtime >= 60 && curtime < 3600) {
            return retime = curtime / 60 + "分钟前";
        }
        if (curtime >= 3600 && curtime < 60 * 60 * 24) {
            return retime = curtime / 3600 + "小时前";
        }
        // Units are truncated by integer division, a month is fixed at 30 days and a year at 360;
        // e.g. 100000 s is 27 hours, giving 1 day, and 2600000 s is 30 days, giving 1 month.
        if (curtime >= 60 * 60 * 24 && curtime < 60 * 60 * 24 * 30) {
            return retime = (curtime / 3600) / 24 + "天前";
        }
        if (curtime >= 60 * 60 * 24 * 30 && curtime < 60 * 60 * 24 * 30 * 12) {
            return retime = ((curtime / 3600) / 24) / 30 + "个月前";
        }
        if (curtime >= 60 * 60 * 24 * 30 * 12) {
            return retime = (((curtime / 3600) / 24) / 30) / 12 + "年前";
        }
        return retime;
    }

    /**
     * 将时间戳转为当前经过的分钟
     *
     * @param cc_time 时间戳
     */
    public static String timeStampToFormat(long cc_time) {
        long curtime = System.currentTimeMillis() / 1000 - cc_time;
        // Whole minutes elapsed, returned as a string; the value is negative for future
        // timestamps.
        return "" + curtime / 60;
    }
}

/*
 * Formats dates three ways, for display and for submission, and parses yyyy-MM-dd back into a
 * Date. Each call builds its own SimpleDateFormat with the China locale, so no formatter instance
 * is shared between threads.
 */
package com.example.mylibraryslow.main.task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 任务与筛查页的日期选择: 年月日、年月的显示与提交格式
 */
public class DateUtils {

    /**
     * yyyy-MM-dd
     */
    public static String formatDefaultymd(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 显示用: yyyy年MM月
     */
    public static String formatDefaultym(Date date) {
        // Month is zero-padded, so month 3 gives 03月.
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(date);
    }

    /**
     * 提交用: yyyy-MM
     */
    public static String formatDefaultymstr(Date date) {
        // Same year and month as the display form, but with a hyphen; month 3 gives -03.
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    /**
     * 解析 yyyy-MM-dd; 解析不了时为 null
     */
    public static Date stringToDate1(String time) {
        try {
            // parse reads from the start and ignores trailing text, so a value with a time after
            // the day still parses to that day.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}

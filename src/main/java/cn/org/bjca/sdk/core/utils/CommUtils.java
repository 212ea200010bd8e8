/*
 * Date helpers built on SimpleDateFormat with the China locale; each call makes a new formatter.
 */
package cn.org.bjca.sdk.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public final class CommUtils {

    private static final String DAY_FORMAT = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private CommUtils() {
    }

    /**
     * 两个日期（yyyy-MM-dd 开头）相差的天数；无法解析时视为相差很远
     */
    public static int getIntervalDay(String startDate, String endDate) {
        try {
            // Only the first ten characters are parsed, so a value with a trailing time part still
            // works; a shorter or null string throws and falls into the catch.
            Date start = getDate(DAY_FORMAT, startDate.substring(0, DAY_FORMAT.length()));
            Date end = getDate(DAY_FORMAT, endDate.substring(0, DAY_FORMAT.length()));
            // Integer division truncates, so an end 36 hours after the start gives 1, and an end
            // before the start gives a negative count.
            return (int) ((end.getTime() - start.getTime()) / DAY_MILLIS);
        } catch (ParseException | RuntimeException e) {
            Logs.e("getIntervalDay", e);
            return Integer.MAX_VALUE;
        }
    }

    public static Date getDate(String format, String date) throws ParseException {
        return new SimpleDateFormat(format, Locale.CHINA).parse(date);
    }

    public static String getSysTime(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }
}

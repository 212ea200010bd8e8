/*
 * Formats, parses and compares dates as strings in fixed patterns, using Locale.CHINA and the
 * default time zone. Most parsing goes through parse, which logs and returns null, and reformat,
 * which then hands back the input unchanged. getYYYYMMToDate and getMinuteCount handle errors on
 * their own. Day differences map each local calendar day to UTC midnight, so they count whole
 * days.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期的格式化与计算
 */
public class DateUtils {
    /**
     * 年月日
     */
    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";
    /**
     * 年月日 时分
     */
    public static final String DEFAULT_DATE_FORMAT2 = "yyyy-MM-dd HH:mm";
    /**
     * 年月日 时分秒
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 时分
     */
    public static final String TIME_FORMAT_DATE2 = "HH:mm";

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A new SimpleDateFormat is made per call, since that class is not thread-safe and these
     * static methods may run on any thread.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * Any exception, including one from a null date, is swallowed and null returned, so callers
     * must check.
     */
    private static Date parse(String date, String pattern) {
        try {
            return format(pattern).parse(date);
        } catch (Exception e) {
            LogUtil.e("日期解析失败：" + date + " , " + pattern);
            return null;
        }
    }

    /**
     * 按 pattern 重新格式化日期字符串，解析失败时原样返回
     */
    private static String reformat(String date, String fromPattern, String toPattern) {
        Date d = parse(date, fromPattern);
        return d == null ? date : format(toPattern).format(d);
    }

    /**
     * yyyy-MM-dd
     */
    public static String DATE_FORMAT_DATE(Date date) {
        return format(DATE_FORMAT_DATE).format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDefault(Date date) {
        return format(DEFAULT_DATE_FORMAT).format(date);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDefault2(Date date) {
        return format(DEFAULT_DATE_FORMAT2).format(date);
    }

    /**
     * yyyy-MM-dd 开头的日期时间只留 yyyy-MM-dd
     */
    public static String formatDefault3(String date) {
        // Parsing reads only the leading yyyy-MM-dd and ignores the rest, so a full date-time
        // string comes back as its date part.
        return reformat(date, DATE_FORMAT_DATE, DATE_FORMAT_DATE);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为 yyyy年MM月dd日 HH:mm
     */
    public static String formatDefault4(String date) {
        return reformat(date, DEFAULT_DATE_FORMAT, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为 yyyy-MM-dd HH:mm
     */
    public static String formatTimeHHMM(String date) {
        return reformat(date, DEFAULT_DATE_FORMAT, DEFAULT_DATE_FORMAT2);
    }

    /**
     * yyyy-MM-dd 转为图表横轴用的 MM-dd
     */
    public static String formatMs(String date) {
        return reformat(date, DATE_FORMAT_DATE, "MM-dd");
    }

    /**
     * 聊天时间显示：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(Context context, Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar msg = Calendar.getInstance();
        msg.setTime(date);
        String hm = format(TIME_FORMAT_DATE2).format(date);
        // Counts calendar days, not 24-hour spans: 23:50 yesterday with now at 00:10 gives 1 and
        // "昨天", though only 20 minutes passed.
        int dayDiff = differentDaysByMillisecond(date, now.getTime());
        if (dayDiff == 0) {
            return hm;
        } else if (dayDiff == 1) {
            return "昨天 " + hm;
        } else if (msg.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // Also reached by future dates in this year, since their dayDiff is negative.
            return format("MM-dd HH:mm").format(date);
        }
        return format(DEFAULT_DATE_FORMAT2).format(date);
    }

    /**
     * 字符串（yyyy-MM-dd HH:mm:ss 或毫秒时间戳）转日期，失败为 null
     */
    public static Date stringToDate(String date) {
        if (StringUtils.isEmptyWithNullStr(date)) {
            return null;
        }
        // Ten or more digits are read as a millisecond timestamp; anything else must match
        // yyyy-MM-dd HH:mm:ss.
        if (date.matches("\\d{10,}")) {
            return new Date(Long.parseLong(date));
        }
        return parse(date, DEFAULT_DATE_FORMAT);
    }

    /**
     * yyyy-MM-dd 转日期，失败为 null
     */
    public static Date stringYYYYMMDDToDate(String date) {
        return parse(date, DATE_FORMAT_DATE);
    }

    /**
     * 出生日期（yyyy-MM-dd，也可只有 yyyy-MM）转日期
     */
    public static Date getYYYYMMToDate(String date) throws ParseException {
        // With ten or more characters, only the first ten are parsed as yyyy-MM-dd; shorter input
        // is parsed as yyyy-MM with the day set to 1. Throws ParseException instead of returning
        // null.
        if (date.length() >= 10) {
            return format(DATE_FORMAT_DATE).parse(date.substring(0, 10));
        }
        return format("yyyy-MM").parse(date);
    }

    /**
     * 两个日期相差的自然天数（date2 - date1）
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        // Both dates become UTC midnights, so the difference divides by DAY_MS exactly; a date2
        // earlier than date1 gives a negative count.
        return (int) ((dayStart(date2) - dayStart(date1)) / DAY_MS);
    }

    /**
     * 本地日期对应的 UTC 零点毫秒数，按整天相减，不受夏令时影响
     */
    private static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes hour, minute, second and millisecond, so only the calendar date remains.
        utc.clear();
        utc.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    /**
     * date1 不晚于 date2 时为 true（两者按 pattern 解析）
     */
    public static boolean diffSmall(String date1, String date2, String pattern) {
        Date d1 = parse(date1, pattern);
        Date d2 = parse(date2, pattern);
        // Equal dates count as true; an unparseable side gives false.
        return d1 != null && d2 != null && !d1.after(d2);
    }

    /**
     * yyyy-MM-dd 加 n 天后的日期
     */
    public static Date getAddNDayResultByYMD(String date, int n) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(date, DATE_FORMAT_DATE));
        // Calendar.add rolls month and year over, so adding 1 to a month's last day gives the next
        // month's first day.
        c.add(Calendar.DAY_OF_MONTH, n);
        return c.getTime();
    }

    /**
     * yyyy-MM-dd HH:mm:ss 加 n 天，格式不变；解析失败原样返回
     */
    public static String getAddNDayResult(String date, int n) {
        Date d = parse(date, DEFAULT_DATE_FORMAT);
        if (d == null) {
            return date;
        }
        // Adds n exact 24-hour spans in milliseconds rather than calendar days; n * DAY_MS is long
        // arithmetic because DAY_MS is long, so a large n does not overflow int.
        return formatDefault(new Date(d.getTime() + n * DAY_MS));
    }

    private static Calendar todayAdd(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return c;
    }

    /**
     * 今天加 n 天，yyyy-MM-dd
     */
    public static String getAddDate(int n) {
        return DATE_FORMAT_DATE(todayAdd(n).getTime());
    }

    /**
     * 今天加 n 天，yyyy-MM-dd（排班日期的键）
     */
    public static String getAddDateyyyyMMDD(int n) {
        // Same result as getAddDate.
        return getAddDate(n);
    }

    /**
     * 今天加 n 天，MM月dd日
     */
    public static String getAddDateMMDD_CHN(int n) {
        return format("MM月dd日").format(todayAdd(n).getTime());
    }

    /**
     * 本月第一天 yyyy-MM-dd
     */
    public static String getThisMonthStartDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return DATE_FORMAT_DATE(c.getTime());
    }

    /**
     * 本月最后一天 yyyy-MM-dd
     */
    public static String getThisMonthEndDay() {
        Calendar c = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, 28 to 31.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return DATE_FORMAT_DATE(c.getTime());
    }

    /**
     * yyyy-MM-dd 是星期几：周一 ... 周日
     */
    public static String dateToWeek(String date) {
        Date d = parse(date, DATE_FORMAT_DATE);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes WEEK_DAYS
        // starting at 周日.
        return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 日期加上 num 个单位（DAY、WEEK、MONTH、YEAR），返回 yyyy-MM-dd；单位不认识时日期不变
     */
    public static String getYear(Date date, String type, int num) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if ("DAY".equals(type)) {
            c.add(Calendar.DAY_OF_MONTH, num);
        } else if ("WEEK".equals(type)) {
            // One WEEK adds seven days.
            c.add(Calendar.WEEK_OF_YEAR, num);
        } else if ("MONTH".equals(type)) {
            c.add(Calendar.MONTH, num);
        } else if ("YEAR".equals(type)) {
            c.add(Calendar.YEAR, num);
        }
        return DATE_FORMAT_DATE(c.getTime());
    }

    /**
     * 当前时间按给定格式输出
     */
    public static String getCurrentTimeInString(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * 从 start 到 end 的分钟数（end 早于 start 时为负），解析失败为 0
     */
    public static int getMinuteCount(String start, String end, SimpleDateFormat format) {
        try {
            // Division truncates toward zero: 90 seconds gives 1, and minus 90 seconds gives -1.
            return (int) ((format.parse(end).getTime() - format.parse(start).getTime()) / 60000);
        } catch (Exception e) {
            LogUtil.e("getMinuteCount 解析失败：" + start + " , " + end);
            return 0;
        }
    }

    /**
     * Same as the other overload, with a new SimpleDateFormat built from pattern.
     */
    public static int getMinuteCount(String start, String end, String pattern) {
        return getMinuteCount(start, end, format(pattern));
    }

    /**
     * 两条消息时间相差的分钟数（绝对值）
     */
    public static int getMinuteDif(String time1, String time2) {
        Date d1 = stringToDate(time1);
        Date d2 = stringToDate(time2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // Unparseable input on either side gives 0, the same as equal times.
        return (int) (Math.abs(d1.getTime() - d2.getTime()) / 60000);
    }

    /**
     * HOUR_OF_DAY is 0 to 23 in the default time zone.
     */
    public static int getHour(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MINUTE);
    }

    /**
     * 周岁：今年减出生年，今年的生日还没到再减一
     */
    public static int getAge(Date birthDay) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDay);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // A birth month later than this month, or the same month with a later day, means the
        // birthday is still ahead, so one year comes off.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * 倒计时显示：HH:mm:ss
     */
    public static String generateTime(long time) {
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped at 24: 3725000 ms gives 01:02:05 and 90000000 ms gives 25:00:00;
        // fractions of a second are dropped.
        long hours = totalSeconds / 3600;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 小于10的数字前补0
     */
    public static String fillZero(int number) {
        // 7 gives "07"; 12 gives "12".
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}

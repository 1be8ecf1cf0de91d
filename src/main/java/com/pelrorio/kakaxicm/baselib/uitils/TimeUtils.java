/*
 * Static helpers for Calendar arithmetic and human-readable time text in the device's default time
 * zone. The boundary methods copy the input into a fresh Calendar and pin its fields to the first
 * or last millisecond of a day, a Monday-to-Sunday week or a month. The comparison methods reduce
 * instants to local day numbers or to Calendar fields. The text methods build relative labels,
 * durations and patterned strings. Nothing is shared between calls: each creates its own Calendar
 * or SimpleDateFormat, and the resource-backed formatters read patterns and weekday names through
 * getResources.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.content.res.Resources;

import com.pelrorio.kakaxicm.baselib.R;
import com.pelrorio.kakaxicm.baselib.config.ZConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so adding one gives 1 to 12; isSameDay with int fields
        // expects the 0-based value instead.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Maps a day count to a label: any negative value gives the expired text, 0, 1 and 2 get fixed
     * words, and anything larger is the number followed by 天, e.g. 5 gives 5天.
     */
    public static String getDaysDesc(int days) {
        if (days < 0) return "已过期";
        if (days == 0) return "今天";
        if (days == 1) return "明天";
        if (days == 2) return "后天";
        return days + "天";
    }

    /**
     * Returns a new Date at 00:00:00.000 of the same local day; only the Calendar copy is changed,
     * not the passed Date.
     */
    public static Date getDateHeadOfDate(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Sets the same day to 23:59:59.999, its last millisecond, so a range from getDateHeadOfDate
     * to this result covers the whole day inclusively.
     */
    public static Date getDateTailOfDate(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }


    public static Date getWeekHeadOfDate(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The first day of the week must be set before DAY_OF_WEEK so the field resolves within a
        // Monday-to-Sunday week; a Sunday input then yields the Monday six days earlier rather
        // than the following day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getWeekTailOfDate(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the week start, SUNDAY resolves to the end of the input's week, e.g. a
        // Wednesday input gives the Sunday four days later.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static Date getMonthHeadOfDate(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getMonthTailOfDate(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moving to the 1st before adding a month avoids end-of-month clamping: from the 31st of a
        // 31-day month, day 1, plus one month, minus one day lands back on the 31st, whereas
        // adding the month first would clamp to the next month's last day and then step back one
        // more day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * Counts local day boundaries crossed, not elapsed 24-hour spans: each instant is shifted by
     * the zone's raw offset and divided by 86,400,000 ms to get a day number. E.g. at UTC+8, 23:00
     * and 01:00 the next morning give 1 though only two hours apart. The result is negative when
     * dateEnd is on an earlier day.
     */
    public static int calculateDays(final Date dateStart, final Date dateEnd) {
        int offset = TimeZone.getDefault().getRawOffset();
        int dayStart = (int) ((dateStart.getTime() + offset) / (3600 * 1000 * 24));
        int dayEnd = (int) ((dateEnd.getTime() + offset) / (3600 * 1000 * 24));
        return dayEnd - dayStart;
    }

    /**
     * 获得日期是周几
     */
    public static String getWeekName(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), so subtracting one gives a 0-based
        // index, and the array must hold seven entries starting with Sunday.
        return getResources().getStringArray(R.array.day_of_week2)[dayOfWeek - 1];
    }

    public static String getWeekName(long timeInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        return getResources().getStringArray(R.array.day_of_week2)[dayOfWeek - 1];
    }

    /**
     * Same lookup as getWeekName but against the day_of_week array, through the private int
     * overload.
     */
    public static String getDayOfWeek(long timeInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        return getDayOfWeek(dayOfWeek);
    }

    /**
     * number must be a DAY_OF_WEEK value from 1 to 7 so that number - 1 stays within a seven-entry
     * array.
     */
    private static String getDayOfWeek(int number) {
        return getResources().getStringArray(R.array.day_of_week)[number - 1];
    }

    /**
     * month is a 0-based Calendar constant, so 1 means FEBRUARY; values outside 0 to 11 throw.
     * E.g. (Calendar.FEBRUARY, 400) gives 29 via isLeapYear.
     */
    public static int getDaysInMonth(final int month, final int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                return (isLeapYear(year)) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    public static boolean isLeapYear(final int year) {
        // Gregorian rule: 400 is leap through the first test, 100 is not (divisible by 4 but also
        // by 100), and 8 is.
        return year % 400 == 0 || ((year % 4 == 0) && (year % 100 != 0));
    }

    /**
     * A null on either side gives false. Both instants become local day numbers as in
     * calculateDays, so 00:00 and 23:59 of one local day match, while 23:59 and the 00:00 a minute
     * later do not.
     */
    public static boolean isTheSameDay(final Date dateA, final Date dateB) {
        if (dateA == null || dateB == null)
            return false;
        int offset = TimeZone.getDefault().getRawOffset();
        long dayA = ((dateA.getTime() + offset) / (3600 * 1000 * 24));
        long dayB = ((dateB.getTime() + offset) / (3600 * 1000 * 24));
        return (dayA == dayB);
    }

    /**
     * Compares fields in each Calendar's own zone, whereas isTheSameDay works in the default zone.
     */
    public static boolean isSameDay(final Calendar dateA, final Calendar dateB) {
        if (dateA == null || dateB == null)
            return false;

        return (dateA.get(Calendar.YEAR) == dateB.get(Calendar.YEAR))
                && (dateA.get(Calendar.MONTH) == dateB.get(Calendar.MONTH))
                && (dateA.get(Calendar.DATE) == dateB.get(Calendar.DATE));
    }

    /**
     * month is compared with Calendar.MONTH directly, so it must be 0-based (0 for January).
     */
    public static boolean isSameDay(final Calendar dateA, final int year, final int month, int day) {
        if (dateA == null)
            return false;

        return (dateA.get(Calendar.YEAR) == year)
                && (dateA.get(Calendar.MONTH) == month)
                && (dateA.get(Calendar.DATE) == day);
    }


    public static Date parseDate(String date, String pattern) {
        Date newDate;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Non-lenient mode rejects out-of-range fields, such as a 30th of February, instead of
            // rolling them into the next month.
            sdf.setLenient(false);
            newDate = sdf.parse(date);
        } catch (Exception e) {
            LogUtils.d("默认替换", e);
            newDate = new Date();
        }
        return newDate;
    }

    public static String getBetweenTime(long timeInMillis1, long timeInMillis2) {
        // Uses HH:mm for yesterday and the day before, MM月dd日 for other days this year, and a
        // pattern with the year otherwise.
        return getBetweenTime(timeInMillis1, timeInMillis2, "HH:mm", "MM月dd日", "yyyy年MM月dd日");
    }

    public static String getBetweenTime(long timeInMillis1, long timeInMillis2, String dataFormate1,
                                        String dataFormate2,
                                        String dataFormate3) {
        String time;
        // timeInMillis2 is the reference moment and timeInMillis1 the earlier event; the
        // difference is truncated to whole seconds, and a negative difference also falls into the
        // just-now branch.
        int dis_sec = (int) ((timeInMillis2 - timeInMillis1) / 1000);
        if (dis_sec < 60) {
            time = "刚刚";
        } else if (dis_sec < 60 * 60) {
            // Integer division truncates, e.g. 150 s gives 2 minutes, and 7,199 s in the next
            // branch gives 1 hour.
            time = dis_sec / 60 + "分钟前";
        } else if (dis_sec < 60 * 60 * 24) {
            time = dis_sec / (60 * 60) + "小时前";
        } else {
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar1.setTimeInMillis(timeInMillis1);
            calendar2.setTimeInMillis(timeInMillis2);
            Date date = calendar1.getTime();
            // Past 24 hours the choice is by calendar day within the same year: an event whose day
            // of year is one less than the reference's gets the yesterday prefix plus its time,
            // two less gets the day-before prefix, other days use dataFormate2, and a different
            // year uses dataFormate3.
            if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
                int before_day = calendar1.get(Calendar.DAY_OF_YEAR);
                int today = calendar2.get(Calendar.DAY_OF_YEAR);
                if (before_day + 1 == today) {
                    time = "昨天 " + TimeUtils.format(date, dataFormate1);
                } else if (before_day + 2 == today) {
                    time = "前天 " + TimeUtils.format(date, dataFormate1);
                } else {
                    time = TimeUtils.format(date, dataFormate2);
                }
            } else {
                time = TimeUtils.format(date, dataFormate3);
            }
        }
        return time;
    }

    /**
     * Appends the input's last three digits, unpadded, after the minutes:seconds text, e.g. 125340
     * gives 02:05.340 and 125005 gives 02:05.5.
     */
    public static String getDuration2(final long second) {
        String duration = getDuration(second);
        return duration + "." + second % 1000;
    }

    /**
     * The argument is in milliseconds and is cut to whole seconds; minutes are not folded into
     * hours, e.g. 125000 gives 02:05 and 3,700,000 gives 61:40.
     */
    public static String getDuration(final long s) {
        long second = s / 1000;
        long mill_second = second % 60;
        long minute = second / 60;
        return trimInt(minute) + ":" + trimInt(mill_second);
    }

    /**
     * Takes seconds; exactly 60 is shown as 60" rather than 1'0", e.g. 75 gives 1'15", 45 gives
     * 45", and 120 gives 2'0".
     */
    public static String getDuration3(final long seconds) {
        long left_seconds = seconds % 60;
        long minutes = seconds / 60;

        if (minutes == 1 && left_seconds == 0)
            return "60\"";
        else if (minutes > 0) {
            return minutes + "'" + left_seconds + "\"";
        } else {
            return left_seconds + "\"";
        }
    }

    /**
     * Pads values below 10 with one zero, e.g. 7 gives 07; 10 and above are returned unchanged.
     */
    private static String trimInt(long me) {
        return me < 10 ? "0" + me : String.valueOf(me);
    }


    /**
     * Any exception, such as an invalid pattern, yields defaultResult instead of propagating.
     */
    public final static String format(final long milSecond, final String dateFormat,
                                      final String defaultResult) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            return sdf.format(new Date(milSecond));
        } catch (Exception e) {
            return defaultResult;
        }
    }

    /**
     * A null date gives an empty string; unlike the long overload, a bad pattern is not caught
     * here.
     */
    public static String format(final Date date, final String dateFormat) {
        if (date == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    /**
     * 格式化日期为yyyy-MM-dd格式
     */
    public static String formatDate(final Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String formatDate(final long milSecond) {
        // Passes null as the fallback, so this returns null if formatting fails.
        return format(milSecond, "yyyy-MM-dd", null);
    }

    /**
     * The long is boxed, and DateFormat.format(Object) accepts a Number as epoch milliseconds. The
     * pattern comes from a string resource and Locale.CHINA is fixed, so the output does not
     * follow the device locale.
     */
    public static String getDateHHMM(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_hhmm), Locale.CHINA);
        return simpleDateFormat.format(dateMillis);
    }

    /**
     * Each formatter below repeats this shape with a different pattern resource; building a new
     * SimpleDateFormat per call means no formatter instance is shared between threads.
     */
    public static String getDateMMDD(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_mmdd), Locale.CHINA);
        return simpleDateFormat.format(dateMillis);
    }

    public static String getDataMMDDHHMM(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_mmddhhmm), Locale.CHINA);
        return simpleDateFormat.format(dateMillis);
    }

    public static String getDateAll(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_yyyymmdd), Locale.CHINA);
        return simpleDateFormat.format(dateMillis);
    }

    public static String getDateYYMMDDHHMM(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_yyyymmddhhmm), Locale.CHINA);

        return simpleDateFormat.format(dateMillis);
    }
    public static String getDateYYMMDDHHMM2(long dateMillis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_yyyymmddhhmm2), Locale.CHINA);

        return simpleDateFormat.format(dateMillis);
    }
    public static String getmDateYYYYMMDD2(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_yyyymmdd2),
                Locale.CHINA);
        return simpleDateFormat.format(dateMillis);
    }

    public static String getDateYYYYMMDD5(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_yyyymmdd5),
                Locale.CHINA);
        return simpleDateFormat.format(dateMillis);
    }

    public static String getDataYYYYMMDDSS(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_yyyymmddhhmmss), Locale.CHINA);
        return simpleDateFormat.format(dateMillis);
    }

    public static String getmDateYYYYMMDD3(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_yyyymmdd3),
                Locale.CHINA);
        return simpleDateFormat.format(dateMillis);
    }

    public static String getDateYYYYMMDD4(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_yyyymmdd4),
                Locale.CHINA);
        return simpleDateFormat.format(dateMillis);
    }

    public static String getDateYYYYMMDD6(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_yyyymmdd6),
                Locale.CHINA);
        return simpleDateFormat.format(dateMillis);
    }

    public static String getDateMMDD2(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources()
                .getString(R.string.date_format_mmdd1),
                Locale.CHINA);
        return simpleDateFormat.format(dateMillis);
    }

    /**
     * month must already be 1-based, as getTime passes it; the year is not padded, e.g. (5, 3, 7,
     * 9, 5) gives 5/03/07 09:05.
     */
    private static String buildDateYYMMDDHHMM(int year, int month, int date, int hour, int min) {
        return year + "/" + trimInt(month) + "/" + trimInt(date) + " " + trimInt(hour)
                + ":" + trimInt(min);
    }

    private static String buildHHMM(int hour, int min) {
        return trimInt(hour) + ":" + trimInt(min);
    }

    private static String buildMMDDHHMM(int month, int date, int hour, int min) {
        return trimInt(month) + "/" + trimInt(date) + " " + trimInt(hour)
                + ":" + trimInt(min);
    }

    /**
     * Builds a start-to-end range label. The start omits its year when it falls in the current
     * year. The end omits its year under the same test and also drops its date when its day of
     * year equals the start's, e.g. a range within one day of this year reads 03/07 09:00 至 11:30.
     */
    public static String getTime(long startLong, long endLong) {
        Calendar now = Calendar.getInstance();
        Calendar start = Calendar.getInstance();

        start.setTimeInMillis(startLong);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endLong);

        int startYear = start.get(Calendar.YEAR);
        int startMonth = start.get(Calendar.MONTH) + 1;
        int startDate = start.get(Calendar.DATE);
        int startHour = start.get(Calendar.HOUR_OF_DAY);
        int startMin = start.get(Calendar.MINUTE);

        int endYear = end.get(Calendar.YEAR);
        int endMonth = end.get(Calendar.MONTH) + 1;
        int endDate = end.get(Calendar.DATE);
        int endHour = end.get(Calendar.HOUR_OF_DAY);
        int endMin = end.get(Calendar.MINUTE);


        int nowYear = now.get(Calendar.YEAR);

        String startTime;
        if (nowYear == startYear) {
            startTime = buildMMDDHHMM(startMonth, startDate, startHour, startMin);
        } else {
            startTime = buildDateYYMMDDHHMM(startYear, startMonth, startDate, startHour, startMin);
        }

        String endTime;
        if (nowYear == endYear) {
            // Only the day of year is compared here, with the end's year already known to be the
            // current one.
            int startDay = start.get(Calendar.DAY_OF_YEAR);
            int endDay = end.get(Calendar.DAY_OF_YEAR);
            if (startDay == endDay) {//同一天只显示时间
                endTime = buildHHMM(endHour, endMin);
            } else {
                endTime = buildMMDDHHMM(endMonth, endDate, endHour, endMin);
            }
        } else {
            endTime = buildDateYYMMDDHHMM(endYear, endMonth, endDate, endHour, endMin);
        }

        return startTime + " 至 " + endTime;
    }

    /**
     * Every resource-backed method goes through here, so each depends on the context that
     * ZConfig.getContext() returns.
     */
    private static Resources getResources() {
        return ZConfig.getContext().getResources();
    }
}

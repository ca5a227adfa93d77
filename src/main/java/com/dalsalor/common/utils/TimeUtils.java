/*
 * Formats timestamps, either with a given format or as a span back from now.
 */
package com.dalsalor.common.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** "刚刚", "n分钟前", "n小时前", "n天前" up to a week, then the date. */
    public static String getFriendlyTimeSpanByNow(long millis) {
        // Whole units by integer division: a span of 90 minutes gives 1 hour; a future time gives
        // a negative span and takes the first branch.
        long span = System.currentTimeMillis() - millis;
        if (span < MINUTE) {
            return "刚刚";
        } else if (span < HOUR) {
            return span / MINUTE + "分钟前";
        } else if (span < DAY) {
            return span / HOUR + "小时前";
        } else if (span < 7 * DAY) {
            return span / DAY + "天前";
        }
        // Seven days or more falls back to a yyyy-MM-dd date.
        return millis2String(millis, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }
}

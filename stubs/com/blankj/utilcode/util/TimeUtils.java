// Stand-in for blankj utilcode 1.x TimeUtils (not served in the 1.x API): "yyyy-MM-dd HH:mm:ss" times and spans.
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long[] UNIT_MS = {86400000L, 3600000L, 60000L, 1000L, 1L};
    private static final String[] UNIT = {"天", "小时", "分钟", "秒", "毫秒"};

    private TimeUtils() {
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault());
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return format().format(new Date());
    }

    /** Default pattern; -1 when the text does not parse. */
    public static long string2Millis(String time) {
        if (time == null) return -1;
        try {
            return format().parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The distance between two default-pattern times in at most precision units (天 to 毫秒), zero units left out. */
    public static String getFitTimeSpan(String time0, String time1, int precision) {
        long ms = Math.abs(string2Millis(time0) - string2Millis(time1));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(precision, UNIT.length); i++) {
            if (ms >= UNIT_MS[i]) {
                sb.append(ms / UNIT_MS[i]).append(UNIT[i]);
                ms %= UNIT_MS[i];
            }
        }
        // Equal times give "" here, where utilcode gives 0 in the finest allowed unit. Precision
        // zero or below also gives "" here, where utilcode returns null.
        return sb.toString();
    }

    public static String getFriendlyTimeSpanByNow(String time) {
        long ms = string2Millis(time);
        return ms == -1 ? "" : friendly(ms);
    }

    public static String getFriendlyTimeSpanByNow(Date date) {
        return date == null ? "" : friendly(date.getTime());
    }

    private static String friendly(long ms) {
        long now = System.currentTimeMillis();
        long span = now - ms;
        // A future time comes back in the default pattern here, whereas utilcode formats it with
        // %tc.
        if (span < 0) return format().format(new Date(ms));
        if (span < 1000) return "刚刚";
        if (span < 60000) return span / 1000 + "秒前";
        if (span < 3600000) return span / 60000 + "分钟前";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(ms));
        if (ms >= today) return "今天" + hm;
        if (ms >= today - 86400000L) return "昨天" + hm;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }
}

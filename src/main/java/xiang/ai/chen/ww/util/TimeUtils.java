/*
 * Formats dates as strings. It can reformat a text date written in the full "yyyy-MM-dd HH:mm:ss"
 * pattern into any of the listed patterns, or format a Date directly.
 */
package xiang.ai.chen.ww.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static final String WHOLE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String WHOLE_TIME2 = "yyyy-MM-dd HH:mm";
    public static final String WHOLE_TIME3 = " HH:mm";
    public static final String WHOLE_TIME4 = "MM-dd HH:mm";
    public static final String YEAR_MONTH_DAY_HOUR_MINS_WEEK = "yyyy-MM-dd HH:mm EEEE";
    public static final String MonthFormat1 = "MM";
    public static final String sDateFormat = "yyyy年MM月dd日 EEEE";
    public static final String sDateFormat2 = "yyyy年MM月dd日 HH:mm";
    public static final String sDateFormat3 = "MM月dd日 HH:mm";

    /**
     * The input is always parsed with WHOLE_TIME, whatever format is asked for. An input in
     * WHOLE_TIME2 form lacks the seconds, so the parse fails, the stack trace is printed and an
     * empty string is returned.
     */
    public static String formatDateByString(String date,String format) {
        try{
            SimpleDateFormat parser = new SimpleDateFormat(WHOLE_TIME);
            return getTimeByFormat(parser.parse(date),format);
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String getTimeByFormat(Date mDate, String format) {
        // A new formatter is made on each call with the default locale, so EEEE gives weekday
        // names in that locale's language.
        SimpleDateFormat simformat = new SimpleDateFormat(format);
        return simformat.format(mDate);
    }
    private static long lastClickTime;
}

package com.misavo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the phone's time zone; stamps are milliseconds.
 */
public class DateUtils {

    public static String stampToDate(long stamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(stamp));
    }

    /**
     * The stamp of the text read with the pattern, or 0 when it does not fit.
     */
    public static long stringToTime(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}

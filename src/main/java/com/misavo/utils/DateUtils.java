package com.misavo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the phone's time zone; stamps are milliseconds.
 */
public class DateUtils {

    /** The hour of a time of day given in seconds since midnight. */
    public static int getHH(int seconds) {
        // With 3600 seconds an hour, 28800 gives 8. Values of 86400 or more give 24 or more.
        return seconds / 3600;
    }

    /** The minute of a time of day given in seconds since midnight. */
    public static int getMM(int seconds) {
        // For example, 30600 leaves 1800 past the hour, which is 30 minutes.
        return seconds % 3600 / 60;
    }

    /** A time of day in seconds since midnight as HH:mm, e.g. 28800 as 08:00. */
    public static String getTimeHHMM(int seconds) {
        return String.format(Locale.US, "%02d:%02d", getHH(seconds), getMM(seconds));
    }

    /** A duration in seconds as mm:ss, or HH:mm:ss from an hour on. */
    public static String getPlayTime(int seconds) {
        // For example, 75 gives 01:15 and 3725 gives 01:02:05.
        return seconds >= 3600
                ? String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String stampToDate(long stamp, String pattern) {
        // A new SimpleDateFormat on each call keeps this non-thread-safe class unshared.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(stamp));
    }

    /** The day of the week of the stamp, 0 for Sunday to 6 for Saturday. */
    public static int getWeekDayByTime(long stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stamp);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting SUNDAY gives 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * The stamp of the text read with the pattern, or 0 when it does not fit.
     */
    public static long stringToTime(String pattern, String text) {
        try {
            // Only the start of the text has to match; anything after it is ignored. A result of 0
            // cannot be told apart from the epoch itself.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}

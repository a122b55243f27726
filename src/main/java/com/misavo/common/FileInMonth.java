/*
 * Parses a per-day summary string: the first eight characters are a yyyyMMdd day and the rest is
 * the file count.
 */
package com.misavo.common;

import com.misavo.utils.DateUtils;

public class FileInMonth {

    public FileInMonth() {

    }

    public String body;
    public int fileNum;
    public String timeFormat;
    public long startTime;
    public long endTime;

    public FileInMonth(String time) {
        body = time;
        try {
            // Each part is parsed on its own, so a bad count keeps the day, and a bad day leaves
            // timeFormat null and both times 0.
            timeFormat = time.substring(0, 8);
            startTime = DateUtils.stringToTime("yyyyMMdd", timeFormat) / 1000;
            // 86400 seconds is one day, so the range covers exactly the parsed day in seconds. A
            // string of exactly eight characters leaves fileNum 0.
            endTime = startTime + 86400;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fileNum = Integer.parseInt(time.substring(8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ForMonth [body=" + body + ", timeFormat=" + timeFormat + ", fileNum=" + fileNum + "]";
    }

}

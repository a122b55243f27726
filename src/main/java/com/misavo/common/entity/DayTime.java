/*
 * Plain holder for a selectable day with start and end times.
 */
package com.misavo.common.entity;

public class DayTime {
    public boolean isSelected;
    public long startTime;
    public long endTime;
    public String yyyyMMdd;
}

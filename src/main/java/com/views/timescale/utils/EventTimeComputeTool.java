package com.views.timescale.utils;

import com.views.timescale.entity.CameraEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds events by time in a list sorted by start.
 */
public class EventTimeComputeTool {

    /** The events that overlap startTime..endTime. */
    public static List<CameraEvent> findEventTimeList(long startTime, long endTime, List<CameraEvent> events) {
        List<CameraEvent> found = new ArrayList<>();
        for (CameraEvent event : events) {
            // Both ends are inclusive: an event 100..200 matches the window 200..300. The result
            // keeps the list's order.
            if (event.getEndTime() >= startTime && event.getStartTime() <= endTime) {
                found.add(event);
            }
        }
        return found;
    }

    /** The event that holds the time, or null. */
    public static CameraEvent findEvent(List<CameraEvent> events, long time) {
        // When events overlap, the first in list order wins.
        for (CameraEvent event : events) {
            if (time >= event.getStartTime() && time <= event.getEndTime()) {
                return event;
            }
        }
        return null;
    }

    /** The event that holds the time, else the first one after it, or null. */
    public static CameraEvent findNearEvent(List<CameraEvent> events, long time) {
        CameraEvent next = null;
        for (CameraEvent event : events) {
            if (time >= event.getStartTime() && time <= event.getEndTime()) {
                return event;
            }
            // This does not rely on the list's order: it keeps the smallest start after time. It
            // is null for an empty list or a time after every event.
            if (event.getStartTime() > time && (next == null || event.getStartTime() < next.getStartTime())) {
                next = event;
            }
        }
        return next;
    }
}

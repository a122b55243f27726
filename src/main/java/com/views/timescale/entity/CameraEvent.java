/*
 * Holds one recording span together with its drawing state: the type, a numeric type code, whether
 * it is playing or was played, and its source object. compareTo looks only at startTime, so two
 * events with the same start but different ends compare as equal.
 */
package com.views.timescale.entity;

/**
 * One recording on the time ruler, from startTime to endTime in UTC seconds; ordered by start.
 */
public class CameraEvent implements Comparable<CameraEvent> {
    private long startTime;
    /**
     * Has no setter, so only the start can move after construction.
     */
    private long endTime;
    /**
     * Stays Normal until setEventType is called.
     */
    private EventType eventType = EventType.Normal;
    private int eventTypeNum;
    private boolean currentPlay;
    private boolean played;
    /** What the recording came from, e.g. the cloud's file entry. */
    private Object obj;

    public CameraEvent(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public int getEventTypeNum() {
        return eventTypeNum;
    }

    public void setEventTypeNum(int eventTypeNum) {
        this.eventTypeNum = eventTypeNum;
    }

    public boolean isCurrentPlay() {
        return currentPlay;
    }

    public void setCurrentPlay(boolean currentPlay) {
        this.currentPlay = currentPlay;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    @Override
    public int compareTo(CameraEvent other) {
        // Long.compare avoids the overflow that subtracting far-apart times and casting to int
        // could cause.
        return Long.compare(startTime, other.startTime);
    }
}

package com.views.timescale.entity;

/**
 * Where an event's bar starts and ends on one ruler item, in pixels (-1 off the item).
 */
public class EventPosition {
    /**
     * EventView draws a bar only when start and end are both 0 or more.
     */
    public final float start;
    public final float end;
    public final EventType eventType;

    public EventPosition(float start, float end, EventType eventType) {
        this.start = start;
        this.end = end;
        this.eventType = eventType;
    }
}

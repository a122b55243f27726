package com.views.timescale.interfaces;

import com.views.timescale.entity.CameraEvent;

/**
 * Told where the ruler's centre line points: the time there and the events under it.
 */
public interface OnTimeIndicateListener {
    /**
     * One event of each kind is passed, normal and alarm, so callers can tell them apart.
     */
    void onTimeIndicate(boolean isTouch, boolean isEnd, int position, long indicateTime, long scaleStartTime, long scaleDuration,
                        CameraEvent normalEvent, CameraEvent alarmEvent);
}

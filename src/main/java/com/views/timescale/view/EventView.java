/*
 * Copies the lists given to setEvent, so later changes to the caller's lists show only after
 * setEvent is called again. Each setter invalidates the view. onDraw paints the normal bars, then
 * the alarm bars over them, then the red current-time mark. Positions are in this view's pixels,
 * and each bar fills the full height.
 */
package com.views.timescale.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.views.timescale.entity.EventPosition;
import com.views.timescale.entity.IndicatorMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The bars of the recordings under one ruler item, alarm ones in their type's colour over the
 * normal ones, and the current time's mark.
 */
public class EventView extends View {
    private final List<EventPosition> normal = new ArrayList<>();
    private final List<EventPosition> alarm = new ArrayList<>();
    private final Paint paint = new Paint();
    private IndicatorMode indicatorMode = IndicatorMode.None;
    private float indicator = -1;

    public EventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEvent(List<EventPosition> normalPositions, List<EventPosition> alarmPositions) {
        normal.clear();
        normal.addAll(normalPositions);
        alarm.clear();
        alarm.addAll(alarmPositions);
        invalidate();
    }

    public void setCurrentTimeIndicator(IndicatorMode mode, float position) {
        indicatorMode = mode;
        indicator = position;
        invalidate();
    }

    private void draw(Canvas canvas, List<EventPosition> positions) {
        for (EventPosition position : positions) {
            // A -1 at either end marks a bar that is not on this item, so it is skipped.
            if (position.start >= 0 && position.end >= 0) {
                int color = position.eventType == null ? 0 : position.eventType.getColor();
                // A type with no colour set, or no type at all, falls back to a fixed blue.
                paint.setColor(color != 0 ? color : Color.rgb(100, 181, 246));
                // Each bar is at least one pixel wide, so a zero-length event at x=10 still covers
                // 10 to 11.
                canvas.drawRect(position.start, 0, Math.max(position.end, position.start + 1), getHeight(), paint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        draw(canvas, normal);
        draw(canvas, alarm);
        // The mark is two pixels wide and centred on its position: at 50 it covers 49 to 51.
        if (indicatorMode != IndicatorMode.None && indicator >= 0) {
            paint.setColor(Color.RED);
            canvas.drawRect(indicator - 1, 0, indicator + 1, getHeight(), paint);
        }
    }
}

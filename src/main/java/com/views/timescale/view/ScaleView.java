package com.views.timescale.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.views.timescale.entity.TimeScale;

/**
 * One long scale of the ruler: a long tick at each end and the short ticks between, by the scale
 * all items share.
 */
public class ScaleView extends View {
    /**
     * Static, so setting it changes every ScaleView, but each one shows the change only after it
     * is invalidated.
     */
    public static TimeScale timeScale = TimeScale.TwoHour;
    private final Paint paint = new Paint();

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int intervals = timeScale.getIntervalNum();
        // Float division keeps the ticks even: width 300 with 4 intervals gives 75 px.
        float step = getWidth() / (float) intervals;
        // <= gives intervalNum + 1 ticks, one at each end.
        for (int i = 0; i <= intervals; i++) {
            // End ticks are full height and inner ones half, all drawn up from the bottom.
            float height = i == 0 || i == intervals ? getHeight() : getHeight() / 2f;
            canvas.drawLine(i * step, getHeight() - height, i * step, getHeight(), paint);
        }
    }
}

/*
 * Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget, not on Maven Central): the members the app
 * calls, on the platform's SeekBar, with levels 1 to 5.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    static final int MIN = 1;
    static final int MAX = 5;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Levels are fixed at 1 to 5, not read from attrs.
        setMax(MAX - MIN);
    }

    public void setProgress(float progress) {
        super.setProgress(Math.round(progress) - MIN);
    }

    /** A level, as setProgress(float) takes it. */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress - MIN);
    }

    @Override
    public synchronized int getProgress() {
        return super.getProgress() + MIN;
    }
}

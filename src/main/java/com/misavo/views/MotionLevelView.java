/*
 * A seek bar that snaps to one of three levels: 0, 50 and 100. The bar is inflated in
 * onFinishInflate, and mSeekBar stays null until then, so setLevel cannot be used before
 * inflation. When the user lets go of the thumb, the position is rounded to the nearest level and
 * shown on the bar. The listener is told only if that level differs from the previous one.
 * setLevel itself changes the level without notifying.
 */
package com.misavo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.misavo.R;

public class MotionLevelView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private int curLevel = 0;
    public SeekBar mSeekBar;
    private OnMotionLevelChangedListener mListener;

    public MotionLevelView(Context context) {
        super(context);
    }

    public MotionLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.addView(View.inflate(getContext(), R.layout.layout_motion_view, null));
        mSeekBar = (SeekBar) findViewById(R.id.sb_sen);
        mSeekBar.setMax(100);
        mSeekBar.setProgress(curLevel);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    public void setLevel(int level) {
        curLevel = level;
        // Detaches this listener while setting progress so the programmatic change does not reach
        // the seek bar callbacks. curLevel is set first so getLevel already returns the new value.
        mSeekBar.setOnSeekBarChangeListener(null);
        mSeekBar.setProgress(level);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    public int getLevel() {
        return curLevel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Saved before setLevel overwrites curLevel, so the change check compares against the
        // level from before this touch.
        int oldVal = curLevel;
        // Rounds to the nearest level. For example, progress 60 falls in [25,75) and snaps to 50,
        // while 80 snaps to 100.
        if (progress < 25) {
            setLevel(0);
            if (oldVal != 0 && mListener != null) {
                mListener.onMotionLevelChanged(this, 0);
            }
        } else if (progress >= 25 && progress < 75) {
            setLevel(50);
            if (oldVal != 50 && mListener != null) {
                mListener.onMotionLevelChanged(this, 50);
            }
        } else if (progress >= 75) {
            setLevel(100);
            if (oldVal != 100 && mListener != null) {
                mListener.onMotionLevelChanged(this, 100);
            }
        }
    }

    public interface OnMotionLevelChangedListener {
        void onMotionLevelChanged(View view, int level);
    }

    public void setOnMotionLevelChangedListener(OnMotionLevelChangedListener onMotionLevelChangedListener) {
        mListener = onMotionLevelChangedListener;
    }
}

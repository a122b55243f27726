/*
 * Draws one period of the timeline: a ScaleView ruler, an EventView of normal and alarm event
 * bars, and two time labels, all inflated from one layout. The adapter binds it by calling
 * setWidth, setLayoutType, setTvTextTime and setEvent in that order. setTvTextTime stores the
 * period start that every time-to-pixel conversion uses, and the period length comes from the
 * shared static ScaleView.timeScale. Event pixel spans are rebuilt in onMeasure after the ruler is
 * measured, because they scale with its measured width. The remaining methods convert between
 * touch x, timestamps and offsets, and place the current-time indicator.
 */
package com.views.timescale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.views.timescale.R;
import com.views.timescale.entity.CameraEvent;
import com.views.timescale.entity.EventPosition;
import com.views.timescale.entity.EventType;
import com.views.timescale.entity.IndicatorMode;
import com.views.timescale.utils.EventTimeComputeTool;
import com.views.timescale.utils.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeScaleItemView extends LinearLayout {

    static final String Tag = "TimeScaleItemView";
    /**
     * Item types returned by the adapter's getItemViewType for the first item, the middle items
     * and the last item.
     */
    public static final int LAYOUT_START = 1;
    public static final int LAYOUT_NORMAL = 2;
    public static final int LAYOUT_END = 3;

    private ScaleView mScaleView;
    private EventView mEventView;
    private TextView mLeftTvTextTime;
    private TextView mRightTvTextTime;

    private int mWidth;
    private int mLayoutType;
    /**
     * Start of this item's period in seconds; -1 until setTvTextTime runs.
     */
    private long mCurrentScaleStartTime;
    private List<CameraEvent> mNormalCameraEventList;
    private List<CameraEvent> mAlarmCameraEventList;

    /**
     * Pixel spans derived from the event lists in onMeasure; the lists are cleared and refilled on
     * each measure.
     */
    private List<EventPosition> mNormalEventPositionList;
    private List<EventPosition> mAlarmEventPositionList;

    public TimeScaleItemView(Context context) {
        this(context, null);
    }

    public TimeScaleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeScaleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWidth = -1;
        mCurrentScaleStartTime = -1L;
        mNormalCameraEventList = new ArrayList<>();
        mNormalEventPositionList = new ArrayList<>();
        mAlarmCameraEventList = new ArrayList<>();
        mAlarmEventPositionList = new ArrayList<>();
        setOrientation(LinearLayout.VERTICAL);
        addView(LayoutInflater.from(context).inflate(R.layout.layout_time_scale_normal_item_view, this, false));
        mLeftTvTextTime = findViewById(R.id.leftTvTextTime);
        mRightTvTextTime = findViewById(R.id.rightTvTextTime);
        mEventView = findViewById(R.id.eventView);
        mScaleView = findViewById(R.id.scaleView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams layoutParams = getChildAt(0).getLayoutParams();
        // An unset or non-positive width falls back to the default dimension, and the inflated
        // child's layout width is changed before measuring, so a new width takes effect on the
        // next layout pass.
        mWidth = mWidth > 0 ? mWidth : getResources().getDimensionPixelSize(R.dimen.TimeScaleItemView_viewWidth);
        if (layoutParams != null && layoutParams.width != mWidth) {
            layoutParams.width = mWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so that getLongScaleWidth reads the ruler's new measured
        // width.
        setEventToView();
    }

    public void setWidth(int width) {
        Log.i(Tag, "setWidth >>> getMeasuredWidth()=" + getMeasuredWidth() + " >>> width=" + width);
        // A -1 from the adapter is stored too, which makes onMeasure use the default dimension.
        if (width != getMeasuredWidth()) {
            mWidth = width;
        }
    }

    /**
     * Padding is set for the first and last items and cleared for the others, so a recycled
     * holder reused for a middle item does not keep padding from an earlier binding.
     */
    public void setLayoutType(int layoutType, int leftPaddingSpace, int rightPaddingSpace) {
        if (layoutType == LAYOUT_START) {
            setPadding(leftPaddingSpace, 0, 0, 0);
        } else if (layoutType == LAYOUT_END) {
            setPadding(0, 0, rightPaddingSpace, 0);
        } else {
            setPadding(0, 0, 0, 0);
        }
        mLayoutType = layoutType;
    }

    public void setTvTextTime(long leftTextTime, long currentScaleStartTime, long rightTextTime, int itemPosition, boolean isHideTextTime) {
        Log.i(Tag, "setTvTextTime >>> itemPosition=" + itemPosition + " >>> isHide=" + isHideTextTime);
        String leftText = "";
        String rightText = "";
        // Labels are split at the '|' markers so that the right label of one item and the left
        // label of the next together show one boundary time. The right label holds the hour part
        // of rightTextTime, which is the next item's period start. For example, 08:30 splits into
        // "08:" on the right label of the earlier item and "30" on the left label of the later
        // one. The first item shows its left label whole, and the last item shows its right label
        // whole.
        if (mLayoutType == LAYOUT_START) {
            leftText = formatTime(currentScaleStartTime);
            leftText = leftText.replace("|", "");
            rightText = formatTime(rightTextTime);
            rightText = formatString(rightText, "\\|", 0);
            // A whole-day boundary at midnight with seconds is shortened to the minute form.
            leftText = leftText.equals("00:00:00") ? "00:00" : leftText;
        } else if (mLayoutType == LAYOUT_NORMAL) {
            leftText = formatTime(currentScaleStartTime);
            leftText = formatString(leftText, "\\|", 1);
            rightText = formatTime(rightTextTime);
            rightText = formatString(rightText, "\\|", 0);
        } else if (mLayoutType == LAYOUT_END) {
            leftText = formatTime(currentScaleStartTime);
            leftText = formatString(leftText, "\\|", 1);
            rightText = formatTime(rightTextTime);
            rightText = rightText.replace("|", "");
            rightText = rightText.equals("00:00:00") ? "00:00" : rightText;
        }
        mLeftTvTextTime.setText(leftText);
        mRightTvTextTime.setText(rightText);
        mCurrentScaleStartTime = currentScaleStartTime;
        //隐藏
        if (isHideTextTime) {
            // When thinning, even positions keep only the left label and odd positions keep only
            // the right label.
            if (itemPosition % 2 == 0) {
                mRightTvTextTime.setVisibility(GONE);
                mLeftTvTextTime.setVisibility(VISIBLE);
            } else {
                mRightTvTextTime.setVisibility(VISIBLE);
                mLeftTvTextTime.setVisibility(GONE);
            }
        } else {
            mRightTvTextTime.setVisibility(VISIBLE);
            mLeftTvTextTime.setVisibility(VISIBLE);
        }
    }

    /**
     * op 0 keeps the head and op 1 keeps the tail of a marked time. "08:|30" gives "08:" and "30".
     * "08:|30|:15" gives "08:3" and "0:15", which read "08:30:15" side by side. Any other op
     * returns the text unchanged.
     */
    private String formatString(String text, String split, int op) {
        String[] textList = text.split(split);
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFormat = textList.length == 3;
        int posA;
        int posB;
        switch (op) {
            case 0: //右边(0,0),(0,1)
                posA = 0;
                posB = 0;
                stringBuilder.append(textList[posA]);
                if (isFormat) {
                    stringBuilder.append(textList[1].substring(posB, posB + 1));
                }
                break;
            case 1: //左边(1,1),(1,2)
                posA = 1;
                posB = 1;
                if (isFormat) {
                    stringBuilder.append(textList[posA].substring(posB, posB + 1));
                }
                stringBuilder.append(textList[textList.length - 1]);
                break;
            default:
                stringBuilder.append(text);
                break;
        }
        return stringBuilder.toString();
    }

    private String formatTime(long startTime) {
        SimpleDateFormat format;
        switch (ScaleView.timeScale) {
            case TenSecond:
            case FortySecond:
                // '|' is not a pattern letter, so it is printed literally and marks the split
                // points used by formatString.
                format = new SimpleDateFormat("HH:|mm|:ss", Locale.ENGLISH);
                break;
            default:
                format = new SimpleDateFormat("HH:|mm", Locale.ENGLISH);
                break;
        }
        // Timestamps are in seconds, and Date takes milliseconds.
        return format.format(new Date(startTime * 1000L));
    }


    /**
     * Maps an x position in the parent to a timestamp by subtracting the item's left edge and
     * padding, then scaling by period / ruler width. Example: a 200 px ruler, a 3600-second period
     * and x1 = 50 gives the period start + 900.
     */
    public long computePositionTime(float x) {
        float x1 = x - (getLeft() + getPaddingLeft());
        return mCurrentScaleStartTime + Math.round((double) (ScaleView.timeScale.getLongTimeDuration() * x1) / getLongScaleWidth());
    }


    public float getLongScaleWidth() {
        return mScaleView.getMeasuredWidth();
    }

    public float getShortScaleWidth() {
        // Width of one minor interval: the ruler divided by the scale's interval count.
        return getLongScaleWidth() / ScaleView.timeScale.getIntervalNum();
    }

    public float getMinMoveScaleIntervalWidth() {
        return getLongScaleWidth() / (ScaleView.timeScale.getMinMoveScaleIntervalNum() * ScaleView.timeScale.getIntervalNum());
    }

    /**
     * 计算某一时间戳左边偏移位置
     */
    public float computeTimePositionLeftOffsetSpace(long timestamp) {
        if (timestamp >= getCurrentScaleStartTime() && timestamp <= getCurrentScaleEndTime()) {
            float timeOffset = timestamp - getCurrentScaleStartTime();
            // Offset includes the left padding, so on the first item it is measured from the
            // padded edge; for a time outside this period the method returns 0.
            return getPaddingLeft() + timeOffset * getLongScaleWidth() / ScaleView.timeScale.getLongTimeDuration();
        } else {
            return 0;
        }
    }

    private void setEventToView() {
        setEventPositionList(mNormalCameraEventList, mNormalEventPositionList);
        setEventPositionList(mAlarmCameraEventList, mAlarmEventPositionList);
        mEventView.setEvent(mNormalEventPositionList, mAlarmEventPositionList);
    }

    /**
     * 获取中心位置事件
     */
    public CameraEvent[] getCenterEvent(long time) {
        CameraEvent normalCameraEvent = EventTimeComputeTool.findEvent(mNormalCameraEventList, time);
        CameraEvent alarmCameraEvent = EventTimeComputeTool.findEvent(mAlarmCameraEventList, time);
        return new CameraEvent[]{normalCameraEvent, alarmCameraEvent};
    }

    /**
     * 设置普通事件与告警事件
     */
    public void setEvent(List<CameraEvent> normalCameraEventList, List<CameraEvent> alarmCameraEventList) {
        mNormalCameraEventList.clear();
        mNormalCameraEventList.addAll(normalCameraEventList);
        mAlarmCameraEventList.clear();
        mAlarmCameraEventList.addAll(alarmCameraEventList);
        Log.i(Tag, "setEvent, normal_size=" + normalCameraEventList.size() + ", alarm_size=" + alarmCameraEventList.size());
    }

    private void setEventPositionList(List<CameraEvent> cameraEventEventList, List<EventPosition> outEventPositionList) {
        outEventPositionList.clear();
        for (CameraEvent cameraEvent : cameraEventEventList) {
            long eventStartTime = cameraEvent.getStartTime();
            long eventEndTime = cameraEvent.getEndTime();
            // Clamping keeps an overlapping event within this period, so an event that crosses a
            // boundary is drawn only up to the item edge.
            eventStartTime = eventStartTime > getCurrentScaleStartTime() ? eventStartTime : getCurrentScaleStartTime();
            eventEndTime = eventEndTime < getCurrentScaleEndTime() ? eventEndTime : getCurrentScaleEndTime();
            outEventPositionList.add(getEventPosition(eventStartTime, eventEndTime, cameraEvent.getEventType()));
        }
    }

    private EventPosition getEventPosition(long eventStartTime, long eventEndTime, EventType eventType) {
        float eventStartPositionF = findPositionByTime(eventStartTime);
        float eventEndPositionF = findPositionByTime(eventEndTime);
        return new EventPosition(eventStartPositionF, eventEndPositionF, eventType);
    }

    private float findPositionByTime(long timestamp) {
        // Inclusive at both ends; -1 marks a time outside this period. Example: 1800 seconds into
        // a 3600-second period on a 200 px ruler gives 100.
        if (timestamp >= mCurrentScaleStartTime && timestamp <= mCurrentScaleStartTime + ScaleView.timeScale.getLongTimeDuration()) {
            return (float) (timestamp - mCurrentScaleStartTime) / ScaleView.timeScale.getLongTimeDuration() * getLongScaleWidth();
        } else {
            return -1;
        }
    }

    public long getCurrentScaleStartTime() {
        return mCurrentScaleStartTime;
    }

    public long getCurrentScaleEndTime() {
        return mCurrentScaleStartTime + ScaleView.timeScale.getLongTimeDuration();
    }

    public IndicatorMode getIndicatorMode(long currentTime) {
        long currentScaleStartTime = getCurrentScaleStartTime();
        long currentScaleEndTime = getCurrentScaleEndTime();
        // A time on the start edge gives Right, a time on the end edge gives Left, a time strictly
        // inside gives Among, and any other time gives None.
        if (currentTime == currentScaleStartTime) {
            return IndicatorMode.Right;
        } else if (currentTime > currentScaleStartTime && currentTime < currentScaleEndTime) {
            return IndicatorMode.Among;
        } else if (currentTime == currentScaleEndTime) {
            return IndicatorMode.Left;
        } else {
            return IndicatorMode.None;
        }
    }

    public float setIndicator(IndicatorMode indicatorMode, long currentTime) {
        float currentTimeIndex = -1;
        // With None the position stays -1, which clears the indicator in EventView.
        if (indicatorMode != IndicatorMode.None) {
            currentTimeIndex = findPositionByTime(currentTime);
        }
        mEventView.setCurrentTimeIndicator(indicatorMode, currentTimeIndex);
        return currentTimeIndex;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the indicator so that a detached view does not keep drawing a stale current-time
        // mark when it is reused.
        mEventView.setCurrentTimeIndicator(IndicatorMode.None, -1);
    }
}

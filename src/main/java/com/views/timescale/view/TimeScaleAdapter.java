/*
 * Supplies a horizontal RecyclerView with one TimeScaleItemView per scale period between a start
 * and an end time in seconds. It also holds the normal and alarm event lists those items draw. The
 * period length comes from the static ScaleView.timeScale, so changing it here changes every item
 * view that reads it, and the item count is recomputed from the range each time. Binding derives
 * each item's times from its position, applies the current item width, and passes the item the
 * events EventTimeComputeTool selects for its period. Only refreshOldestEvent and setScaleFactor
 * call notifyDataSetChanged; the other setters leave refreshing to the caller.
 */
package com.views.timescale.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.views.timescale.R;
import com.views.timescale.entity.CameraEvent;
import com.views.timescale.entity.EventType;
import com.views.timescale.entity.TimeScale;
import com.views.timescale.utils.EventTimeComputeTool;
import com.views.timescale.utils.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class TimeScaleAdapter extends RecyclerView.Adapter<TimeScaleAdapter.SimpleHolder> {

    static final String Tag = "TimeScaleAdapter";
    /**
     * Multiplied by 60 * 60 wherever a day is needed, giving 86400 seconds, which is the unit of
     * mStartTime and mEndTime.
     */
    private final long OneDayHours = 24L;
    private long mStartTime;
    private long mEndTime;
    /**
     * Number of whole periods in the range, as returned by getItemCount.
     */
    private int mTotalTimeScaleNum;
    private int mDefaultItemWidth;
    private int mFourHourItemWidth;
    /**
     * Item width in pixels at the start of the current pinch, set by setScaleFactor(1.0F) and
     * after a scale switch; -1 until then.
     */
    private int mOldItemWidth;
    /**
     * Width applied to every bound item; -1 means unset, and TimeScaleItemView then falls back to
     * its default dimension.
     */
    private int mNewItemWidth;

    private List<CameraEvent> mNormalCameraEventList = new ArrayList<>();
    private List<CameraEvent> mAlarmCameraEventList = new ArrayList<>();

    @Override
    public SimpleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Dimensions are read once from the first parent, so until a holder is created both widths
        // are 0 and getTimeScaleDefaultItemWidth returns 0.
        if (mViewGroup == null) {
            mViewGroup = viewGroup;
            mDefaultItemWidth =  viewGroup.getResources().getDimensionPixelSize(R.dimen.TimeScaleItemView_viewWidth);
            mFourHourItemWidth = mViewGroup.getResources().getDimensionPixelSize(R.dimen.w_120px); //四小时刻度显示宽度
        }
        Log.i(Tag, "onCreateViewHolder");
        TimeScaleItemView timeScaleItemView = new TimeScaleItemView(viewGroup.getContext());
        return new SimpleHolder(timeScaleItemView);
    }

    private ViewGroup mViewGroup;

    @Override
    public void onBindViewHolder(SimpleHolder holder, int position) {
        TimeScaleItemView timeScaleItemView = holder.getTimeScaleItemView();
        timeScaleItemView.setWidth(mNewItemWidth);
        // Half of the RecyclerView's measured width is used as padding on the first and last
        // items, which lets the ends of the range scroll to the horizontal centre.
        timeScaleItemView.setLayoutType(getItemViewType(position), mViewGroup.getMeasuredWidth() / 2, mViewGroup.getMeasuredWidth() / 2);
        // scaleTime is the start of this item's period. With period D, position 3 gives scaleTime
        // = mStartTime + 3D, startTime = mStartTime + 2D and endTime = mStartTime + 4D; position 0
        // uses its own start as startTime because no earlier period exists.
        long scaleTime = mStartTime + ScaleView.timeScale.getLongTimeDuration() * position;
        long startTime;
        long endTime;
        if (position == 0) {
            startTime = scaleTime;
            endTime = scaleTime + ScaleView.timeScale.getLongTimeDuration();
        } else {
            startTime = scaleTime - ScaleView.timeScale.getLongTimeDuration();
            endTime = scaleTime + ScaleView.timeScale.getLongTimeDuration();
        }
        Log.i(Tag, "onBindViewHolder >>> position=" + position + " >>> mNewItemWidth=" + mNewItemWidth);
        // Labels are thinned when the item is at most three quarters of the default width: with a
        // 200 px default, 150 px or less hides one label per item, and the unset width -1 never
        // hides.
        timeScaleItemView.setTvTextTime(startTime, scaleTime, endTime, position, mNewItemWidth > 0 && mNewItemWidth <= getTimeScaleDefaultItemWidth(getTimeScale()) * 3 / 4);
        // Events are filtered by the period the item stored in setTvTextTime just above, so that
        // call has to come first.
        timeScaleItemView.setEvent(EventTimeComputeTool.findEventTimeList(timeScaleItemView.getCurrentScaleStartTime(), timeScaleItemView.getCurrentScaleEndTime(), mNormalCameraEventList), EventTimeComputeTool.findEventTimeList(timeScaleItemView.getCurrentScaleStartTime(), timeScaleItemView.getCurrentScaleEndTime(), mAlarmCameraEventList));
    }

    @Override
    public int getItemCount() {
        return mTotalTimeScaleNum;
    }

    @Override
    public int getItemViewType(int position) {
        //第1条和最后一条布局不一样
        if (position == 0) {
            return TimeScaleItemView.LAYOUT_START;
        } else if (position == getItemCount() - 1) { //最后一条
            return TimeScaleItemView.LAYOUT_END;
        } else {
            return TimeScaleItemView.LAYOUT_NORMAL;
        }
    }

    public TimeScaleAdapter(long startTime, long endTime) {
        this();
        computeTotalTimeScaleNum(startTime, endTime);
    }

    public TimeScaleAdapter(long startTime, long endTime, List<CameraEvent> cameraEventList, List<CameraEvent> alarmEventList) {
        this();
        computeTotalTimeScaleNum(startTime, endTime);
        initEventList(cameraEventList, alarmEventList);
    }

    /**
     * Every public constructor runs this first, which resets the shared ScaleView.timeScale to
     * TwoHour for all views and marks both widths as unset.
     */
    private TimeScaleAdapter() {
        ScaleView.timeScale = TimeScale.TwoHour;
        mOldItemWidth = -1;
        mNewItemWidth = -1;
    }

    public TimeScaleAdapter(int days) {
        this();
        setDays(days);
    }

    public TimeScaleAdapter(int days, List<CameraEvent> cameraEventList, List<CameraEvent> alarmEventList) {
        this(days);
        initEventList(cameraEventList, alarmEventList);
    }

    /**
     * Changes the static scale shared by all item views and recounts the items over the same range
     * without notifying the RecyclerView.
     */
    public void setTimeScale(TimeScale timeScale) {
        ScaleView.timeScale = timeScale;
        computeTotalTimeScaleNum(mStartTime, mEndTime);
    }

    /**
     * Clears both event lists before changing the range, so events must be supplied again for the
     * new range.
     */
    public void setTime(long startTime, long endTime) {
        clearEventData();
        computeTotalTimeScaleNum(startTime, endTime);
    }

    public void setDays(int days) {
        clearEventData();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Today's midnight in seconds: formatting and reparsing with a date-only pattern drops
            // the time of day in the default time zone. The range runs from days - 1 days before
            // midnight to two days after, so setDays(1) covers today and tomorrow (172800 seconds)
            // and setDays(3) covers four days. On ParseException the range stays as it was, but
            // the events are already cleared.
            long todayTimeMillis = (sdf.parse(sdf.format(new Date()))).getTime() / 1000;
            long startTime = todayTimeMillis - (days - 1) * 60 * 60 * OneDayHours;
            long endTime = todayTimeMillis + 2 * 60 * 60 * OneDayHours;
            computeTotalTimeScaleNum(startTime, endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public synchronized void clearEventData() {
        mNormalCameraEventList.clear();
        mAlarmCameraEventList.clear();
    }

    /**
     * Each of these three methods shifts one or both ends of the range by 86400 seconds and
     * recounts the items; the event lists are kept and no notify is sent.
     */
    public void addOneDay() {
        computeTotalTimeScaleNum(mStartTime, mEndTime + OneDayHours * 60 * 60);
    }

    public void removeOneDay() {
        computeTotalTimeScaleNum(mStartTime + OneDayHours * 60 * 60, mEndTime);
    }

    public void addOneDayAndRemoveOneDay() {
        computeTotalTimeScaleNum(mStartTime + OneDayHours * 60 * 60, mEndTime + OneDayHours * 60 * 60);
    }

    private void computeTotalTimeScaleNum(long mStartTime, long mEndTime) {
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
        // Integer division drops a trailing partial period: a 345600-second range gives 96 items
        // with a 3600-second period and 69 items with a 5000-second period.
        mTotalTimeScaleNum = (int) ((mEndTime - mStartTime) / ScaleView.timeScale.getLongTimeDuration());
        Log.i(Tag, "computeTotalTimeScaleNum >>> mTotalTimeScaleNum=" + mTotalTimeScaleNum);
    }

    public void setEventList(List<CameraEvent> cameraEventEventList, List<CameraEvent> alarmEventList) {
        initEventList(cameraEventEventList, alarmEventList);
    }

    /**
     * Appends in the order given, with no duplicate check or sorting; a null argument is skipped.
     */
    public synchronized void addEventList(List<CameraEvent> cameraEventEventList, List<CameraEvent> alarmEventList) {
        if (cameraEventEventList != null) {
            mNormalCameraEventList.addAll(cameraEventEventList);
        }
        if (alarmEventList != null) {
            mAlarmCameraEventList.addAll(alarmEventList);
        }
    }

    public void setNormalEventList(List<CameraEvent> cameraEventEventList) {
        mNormalCameraEventList.clear();
        if (cameraEventEventList != null) {
            mNormalCameraEventList.addAll(cameraEventEventList);
        }
    }

    public void setAlarmEventList(List<CameraEvent> alarmEventList) {
        mAlarmCameraEventList.clear();
        if (alarmEventList != null) {
            mAlarmCameraEventList.addAll(alarmEventList);
        }
    }

    /**
     * The last stored normal event is dropped only when a non-empty new normal list arrives, and
     * the new list is then appended after the remaining events. Alarm events are appended with
     * nothing removed.
     */
    public synchronized void refreshLastEventList(List<CameraEvent> newCameraEventList, List<CameraEvent> newAlarmEventList) {
        int position = mNormalCameraEventList.size();
        if (position > 0 && newCameraEventList != null && newCameraEventList.size() > 0) {
            mNormalCameraEventList.remove(position - 1);
        }
        if (newCameraEventList != null) {
            mNormalCameraEventList.addAll(newCameraEventList);
        }
        if (newAlarmEventList != null) {
            mAlarmCameraEventList.addAll(newAlarmEventList);
        }
    }

    public synchronized void refreshOldestEvent(long eventStartTime) {
        Log.i(Tag, "refreshOldestEventList >>> eventStartTime=" + eventStartTime);
        // Both bounds are inclusive; a time outside the range leaves the lists and the views
        // untouched.
        if ((mStartTime <= eventStartTime) && (eventStartTime <= mEndTime)) {
            resetListStartTime(mNormalCameraEventList, eventStartTime);
            resetListStartTime(mAlarmCameraEventList, eventStartTime);
            notifyDataSetChanged();
        }
    }

    /**
     * Expects the list ordered oldest first. Leading events that end at or before the cut time are
     * removed, and the first event still running is trimmed in place. For example, cut 100 with
     * [50-90], [95-120] removes the first event and changes the second to 100-120. Because the
     * CameraEvent object itself is changed, any other list holding it sees the new start.
     */
    private void resetListStartTime(List<CameraEvent> eventList, long eventStartTime) {
        while (!eventList.isEmpty()) {
            CameraEvent cameraEvent = eventList.get(0);
            Log.i(Tag, "resetListStartTime >>> cameraEvent=" + cameraEvent);
            if (eventStartTime >= cameraEvent.getEndTime()) {
                Log.i(Tag, "resetListStartTime >>> removeCameraEvent=" + cameraEvent);
                eventList.remove(0);
            } else {
                if (eventStartTime > cameraEvent.getStartTime()) {
                    cameraEvent.setStartTime(eventStartTime);
                }
                Log.i(Tag, "resetListStartTime >>> resetCameraEvent=" + cameraEvent);
                break;
            }
        }
    }

    private synchronized void initEventList(List<CameraEvent> cameraEventEventList, List<CameraEvent> alarmEventList) {
        mNormalCameraEventList.clear();
        mAlarmCameraEventList.clear();
        if (cameraEventEventList != null) {
            mNormalCameraEventList.addAll(cameraEventEventList);
        }
        if (alarmEventList != null) {
            mAlarmCameraEventList.addAll(alarmEventList);
        }
    }

    /**
     * When no event is stored, this getter and the two below return mStartTime instead of a
     * sentinel.
     */
    public synchronized long getLastNormalEventStartTime() {
        if (mNormalCameraEventList.isEmpty()) {
            return mStartTime;
        }
        return mNormalCameraEventList.get(mNormalCameraEventList.size() - 1).getStartTime();
    }

    public synchronized long getLastNormalEventEndTime() {
        if (mNormalCameraEventList.isEmpty()) {
            return mStartTime;
        }
        return mNormalCameraEventList.get(mNormalCameraEventList.size() - 1).getEndTime();
    }

    public synchronized long getLastAlarmEventEndTime() {
        if (mAlarmCameraEventList.isEmpty()) {
            return mStartTime;
        }
        return mAlarmCameraEventList.get(mAlarmCameraEventList.size() - 1).getEndTime();
    }

    public synchronized CameraEvent getCameraEventByTime(EventType eventType, long timestamp) {
        if (eventType == EventType.Normal) {
            return EventTimeComputeTool.findEvent(mNormalCameraEventList, timestamp);
        } else {
            return EventTimeComputeTool.findEvent(mAlarmCameraEventList, timestamp);
        }
    }

    public synchronized CameraEvent getCameraEventNearByTime(EventType eventType, long timestamp) {
        if (eventType == EventType.Normal) {
            return EventTimeComputeTool.findNearEvent(mNormalCameraEventList, timestamp);
        } else {
            return EventTimeComputeTool.findNearEvent(mAlarmCameraEventList, timestamp);
        }
    }

    /**
     * Returns the period start and end for a position, or null at or past the item count; negative
     * positions are not checked.
     */
    public long[] getItem(int position) {
        if (position >= mTotalTimeScaleNum) {
            return null;
        }
        int longTimeDuration = getTimeScale().getLongTimeDuration();
        int startTime = (int) (mStartTime + position * longTimeDuration);
        int endTime = startTime + longTimeDuration;
        return new long[]{startTime, endTime};
    }

    public TimeScale getTimeScale() {
        return ScaleView.timeScale;
    }


    /**
     * Handles one pinch step. A factor of 1.0 records the baseline width, and any other factor is
     * multiplied against that baseline, so a call with 1.0F must come first or mOldItemWidth is
     * still -1. Returns the new item width, or -1 when nothing changed.
     */
    public int setScaleFactor(float scaleFactor) {
        TimeScale curTimeScale = getTimeScale();
        int curTimeScaleItemWidth = getTimeScaleDefaultItemWidth(curTimeScale);
        Log.i(Tag, "setScaleFactor >>> scaleFactor=" + scaleFactor);
        if (scaleFactor == 1.0F) {
            mOldItemWidth = mNewItemWidth != -1 ? mNewItemWidth : curTimeScaleItemWidth;
            return -1;
        }
        // A factor above 1 asks for the scale at order 0 from the current one and a factor below 1
        // for order 1; the current scale comes back when none lies further.
        TimeScale nextTimeScale = TimeScale.getNextTimeScaleByOrder(curTimeScale, scaleFactor > 1.0F ? 0 : 1);
        Log.i(Tag, "setScaleFactor >>> curTimeScale=" + curTimeScale + " >>> nextTimeScale=" + nextTimeScale);
        // Already at the last scale in that direction and at its default width, so there is
        // nothing to zoom.
        if ((curTimeScale == nextTimeScale) && (mNewItemWidth == curTimeScaleItemWidth)) {
            return -1;
        }
        int nextTimeScaleItemWidth = getTimeScaleDefaultItemWidth(nextTimeScale);
        mNewItemWidth = (int) (mOldItemWidth * scaleFactor);
        // width is the switch threshold. Example: baseline 200, next period half the current one
        // (ratio 0.5), next default 200 gives a threshold of 400. A factor of 1.5 gives 300 and
        // only widens the items; 2.5 gives 500, which switches scale.
        float ratio = (float) nextTimeScale.getLongTimeDuration() / curTimeScale.getLongTimeDuration();
        final int width = (int) (nextTimeScaleItemWidth / ratio);
        Log.i(Tag, "setScaleFactor  >>> mNewItemWidth=" + mNewItemWidth + " >>> width=" + width + " >>> ratio=" + ratio);
        if (((scaleFactor > 1.0F && mNewItemWidth >= width) || (scaleFactor < 1.0F && mNewItemWidth <= width))) {
            setTimeScale(nextTimeScale);
            // The compound assignment converts back to int; in the example, 500 * 0.5 gives 250 px
            // under the finer scale, so one period of the old scale still spans 500 px.
            mNewItemWidth *= ratio;
            if (nextTimeScale == TimeScale.FourHour || nextTimeScale == TimeScale.FortySecond) { //切换到4小时或40秒刻度时重置为默认宽度
                mNewItemWidth = nextTimeScaleItemWidth;
            }
            mOldItemWidth = mNewItemWidth;
        }
        notifyDataSetChanged();
        return mNewItemWidth;
    }

    public void setNewItemWidth(int newItemWidth) {
        mNewItemWidth = newItemWidth;
    }

    /**
     * FourHour items use their own dimension, and every other scale shares the default one.
     */
    public int getTimeScaleDefaultItemWidth(TimeScale timeScale) {
        switch (timeScale) {
            case FourHour:
                return mFourHourItemWidth;
            default:
                return mDefaultItemWidth;
        }
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    class SimpleHolder extends RecyclerView.ViewHolder {

        public SimpleHolder(View itemView) {
            super(itemView);
        }

        public TimeScaleItemView getTimeScaleItemView() {
            return (TimeScaleItemView) itemView;
        }
    }

    /**
     * Clamped only at the upper end. Division truncates toward zero, so a time less than one
     * period before mStartTime gives 0 and an earlier time gives a negative index.
     */
    public int getItemPositionByTime(long time) {
        int itemPosition = (int) ((time - mStartTime) / ScaleView.timeScale.getLongTimeDuration());
        if (itemPosition >= mTotalTimeScaleNum) {
            itemPosition = mTotalTimeScaleNum - 1;
        }
        return itemPosition;
    }

    /**
     * Removes the first element equal to the event from each list, so the same object is dropped
     * from whichever list holds it.
     */
    public synchronized void deleteEvent(CameraEvent cameraEvent) {
        mNormalCameraEventList.remove(cameraEvent);
        mAlarmCameraEventList.remove(cameraEvent);
    }
}

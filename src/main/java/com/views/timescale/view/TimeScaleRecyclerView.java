/*
 * Turns a horizontal RecyclerView into a time axis, with a fixed vertical line at the horizontal
 * centre marking the indicated time, held in seconds in mCenterLineIndicateTime. A
 * TimeScaleAdapter supplies the items, and each item spans part of the time range. When scrolling
 * stops, the internal scroll listener asks the item under the centre line which time it shows and
 * reports it through OnTimeIndicateListener. One java.util.Timer runs three kinds of one-shot
 * tasks: the one-second auto-move tick, the timed refresh and a caller-supplied return task. Each
 * posts its work to the UI thread, and none is scheduled while the timer is null after detach.
 * Pinch zoom changes the adapter's scale factor and scrolls again so that the same time stays
 * under the centre line.
 */
package com.views.timescale.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.views.timescale.R;
import com.views.timescale.entity.CameraEvent;
import com.views.timescale.entity.EventType;
import com.views.timescale.entity.IndicatorMode;
import com.views.timescale.entity.TimeScale;
import com.views.timescale.interfaces.OnTimeIndicateListener;
import com.views.timescale.interfaces.OnTimedRefreshListener;
import com.views.timescale.utils.Log;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 该自定义控件，继承自RecyclerView，实现自定义时间轴效果。
 *
 */
public class TimeScaleRecyclerView extends RecyclerView implements ScaleGestureDetector.OnScaleGestureListener{
	static final String Tag = TimeScaleRecyclerView.class.getSimpleName();
	/**
	 * Used only to format log output in scrollToTimePosition(long); the static stampToDate builds
	 * its own formatter.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * 当前时间指示器在控件中的x轴左边距。单位：像素
	 */
	private int mXCenter;
	/**
	 * The centre line's colour, stroke width and height come from XML attributes; the width and
	 * height default to 3 px and 180 px.
	 */
	private int mCenterLineColor;
	private int mCenterLineWidth;
	private int mCenterLineHeight;
	private Paint mPaint;
	/**
	 * Content bounds inside the padding, refreshed by computeLayout after every layout pass.
	 */
	private int mLeft;
	private int mRight;
	private int mTop;
	private int mBottom;

	private LinearLayoutManager mLayoutManager;
	private OnTimeIndicateListener mOnTimeIndicateListener;
	private ScaleGestureDetector mScaleGestureDetector;
	private TimeScaleAdapter mTimeScaleAdapter;
	/**
	 * Seconds since the epoch. It stays 0 until an adapter is set or a scroll settles, and
	 * scrollToTimePosition treats any value <= 0 as the adapter's start time.
	 */
	private long mCenterLineIndicateTime = 0;
	private boolean mAutoMoveToCurrentTime = true;
	private boolean mAutoMoveToNextTime = true;
	private OnScrollListener mOnScrollListener;
	/**
	 * Shared by all scheduled tasks; it is null between onDetachedFromWindow and the next
	 * onAttachedToWindow.
	 */
	private Timer mTimer;
	private TimerTask mAutoMoveTask;
	private OnTimedRefreshListener mOnTimedRefreshListener;
	private boolean mTimedRefresh = false;
	/**
	 * Milliseconds between timed refreshes; setRefreshTime takes seconds.
	 */
	private long mRefreshTime = 60 * 1000;
	private TimerTask mRefreshTask;
	private TimerTask mReturnCurrentBackPlayTimeTask;
	/**
	 * Holds the ACTION_DOWN second first, then is overwritten with the touch duration in seconds
	 * on ACTION_UP.
	 */
	private long mTouchTime = 0;
	
	/**
	 * Set by onConfigurationChanged and consumed on the next dispatchDraw, after the new layout
	 * has run.
	 */
	private boolean mOrientationChanged = false;
	
	/**
	 * Gates drivenScrollToTimePosition; every scroll state change clears it, and only
	 * resumeDrivenScroll sets it again.
	 */
	private boolean mDrivenScrollFlag = false;
	/**
	 * Cleared when a finger of a two-finger gesture lifts, so that the remaining finger's moves
	 * are swallowed until ACTION_UP.
	 */
	private boolean mCanTouchScrollFlag = true;
	/**
	 * Last time handed to drivenScrollToTimePosition, kept even when no scroll happened; -1 before
	 * any call.
	 */
	private long mSimulateDrivenScrollTime = -1;
	
	public TimeScaleRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
 
	public TimeScaleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	/**
	 * Reads the styled attributes and recycles the TypedArray before building the centre-line
	 * paint. Minimum sizes are in pixels.
	 */
	private void initView(Context context, AttributeSet attrs) {
		setMinimumHeight(100);
		setMinimumWidth(200);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeScaleRecyclerView);
		int defaultColor = getResources().getColor(android.R.color.holo_orange_dark);
		mCenterLineColor = a.getColor(R.styleable.TimeScaleRecyclerView_center_line_color, defaultColor);
		mCenterLineWidth = a.getDimensionPixelSize(R.styleable.TimeScaleRecyclerView_center_line_width, 3);
		mCenterLineHeight = a.getDimensionPixelSize(R.styleable.TimeScaleRecyclerView_center_line_height, 180);
		a.recycle();

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(mCenterLineColor);
		mPaint.setStrokeWidth(mCenterLineWidth);

		initData();
	}
	
	/**
	 * Stores the listener instead of registering it, because registering it would replace the
	 * internal listener set in initData. The internal listener forwards only onScrollStateChanged,
	 * so onScrolled never reaches this listener.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		this.mOnScrollListener = listener;
	}

	public synchronized void removeReturnCurrentBackPlayTimeTask() {
		if (mReturnCurrentBackPlayTimeTask != null)
			mReturnCurrentBackPlayTimeTask.cancel();
		mReturnCurrentBackPlayTimeTask = null;
	}
	/**
	 * Runs the caller's runnable on the UI thread after delay milliseconds, replacing any pending
	 * one. Nothing is scheduled while the view is detached.
	 */
	public synchronized void startReturnCurrentBackPlayTimeTask(final Runnable returnCurrentBackPlayTimeTask,final int delay) {
		if (mReturnCurrentBackPlayTimeTask != null)
			mReturnCurrentBackPlayTimeTask.cancel();
		mReturnCurrentBackPlayTimeTask = new TimerTask() {
			public void run() {
				post(returnCurrentBackPlayTimeTask);
			}
		};
		if (mTimer != null)
			mTimer.schedule(mReturnCurrentBackPlayTimeTask, delay);
	}
	

	/**
	 * Returns -1 when no adapter is set; getEndTime follows the same rule.
	 */
	public long getStartTime() {
		if (mTimeScaleAdapter != null) {
			return mTimeScaleAdapter.getStartTime();
		}
		return -1;
	}

	
	public long getEndTime() {
		if (mTimeScaleAdapter != null) {
			return mTimeScaleAdapter.getEndTime();
		}
		return -1;
	}
	
	/**
	 * Each day-range change is followed by notifyDataSetChanged so that the visible items are
	 * bound again.
	 */
	public void addOneDay() {
		if (mTimeScaleAdapter != null) {
			mTimeScaleAdapter.addOneDay();
			mTimeScaleAdapter.notifyDataSetChanged();
		}
	}

	public void removeOneDay() {
		if (mTimeScaleAdapter != null) {
			mTimeScaleAdapter.removeOneDay();
			mTimeScaleAdapter.notifyDataSetChanged();
		}
	}

	public void addOneDayAndRemoveOneDay() {
		if (mTimeScaleAdapter != null) {
			mTimeScaleAdapter.addOneDayAndRemoveOneDay();
			mTimeScaleAdapter.notifyDataSetChanged();
		}
	}
	
	private void initData() {
		mScaleGestureDetector = new ScaleGestureDetector(getContext(), this);
		try {
			// Lowers the detector's minimum finger span to 1 px so that pinches with fingers close
			// together register. If the field cannot be found or set, the stack trace is printed
			// and the default span stays.
			Field field = mScaleGestureDetector.getClass().getDeclaredField("mMinSpan");
			field.setAccessible(true);
			field.set(mScaleGestureDetector, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Horizontal and not reversed, so adapter position 0 sits at the left.
		mLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false);
		setLayoutManager(mLayoutManager);
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				Log.i(Tag, "onScrollStateChanged >>> newState=" + newState);
				// Any state change, dragging included, ends driven scrolling and cancels the
				// pending auto-move tick.
				mDrivenScrollFlag = false;
				removeAutoMoveTask();
				if (mTimeScaleAdapter != null && newState == SCROLL_STATE_IDLE)
					if (mXCenter > 0 && mOnTimeIndicateListener != null) {
						// The item whose bounds contain the centre line at the top edge (y = 0)
						// gives the indicated time.
						View view = findChildViewUnder(mXCenter, 0);
						if (view == null)
							return;
						TimeScaleAdapter.SimpleHolder simpleHolder = (TimeScaleAdapter.SimpleHolder) getChildViewHolder(view);
						if (simpleHolder == null)
							return;
						TimeScaleItemView itemView = simpleHolder.getTimeScaleItemView();
						int position = simpleHolder.getAdapterPosition();
						// The item converts the centre line's x coordinate into a time in seconds.
						mCenterLineIndicateTime = itemView.computePositionTime(mXCenter);
						Log.e("CloudPlayActivity","mCenterLineIndicateTime="+mCenterLineIndicateTime);
						// mCenterLineIndicateTime was just set to this same value, so the equality
						// check inside makes this call return false. Its effect here is to restart
						// the one-second tick, and the listener below is always notified.
						boolean autoResult = autoMoveToNextTimePosition(mCenterLineIndicateTime, true);
						if (!autoResult) {
							// A two-element array whose entries become the listener's last two
							// arguments.
							CameraEvent[] list = itemView.getCenterEvent(mCenterLineIndicateTime);
							mOnTimeIndicateListener.onTimeIndicate(true, false, position, mCenterLineIndicateTime,
									itemView.getCurrentScaleStartTime(), ScaleView.timeScale.getLongTimeDuration(),
									list[0], list[1]);
							// At the TenSecond scale the item is placed again so that the
							// indicated time sits exactly under the centre line: the offset is
							// mXCenter minus the time's left offset inside the item.
							if(mTimeScaleAdapter.getTimeScale() == TimeScale.TenSecond) {
								mLayoutManager.scrollToPositionWithOffset(position,
										(int)(mXCenter - itemView.computeTimePositionLeftOffsetSpace(mCenterLineIndicateTime)));
						    }
						}
					}

				// Runs for every state, after the internal handling.
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(TimeScaleRecyclerView.this, newState);
				}
			}			
		});
		mTimer = new Timer();
	}
	
	public void setOnTimeIndicateListener(OnTimeIndicateListener listener) {
		this.mOnTimeIndicateListener = listener;
	}

	/**
	 * Takes milliseconds; callers that hold seconds multiply by 1000. It formats in the default
	 * time zone.
	 */
	public static String stampToDate(long s){
		String res;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(s);
		res = simpleDateFormat.format(date);
		return res;
	}

	/**
	 * Core of the auto-advance. startAutoMoveTask is called before any check, so every call,
	 * whatever it returns, schedules another call one second later with the centre time plus one.
	 * It returns true only when it scrolled to indicateTime and notified the listener.
	 */
	private boolean autoMoveToNextTimePosition(long indicateTime, boolean hasTouch) {
		Log.i(Tag, "autoMoveToNextTimePosition >>> mAutoMoveToCurrentTime=" + mAutoMoveToCurrentTime
				+ " >>> mAutoMoveToNextTime=" + mAutoMoveToNextTime);
		Log.i(Tag, "autoMoveToNextTimePosition >>> indicateTime=" + indicateTime + " >>> mCenterLineIndicateTime="
				+ mCenterLineIndicateTime);
		startAutoMoveTask();
		boolean flag = false;
		if (!mAutoMoveToCurrentTime && !mAutoMoveToNextTime)
			return false;
		if (mTimeScaleAdapter != null) {
			long currentTime = System.currentTimeMillis() / 1000;
			Log.i(Tag, "autoMoveToNextTimePosition >>> indicateTime=" + indicateTime + " >>> currentTime="
					+ currentTime);
			Log.e("CloudPlayActivity","autoMoveToNextTimePosition >>> indicateTime="+indicateTime+" >>> currentTime="+currentTime+";"+mAutoMoveToCurrentTime);
			Log.e("CloudPlayActivity","autoMoveToNextTimePosition >>> indicateTime="+stampToDate(indicateTime*1000)+" >>> currentTime="+stampToDate(currentTime*1000));
			// `&&` binds tighter than `||`. The axis moves only when next-time moving is on, the
			// time differs from the current centre time, and it is not a future time while the
			// current-time limit is on. For example, with now = 1000 and centre = 500,
			// indicateTime 501 moves; indicateTime 1001 does not, so the axis stops at the
			// present.
			flag = !(mAutoMoveToCurrentTime && indicateTime > currentTime || !mAutoMoveToNextTime
					|| indicateTime == mCenterLineIndicateTime);
			if (flag) {
				TimeScaleItemView itemView = (TimeScaleItemView) findChildViewUnder(mXCenter, 0);
				if (itemView != null) {
					// Scrolling also sets mCenterLineIndicateTime to indicateTime, so the next
					// tick advances from here.
					scrollToTimePosition(indicateTime, itemView.getLongScaleWidth());
					if (mOnTimeIndicateListener != null) {
						int position = mTimeScaleAdapter.getItemPositionByTime( indicateTime);
						// The item under the centre line is looked up again after the scroll to
						// read its events.
						View view = findChildViewUnder(mXCenter, 0);
						itemView = (TimeScaleItemView) view;
						CameraEvent[] list = itemView.getCenterEvent(indicateTime);
						mOnTimeIndicateListener.onTimeIndicate(hasTouch, false, position, indicateTime,
								mTimeScaleAdapter.getItem( position)[0], ScaleView.timeScale.getLongTimeDuration(),
								list[0], list[1]);
					}
				} else {
					// No item under the centre line, for example before the first layout, counts
					// as no move.
					flag = false;
				}
			}
		}
		Log.i(Tag, "autoMoveToNextTimePosition >>> moveFlag=" + flag + " >>> fromUser=" + hasTouch);
		return flag;
	}

	private synchronized void removeAutoMoveTask() {
		if (mAutoMoveTask != null)
			mAutoMoveTask.cancel();
		mAutoMoveTask = null;
	}

	private synchronized void startAutoMoveTask() {
		if (mAutoMoveTask != null)
			mAutoMoveTask.cancel();
		// One-shot task: it runs once after 1000 ms, and the chain goes on only because
		// autoMoveToNextTimePosition calls this method again. post keeps view access on the UI
		// thread.
		mAutoMoveTask = new TimerTask() {
			public void run() {
				post(new Runnable() {
					public void run() {
						autoMoveToNextTimePosition(mCenterLineIndicateTime + 1, false);
					}
				});
			}
		};
		if (mTimer != null)
			mTimer.schedule(mAutoMoveTask, 1 * 1000);
	}

	/**
	 * 显示当前时间指示器
	 */
	private float showCurrentTimeIndicator(TimeScaleItemView itemView) {
		// Uses the current second; returns whatever setIndicator returns for the mode that the
		// item picks.
		long time = System.currentTimeMillis() / 1000;
		IndicatorMode mode = itemView.getIndicatorMode(time);
		return itemView.setIndicator(mode, time);
	}
	
	/**
	 * The first call creates the adapter through setTimeScaleAdapter, with its delayed initial
	 * positioning. Later calls change the existing adapter, and do nothing if the current adapter
	 * was not set through this class.
	 */
	public void setDays(int days) {
		if (getAdapter() == null) {
			this.setTimeScaleAdapter(new TimeScaleAdapter(days));
		} else {
			if (mTimeScaleAdapter != null) {
				mTimeScaleAdapter.setDays(days);
				mTimeScaleAdapter.notifyDataSetChanged();
			}
		}
	}

	public void setTime(long startTime, long endTime) {
		if (getAdapter() == null) {
			this.setTimeScaleAdapter(new TimeScaleAdapter(startTime, endTime));
		} else {
			if (mTimeScaleAdapter != null) {
				mTimeScaleAdapter.setTime(startTime, endTime);
				mTimeScaleAdapter.notifyDataSetChanged();
			}
		}
	}

	public CameraEvent getCameraEventByTime( EventType type, long time) {
		if (mTimeScaleAdapter != null) {
			return mTimeScaleAdapter.getCameraEventByTime(type, time);
		}
		return null;
	}

	public CameraEvent getCameraEventNearByTime( EventType type, long time) {
		if (mTimeScaleAdapter != null) {
			return mTimeScaleAdapter.getCameraEventNearByTime(type, time);
		}
		return null;
	}
	
	/**
	 * Always builds a new adapter, so the initial positioning in setTimeScaleAdapter runs again.
	 */
	public void setData(long startTime, long endTime, List<CameraEvent> normalEventList,
						List<CameraEvent> alarmEventList) {
		this.setTimeScaleAdapter(new TimeScaleAdapter(startTime, endTime, normalEventList, alarmEventList));
	}

	public void setData(int days, List<CameraEvent> normalEventList, List<CameraEvent> alarmEventList) {
		this.setTimeScaleAdapter(new TimeScaleAdapter(days, normalEventList, alarmEventList));
	}

	// 该属性为true时，时间轴自动移动不会越过系统当前时间。
	public void setAutoMoveToCurrentTime(boolean mAutoMoveToCurrentTime) {
		this.mAutoMoveToCurrentTime = mAutoMoveToCurrentTime;
	}

	// 该属性为true时，每隔1s会让时间轴往后移动1s。
	public void setAutoMoveToNextTime(boolean mAutoMoveToNextTime) {
		this.mAutoMoveToNextTime = mAutoMoveToNextTime;
	}

	/**
	 * Turns both auto-move flags on and restarts the chain, so the first tick comes one second
	 * later.
	 */
	public void startAutoMove() {
		this.setAutoMoveToCurrentTime(true);
		this.setAutoMoveToNextTime(true);
		removeAutoMoveTask();
		startAutoMoveTask();
	}

	public void stopAutoMove() {
		this.setAutoMoveToCurrentTime(false);
		this.setAutoMoveToNextTime(false);
		removeAutoMoveTask();
	}

	public void setOnTimedRefreshListener(OnTimedRefreshListener listener) {
		this.mOnTimedRefreshListener = listener;
	}

	// 设置刷新时间间隔，单位：s
	public void setRefreshTime(int time) {
		// Takes effect the next time doRefresh schedules, or at once through startTimedRefresh,
		// which schedules again.
		mRefreshTime = time * 1000;
	}

	public void stopTimedRefresh() {
		Log.i(Tag, "stopTimedRefresh");
		// Clearing the flag also stops a run that is already posted, because the run checks it
		// again.
		mTimedRefresh = false;
		if (mRefreshTask != null)
			mRefreshTask.cancel();
		mRefreshTask = null;
	}

	/**
	 * The listener first fires after mRefreshTime, not immediately.
	 */
	public void startTimedRefresh() {
		Log.i(Tag, "startTimedRefresh");
		if (mRefreshTask != null)
			mRefreshTask.cancel();
		mTimedRefresh = true;
		doRefresh();
	}

	/**
	 * Rescheduling itself: each run schedules the next task before calling the listener, so the
	 * period is mRefreshTime plus the posting delay. Without an adapter the listener is skipped
	 * but the chain continues.
	 */
	private synchronized void doRefresh() {
		Log.i(Tag, "doRefresh >>> mRefreshTime=" + mRefreshTime);
		if (mTimedRefresh) {
			mRefreshTask = new TimerTask() {
				public void run() {
					post(new Runnable() {
						public void run() {
							Log.i(Tag, "doRefresh >>> run()");
							if (mTimedRefresh) {
								doRefresh();
								if (mOnTimedRefreshListener != null && mTimeScaleAdapter != null) {
									mOnTimedRefreshListener.onTimedRefresh();
								}
							}
						}
					});
				}
			};
			if (mTimer != null)
				mTimer.schedule(mRefreshTask, mRefreshTime);
		}
	}

	/**
	 * The adapter must not be null, since its start and end are read at once. The initial position
	 * is chosen after 500 ms so that layout has set mXCenter and created children.
	 */
	public void setTimeScaleAdapter(final TimeScaleAdapter adapter) {
		this.mTimeScaleAdapter = adapter;
		setAdapter(mTimeScaleAdapter);
		long currentTime = System.currentTimeMillis() / 1000;
		// The range check uses the time at set time, while the target, one second past now, is
		// taken when the runnable runs. Whether it scrolls is decided by the checks in
		// autoMoveToNextTimePosition.
		if (mAutoMoveToCurrentTime && currentTime >= mTimeScaleAdapter.getStartTime()
				&& currentTime <= mTimeScaleAdapter.getEndTime()) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					autoMoveToNextTimePosition(System.currentTimeMillis() / 1000 + 1, false);
				}
			}, 500);
			return;
		}
		if (mAutoMoveToNextTime) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					Log.i(Tag, "mAutoMoveToNextTime mCenterLineIndicateTime=" + mTimeScaleAdapter.getStartTime());
					// Setting the centre to the start time before the call makes the equality
					// check fail the move, so this only starts the ticking; the first tick targets
					// start + 1.
					mCenterLineIndicateTime = mTimeScaleAdapter.getStartTime();
					Log.e("CloudPlayActivity","mCenterLineIndicateTime 2222="+mCenterLineIndicateTime);
					autoMoveToNextTimePosition(mCenterLineIndicateTime, false);
				}
			}, 500);
			return;
		}

		// With both auto flags off, the centre time is recorded without scrolling or ticking.
		mCenterLineIndicateTime = mTimeScaleAdapter.getStartTime();
		Log.e("CloudPlayActivity","mCenterLineIndicateTime 3333="+mCenterLineIndicateTime);
	}

	/**
	 * 设置事件列表
	 *
	 * @param normalEventList
	 *            普通录像集合 可为null
	 * @param alarmEventList
	 *            报警录像集合 可为null
	 */
	public void setEventList(List<CameraEvent> normalEventList, List<CameraEvent> alarmEventList) {
		if (mTimeScaleAdapter != null) {
			mTimeScaleAdapter.setEventList(normalEventList, alarmEventList);
			mTimeScaleAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Appends to the existing events instead of replacing them; no-op without an adapter.
	 */
	public void addCameraEvent( List<CameraEvent> normalEventList,
							   List<CameraEvent> alarmEventList) {
		if (mTimeScaleAdapter == null)
			return;
		mTimeScaleAdapter.addEventList(normalEventList, alarmEventList);
		mTimeScaleAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 设置普通事件列表
	 *
	 * @param normalEventList 普通录像集合 可为null
	 */
	public void setNormalEventList(List<CameraEvent> normalEventList) {
		if (mTimeScaleAdapter != null) {
			mTimeScaleAdapter.setNormalEventList( normalEventList);
			mTimeScaleAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置报警事件列表
	 *
	 * @param alarmEventList
	 *            报警录像集合 可为null
	 */
	public void setAlarmEventList(List<CameraEvent> alarmEventList) {
		if (mTimeScaleAdapter != null) {
			mTimeScaleAdapter.setAlarmEventList( alarmEventList);
			mTimeScaleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Done after every layout so that the centre line follows size and padding changes.
		computeLayout();
	}

	private void computeLayout() {
		Log.i(Tag, "computeLayout");
		mLeft = getPaddingLeft();
		mTop = getPaddingTop();
		mRight = getMeasuredWidth() - getPaddingRight();
		mBottom = getMeasuredHeight() - getPaddingBottom();
		// 中心指示线的X轴坐标
		mXCenter = mLeft + ((mRight - mLeft) / 2);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The rebind and repositioning wait until dispatchDraw, when the new size is laid out.
		if(mTimeScaleAdapter != null)
		mOrientationChanged = true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so that the line is on top of them.
		drawCenterLine(canvas);
        Log.i(Tag, "dispatchDraw");
        if(mOrientationChanged && mTimeScaleAdapter != null) {
            // Cleared first so that later draws don't rebind again; the saved centre time is then
            // scrolled back under the line.
            mOrientationChanged = false;
            mTimeScaleAdapter.notifyDataSetChanged();
            scrollToTimePosition(mCenterLineIndicateTime);
        }
	}
	
	private void drawCenterLine(Canvas canvas) {
		if (mTimeScaleAdapter != null)
            canvas.drawLine(mXCenter, mTop, mXCenter, mTop + mCenterLineHeight, mPaint);
	}
	
	public boolean onTouchEvent_(MotionEvent e) {
		Log.i(Tag + "_onTouchEvent", "onTouchEvent >>> e.getPointerCount()=" + e.getPointerCount()
				+ " >>> e.getAction()=" + e.getAction() + " >>> e=" + e.toString()+" >>> mCanTouchScrollFlag="+mCanTouchScrollFlag);
		if (e.getPointerCount() == 1) {//手指个数1个
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mTouchTime = System.currentTimeMillis() / 1000;
				removeAutoMoveTask();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mCanTouchScrollFlag)
					return true;
				break;
			case MotionEvent.ACTION_UP:
				// Example: down at second 100 and up at 103 give a duration of 3, so the centre
				// time grows by 2 before the tick restarts.
				mTouchTime = System.currentTimeMillis() / 1000 - mTouchTime;
				mCenterLineIndicateTime = mCenterLineIndicateTime + (mTouchTime - 1);
				startAutoMoveTask();
				if (!mCanTouchScrollFlag) {
					mCanTouchScrollFlag = true;
					return true;
				}
				break;
			}
			Log.i(Tag, "onTouchEvent >>> e.getPointerCount()=" + e.getPointerCount() + " >>> e.getAction()="
					+ e.getAction());
			return super.onTouchEvent(e);
		} else if (e.getPointerCount() == 2 && e.getAction() != MotionEvent.ACTION_CANCEL) {// 手指个数2个
			if (mScaleGestureDetector == null) {
				return false;
			}
			switch(e.getAction()){
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_2_DOWN:
			case MotionEvent.ACTION_POINTER_3_DOWN:
				if (mTimeScaleAdapter != null) {
					// The scale factor is reset to 1 when the second finger lands, so each pinch
					// starts from the current width.
					mTimeScaleAdapter.setScaleFactor(1f);
				}
				return mScaleGestureDetector.onTouchEvent(e);
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_POINTER_2_UP:
			case MotionEvent.ACTION_POINTER_3_UP:
				// The remaining single finger must not scroll after a pinch; ACTION_UP clears this
				// flag again.
				mCanTouchScrollFlag = false;
				return mScaleGestureDetector.onTouchEvent(e);
			default:
				return mScaleGestureDetector.onTouchEvent(e);
			}
		}
		return super.onTouchEvent(e);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (mTimeScaleAdapter == null)
			return false;
		float scaleFactor = detector.getScaleFactor();// 获取当前的伸缩因子
		Log.i("onScale_TAG", "onScale >>>.... scaleFactor=" + scaleFactor);
		if (scaleFactor == 1) {
			mTimeScaleAdapter.setScaleFactor(scaleFactor);
		} else {
			float viewWidth = mTimeScaleAdapter.setScaleFactor(scaleFactor);
			Log.i("onScale_TAG", "onScale >>> viewWidth=" + viewWidth);

			if (viewWidth > 0.0f) {
				Log.i("onScale_TAG", "onScale >>> scaleFactor="+scaleFactor);
				int newPosition = mTimeScaleAdapter.getItemPositionByTime(mCenterLineIndicateTime);
				// 偏移距离，使当前时间显示在指示器上
				// 总的偏移距离-(中心点指示的时间-该Item的起始时间)*一秒的像素个数
				int offsetX = (int) (mXCenter
						- ((mCenterLineIndicateTime - mTimeScaleAdapter.getItem(newPosition)[0]) * viewWidth)
						/ ScaleView.timeScale.getLongTimeDuration());
				// 如果newPosition为0，需要将可绘制区域全部显示出来，偏移距离需要再减去中心指示线左边距
				if (newPosition == 0) {
					offsetX = offsetX - mXCenter;
				}
				Log.i("onScale_TAG", "onScale >>> newPosition=" + newPosition + ",offsetX=" + offsetX);
				mLayoutManager.scrollToPositionWithOffset(newPosition, offsetX);
			}
		}
		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	/**
	 * A factor above 1 asks getNextTimeScaleByOrder with order 0, and any other factor with order
	 * 1. Nothing happens at factor 1 or when the scale does not change.
	 */
	private void zoom(float scaleFactor) {
		Log.i(Tag, "zoom >>> scaleFactor=" + scaleFactor);
		if (scaleFactor == 1)
			return;
		TimeScale oldTimeScale = mTimeScaleAdapter.getTimeScale();
		TimeScale newTimeScale = TimeScale.getNextTimeScaleByOrder(oldTimeScale,
				scaleFactor > 1 ? 0 : 1);
		if (oldTimeScale == newTimeScale)
			return;
		Log.i(Tag, "zoom >>> newTimeScale=" + newTimeScale);
		refreshView(0, newTimeScale, null, null);
	}

	/**
	 * 设置时间轴时间刻度。
	 * @param newTimeScale
	 */
	public void setTimeScale(TimeScale newTimeScale) {
		// No-op without an adapter or when the scale is unchanged.
		if(mTimeScaleAdapter== null)
			return;
		TimeScale oldTimeScale = mTimeScaleAdapter.getTimeScale();
		if (oldTimeScale == newTimeScale)
			return;
		refreshView(0, newTimeScale, null, null);
	}
	
	public TimeScale getTimeScale() {
		if(mTimeScaleAdapter != null)
			return mTimeScaleAdapter.getTimeScale();
		return null;
	}
	
	/**
	 * 设置时间轴最新数据， 它不会改变当前时间轴刻度。
	 */
	public void refreshLastEventList( List<CameraEvent> normalEventList,
			List<CameraEvent> alarmEventList) {
		refreshView(1, null, normalEventList, alarmEventList);
	}
	
	/**
	 * 刷新最老的一条录像的开始时间。
	 * @param oldestNormalEventStartTime
	 */
	public void refreshOldestEvent( long oldestNormalEventStartTime) {
		if(mTimeScaleAdapter == null)
			return;
		mTimeScaleAdapter.refreshOldestEvent( oldestNormalEventStartTime);
		mTimeScaleAdapter.notifyDataSetChanged();
	}
	
	private void refreshView(int type, TimeScale newTimeScale, List<CameraEvent> normalEventList,
			List<CameraEvent> alarmEventList) {
		if (mTimeScaleAdapter == null)
			return;
		// Type 0 changes the scale and repositions; type 1 replaces the latest events without
		// repositioning; other types are ignored.
		switch (type) {
		case 0:// 调整时间刻度
			// The width is taken for the new scale before it is applied, then passed on so that
			// the centre time stays under the line.
			int newItemWidth = mTimeScaleAdapter.getTimeScaleDefaultItemWidth(newTimeScale);
			mTimeScaleAdapter.setTimeScale(newTimeScale);
			mTimeScaleAdapter.setNewItemWidth(newItemWidth);
			mTimeScaleAdapter.notifyDataSetChanged();
			// 重新计算时间轴当前坐标。
			scrollToTimePosition(mCenterLineIndicateTime, newItemWidth);
			break;
		case 1:// 刷新时间轴最新数据
			mTimeScaleAdapter.refreshLastEventList( normalEventList, alarmEventList);
			mTimeScaleAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * @param timePosition
	 *            当前时间指示器指向的时间（从1970年1月1日0时0分0秒到现在的秒数差值）
	 * @param itemWidth
	 */
	public void scrollToTimePosition(long timePosition, float itemWidth) {
		if (mTimeScaleAdapter == null)
			return;
		if (timePosition <= 0) {
			timePosition = mTimeScaleAdapter.getStartTime();
		}
		int newPosition = mTimeScaleAdapter.getItemPositionByTime( timePosition);
		// 偏移距离，使当前时间显示在指示器上
		// 总的偏移距离-(中心点指示的时间-该Item的起始时间)*一秒的像素个数
		int offsetX = (int) (mXCenter
				- ((timePosition - mTimeScaleAdapter.getItem(newPosition)[0]) * itemWidth)
				/ ScaleView.timeScale.getLongTimeDuration());
		// 如果newPosition为0，需要将可绘制区域全部显示出来，偏移距离需要再减去中心指示线左边距
		if (newPosition == 0) {
			offsetX = offsetX - mXCenter;
		}
		mLayoutManager.scrollToPositionWithOffset(newPosition, offsetX);
		mCenterLineIndicateTime = timePosition;
		Log.e(Tag,"mCenterLineIndicateTime 4444="+mCenterLineIndicateTime);
	}

	public long getCenterLineIndicateTime() {
		return mCenterLineIndicateTime;
	}

	/**
	 * Uses the long-scale width of the item under the centre line. When no item is there, nothing
	 * scrolls and the centre time keeps its old value.
	 */
	public void scrollToTimePosition(long timePosition) {
		Log.i(Tag, "scrollToTimePosition : " + dateFormat.format(new Date(timePosition*1000)));
		View view = findChildViewUnder(mXCenter, 0);
		TimeScaleItemView itemView = (TimeScaleItemView) view;
		if(itemView == null)
			return;
		scrollToTimePosition(timePosition, itemView.getLongScaleWidth());
	}

	/**
	 * 停止带动式滑动
	 */
	public void stopDrivenScroll() {
		mDrivenScrollFlag = false;
	}

	/**
	 * 恢复带动式滑动
	 */
	public void resumeDrivenScroll() {
		mDrivenScrollFlag = true;
	}

	public boolean isDrivenScroll() {
		return mDrivenScrollFlag;
	}

	public long getSimulateDrivenScrollTime() {
		Log.i(Tag, "geSimulateDrivenScrollTime >>> mSimulateDrivenScrollTime=" + mSimulateDrivenScrollTime);
		return mSimulateDrivenScrollTime;
	}

	/**
	 * Scrolls only in driven mode and for positive times; it returns the time scrolled to, or -1.
	 * Example: with the flag cleared by a user scroll, a call with 5000 stores 5000 but returns
	 * -1.
	 */
	public long drivenScrollToTimePosition(long timePosition) {
		Log.i(Tag, "drivenScrollToTimePosition >>> scrollToTimePosition=" + timePosition
				+ " >>> mDrivenScrollFlag=" + mDrivenScrollFlag);
		mSimulateDrivenScrollTime = timePosition;
		if (mDrivenScrollFlag && timePosition > 0) {
			scrollToTimePosition(timePosition);
		} else {
			timePosition = -1;
		}
		return timePosition;
	}

	/**
	 * 获取最后一条普通录像的开始时间
	 *
	 * @return
	 */
	public long getLastNormalEventStartTime() {
		if (mTimeScaleAdapter != null) {
			return mTimeScaleAdapter.getLastNormalEventStartTime();
		}
		return -1;
	}

	public long getLastNormalEventEndTime() {
		if (mTimeScaleAdapter != null) {
			return mTimeScaleAdapter.getLastNormalEventEndTime();
		}
		return -1;
	}

	public long getLastAlarmEventEndTime() {
		if (mTimeScaleAdapter != null) {
			return mTimeScaleAdapter.getLastAlarmEventEndTime();
		}
		return -1;
	}

	public void deleteEvent(CameraEvent event) {
		if (mTimeScaleAdapter == null) {
			return;
		}
		mTimeScaleAdapter.deleteEvent(event);
		mTimeScaleAdapter.notifyDataSetChanged();
	}
	
	/**
	 * stopAutoMove clears both auto flags, so they are set back to their default true afterwards.
	 * The timer and the return task are kept.
	 */
	public void reset() {
		if (mTimeScaleAdapter != null) {
			stopAutoMove();
			stopTimedRefresh();
			mAutoMoveToCurrentTime = true;
			mAutoMoveToNextTime = true;
			setAdapter(null);
			mTimeScaleAdapter = null;
		}
	}

	private synchronized void cancelTimer() {
		if (mTimer != null) {
			// cancel drops every scheduled task; once the field is null, later schedule calls are
			// skipped.
			mTimer.cancel();
			mTimer.purge();// 从计时器的任务队列中删除所有已取消的任务。
		}
		mTimer = null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		synchronized (this) {
			// A timer is created again after a detach so that tasks can be scheduled; tasks that
			// were stopped are not restarted.
			if (mTimer == null)
				mTimer = new Timer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// All tasks and the timer are stopped before the view leaves the window, so no posted work
		// is queued after detach.
		stopAutoMove();
		stopTimedRefresh();
		removeReturnCurrentBackPlayTimeTask();
		cancelTimer();
		super.onDetachedFromWindow();
	}

}

/*
 * Plays a device's cloud-stored event clips. It checks the cloud service, gets temporary OSS
 * credentials, pages through one day's clip list, and shows the clips both on a time-scale ruler
 * and in a newest-first list. Choosing a clip makes a download thread fetch that clip and each
 * later one into a per-day cache and offer it to a shared queue. An Rx loop on an io thread takes
 * clips from the queue to the native player and waits on the queue's monitor until the player
 * reports the clip finished. Decoded frames go to the GL renderer, and audio goes through its own
 * handler thread to an AudioTrack.
 */
package com.misavo.ui.live;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.icare.echo.EchoUtil;
import com.player.contact.DecType;
import com.player.contact.RecEventType;
import com.player.iMediaPlayer;
import com.player.jni.PlayerCodec;
import com.player.surface.GLFrameSurface;
import com.player.surface.GlRenderer;
import com.sc.api.ResponsePacket;
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.CloudCallback;
import com.sc.api.cloud.CloudResult;
import com.sc.api.cloud.GetAliOssInfoResult;
import com.sc.api.cloud.GetCloudPlayFileListResult;
import com.sc.api.cloud.GetCloudServiceDataValidResult;
import com.sc.api.cloud.entiy.CloudPlayInfo;
import com.sc.api.cloud.entiy.OssInfo;
import com.sc.api.utils.Log;
import com.misavo.R;
import com.misavo.MisaVoApplication;
import com.misavo.common.FileInMonth;
import com.misavo.common.entity.Device;
import com.misavo.common.entity.DeviceCapability;
import com.misavo.ui.base.BaseFragment;
import com.misavo.ui.pay.cloud.DeviceCloudPackageStatusActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.DialogUtil;
import com.misavo.utils.FileUtils;
import com.misavo.utils.Utils;
import com.misavo.utils.eventbus.EventPayResult;
import com.misavo.utils.manager.DeviceManager;
import com.misavo.utils.manager.dbg;
import com.misavo.views.GlideRoundTransform;
import com.views.timescale.entity.CameraEvent;
import com.views.timescale.entity.EventType;
import com.views.timescale.entity.TimeScale;
import com.views.timescale.interfaces.OnTimeIndicateListener;
import com.views.timescale.interfaces.OnTimedRefreshListener;
import com.views.timescale.view.TimeScaleRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Several threads share this fragment's state: the main thread, the Rx io thread running the
 * player loop, the io threads that page the clip list, the "cloud_download" handler thread and the
 * "audio" handler thread. Flags such as isStartPlay and isAVRetPlayRecFinish are read across these
 * threads without locking. Hand-offs of downloaded clips go through the monitor of
 * downloadedPlayCameraEventQueue.
 */
public class CloudPlaybackFragment extends BaseFragment {

    static final String                 Tag                         = "CloudPlaybackFragment";
    @BindView(R.id.tv_time)
    TextView                mTvTime;
    @BindView(R.id.iv_left)
    ImageView               mIvLeft;
    @BindView(R.id.iv_right)
    ImageView               mIvRight;
    @BindView(R.id.tv_landscape_title)
    TextView                mTvLandscapeTitle;
    @BindView(R.id.gl_surface)
    GLFrameSurface mGlSurface;

    @BindView(R.id.rl_day_time)
    RelativeLayout          mRlDayTime;
    @BindView(R.id.recyclerTimeScaleView)
    TimeScaleRecyclerView   mTimeScaleRecyclerView;
    @BindView(R.id.tv_filter)
    TextView                mTvFilter;

    @BindView(R.id.tv_indicate_time)
    TextView                mIvIndicateTime;


    @BindView(R.id.iv_select_cloud)
    View                    mIvSelectCloud;
    @BindView(R.id.iv_select_tf)
    View                    mIvSelectTF;
    @BindView(R.id.pb_load)
    ProgressBar             mPbLoad;
    @BindView(R.id.iv_edit)
    ImageView               mIvEdit;

    @BindView(R.id.tv_play_cut)
    TextView                mTvPlayCut;
    @BindView(R.id.tv_play_take_photo)
    TextView                mTvPlayTakePhoto;
    @BindView(R.id.rl_no_cloud)
    View                    mRlNoCloud;
    @BindView(R.id.tv_msg)
    TextView                mTvMsg;
    @BindView(R.id.tv_no_cloud)
    TextView                mTvNoCloud;
    @BindView(R.id.tv_no_cloud_notice)
    TextView                mTvNoCloudNotice;
    @BindView(R.id.tv_sell)
    TextView                mTvSell;

    @BindView(R.id.fl_empty_file)
    View                mFlEmptyFile;

    /**
     * Kept as a field so other methods can scroll the list to the playing clip by its index in
     * mAlarmEventsListDatas.
     */
    LinearLayoutManager   mLrLinearLayoutManager;
    @BindView(R.id.lr_data_list)
    RecyclerView mLrDataList;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    @BindView(R.id.ibtn_play)
    ImageButton             mIbtnPlay;
    @BindView(R.id.ibtn_audio)
    ImageButton             mIbtnAudio;
    @BindView(R.id.ibtn_screen)
    ImageButton             mIbtnScreen;
    View                    mRlNotSupportTF;

    @BindView(R.id.fl_play_container)
    FrameLayout             mFlPlayContainer;
    @BindView(R.id.rl_play_bottom_ctrl)
    RelativeLayout          mRlPlayBottomCtrl;
    @BindView(R.id.rl_play_top_ctrl)
    RelativeLayout          mRlPlayTopCtrl;
    @BindView(R.id.ll)
    View                    mLl;

    String                  mUserName;
    String                  mDeviceID;
    DeviceCapability        mDevCap;
    Device                  mDevice;
    /**
     * Days that the cloud service covers, built in checkCloud. The last entry is the day loaded
     * first after the credentials arrive, and it is the only day that the ruler's timed refresh
     * extends.
     */
    List<FileInMonth>       mFileInMonthList;
    /**
     * Day currently shown. Only updateFileInMonthData assigns it, and the date picker, the
     * previous/next arrows and the timed refresh all compare against it.
     */
    FileInMonth             mSelectedFileInMonth;
    /**
     * Clip treated as current. It is replaced by startEvent, by the player loop when a queued clip
     * starts, and by drivenScrollToTimePosition when the playback time falls inside a different
     * listed clip.
     */
    CameraEvent mPlayCameraEvent;
    /**
     * Alarm-type filter. An empty list means every type is shown, and isSelectedType treats it
     * that way.
     */
    List<Integer>           mSelectedAlarmTypes;
    List<Integer>           mSupportAlarmTypes;
    /**
     * Every event fetched for the selected day, unfiltered. The filtered lists are rebuilt from
     * it, the empty-day indicator reads it, and refreshEvents resumes its query from the end time
     * of its first element.
     */
    List<CameraEvent>       mAlarmEventList         = new ArrayList<>();
    /**
     * Filtered events in ascending start-time order (CloudComparator). The ruler draws them, and
     * startEvent queues downloads in this order, from the chosen clip onward.
     */
    List<CameraEvent>       mAlarmEvents            = new ArrayList<>();
    /**
     * The same filtered events in descending order, backing the list adapter. An index into this
     * list is therefore a list position.
     */
    List<CameraEvent>       mAlarmEventsListDatas   = new ArrayList<>();
    /**
     * The user's audio toggle. The decode callback checks it before copying an audio frame for
     * playback.
     */
    boolean                 isHandleOpenAudio       = true;
    boolean                 isResume;
    Handler                 mHandler;
    /**
     * Bounds of the current day query in seconds. Asynchronous results compare against these
     * bounds to drop data for a day that is no longer selected, and playback times outside them
     * are ignored.
     */
    long                    mSearchStartTime;
    long                    mSearchEndTime;
    /**
     * Time of the last snapshot click in milliseconds. A click within 100 ms of the previous one
     * is refused and also restarts that window.
     */
    long                    captureTime;
    WheelPicker             wpYYYYMMDD;
    List<String>            yyyyMMDDList;
    PopupWindow mPopupWindow;
    Disposable              getListDisposable;
    /**
     * True while the paged day load runs. refreshEvents neither starts nor applies its results
     * during that time, so the two loads do not interleave.
     */
    boolean                 isRequestCouldList;
    /**
     * Keeps refreshes from overlapping. It is cleared in onComplete or onError of the refresh
     * observer.
     */
    boolean                 isRequestRefreshCloudList;
    DataListAdapter         mDataListAdapter;
    /**
     * Page size passed to the list API. Each day load pages through results 300 at a time in
     * "desc" order.
     */
    final int               SIZE                    = 300;
    final String            SORT                    = "desc";
    /**
     * Gates the player loop, YUV rendering and audio forwarding. startEvent sets it and stopPlay
     * clears it.
     */
    boolean                 isStartPlay;
    Disposable              refreshDisposable;
    /**
     * Cleared when a clip is started and set by the first playback-time callback. Snapshots are
     * only allowed once it is set, and setting it also hides the progress bar.
     */
    boolean                 beginPlayDataCome;
    String                  mPlayFileCacheDir;
    OSSClient               mOssClient;
    Disposable              playDisposable;
    /**
     * Playback height divided by width. In portrait the container height is the screen width times
     * this value; for example, a 1080-pixel-wide screen at 0.5625 gives 607 pixels.
     */
    float                   SCREEN_RATIO;
    /**
     * Set by the first decoded YUV frame so that only that frame adjusts the aspect ratio. Nothing
     * in this class clears it.
     */
    boolean                 isYuvCome;
    iMediaPlayer mMediaPlayer;
    SoundPool               mSoundPool;
    GlRenderer mGlRenderer;
    int                     soundCamShot;
    /**
     * Pending credential-refresh task. It is kept so that getCloudOssInfo can remove it before
     * scheduling the next one.
     */
    Runnable                refreshOss;
    CloudDownloadHandler    mDownloadHandler;
    HandlerThread           mDownloadHandlerThread;
    /**
     * True when the player may take the next queued clip. It is cleared just before a decode
     * starts and set by the finish callback, by startEvent and by delete.
     */
    boolean                 isAVRetPlayRecFinish;
    AudioHandler            sAudioHandler;
    AudioTrack              sAudioTrack;
    HandlerThread           audioHandlerThread;
    long                    mPreviewIndicateTime;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_cloud_playback;
    }

    @Override
    protected void getIntentExtras(Bundle bundle) {
        // The device is found by the id passed in the intent. Later code dereferences mDevice
        // without a null check.
        String deviceID = mActivity.getIntent().getStringExtra("extra_device_id");
        mDevice = DeviceManager.INSTANCE.findDeviceById(deviceID);
        mDeviceID = deviceID;

        mUserName = MisaVoApplication.app.userInfo.userName;
        // Cache root for downloaded clips, keyed by user and device. getCameraEventCacheDir adds
        // one subfolder per day under it.
        mPlayFileCacheDir = FileUtils.getPlayFileCacheDir(mUserName, mDeviceID);
    }

    @Override
    protected void initEventAndData() {
        // Created with no looper argument, so it binds to the calling thread's looper. It only
        // schedules the credential refresh.
        mHandler = new Handler();
        mTvLandscapeTitle.setText(mDevice.deviceName + "-" + getString(R.string.cloud_play_title));
        // Holds the shutter sound played after a snapshot. It is released in onDestroy.
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundCamShot = mSoundPool.load(mActivity, R.raw.cam_shot, 1);

        // Defaults to 9:16 (0.5625) until the device snapshot or the first decoded frame supplies
        // a real ratio.
        SCREEN_RATIO = 0.5625f;

        String path = FileUtils.getDeviceSnapshot(mDevice.deviceID);
        File prepare = new File(path);
        Log.D("TFPlaybackFragment", "initEventAndData: prepare:" + prepare.exists());
        // Uses the last saved device snapshot's shape if one exists. For example, a 1280×720
        // bitmap gives 720/1280 = 0.5625.
        if (prepare.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            Log.D("TFPlaybackFragment", "initEventAndData: bitmap:" + bitmap);
            if (bitmap != null) {
                SCREEN_RATIO = bitmap.getHeight() * 1.0f / bitmap.getWidth();
            }
        }
        updatePlayScreenSizeIfPortrait();
        initView();
        // The layout, shared with the card, leaves the cloud's own download and delete hidden.
        ((View) mTvPlayCut.getParent()).findViewById(R.id.tv_play_download).setVisibility(View.VISIBLE);
        ((View) mTvPlayCut.getParent()).findViewById(R.id.tv_play_delete).setVisibility(View.VISIBLE);

        mPbLoad.setVisibility(View.INVISIBLE);
        mDevCap = mDevice.getDeviceCapability();

        // Only devices that report cloud support get the cloud check, the player loop, the
        // download thread and the audio thread. Lifecycle methods repeat this check before they
        // touch any of them.
        if (mDevCap.supportCloudType > 0) {
            
            checkCloud();

            initPlayerPlay();
        } else {
            mRlNoCloud.setVisibility(View.VISIBLE);
            mTvNoCloud.setText(R.string.device_not_support_cloud);
            mTvNoCloudNotice.setVisibility(View.GONE);
            mTvSell.setVisibility(View.GONE);
            mTvPlayTakePhoto.setEnabled(false);
            mTvPlayCut.setEnabled(false);
        }
        // Registered here and unregistered in onDestroyView. It receives purchase results through
        // eventPay.
        EventBus.getDefault().register(this);

        // Alarm types offered by the filter popup. The type adapter there labels 1, 4 and 66 with
        // their string resources.
        mSupportAlarmTypes = new ArrayList<>();
        mSupportAlarmTypes.add(1);
        mSupportAlarmTypes.add(4);
        mSupportAlarmTypes.add(66);

        mSelectedAlarmTypes = new ArrayList<>();

    }


    void initView() {
        // The GLES version has to be set before setRenderer attaches the renderer.
        mGlSurface.setEGLContextClientVersion(2);
        mGlRenderer = new GlRenderer(mGlSurface);
        mGlSurface.setRenderer(mGlRenderer);
        mGlSurface.setEnableZoom(true);

        // A single tap toggles the playback controls. The top bar only takes part in landscape;
        // portrait keeps it hidden.
        mGlSurface.setOnGestureListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                boolean hide = mRlPlayBottomCtrl.getVisibility() == View.VISIBLE;

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mRlPlayTopCtrl.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
                }
               
                mRlPlayBottomCtrl.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }

            // Returning true from onDown lets the detector go on to recognise taps. Double taps
            // are consumed, and flings are passed on.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                return false;
            }
        });


        mLrLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLrDataList.setLayoutManager(mLrLinearLayoutManager);
        mDataListAdapter = new DataListAdapter();
        // Tapping a list row plays that clip through the same path as the ruler and the play
        // button.
        mDataListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CameraEvent event = (CameraEvent) adapter.getItem(position);
                startEvent(event);
            }
        });
        mLrDataList.setAdapter(mDataListAdapter);

        // Dragging the list shows the edit button, which stops the list from following playback
        // (see onScrollListener).
        mLrDataList.setOnScrollListener(onScrollListener);

        // Colours are set on the shared EventType constants, which the ruler reads when it draws
        // events.
        EventType.Normal.setColor(getResources().getColor(R.color.NormalEventColor));
        EventType.Motion.setColor(getResources().getColor(R.color.MotionEventColor));
        EventType.Human.setColor(getResources().getColor(R.color.HumanEventColor));
        EventType.Sound.setColor(getResources().getColor(R.color.SoundEventColor));
        EventType.Temp.setColor(getResources().getColor(R.color.TempEventColor));
        EventType.Cry.setColor(getResources().getColor(R.color.red));

        mTimeScaleRecyclerView.setOnTimeIndicateListener(new OnTimeIndicateListener() {
            /**
             *
             * fromUser             是否是用户手动滑动，是否是触摸滑动
             * isSystemCurrentTime  是否是系统时间
             * position             当前时间在列表上的位置
             * currentIndicateTime  当前指向的时间
             * scaleStartTime       屏幕上的第一个刻度时间
             * scaleTime            每一个刻度所占用的时间（不同缩放比例）
             * normalEvent          普通事件
             * alarmEvent           报警事件
             */
            @Override
            public void onTimeIndicate(boolean fromUser, boolean isSystemCurrentTime, final int position, final long currentIndicateTime, final long scaleStartTime, long scaleTime, CameraEvent normalEvent, CameraEvent alarmEvent) {
                Log.D("TFPlaybackFragment", "onTimeIndicate >> fromUser="+fromUser+",isSystemCurrentTime="+isSystemCurrentTime+",position="+position+",currentIndicateTime="+currentIndicateTime+","+DateUtils.stampToDate(currentIndicateTime*1000L, "yyyy-MM-dd HH:mm:ss")+",scaleStartTime="+scaleStartTime+",longScaleTimeDuration="+scaleTime+",normalCameraEvent="+normalEvent+",alarmCameraEvent="+alarmEvent);

                // A user drag stops the ruler from following playback. If the centre line lands on
                // an alarm event, that event's start is shown and played, and the list scrolls to
                // it. Otherwise only the time label changes.
                if (fromUser) {
                 
                    mTimeScaleRecyclerView.stopDrivenScroll();
                    mIvEdit.setVisibility(View.VISIBLE);

           
                    if (alarmEvent != null) {
                        mIvIndicateTime.setText(DateUtils.stampToDate(alarmEvent.getStartTime()*1000, "HH:mm:ss"));
                        mTimeScaleRecyclerView.scrollToTimePosition(alarmEvent.getStartTime());
                        startEvent(alarmEvent);


                    if (mPlayCameraEvent != null) {
                            int indexOf = mAlarmEventsListDatas.indexOf(mPlayCameraEvent);
                            if (indexOf >= 0) {
                                mLrLinearLayoutManager.scrollToPositionWithOffset(indexOf, 0);
                            }
                        }

                    } else {

                        mIvIndicateTime.setText(DateUtils.stampToDate(currentIndicateTime*1000, "HH:mm:ss"));
                    }

                } else {
                    mIvIndicateTime.setText(DateUtils.stampToDate(currentIndicateTime*1000, "HH:mm:ss"));
                }
            }
        });
        // A timed refresh extends the events only when the shown day is the last entry of
        // mFileInMonthList, because earlier days are not refreshed.
        mTimeScaleRecyclerView.setAutoMoveToNextTime(false);
        mTimeScaleRecyclerView.setRefreshTime(20);
        mTimeScaleRecyclerView.setOnTimedRefreshListener(new OnTimedRefreshListener() {
            @Override
            public void onTimedRefresh() {
                Log.D("TFPlaybackFragment", "onTimedRefresh >> ");
                if (mSelectedFileInMonth == null || mFileInMonthList == null || mFileInMonthList.isEmpty()) {
                    return;
                }
                FileInMonth selectLastDayTime = mFileInMonthList.get(mFileInMonthList.size() - 1);
                if (selectLastDayTime.endTime == mSelectedFileInMonth.endTime
                        && selectLastDayTime.startTime == mSelectedFileInMonth.startTime) {
                    Log.D("TFPlaybackFragment", "onTimedRefresh >> endTime=" + mTimeScaleRecyclerView.getLastAlarmEventEndTime());
                    refreshEvents();
                }
            }
        });

        mIvEdit.setVisibility(View.INVISIBLE);
        mRlPlayTopCtrl.setVisibility(View.INVISIBLE);

        isHandleOpenAudio = true;
        mIbtnAudio.setSelected(true);
    }

    /**
     * Starts playback at the given clip. It moves the "current" mark, scrolls the ruler to the
     * clip's start and resumes following, and shows loading until position callbacks arrive. It
     * then restarts the download pipeline from this clip. Playback always begins at the clip's
     * start, including on resume and when play is pressed again.
     */
    private void startEvent(CameraEvent event) {
        if (this.mPlayCameraEvent != null) {
            mPlayCameraEvent.setCurrentPlay(false);
        }
        Log.D("CloudPlaybackFragment", "startEvent : " + event);
        this.mPlayCameraEvent = event;
      
        mPlayCameraEvent.setCurrentPlay(true);
        mPlayCameraEvent.setPlayed(true);
        mDataListAdapter.notifyDataSetChanged();
        mTimeScaleRecyclerView.scrollToTimePosition(event.getStartTime());

        mIvEdit.setVisibility(View.INVISIBLE);

        mTimeScaleRecyclerView.resumeDrivenScroll();
        mIvIndicateTime.setText(DateUtils.stampToDate((event.getStartTime())*1000, "HH:mm:ss"));
        mPbLoad.setVisibility(View.VISIBLE);
        beginPlayDataCome = false;
        mIbtnPlay.setSelected(true);
        isStartPlay = true;


        // reset has to run before the new messages are sent, because it removes every pending
        // message and empties the queue. It also wakes the player loop and any download thread
        // blocked on a full queue.
        mDownloadHandler.reset();
        // Lets the player loop take the first new clip at once. The loop stops any decode still
        // running before it starts the next one.
        isAVRetPlayRecFinish = true;
        // Queues one download message per clip, from this clip to the end of mAlarmEvents. For
        // example, with five events and the chosen one at index 2, messages go out for indices 2,
        // 3 and 4. message.what holds the start time so that delete can remove a clip's pending
        // message.
        int size = mAlarmEvents.size();
        int postion = mAlarmEvents.indexOf(event);
        // an event no longer in the list (deleted or filtered out) has nothing to queue
        for (int i = postion; i >= 0 && i < size; i++) {
            CameraEvent e = mAlarmEvents.get(i);
            Message message = mDownloadHandler.obtainMessage();
            message.what = (int) e.getStartTime();
            message.obj = e;
            mDownloadHandler.sendMessage(message);
        }
    }

    /**
     * Stops taking new clips and drops frames. Downloads continue and the queue can fill up to
     * MAX_DOWNLOAD_SIZE.
     */
    public void stopPlay() {
     
        isStartPlay = false;
        if (sAudioHandler != null) {
            sAudioHandler.removeCallbacksAndMessages(null);
        }
        mIbtnPlay.setSelected(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the current clip restarts from its beginning through startEvent.
        if (isVisible && mDevCap.supportCloudType > 0) {
            isResume = true;
            if (mPlayCameraEvent != null) {
                startEvent(mPlayCameraEvent);
            }
        }
    }

    @Override
    protected void onVisible() {
        mGlSurface.setVisibility(View.VISIBLE);

        if (mDevCap.supportCloudType > 0) {
            if (mPlayCameraEvent != null) {
                startEvent(mPlayCameraEvent);
            }
        }
    }

    @Override
    protected void onInvisible() {
        mGlSurface.setVisibility(View.INVISIBLE);

        // Leaving view stops playback but keeps the lists and downloaded files.
        if (mDevCap.supportCloudType > 0) {
            stopPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isVisible && mDevCap.supportCloudType > 0) {
            stopPlay();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing the player subscription before mDownloadHandler.reset() matters. reset wakes
        // the player loop from its wait, and the loop then sees the disposal, leaves and releases
        // the player. Quitting the download thread does not interrupt a download already in
        // progress.
        EventBus.getDefault().unregister(this);

        if (getListDisposable != null && !getListDisposable.isDisposed()) {
            getListDisposable.dispose();
        }
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }
        if (mDownloadHandler != null) {
            mDownloadHandler.reset();
            mDownloadHandler.removeCallbacksAndMessages(null);
            mDownloadHandlerThread.quit();
        }
        if (sAudioHandler != null) {
            sAudioHandler.removeCallbacksAndMessages(null);
            audioHandlerThread.quit();
        }
        // The track is released after the audio thread has been told to quit and its queued frames
        // have been removed.
        if (sAudioTrack != null) {
            sAudioTrack.stop();
            sAudioTrack.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mSoundPool != null) {
            mSoundPool.stop(soundCamShot);
            mSoundPool.release();
        }

        // stopDisplay failures are ignored so that destruction continues.
        if (mGlRenderer != null)
            try {
                mGlRenderer.stopDisplay();
                mGlRenderer = null;
            } catch (Exception e) {

            }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gives the player the full window and hides the day bar and the lists. Portrait
        // restores them and sizes the player from SCREEN_RATIO.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIbtnScreen.setImageResource(R.mipmap.icon_small_screen);
            Utils.full(mActivity, true);
            Utils.showNavigationBar(mActivity, false);
            mFlPlayContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
         
            mRlDayTime.setVisibility(View.GONE);
            mLlContent.setVisibility(View.GONE);
            mRlPlayTopCtrl.setVisibility(mRlPlayBottomCtrl.getVisibility());
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIbtnScreen.setImageResource(R.mipmap.icon_big_screen);
            Utils.full(mActivity, false);
            Utils.showNavigationBar(mActivity, true);
            Point realSize = Utils.getRealSize(mActivity);
            mFlPlayContainer.getLayoutParams().height =
                    (int) (realSize.x * SCREEN_RATIO);
            mFlPlayContainer.setVisibility(View.VISIBLE);
         
            mRlDayTime.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.VISIBLE);
            mRlPlayTopCtrl.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iv_left,R.id.iv_right, R.id.tv_time, R.id.iv_zoom_out,
              R.id.iv_zoom_in, R.id.tv_landscape_title, R.id.ibtn_play, R.id.ibtn_audio,
              R.id.tv_play_take_photo, R.id.tv_play_download, R.id.tv_play_cut, R.id.tv_play_delete,
              R.id.iv_edit,R.id.iv_select_tf, R.id.tv_filter, R.id.ibtn_screen, R.id.tv_sell})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // The date picker needs a loaded day list and a selected day. The picker starts on
                // the selected day, found by matching its formatted date, and the window is dimmed
                // to 0.8 alpha until the picker is dismissed.
                if (mFileInMonthList == null || mFileInMonthList.isEmpty()
                        || mSelectedFileInMonth == null) {
                    break;
                }
                initPopup();
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    String format
                            = DateUtils.stampToDate(mSelectedFileInMonth.startTime * 1000L, "yyyy年MM月dd日");
                    wpYYYYMMDD.setSelectedItemPosition(yyyyMMDDList.indexOf(format));
                    mPopupWindow.showAtLocation(mLl, Gravity.BOTTOM, 0, 0);
                    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                    lp.alpha = 0.8f;
                    mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    mActivity.getWindow().setAttributes(lp);
                }
                break;

            case R.id.ibtn_play:
                // Play after a pause restarts the current clip from its start through startEvent.
                if (mPlayCameraEvent != null) {
                    if (!isStartPlay) {
                        startEvent(mPlayCameraEvent);
                    } else {
                     
                        stopPlay();
                    }
                }
                break;

            case R.id.ibtn_audio:

                // Only affects audio frames decoded after the change.
                if (isHandleOpenAudio) {
                    isHandleOpenAudio = false;
                    mIbtnAudio.setSelected(false);
                } else {
                    isHandleOpenAudio = true;
                    mIbtnAudio.setSelected(true);
                }
                break;

            case R.id.tv_play_cut:
                if (!FileUtils.checkFreeSpace()) {                        showToast(getString(R.string.space_full));
                    return;
                }

                // Collects the clip at the ruler's centre line plus each following clip that
                // continues it without a gap. The gap is lastEndTime minus the next start: for
                // example, a clip ending at 100 followed by one starting at 100 (0) or 99 (1)
                // joins, while one starting at 105 (-5) ends the run.
                long indicateTime = mTimeScaleRecyclerView.getCenterLineIndicateTime();
                CameraEvent event = mTimeScaleRecyclerView.getCameraEventByTime(null, indicateTime);

                if (event != null) {
                    ArrayList<CloudPlayInfo> arrayList = new ArrayList<>();
                    int indexOf = mAlarmEvents.indexOf(event);

                    // The ruler can return an event that is not in the filtered list, and then
                    // nothing is saved.
                    if (indexOf == -1) {
                        return;
                    }

                    long lastEndTime;
                    lastEndTime = event.getEndTime();
                    for (int i = indexOf; i < mAlarmEvents.size(); i++) {
                        CameraEvent cameraEvent = mAlarmEvents.get(i);
                        if (i == indexOf) {
                            lastEndTime = cameraEvent.getEndTime();
                            arrayList.add((CloudPlayInfo) cameraEvent.getObj());

                        } else {
                            long duration = lastEndTime - cameraEvent.getStartTime();
                          
                            if (duration != 0 && duration != 1) {
                                break;
                            }
                            lastEndTime = cameraEvent.getEndTime();
                            arrayList.add((CloudPlayInfo) cameraEvent.getObj());
                        }
                    }

                    // Signed again with the current token, since the URLs of events loaded longer
                    // ago than its lifetime no longer work.
                    for (CloudPlayInfo cloudPlayInfo : arrayList) {
                        String fileUrl = getCloudFileUrl(cloudPlayInfo.key, cloudPlayInfo.bucket);
                        if (fileUrl != null) {
                            cloudPlayInfo.url = fileUrl;
                        }
                    }
                    SaveVideoActivity.startActivity(mActivity, mDeviceID, arrayList, 2);

                }
                break;

            case R.id.tv_play_delete:
                delete();
                break;

            case R.id.tv_play_download:
                if (!FileUtils.checkFreeSpace()) {                        showToast(getString(R.string.space_full));
                    return;
                }
                download();
                break;

            case R.id.tv_play_take_photo:
                if (!FileUtils.checkFreeSpace()) {                        showToast(getString(R.string.space_full));
                    return;
                }

                // Snapshots need both playback running and the first position callback received.
                // The file's existence after capture decides between the saved-path toast and the
                // failure toast, and a saved file is registered with the media scanner.
                if (isStartPlay && beginPlayDataCome) {

                    if (System.currentTimeMillis() - captureTime < 100) {
                        showToast(getString(R.string.do_more));
                        captureTime = System.currentTimeMillis();
                        break;
                    }
                    captureTime = System.currentTimeMillis();
                    String snapshotPath
                            = FileUtils.getSnapshotPath(mUserName, mDeviceID);
                    mMediaPlayer.capture(snapshotPath);
                    mSoundPool.play(soundCamShot, 1, 1, 0, 0, 1);
                    File newFile = new File(snapshotPath);
                    if (newFile.exists()) {
                        FileUtils.scanFile(mActivity, newFile.getAbsolutePath());
                        showToast(getString(R.string.save_pic_path) + newFile.getAbsolutePath());
                    } else {
                        showToast(getString(R.string.save_failed));
                        if (newFile.exists()) {
                            newFile.delete();
                        }
                    }
                }
                break;

            case R.id.ibtn_screen:
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;

            // Hands over to the host activity's card playback only when the device reports card
            // support.
            case R.id.iv_select_tf:
                if (mDevCap.supportTfType > 0) {
                    ((LivePlayActivity) mActivity).switchFragment(2);
                } else {
                    showToast(getResources().getString(R.string.device_not_support_tf));
                }
                break;

            case R.id.tv_landscape_title:
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            // Steps the ruler one scale toward FortySecond, where it stays.
            case R.id.iv_zoom_out:
                TimeScale timeScale = mTimeScaleRecyclerView.getTimeScale();
                if (timeScale == null) {
                    return;
                }
                switch (timeScale) {
                    case FortySecond:
                    case TwoMinute:
                        timeScale = TimeScale.FortySecond;
                        break;
                    case FourMinute:
                        timeScale = TimeScale.TwoMinute;
                        break;
                    case TwentyMinute:
                        timeScale = TimeScale.FourMinute;
                        break;
                    case FortyMinute:
                        timeScale = TimeScale.TwentyMinute;
                        break;
                    case TwoHour:
                        timeScale = TimeScale.FortyMinute;
                        break;
                    case FourHour:
                        timeScale = TimeScale.TwoHour;
                        break;
                }
                mTimeScaleRecyclerView.setTimeScale(timeScale);
                break;

            // Steps the ruler one scale toward FourHour, where it stays.
            case R.id.iv_zoom_in:
                timeScale = mTimeScaleRecyclerView.getTimeScale();
                if (timeScale == null) {
                    return;
                }
                switch (timeScale) {
                    case FortySecond:
                        timeScale = TimeScale.TwoMinute;
                        break;
                    case TwoMinute:
                        timeScale = TimeScale.FourMinute;
                        break;
                    case FourMinute:
                        timeScale = TimeScale.TwentyMinute;
                        break;
                    case TwentyMinute:
                        timeScale = TimeScale.FortyMinute;
                        break;
                    case FortyMinute:
                        timeScale = TimeScale.TwoHour;
                        break;
                    case TwoHour:
                    case FourHour:
                        timeScale = TimeScale.FourHour;
                        break;
                }
                mTimeScaleRecyclerView.setTimeScale(timeScale);
                break;

            case R.id.iv_edit:
                exitEdit();
                break;

            case R.id.tv_filter:
                // A new filter popup is built on each click, sized to the content area's measured
                // height. This local mPopupWindow hides the date-picker field of the same name.
                final int height = mLlContent.getMeasuredHeight();

                View popView = View.inflate(mActivity, R.layout.layout_item_type_selected, null);
                final PopupWindow mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, height);
                mPopupWindow.setContentView(popView);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
              
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

                mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mTvFilter.setText(mSelectedAlarmTypes.isEmpty() ? R.string.all_type : R.string.zhi_ding_type);
                    }
                });
                popView.findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });

                final ImageView ivAllType = popView.findViewById(R.id.iv_select);
                RecyclerView recyclerView = popView.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                // A row shows as checked when no filter is set, which means all types, or when its
                // type is selected.
                final BaseQuickAdapter typeAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_alarm_type_select) {
                    @Override
                    protected void convert(BaseViewHolder helper, Integer item) {
                        switch (item) {
                            case 1:
                                helper.setText(R.id.tv_type, R.string.motion_det);
                                break;
                            case 4:
                                helper.setText(R.id.tv_type, R.string.audio_det);
                                break;
                            case 66:
                                helper.setText(R.id.tv_type, R.string.alarm_type_pir_video_motion);
                                break;
                        }
                        helper.setImageResource(R.id.iv_select, mSelectedAlarmTypes.isEmpty() ? R.mipmap.icon_check : mSelectedAlarmTypes.contains(item) ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
                    }
                };
                typeAdapter.replaceData(mSupportAlarmTypes);
                typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Integer integer = (Integer) adapter.getData().get(position);
                        if (mSelectedAlarmTypes.contains(integer)) {
                            mSelectedAlarmTypes.remove(integer);
                        } else {
                            mSelectedAlarmTypes.add(integer);
                        }
                        if (mSelectedAlarmTypes.isEmpty() || mSelectedAlarmTypes.size() == mSupportAlarmTypes.size()) {
                            mSelectedAlarmTypes.clear();
                            ivAllType.setImageResource(R.mipmap.icon_check);
                        } else {
                            ivAllType.setImageResource(R.mipmap.icon_uncheck);
                        }
                        adapter.notifyDataSetChanged();
                        refreshSelectTypeData();
                        mTvFilter.setText(mSelectedAlarmTypes.isEmpty() ? R.string.all_type : R.string.zhi_ding_type);
                    }
                });
                recyclerView.setAdapter(typeAdapter);

                // The "all types" row clears the filter and re-applies it.
                popView.findViewById(R.id.rl_all_type).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectedAlarmTypes.clear();
                        ivAllType.setImageResource(R.mipmap.icon_check);
                        typeAdapter.notifyDataSetChanged();
                        refreshSelectTypeData();
                        mTvFilter.setText(mSelectedAlarmTypes.isEmpty() ? R.string.all_type : R.string.zhi_ding_type);
                    }
                });
                ivAllType.setImageResource(mSelectedAlarmTypes.isEmpty() ? R.mipmap.icon_check : R.mipmap.icon_uncheck);

                mPopupWindow.showAtLocation(mLl, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_left:
                // Moves to the previous day in mFileInMonthList. The first entry has none, so a
                // toast is shown instead.
                if (mFileInMonthList == null || mFileInMonthList.isEmpty() || mSelectedFileInMonth == null) {
                    return;
                }
                int indexOf = mFileInMonthList.indexOf(mSelectedFileInMonth);
                if (indexOf <= 0) {
                    showToast(getString(R.string.no_time_data));
                    return;
                }
                updateFileInMonthData(mFileInMonthList.get(indexOf - 1));
                break;

            case R.id.iv_right:
                // Moves to the next day. The last entry has none, so a toast is shown instead.
                if (mFileInMonthList == null || mFileInMonthList.isEmpty() || mSelectedFileInMonth == null) {
                    return;
                }
                indexOf = mFileInMonthList.indexOf(mSelectedFileInMonth);
                if (indexOf < mFileInMonthList.size() - 1) {
                    updateFileInMonthData(mFileInMonthList.get(indexOf + 1));
                } else {
                    showToast(getString(R.string.no_time_data));
                }
                break;
            case R.id.tv_sell:
                startActivity(mDeviceID,DeviceCloudPackageStatusActivity.class);
                break;
        }
    }

    /**
     * Rebuilds both filtered lists from the unfiltered day list after a filter change. The same
     * event objects are reused, so their current and played marks survive the rebuild.
     */
    private void refreshSelectTypeData() {

        List<CameraEvent> temp = new ArrayList<>();
        for (CameraEvent e : mAlarmEventList) {
            if (isSelectedType(e)) {
                temp.add(e);
            }
        }

        mAlarmEvents.clear();
        mAlarmEvents.addAll(temp);
        Collections.sort(mAlarmEvents, new CloudComparator());
        mTimeScaleRecyclerView.setAlarmEventList(mAlarmEvents);

        mAlarmEventsListDatas.clear();
        mAlarmEventsListDatas.addAll(mAlarmEvents);
        Collections.sort(mAlarmEventsListDatas, new DesCloudComparator());
        if (mDataListAdapter != null) {
            mDataListAdapter.replaceData(mAlarmEventsListDatas);
        }
    }

    /**
     * A cloud purchase for this device triggers a fresh service check, but only if no days were
     * loaded before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPay(EventPayResult result) {
        if (result.serviceType == EventPayResult.CLOUD
                && TextUtils.equals(mDeviceID, result.deviceId)) {
            if (mFileInMonthList == null || mFileInMonthList.isEmpty()) {
                checkCloud();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postResponsePacket(ResponsePacket responsePacket) {

    }

    /**
     * Merges newly fetched events, used for later pages and for refresh results. New events that
     * pass the filter are added to both sorted lists, and the ruler gets the whole ascending list.
     * The list follows the playing clip unless the user is browsing (edit button visible). A
     * non-refresh merge while idle jumps to the list top and moves the ruler to the latest event.
     */
    public void addAlarmEventList(List<CameraEvent> list, boolean isRefresh) {

        List<CameraEvent> tempList = new ArrayList<>();
        for (CameraEvent e : list) {
            if (isSelectedType(e)) {
                tempList.add(e);
            }
        }

        mAlarmEvents.addAll(tempList);
        Collections.sort(mAlarmEvents, new CloudComparator());
        Collections.sort(tempList, new CloudComparator());
        mTimeScaleRecyclerView.setAlarmEventList(mAlarmEvents);
        Log.D("Cloud_Play_Back", "mAlarmEvents.size()=" + mAlarmEvents.size());

        mAlarmEventsListDatas.addAll(tempList);
        Collections.sort(mAlarmEventsListDatas, new DesCloudComparator());
        mDataListAdapter.replaceData(mAlarmEventsListDatas);
        Log.D("Cloud_Play_Back", "mAlarmEventsListDatas.size()=" + mAlarmEventsListDatas.size());

        if (mIvEdit.getVisibility() != View.VISIBLE) {
            if (mPlayCameraEvent != null) {
                int indexOf = mAlarmEventsListDatas.indexOf(mPlayCameraEvent);
                if (indexOf >= 0) {
                    mLrLinearLayoutManager.scrollToPositionWithOffset(indexOf, 0);
                }
            }
        }

        if (!isRefresh && !isStartPlay) {
            mLrLinearLayoutManager.scrollToPositionWithOffset(0, 0);
            moveToFirst(mAlarmEvents, true);
        }
        // Based on the unfiltered list, so a day whose events are all filtered out still hides the
        // empty indicator.
        mFlEmptyFile.setVisibility(mAlarmEventList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }



    /**
     * First-page handler. The caller has just cleared the lists, so mAlarmEvents ends up equal to
     * the filtered page, and the ruler receives that page list itself.
     */
    public void setAlarmEventList(List<CameraEvent> list) {

        List<CameraEvent> tempList = new ArrayList<>();
        for (CameraEvent e : list) {
            if (isSelectedType(e)) {
                tempList.add(e);
            }
        }

        mAlarmEvents.addAll(tempList);
        Collections.sort(mAlarmEvents, new CloudComparator());
        Collections.sort(tempList, new CloudComparator());
        mTimeScaleRecyclerView.setAlarmEventList(tempList);

        mAlarmEventsListDatas.addAll(tempList);
        Collections.sort(mAlarmEventsListDatas, new DesCloudComparator());
        mDataListAdapter.replaceData(mAlarmEventsListDatas);

        mLrLinearLayoutManager.scrollToPositionWithOffset(0, 0);

        if (!isStartPlay) {
            moveToFirst(mAlarmEvents, true);
        }
        mFlEmptyFile.setVisibility(mAlarmEventList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Moves the ruler to the last element of the given list. For the ascending mAlarmEvents that
     * is the latest clip: its start when forward is true, otherwise its end. Both callers here
     * pass true. The scale is reset to TwentyMinute and the ruler resumes following.
     */
    public void moveToFirst(List<CameraEvent> list, boolean forward) {
        if (list != null && list.size() > 0) {
            CameraEvent last = list.get(list.size() - 1);
           
            if (forward) {

                mPreviewIndicateTime = last.getStartTime();
            } else {
                mPreviewIndicateTime = last.getEndTime();
            }

            mTimeScaleRecyclerView.setTimeScale(TimeScale.TwentyMinute);
            mTimeScaleRecyclerView.resumeDrivenScroll();
            mTimeScaleRecyclerView.scrollToTimePosition(mPreviewIndicateTime);
            mIvIndicateTime.setText(DateUtils.stampToDate(mPreviewIndicateTime*1000, "HH:mm:ss"));
        }
    }

    void checkCloud() {
        // Loading stays visible on success until the getCloudOssInfo callback dismisses it.
        showLoading("", true);
        CloudApi.INSTANCE.getCloudServiceDataValid(mDeviceID, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                // Results that arrive after the view is gone are ignored.
                if (mActivity == null || isDestroyView) {
                    return;
                }

                if (result.code == 0) {
                    GetCloudServiceDataValidResult cloudResultData = (GetCloudServiceDataValidResult) result;
                    // A service record missing its lifetime, start or expiry time ends the check
                    // without loading any day.
                    if (cloudResultData.data == null
                            || cloudResultData.data.dateLife <= 0
                            || TextUtils.isEmpty(cloudResultData.data.startTime)
                            || TextUtils.isEmpty(cloudResultData.data.dataExpiredTime)) {
                        return;
                    }
                    long nowTime = System.currentTimeMillis() / 1000;
                    // Status "0" shows the expiry dialog, but the day list and the credentials are
                    // still loaded, so existing clips stay reachable.
                    if (TextUtils.equals(cloudResultData.data.status, "0")) {
                        noCloudStorageNotice(101, R.string.cloud_play_expiration_of_cloud_storage_service_tip);
                    } else {
                        noCloudStorageNotice(100, 0);
                    }

                    // Days are built from the current time, the service start and the data
                    // lifetime. The last entry becomes the first day loaded.
                    mFileInMonthList
                            = Utils.getDayTimeList(nowTime, cloudResultData.data.serviceStartTime, cloudResultData.data.dateLife);
                    getCloudOssInfo(false);

                } else {
                    dismissLoading();
                    // Code 1200 shows the expiry dialog, 1204 shows the not-purchased panel, and
                    // any other code shows a toast containing it.
                    if (result.code == 1200) {
                        noCloudStorageNotice(101, R.string.cloud_play_expiration_of_cloud_storage_service_tip);
                    } else if (result.code == 1204) {
                        noCloudStorageNotice(102, R.string.cloud_play_not_purchase_cloud_service_tip);
                    } else {
                        String errorStr = mActivity.getString(R.string.get_cloud_info_failed);
                        showToast(errorStr + result.code);
                    }
                }
            }
        });
    }

    /**
     * 100 hides the no-cloud panel. 101 also hides it but opens a dialog that leads to the package
     * page. 102 shows the panel. tip is only read for 101.
     */
    public void noCloudStorageNotice(int type, int tip) {
        if (type == 100) {
            mRlNoCloud.setVisibility(View.INVISIBLE);
        } else if (type == 101) {
            mRlNoCloud.setVisibility(View.INVISIBLE);

            boolean isOwn = mDevice.isOwn;

            DialogUtil.showDialog(mActivity,
                    getString(tip), "", getString(R.string.cancel), getString(R.string.go_buy),

                    new DialogUtil.DialogListener() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            dialog.dismiss();

                            startActivity(mDeviceID,DeviceCloudPackageStatusActivity.class);
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            dialog.dismiss();
                        }
                    },
                    false, false);
        } else if (type == 102) {
            mRlNoCloud.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Gets temporary credentials and replaces mOssClient with a new client built from them, which
     * later URL signing uses. Removing the pending refresh first keeps only one timer alive. Only
     * the first call (isRepeat false) loads the newest day; repeat calls just renew the client.
     */
    public void getCloudOssInfo(final boolean isRepeat) {
        mHandler.removeCallbacks(refreshOss);
        CloudApi.INSTANCE.getAliOssInfo(mDeviceID, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                if (mActivity == null || isDestroyView) {
                    return;
                }

                if (result.code == 0) {
                    GetAliOssInfoResult ossInfoResult = (GetAliOssInfoResult) result;

                    OssInfo data = ossInfoResult.data;
                    OSSLog.disableLog();

                    final OSSStsTokenCredentialProvider credentialProvider =
                            new OSSStsTokenCredentialProvider(data.key, data.secret, data.token);

                ClientConfiguration conf = new ClientConfiguration();
                // Ten-second connect and socket timeouts, at most five concurrent requests and
                // five retries.
                conf.setConnectionTimeout(10 * 1000); 
                conf.setSocketTimeout(10 * 1000); 
                conf.setMaxConcurrentRequest(5); 
                conf.setMaxErrorRetry(5); 
                mOssClient = new OSSClient(mActivity.getApplicationContext(), data.endPoint, credentialProvider, conf);


                if (!isRepeat) {
                    if (!mFileInMonthList.isEmpty()) {
                        updateFileInMonthData(mFileInMonthList.get(mFileInMonthList.size() - 1));
                    }
                }

                // The refresh runs at five sixths of the credential lifetime, with a 180-second
                // minimum. For example, 3600 s gives 3,000,000 ms (50 minutes), while 120 s gives
                // 100,000 ms, which is raised to 180,000.
                long duration = data.durationSeconds * 1000 * 5 / 6;
                    mHandler.postDelayed(
                            refreshOss = new Runnable() {
                                @Override
                                public void run() {
                                    getCloudOssInfo(true);
                                }
                            },
                            duration < (180 * 1000) ? (180 * 1000) : duration

                    );

                } else {
                    // On failure no refresh is scheduled, so new credentials are only requested by
                    // another call.
                    showToast(getString(R.string.get_oss_error));
                }

                dismissLoading();

            }
        });
    }

    /**
     * Switches the shown day. It stops playback, forgets the current clip, empties the list, sets
     * the ruler to the day's span at TwoHour scale scrolled to the start, and then starts the
     * paged fetch.
     */
    void updateFileInMonthData(FileInMonth dayTime) {

        stopPlay();
        mPlayCameraEvent = null;
        mAlarmEvents.clear();
        mAlarmEventsListDatas.clear();
        mDataListAdapter.replaceData(mAlarmEventsListDatas);
        mSelectedFileInMonth = dayTime;
        mTvTime.setText(DateUtils.stampToDate(dayTime.startTime*1000L, "yyyy年MM月dd日"));
        mTimeScaleRecyclerView.setTime(dayTime.startTime, dayTime.endTime);
        mTimeScaleRecyclerView.setTimeScale(TimeScale.TwoHour);
        mTimeScaleRecyclerView.scrollToTimePosition(dayTime.startTime);
        selectDayGetAlarmViewList(dayTime.startTime, dayTime.endTime);
    }

    /**
     * Loads every page of one day's clips on an io thread. Each page is converted into
     * CameraEvents and posted to the main thread; page 1 replaces the lists and later pages are
     * merged. A post is dropped if the selected day has changed (mSearchStartTime differs) or the
     * subscription was disposed.
     */
    public void selectDayGetAlarmViewList(final long startTime, final long endTime) {
        mTimeScaleRecyclerView.stopTimedRefresh();

        isRequestCouldList = true;
        showLoading(getString(R.string.loading), true);
        mSearchStartTime = startTime;
        mSearchEndTime = endTime;
        mAlarmEventList.clear();
        mAlarmEvents.clear();
        mAlarmEventsListDatas.clear();
        // Paging ends at the first empty page, on disposal, or when the fragment's view is gone.
        // Signed URLs are computed here, so they depend on mOssClient already existing; without it
        // they stay null.
        getListDisposable = Observable.create(new ObservableOnSubscribe<GetCloudPlayFileListResult>() {
            @Override
            public void subscribe(final ObservableEmitter<GetCloudPlayFileListResult> e) throws Exception {
                int requestPageNum = 1;
                while (!e.isDisposed()) {
                    GetCloudPlayFileListResult getCloudPlayFileListResult = CloudApi.INSTANCE.getPlayFileListByPage(mDeviceID,
                            startTime,
                            endTime,
                            SIZE,
                            requestPageNum, SORT
                            , 1
                    );
                    Log.D("Cloud_Play_Back", "requestPageNum=" + requestPageNum);

                    if (getCloudPlayFileListResult.data == null
                            || getCloudPlayFileListResult.data.isEmpty()) {
                        break;
                    }

                    final List<CloudPlayInfo> infoList = getCloudPlayFileListResult.data;
                    final List<CameraEvent> cameraEvents = new ArrayList<>();

                    for (int i = 0; infoList != null && i < infoList.size(); i++) {
                        CloudPlayInfo cloudPlayInfo = infoList.get(i);
                        String fileUrl = getCloudFileUrl(cloudPlayInfo.key, cloudPlayInfo.bucket);
                        String picUrl = getCloudFileUrl(cloudPlayInfo.picKey, cloudPlayInfo.bucket);


                        // Each clip is cached as a file named after its start-time seconds, in a
                        // folder for the queried day. download reuses an existing file instead of
                        // fetching it again.
                        cloudPlayInfo.filePath = getCameraEventCacheDir(startTime) + File.separator + cloudPlayInfo.startTime;
                        cloudPlayInfo.url = fileUrl;
                        cloudPlayInfo.picUrl = picUrl;

                        // The CloudPlayInfo rides along as the event's object. Download, save, cut
                        // and delete all read it back from there.
                        CameraEvent cameraEvent = new CameraEvent(cloudPlayInfo.startTime, cloudPlayInfo.endTime);
                        cameraEvent.setEventType(Utils.setEventTypeNum(cloudPlayInfo.alarmType));
                        cameraEvent.setEventTypeNum(cloudPlayInfo.alarmType);
                        cameraEvent.setObj(cloudPlayInfo);
                        cameraEvents.add(cameraEvent);
                        Log.D(Tag, cameraEvent.toString());
                    }

                    if (mActivity != null && !isDestroyView) {
                        if (requestPageNum == 1) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mSearchStartTime != startTime || e.isDisposed()) {
                                        return;
                                    }

                                    dismissLoading();
                                    mAlarmEvents.clear();
                                    mAlarmEventsListDatas.clear();
                                    mAlarmEventList.clear();
                                    mAlarmEventList.addAll(cameraEvents);
                                    sortCameraEvent(mAlarmEventList);
                                    setAlarmEventList(cameraEvents);
                                }
                            });
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mSearchStartTime != startTime || e.isDisposed()) {
                                        return;
                                    }
                                    mAlarmEventList.addAll(cameraEvents);
                                    sortCameraEvent(mAlarmEventList);
                                    addAlarmEventList(cameraEvents, false);
                                }
                            });
                        }
                    } else {
                        break;
                    }
                    requestPageNum++;
                }

                SystemClock.sleep(300);
                // Completing disposes the emitter, so it completes on the main thread after the
                // page posts above, which would otherwise find it disposed and drop their events.
                mActivity.runOnUiThread(e::onComplete);
                // Cleared on the io thread once the last page's posts are queued. refreshEvents
                // may start after this point.
                isRequestCouldList = false;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Adds events recorded since the last load of the shown day. It queries from the first
     * element's end time in mAlarmEventList (or the day start if the list is empty) to the day
     * end, fetches page 1 only (up to 300), and merges the result without moving the list to the
     * top.
     */
    public void refreshEvents() {
        if (isRequestCouldList || isRequestRefreshCloudList) {
            return;
        }
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        isRequestRefreshCloudList = true;
        long st = 0;
        if (mAlarmEventList.isEmpty()) {

            st = mSearchStartTime;
        } else {

            st = mAlarmEventList.get(0).getEndTime();
        }

        final long startTime = st;
        final long endTime = mSearchEndTime;
        Observable.create(new ObservableOnSubscribe<GetCloudPlayFileListResult>() {
            @Override
            public void subscribe(final ObservableEmitter<GetCloudPlayFileListResult> e) throws Exception {
                int requestPageNum = 1;

                GetCloudPlayFileListResult getCloudPlayFileListResult = CloudApi.INSTANCE.getPlayFileListByPage(mDeviceID,
                        startTime,
                        endTime,
                        SIZE,
                        requestPageNum, SORT, 1
                );

                Log.D("CloudPlaybackFragment", "REFRESH getPlayFileListByPage, st=" + startTime + ",et=" + endTime + ",code=" + getCloudPlayFileListResult.code + ",requestPageNum=" + requestPageNum + "," + getCloudPlayFileListResult.data);


                e.onNext(getCloudPlayFileListResult);
                e.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GetCloudPlayFileListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        refreshDisposable = d;
                    }

                    @Override
                    public void onNext(GetCloudPlayFileListResult result) {
                        // A result is discarded if another day was chosen or a full reload started
                        // while the request was running.
                        if (mSearchEndTime != endTime || isRequestCouldList) {
                            return;
                        }
                        final List<CloudPlayInfo> infoList = result.data;
                        List<CameraEvent> cameraEvents = new ArrayList<>();

                        for (int i = 0; infoList != null && i < infoList.size(); i++) {
                            CloudPlayInfo cloudPlayInfo = infoList.get(i);
                            String fileUrl = getCloudFileUrl(cloudPlayInfo.key, cloudPlayInfo.bucket);
                            String picUrl = getCloudFileUrl(cloudPlayInfo.picKey, cloudPlayInfo.bucket);

                            cloudPlayInfo.filePath = getCameraEventCacheDir(startTime) + File.separator + cloudPlayInfo.startTime;
                            cloudPlayInfo.url = fileUrl;
                            cloudPlayInfo.picUrl = picUrl;

                            CameraEvent cameraEvent = new CameraEvent(cloudPlayInfo.startTime, cloudPlayInfo.endTime);
                            cameraEvent.setEventType(Utils.setEventTypeNum(cloudPlayInfo.alarmType));
                            cameraEvent.setEventTypeNum(cloudPlayInfo.alarmType);
                            cameraEvent.setObj(cloudPlayInfo);
                            cameraEvents.add(cameraEvent);
                            Log.D(Tag, cameraEvent.toString());
                        }
                        // An empty result leaves the lists and the empty indicator untouched.
                        if (cameraEvents.size() > 0) {
                            mAlarmEventList.addAll(cameraEvents);
                            sortCameraEvent(mAlarmEventList);
                            addAlarmEventList(cameraEvents, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRequestRefreshCloudList = false;
                    }

                    @Override
                    public void onComplete() {
                        // Runs only on success. If the request throws, onError clears the flag
                        // instead, so later timed refreshes still run.
                        isRequestRefreshCloudList = false;
                    }
                });
    }

    /**
     * Returns the per-day cache folder, named yyyy-MM-dd from the start seconds in the default
     * time zone, and creates it if needed.
     */
    private String getCameraEventCacheDir(long startTime) {
        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(startTime * 1000));
        String dir = mPlayFileCacheDir + File.separator + dateString;
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdirs();
        }
        return dir;
    }

    /**
     * Presigns a URL valid for 30 days (2,592,000 seconds). It returns null when no client exists
     * yet or signing throws.
     */
    private String getCloudFileUrl(String key, String bucketName) {

        if (mOssClient != null) {
            try {
                return mOssClient.presignConstrainedObjectURL(bucketName, key, 30 * 24 * 60 * 60);
            } catch (ClientException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Leaves browse mode: the list scrolls back to the playing clip and the ruler follows playback
     * again.
     */
    private void exitEdit() {
        mIvEdit.setVisibility(View.INVISIBLE);
        if (mPlayCameraEvent != null) {
            int indexOf = mAlarmEventsListDatas.indexOf(mPlayCameraEvent);
            if (indexOf >= 0) {
                mLrLinearLayoutManager.scrollToPositionWithOffset(indexOf, 0);
            }
        }
        mTimeScaleRecyclerView.resumeDrivenScroll();
    }

    /**
     * 驱滚时间线到指定时间
     */
    private void drivenScrollToTimePosition(long timeMills) {
        // Takes a playback time in seconds. If the ruler has a listed clip at that time and it is
        // not the current one, the current mark moves to it. The list and ruler then follow,
        // unless the user is browsing.
        Log.D("CloudPlayTimeLineActivity", "drivenScrollToTimePosition >>> time=" + timeMills + " >>> curTime=" + System.currentTimeMillis() / 1000+mPlayCameraEvent);
        long time = timeMills * 1000L;
        Log.D("CloudPlayTimeLineActivity", "drivenScrollToTimePosition >>> time=" + DateUtils.stampToDate(time, "yyyy-MM-dd HH:mm:ss") + " >>> curTime=" + DateUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        if (mPlayCameraEvent == null) {
            return;
        }

        beginPlayDataCome = true;
        CameraEvent cameraEventByTime = mTimeScaleRecyclerView.getCameraEventByTime(null, timeMills);
       
        if (beginPlayDataCome
                && cameraEventByTime != null
                && mAlarmEventsListDatas.contains(cameraEventByTime)) {
     
            if (mPlayCameraEvent != cameraEventByTime) {
                mPlayCameraEvent.setCurrentPlay(false);
                mPlayCameraEvent = cameraEventByTime;
                mPlayCameraEvent.setCurrentPlay(true);
                mPlayCameraEvent.setPlayed(true);
                mDataListAdapter.notifyDataSetChanged();
            }

            if (mIvEdit.getVisibility() != View.VISIBLE) {
                if (mPlayCameraEvent != null) {
                    int indexOf = mAlarmEventsListDatas.indexOf(mPlayCameraEvent);
                    if (indexOf >= 0) {
                        mLrLinearLayoutManager.scrollToPositionWithOffset(indexOf, 0);
                    }
                }
            }
        }

        if (beginPlayDataCome) {
            mPbLoad.setVisibility(View.INVISIBLE);

            mTimeScaleRecyclerView.drivenScrollToTimePosition(timeMills);

            // The label only tracks playback while the ruler is in driven mode, so a user drag is
            // not overwritten.
            if (mTimeScaleRecyclerView.isDrivenScroll()) {
                mIvIndicateTime.setText(DateUtils.stampToDate(time, "HH:mm:ss"));
            }
        }
    }

    private void updatePlayScreenSizeIfPortrait() {
        // Only portrait is resized, because landscape uses MATCH_PARENT.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Point realSize = Utils.getRealSize(mActivity);
            mFlPlayContainer.getLayoutParams().height =
                    (int) (realSize.x * SCREEN_RATIO);
            mFlPlayContainer.requestLayout();
        }
    }

    private <T extends Comparable<? super T>> void sortCameraEvent(List<T> camEventList) {
        // Uses CameraEvent's own ordering; lists with fewer than two elements are left alone.
        if (camEventList != null && camEventList.size() > 1) {
            Collections.sort(camEventList);
        }
    }

    /**
     * An empty filter accepts every type.
     */
    boolean isSelectedType(CameraEvent cameraEvent) {
        return mSelectedAlarmTypes.isEmpty() || mSelectedAlarmTypes.contains(cameraEvent.getEventTypeNum());
    }

    /**
     * The picker is built once, from the day list as it is at first open. OK maps the wheel
     * position straight to an index in mFileInMonthList, so the two lists have to line up.
     */
    private void initPopup() {
        if (mPopupWindow == null) {
            View viewPopWindow = View.inflate(mActivity, R.layout.layout_item_time_1, null);
            viewPopWindow.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            viewPopWindow.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int index = wpYYYYMMDD.getCurrentItemPosition();
                        FileInMonth fileInMonth = mFileInMonthList.get(index);
                        updateFileInMonthData(fileInMonth);
                        mPopupWindow.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            wpYYYYMMDD = viewPopWindow.findViewById(R.id.wp_yyyymmdd);
            yyyyMMDDList = new ArrayList<String>();
            for (FileInMonth d : mFileInMonthList) {
                String format
                        = DateUtils.stampToDate(d.startTime * 1000L, "yyyy年MM月dd日");
                yyyyMMDDList.add(format);
            }
            wpYYYYMMDD.setData(yyyyMMDDList);


            mPopupWindow = new PopupWindow(viewPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
        
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

            mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
            // Dismissing undoes the dimming that the time click applied.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    mActivity.getWindow().setAttributes(lp);
                }
            });
        }
    }

    /**
     * Starts the playback machinery. An Rx loop on an io thread owns the player for its whole
     * life. The download handler thread fills the queue. An AudioTrack with its own handler thread
     * plays decoded audio.
     */
    private void initPlayerPlay() {
        playDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                // The player is created inside the subscription so that releaseMediaPlayer runs on
                // the same thread when the loop exits.
                createMediaPlayer();
                // Each pass either starts one clip or waits on the queue's monitor. Wake-ups come
                // from a download being offered, from reset, from delete and from the player's
                // finish callback.
                while (mActivity != null && !mActivity.isFinishing()
                        && !e.isDisposed()) {

                    // A clip is started only when one is queued, playback is on and the previous
                    // clip has finished.
                    if (!downloadedPlayCameraEventQueue.isEmpty()
                            && isStartPlay
                            && isAVRetPlayRecFinish) {
                        final CameraEvent playEvent = downloadedPlayCameraEventQueue.poll();
                        if (playEvent != null) {
                            final String path = ((CloudPlayInfo) playEvent.getObj()).filePath;
                            // A segment whose file has gone missing since download is skipped. The
                            // loop falls through to the wait below, which is skipped if another
                            // segment is already ready.
                            if (new File(path).exists()) {
                                // Any earlier decode is stopped before the next file is started.
                                mMediaPlayer.stopDecH264();
                                mMediaPlayer.stop();
                                mMediaPlayer.start(0);

                                if (mActivity != null) {

                                    // Marking the clip current and moving the ruler happen on the
                                    // main thread, because they touch views and adapter data.
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mPlayCameraEvent != null) {
                                                mPlayCameraEvent.setCurrentPlay(false);
                                                Log.D("CloudStoragePlay_recCallBack", "pre event time=" + DateUtils.stampToDate(mPlayCameraEvent.getStartTime()*1000, "yyyy-MM-dd HH:mm:ss"));
                                            }
                                            mPlayCameraEvent = playEvent;
                                            mPlayCameraEvent.setCurrentPlay(true);
                                            Log.D("CloudStoragePlay_recCallBack", "cur event time=" + DateUtils.stampToDate(mPlayCameraEvent.getStartTime()*1000, "yyyy-MM-dd HH:mm:ss"));
                                            mPlayCameraEvent.setPlayed(true);
                                            mDataListAdapter.notifyDataSetChanged();
                             
                                            drivenScrollToTimePosition(mPlayCameraEvent.getStartTime()/1000);

                                        }
                                    });
                                }
                                // Cleared before the decode starts so that the finish callback can
                                // set it again. The check inside the synchronized block skips the
                                // wait if that callback has already run; otherwise the callback's
                                // notifyAll ends the wait.
                                isAVRetPlayRecFinish = false;
                                mMediaPlayer.startDecH264(path, false, 10);
                                synchronized (downloadedPlayCameraEventQueue) {
                                    try {
                                        if (mActivity != null && !isAVRetPlayRecFinish) {
                                            downloadedPlayCameraEventQueue.wait();
                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                                continue;
                            }
                        }
                    }

                    // Idle wait. startEvent wakes the loop indirectly through
                    // mDownloadHandler.reset(), while stopPlay does not wake it.
                    synchronized (downloadedPlayCameraEventQueue) {
                        try {
                            if (downloadedPlayCameraEventQueue.isEmpty()
                                    || !isStartPlay
                                    || !isAVRetPlayRecFinish) {
                                downloadedPlayCameraEventQueue.wait();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                // Reached only when the activity finishes or the subscription is disposed.
                releaseMediaPlayer();
                e.onNext(0);
                e.onComplete();
            }

            void createMediaPlayer() {
                mMediaPlayer = new iMediaPlayer();
                mMediaPlayer.getPort();
                mMediaPlayer.setDecodeType(DecType.YUV420);
                // YUV frames are dropped while stopped and otherwise handed to the renderer. Only
                // the first frame may change SCREEN_RATIO; for example, 640×480 gives 0.75, so the
                // portrait player grows to three quarters of the screen width.
                mMediaPlayer.setOnDecCallBack(new PlayerCodec.OnDecCallBack() {
                    @Override
                    public void decCallBack(DecType decType, byte[] bytes, int length,
                                            final int width, final int height, int lCBufLen,
                                            int lCBufSize, int sensorId, int pts, String lpStamp) {
                        if (DecType.YUV420 == decType) {
                            if (!isStartPlay) {
                                return;
                            }

                            ByteBuffer buf = ByteBuffer.wrap(bytes, 0, length);
                            if (mGlRenderer != null) {
                                mGlRenderer.update(buf, width, height);
                            }

                            if (!isYuvCome) {
                                if (!isDestroyView) {
                                    isYuvCome = true;
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.D("TFPlaybackFragment", "decCallBack: isYuvCome:" + isYuvCome);
                                            if (SCREEN_RATIO != height * 1.0f / width) {
                                                SCREEN_RATIO = height * 1.0f / width;
                                                updatePlayScreenSizeIfPortrait();
                                            }

                                        }
                                    });
                                }
                            }

                        } else if (DecType.AUDIO == decType) {
                         
                            // Audio is forwarded only while playing, enabled, resumed and visible.
                            // The frame is copied so that the audio thread works on its own array.
                            if (isStartPlay && isHandleOpenAudio && isResume && isVisible) {
                                byte[] src = new byte[bytes.length];
                             
                                System.arraycopy(bytes, 0, src, 0, bytes.length);
                                sAudioHandler.obtainMessage(0, src).sendToTarget();
                            }
                        }
                    }
                });
                mMediaPlayer.setOnRecCallBack(new PlayerCodec.OnRecCallBack() {

                    @Override
                    public void recCallBack(RecEventType recEventType, final long data, long flag) {
                        switch (recEventType) {
                            // Finish marks the player idle and wakes the loop, which can then
                            // start the next queued clip.
                            case AVRetPlayRecFinish:
                                Log.D("CloudStoragePlay_recCallBack", "type=" + recEventType + ",data=" + data + ",flag=" + flag);
                                isAVRetPlayRecFinish = true;
                                synchronized (downloadedPlayCameraEventQueue) {
                                    downloadedPlayCameraEventQueue.notifyAll();
                                }
                                break;

                            case AVRetPlayRecTime:
                                Log.D("CloudStoragePlay_recCallBack", "drivenScrollToTimePosition >>> type=" + recEventType + " >>> time=" + data + " >>> curTime=" + System.currentTimeMillis() / 1000);
                                if (mActivity == null || mActivity.isFinishing()) {
                                    break;
                                }
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mPlayCameraEvent == null) {
                                            return;
                                        }
                                        // The callback's data is added to the current clip's
                                        // start. Times outside the selected day are ignored.
                                        long playTime = mPlayCameraEvent.getStartTime()  + data;
                                        Log.D("CloudStoragePlay_recCallBack", "time=" + DateUtils.stampToDate(playTime*1000, "yyyy-MM-dd HH:mm:ss") + ",selectTime=" + DateUtils.stampToDate(mPlayCameraEvent.getStartTime()*1000, "yyyy-MM-dd HH:mm:ss"));

                                        if (mSearchStartTime > playTime || mSearchEndTime < playTime) {
                                            return;
                                        }
                                        
                                        drivenScrollToTimePosition(playTime);
                                    }
                                });
                                break;
                        }
                    }
                });
            }

            // Callbacks are detached before stopping, so no callback reaches the fragment while
            // the port is being released.
            void releaseMediaPlayer() {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setOnDecCallBack(null);
                    mMediaPlayer.setOnRecCallBack(null);
                    mMediaPlayer.stopDecH264();
                    mMediaPlayer.stop();
                    mMediaPlayer.releasePort();
                }
            }

        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe();

        // Downloads run one at a time on this thread in message order, which is the ascending
        // order startEvent sent.
        mDownloadHandlerThread = new HandlerThread("cloud_download");
        mDownloadHandlerThread.start();
        mDownloadHandler = new CloudDownloadHandler(mDownloadHandlerThread.getLooper());

        // 8 kHz mono 16-bit PCM in stream mode, started immediately. AudioHandler writes frames
        // into it as they arrive.
        int minSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        sAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minSize, AudioTrack.MODE_STREAM);
        sAudioTrack.play();
        audioHandlerThread = new HandlerThread("audio");
        audioHandlerThread.start();
        sAudioHandler = new AudioHandler(audioHandlerThread.getLooper());
    }


    /**
     * Downloads queued clips and offers each successful one to the player queue. isReset is set by
     * reset on the main thread and cleared when a message starts. It is checked under the monitor
     * after the download, so a clip that finishes after a reset is not offered.
     */
    class CloudDownloadHandler extends Handler {
        private boolean isReset;

        public CloudDownloadHandler(Looper looper) {
            super(looper);
        }

        public void reset() {
            removeCallbacksAndMessages(null);
            isReset = true;
            synchronized (downloadedPlayCameraEventQueue) {
                downloadedPlayCameraEventQueue.clear();
                downloadedPlayCameraEventQueue.notifyAll();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            final CameraEvent event = (CameraEvent) msg.obj;
            if (event == null) {
                return;
            }
            isReset = false;
            boolean downloadSuc = download(event);
            dbg.D("CloudStoragePlay_download", "stTime=" + DateUtils.stampToDate(event.getStartTime()*1000, "yyyy-MM-dd HH:mm:ss"));
            synchronized (downloadedPlayCameraEventQueue) {
                if (isReset) {
                    return;
                }

                if (downloadSuc) {
                    downloadedPlayCameraEventQueue.offer(event);
                    downloadedPlayCameraEventQueue.notifyAll();
                }

                // Holding MAX_DOWNLOAD_SIZE clips blocks this thread until a notify arrives,
                // usually the player's finish callback. For example, after the 30th offer the
                // thread waits, and further messages stay in the looper until it wakes.
                if (downloadedPlayCameraEventQueue.size() >= MAX_DOWNLOAD_SIZE) {
                    try {
                        downloadedPlayCameraEventQueue.wait();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Used both as the clip hand-off and as the monitor for wait/notify between the download
     * thread, the player loop, the player callbacks and the main thread.
     */
    ConcurrentLinkedQueue<CameraEvent> downloadedPlayCameraEventQueue = new ConcurrentLinkedQueue<>();
    final int MAX_DOWNLOAD_SIZE = 30;


    /**
     * Fetches a clip to its cache path and returns whether the file exists. An already cached file
     * returns true without any network call. The URL is re-signed with the current client, with
     * the stored URL as fallback. If both are null, new URL throws MalformedURLException, which is
     * caught, so the result is false.
     */
    private boolean download(CameraEvent event) {
        HttpURLConnection connection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        CloudPlayInfo cloudPlayInfo = (CloudPlayInfo) event.getObj();
        String localFilePath = cloudPlayInfo.filePath;
        File file = new File(localFilePath);

        String fileUrl = getCloudFileUrl(cloudPlayInfo.key, cloudPlayInfo.bucket);
        if (fileUrl == null) {
            fileUrl = cloudPlayInfo.url;
        }

        try {
            // Locking on the clip's info stops the playback downloader and the save action from
            // fetching the same file at once. The second caller finds the file present.
            synchronized (cloudPlayInfo) {
                if (!file.exists()) {
                    dbg.D("CloudPlaybackFragment", "downloadFileFromNet >>> cloudPlayInfo.getUrl()=" + fileUrl);
                    URL url = new URL(fileUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.79 Safari/537.36");
                    connection.connect();
                    is = connection.getInputStream();

                    byte[] buf = new byte[1024];
                    int hasRead = 0;
                    // Data goes to a .temp file that is renamed only after a complete read, so a
                    // partial download never looks cached. Only IOException is caught here.
                    File tempFile = new File(localFilePath + ".temp");
                    fos = new FileOutputStream(tempFile);
                    while ((hasRead = is.read(buf)) != -1) {
                        fos.write(buf, 0, hasRead);
                    }

                    connection.disconnect();
                    connection = null;
                    fos.close();
                    fos = null;

                    tempFile.renameTo(file);


                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file.exists();
    }


    /**
     * After confirmation, deletes the current clip on the server by its key. On success it is
     * removed from all three lists, the ruler and the pending downloads (matched by message.what,
     * its start time). The loop is then woken as if playback had finished, so the next queued clip
     * starts and stops the deleted one's decode.
     */
    void delete() {


        if (mPlayCameraEvent != null) {
            final CameraEvent cameraEvent = mPlayCameraEvent;
            DialogUtil.showDialog(mActivity,
                    getString(R.string.delete_video),
                    null,
                    getString(R.string.cancel),
                    getString(R.string.delete),

                    new DialogUtil.DialogListener() {
                        @Override
                        public void onPositive(final Dialog dialog) {
                            List<String> filesArray = new ArrayList<>();
                            filesArray.add(((CloudPlayInfo) cameraEvent.getObj()).key);
                            CloudApi.INSTANCE.deleteCloudFile(mDeviceID, filesArray, new CloudCallback() {
                                @Override
                                public void callback(CloudResult result) {
                                    dialog.dismiss();
                                    if (result.code == 0) {
                                        mAlarmEventList.remove(cameraEvent);
                                        mAlarmEvents.remove(cameraEvent);
                                        mAlarmEventsListDatas.remove(cameraEvent);
                                        mDownloadHandler.removeMessages((int) cameraEvent.getStartTime());
                                        mDataListAdapter.replaceData(mAlarmEventsListDatas);
                                        mTimeScaleRecyclerView.deleteEvent(cameraEvent);
                                        synchronized (downloadedPlayCameraEventQueue) {

                                            isAVRetPlayRecFinish = true;
                                            downloadedPlayCameraEventQueue.notifyAll();
                                        }
                                    } else {

                                        showToast(getString(R.string.net_error_) + result.code);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            dialog.dismiss();
                        }
                    },
                    false, false);

        }
    }





    /**
     * Saves the current clip as "CLOUD-<start>-<duration>.mp4" in the record folder; for example,
     * start 1000 and end 1060 give CLOUD-1000-60.mp4. The file is fetched or reused on an io
     * thread, then a separate player remuxes it on the main thread. The record-finish callback
     * scans the file and releases that player.
     */
    void download() {

        if (mPlayCameraEvent != null) {
            final CameraEvent cameraEvent = mPlayCameraEvent;
            final String saveDir = FileUtils.getRecordDir(mUserName, mDeviceID).getAbsolutePath()
                    + File.separator + "CLOUD-" + cameraEvent.getStartTime() + "-" + (cameraEvent.getEndTime() - cameraEvent.getStartTime()) + ".mp4";

            final iMediaPlayer mediaPlayer = new iMediaPlayer();
            mediaPlayer.getPort();
            mediaPlayer.setOnRecCallBack(new PlayerCodec.OnRecCallBack() {
                @Override
                public void recCallBack(RecEventType recEventType, long data, long flag) {
                    dbg.d("CloudPlaybackFragment", "recCallBack >>> type = " + recEventType + ";data=" + data + ";flag=" + flag);
                    switch (recEventType) {
                        case AVRetPlayRecRecordFinish:
                            if (mActivity != null) {

                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (mActivity != null) {
                                            FileUtils.scanFile(mActivity, saveDir);
                                            showLongToast(mActivity.getString(R.string.save_video_path) + saveDir);
                                        }

                                        mediaPlayer.stopDecH264();
                                        mediaPlayer.stop();
                                        mediaPlayer.releasePort();

                                    }
                                });
                            }
                            break;

                    }
                }
            });

            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                    boolean downloadSuc = download(cameraEvent);

                    e.onNext(downloadSuc ? 0 : -1);
                    e.onComplete();
                }
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // -1 means the download failed, and then no recording starts.
                            if (integer == -1) {
                                showToast(getString(R.string.message_save_failed));
                            } else {
                                CloudPlayInfo cloudPlayInfo = (CloudPlayInfo) cameraEvent.getObj();
                                mediaPlayer.setH264FileRecParam(true, saveDir, 0, -1);
                                mediaPlayer.startDecH264(cloudPlayInfo.filePath, false, 0);
                                mediaPlayer.start(0);
                            }
                        }
                    });
        }

    }

    /**
     * Binds clip rows: duration, type label, start time, a highlight for the current clip and a
     * thumbnail.
     */
    class DataListAdapter extends BaseQuickAdapter<CameraEvent, BaseViewHolder> {
        public DataListAdapter() {
            super(R.layout.data_list_item_tf);
        }

        @Override
        protected void convert(BaseViewHolder helper, CameraEvent item) {
            // Duration is shown as zero-padded minutes and seconds; for example, 125 seconds gives
            // "02" minutes and "05" seconds.
            long duration = (item.getEndTime() - item.getStartTime());
            long i = duration / 60;
            long j = duration % 60;
            String iStr = String.format("%02d", i);
            String jStr = String.format("%02d", j);

            helper.setText(R.id.tv_duration,
                    iStr + CloudPlaybackFragment.this.getResources().getString(R.string.minute_) + jStr + CloudPlaybackFragment.this.getResources().getString(R.string.secord));
            helper.setText(R.id.tv_alarm_type, Utils.getMsyTypeDescription(mActivity, item.getEventTypeNum()));

            helper.setText(R.id.tv_time, DateUtils.stampToDate((item.getStartTime())*1000, "HH:mm:ss"));

            helper.getView(R.id.ll_contain).setSelected(item.isCurrentPlay());
            if (item.isCurrentPlay()) {
                helper.setImageResource(R.id.iv_play, R.mipmap.icon_back_play);
            } else {
                helper.setImageResource(R.id.iv_play, R.mipmap.icon_back_play);
            }

            ImageView ivPreview = helper.getView(R.id.iv_preview);
            CloudPlayInfo playInfo = (CloudPlayInfo) item.getObj();
            // Loaded with the application context, so the request is not tied to this fragment's
            // lifecycle.
            Glide.with(MisaVoApplication.app)
                    .load(playInfo.picUrl)
                    .override(400, 200)
                    .placeholder(R.mipmap.pic_living_room_2)
                    .transform(new BitmapTransformation[]{new FitCenter(ivPreview.getContext()),
                            new GlideRoundTransform(ivPreview.getContext(), 5)})
                    .error(R.mipmap.pic_living_room_2)
                    .into(ivPreview);
        }
    }

    /**
     * Newest first: a later start sorts earlier. Used for the list.
     */
    class DesCloudComparator implements Comparator<CameraEvent> {
        @Override
        public int compare(CameraEvent o1, CameraEvent o2) {
            long oneTime = o1.getStartTime();
            long twoTime = o2.getStartTime();
            if (oneTime < twoTime) {
                return 1;
            } else if (oneTime > twoTime) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Oldest first, by start time. Used for the ruler and the download order.
     */
    class CloudComparator implements Comparator<CameraEvent> {

        @Override
        public int compare(CameraEvent o1, CameraEvent o2) {
            long oneTime = o1.getStartTime();
            long twoTime = o2.getStartTime();
            if (oneTime < twoTime) {
                return -1;
            } else if (oneTime > twoTime) {
                return 1;
            }
            return 0;
        }
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.D("onScrollStateChanged", "newState=" + newState);
            // A drag enters browse mode. Playback then stops moving the list until the edit button
            // is tapped (exitEdit) or another clip is started.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mIvEdit.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.D("onScrollStateChanged", "dx=" + dx + ",dy=" + dy);
        }
    };

    /**
     * Runs on the "audio" thread. A frame is written only while the track is playing and the
     * fragment is resumed and visible; frames queued before stopPlay were already removed there.
     */
    class AudioHandler extends Handler {
        public AudioHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] data = (byte[]) msg.obj;
            if (sAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && isResume && isVisible) {
                EchoUtil.track(data, sAudioTrack);
            }
        }
    }
}

/*
 * Plays back recordings from a device's TF card. It first asks the platform which days hold
 * recordings. For the chosen day it pages through the device's record list, using HandleGetRecDay
 * as a state machine that sends one request per response, with a 20-second timeout runnable as a
 * backstop. Parsed events feed the timeline and a newest-first list, and choosing a point on
 * either starts a new iMediaPlayer that draws YUV through GlRenderer and queues PCM onto an audio
 * HandlerThread. A second HandlerThread batches preview-JPEG requests, whose replies arrive
 * through videoPlay and are saved to disk before the matching list row is rebound.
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
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.icare.echo.EchoUtil;
import com.nineoldandroids.animation.Animator;
import com.player.contact.BufferCacheType;
import com.player.contact.DecType;
import com.player.contact.RecEventType;
import com.player.iMediaPlayer;
import com.player.jni.PlayerCodec;
import com.player.surface.GLFrameSurface;
import com.player.surface.GlRenderer;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.device.AvFrame;
import com.sc.api.device.IVideoPlay;
import com.sc.api.device.OnDevEventCallback;
import com.sc.api.device.entity.StRecordInfo;
import com.sc.api.device.result.ConnectResult;
import com.sc.api.device.result.DevResult;
import com.sc.api.device.result.GetRecDayEventRefreshResult;
import com.sc.api.platfrom.NotifyDeviceStatusPacket;
import com.sc.api.platfrom.bypassparam.BypassParam;
import com.sc.api.platfrom.bypassparam.BypassParamRequestPacket;
import com.sc.api.platfrom.bypassparam.BypassParamResponsePacket;
import com.sc.api.platfrom.bypassparam.GetMonthEventListResqParam;
import com.sc.api.utils.Log;
import com.misavo.R;
import com.misavo.common.DeviceStatus;
import com.misavo.common.DeviceType;
import com.misavo.MisaVoApplication;
import com.misavo.common.FileInMonth;
import com.misavo.common.entity.Device;
import com.misavo.common.entity.DeviceCapability;
import com.misavo.ui.base.BaseFragment;
import com.misavo.utils.DateUtils;
import com.misavo.utils.DialogUtil;
import com.misavo.utils.FileUtils;
import com.misavo.utils.Packet;
import com.misavo.utils.Utils;
import com.misavo.utils.manager.DeviceManager;
import com.misavo.views.DefaultAnimatorListener;
import com.misavo.views.GlideRoundTransform;
import com.views.timescale.entity.CameraEvent;
import com.views.timescale.entity.EventType;
import com.views.timescale.entity.TimeScale;
import com.views.timescale.interfaces.OnTimeIndicateListener;
import com.views.timescale.interfaces.OnTimedRefreshListener;
import com.views.timescale.view.TimeScaleRecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is added as the connection's OnDevEventCallback only when the device supports TF
 * playback, so onDevEvent only sees connect and record-list results in that case.
 */
public class TFPlaybackFragment extends BaseFragment implements OnDevEventCallback {

    @BindView(R.id.gl_surface)
    GLFrameSurface mGlSurface;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.fl_dev_offline)
    View mFlDevOffline;
    @BindView(R.id.iv_select_cloud)
    View mIvSelectCloud;
    @BindView(R.id.iv_select_tf)
    View mIvSelectTF;
    @BindView(R.id.tv_landscape_title)
    TextView mTvLandscapeTitle;
    @BindView(R.id.fl_play_container)
    FrameLayout mFlPlayContainer;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.rl_day_time)
    RelativeLayout mRlDayTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.ibtn_screen)
    ImageButton mIbtnScreen;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.tv_indicate_time)
    TextView mIvIndicateTime;
    @BindView(R.id.recyclerTimeScaleView)
    TimeScaleRecyclerView mTimeScaleRecyclerView;
    @BindView(R.id.tv_play_take_photo)
    TextView mTvPlayTakePhoto;
    @BindView(R.id.tv_play_cut)
    TextView mTvPlayCut;
    @BindView(R.id.ibtn_play)
    ImageButton mIbtnPlay;
    @BindView(R.id.ibtn_audio)
    ImageButton mIbtnAudio;
    @BindView(R.id.lr_data_list)
    RecyclerView mLrDataList;
    @BindView(R.id.fl_empty_file)
    View mFlEmptyFile;
    @BindView(R.id.ll)
    View mLl;
    @BindView(R.id.rl_play_bottom_ctrl)
    RelativeLayout mRlPlayBottomCtrl;
    @BindView(R.id.rl_play_top_ctrl)
    RelativeLayout mRlPlayTopCtrl;
    @BindView(R.id.rl_not_support_tf)
    View mRlNotSupportTF;
    @BindView(R.id.fl_no_sd)
    View mFlNoSd;
    @BindView(R.id.tv_no_sd)
    TextView mTvNoSd;


    /**
     * Raw, unfiltered events of the selected day, sorted after each page arrives; mNormalEvents,
     * mAlarmEvents and mAlarmEventsListDatas are the derived copies shown on screen, and the alarm
     * copies honour the type filter.
     */
    List<CameraEvent> mNormalEventList = new ArrayList<>();
    List<CameraEvent> mAlarmEventList = new ArrayList<>();

    String mDeviceID;
    Device mDevice;
    DeviceCapability mDevCap;
    String mUserName;

    /**
     * Height divided by width of the player area. It starts at 9/16, is replaced by the ratio of
     * the saved snapshot if one decodes, and later by the first decoded frame; for example
     * 1280x720 gives 0.5625.
     */
    float SCREEN_RATIO;
    GlRenderer mGlRenderer;
    boolean isYuvCome;
    /**
     * The audio track and its thread are created on the first startPlay only, guarded by playInit,
     * and are reused by later plays until onDestroy releases them.
     */
    AudioTrack sAudioTrack;
    boolean playInit;

    AudioHandler sAudioHandler;
    int soundCamShot;
    long captureTime;
    SoundPool mSoundPool;
    /**
     * Reset to false by every startPlay and set when the stream's start-tag frame arrives; until
     * then frames are not decoded, snapshots are refused and player positions are ignored.
     */
    boolean isGetStartTag;
    Handler mHandler;

    iMediaPlayer startMediaPlayer;
    /**
     * True between startPlay and stopPlay; the buffer-idle callback, the play button and the
     * automatic jump to the newest event all check it.
     */
    boolean isStartPlay;
    /**
     * Audio packets are queued and written only while this is true together with isVisible and,
     * for queuing, the user's audio toggle.
     */
    boolean isResume;
    HandlerThread audioHandlerThread;
    boolean beginPlayDataCome;
    /**
     * Time in seconds that the timeline was last moved to by moveToFirst.
     */
    long mPreviewIndicateTime;
    List<FileInMonth> mFileInMonthList;
    FileInMonth mSelectedFileInMonth;
    List<String> yyyyMMDDList;
    WheelPicker wpYYYYMMDD;
    PopupWindow mPopupWindow;
    /**
     * Bounds in seconds of the day being loaded; parser keeps only records that overlap them, and
     * the paging chain stops once a page starts at or after mSearchEndTime.
     */
    long mSearchStartTime;
    long mSearchEndTime;
    /**
     * The event whose row is highlighted as playing; startEvent and drivenScrollToTimePosition
     * move the flag and updateFileInMonthData clears it.
     */
    CameraEvent mPlayCameraEvent;
    DataListAdapter mDataListAdapter;
    LinearLayoutManager mLrLinearLayoutManager;
    /**
     * Alarm types chosen in the filter popup; an empty list means every type, and choosing all
     * supported types collapses back to empty.
     */
    List<Integer> mSelectedAlarmTypes;
    List<Integer> mSupportAlarmTypes;
    /**
     * Last playback position in seconds reported by the player; onResume, onVisible and the play
     * button restart from it, and a value of 0 (set on a day change) means there is nothing to
     * resume.
     */
    long moveTime;
    boolean isGotoCut;

    long retVal;
    HandlerThread mPreHandlerThread;
    PreHandler mPreHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tf_playback;
    }

    @Override
    protected void getIntentExtras(Bundle arguments) {
        // The device id comes from the hosting activity's intent, not from the fragment's
        // arguments bundle, and is resolved to a Device through DeviceManager.
        String deviceId = mActivity.getIntent().getStringExtra("extra_device_id");
        mDevice = DeviceManager.INSTANCE.findDeviceById(deviceId);
        mDeviceID = deviceId;
        mUserName = MisaVoApplication.app.userInfo.userName;
    }

    @Override
    protected void initEventAndData() {
        mHandler = new Handler();

        mTvLandscapeTitle.setText(mDevice.deviceName+"-"+getString(R.string.tf_card_play_title));

        // The shutter sound is loaded once here and played on every successful snapshot request;
        // onDestroy releases the pool.
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundCamShot = mSoundPool.load(mActivity, R.raw.cam_shot, 1);

        SCREEN_RATIO = 9 / 16f;
        String filePath = FileUtils.getDeviceSnapshot(mDevice.deviceID);
        File file = new File(filePath);
        Log.D("TFPlaybackFragment", "initEventAndData: prepare:"+file.exists());
        // When a snapshot of this device exists, its shape sets the initial player height, so the
        // layout does not jump when the first frame arrives.
        if(file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            Log.D("TFPlaybackFragment", "initEventAndData: bitmap:"+bitmap);
            if(bitmap != null) {
                SCREEN_RATIO = bitmap.getHeight() * 1.0f / bitmap.getWidth();
            }
        }
        // Must run after SCREEN_RATIO is final; it only changes the height in portrait, because
        // landscape makes the container fill the screen.
        updatePlayScreenSizeIfPortrait();
        initView();

        mPbLoad.setVisibility(View.INVISIBLE);

        mDevCap = mDevice.getDeviceCapability();

        // Devices with TF support listen for device events and, if online, fetch the month list at
        // once; otherwise a connect event triggers it later. Without support the overlay explains
        // why, and snapshot and cut are disabled.
        if (mDevCap.supportTfType > 0) {// 支持TF卡
            mDevice.getConnection().addOnEventCallbackListener(this);
            if (mDevice.getDeviceStatus() == DeviceStatus.ONLINE) {
                requestFileMoth();
            }
            // With TF support the "not supported" overlay is removed from the container entirely
            // rather than hidden.
            mFlPlayContainer.removeView(mRlNotSupportTF);
        }else{
            mRlNotSupportTF.setVisibility(View.VISIBLE);
            mFlNoSd.setVisibility(View.VISIBLE);
            mTvNoSd.setText(R.string.device_not_support_tf);
            mTvPlayTakePhoto.setEnabled(false);
            mTvPlayCut.setEnabled(false);
        }
        // The preview-image thread exists only for TF-capable devices; onDestroy checks the same
        // condition before touching mPreHandler.
        if (mDevCap.supportTfType>0) {
            //初始化预览图获取线程
            mPreHandlerThread = new HandlerThread("Pre_Thread");
            mPreHandlerThread.start();
            mPreHandler = new PreHandler(mPreHandlerThread.getLooper());
            // Opens the device channel that delivers preview JPEGs to videoPlay; onInvisible,
            // onStop and onDestroy close it.
            openRecJpeg();
        }

        // Registration lets postResponsePacket receive device-status packets on the main thread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // These three codes are the alarm types offered in the filter popup, whose adapter labels
        // 1, 4 and 66 with the motion, audio and PIR-video-motion strings.
        mSupportAlarmTypes = new ArrayList<>();
        mSupportAlarmTypes.add(1);
        mSupportAlarmTypes.add(4);
        mSupportAlarmTypes.add(66);
        mSelectedAlarmTypes = new ArrayList<>();
    }


    void initView(){
        mGlSurface.setEGLContextClientVersion(2);
        mGlRenderer = new GlRenderer(mGlSurface);
        mGlSurface.setRenderer(mGlRenderer);
        mGlSurface.setEnableZoom(true);
        // onDown returns true so the detector keeps receiving the gesture, which allows single
        // taps to be confirmed.
        mGlSurface.setOnGestureListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                //单击
                boolean makeTopGone = mRlPlayBottomCtrl.getVisibility() == View.VISIBLE;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mRlPlayTopCtrl.setVisibility(makeTopGone ? View.INVISIBLE : View.VISIBLE);
                }
                mRlPlayBottomCtrl.setVisibility(makeTopGone ? View.INVISIBLE : View.VISIBLE);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                return true;
            }
        });

        mLrLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLrDataList.setLayoutManager(mLrLinearLayoutManager);
        mDataListAdapter = new DataListAdapter();
        // Tapping a list row always plays that event from its start time.
        mDataListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CameraEvent item = (CameraEvent) adapter.getItem(position);
                startEvent(item, item.getStartTime());
            }
        });
        mLrDataList.setAdapter(mDataListAdapter);
        // The scroll listener pauses preview fetching while the list moves and shows the edit
        // button when the user drags.
        mLrDataList.setOnScrollListener(onScrollListener);

        // The colours are set on the EventType enum constants themselves, so every timeline that
        // reads these constants uses them.
        EventType.Normal.setColor(getResources().getColor(R.color.NormalEventColor));
        EventType.Motion.setColor(getResources().getColor(R.color.MotionEventColor));
        EventType.Human.setColor(getResources().getColor(R.color.HumanEventColor));
        EventType.Sound.setColor(getResources().getColor(R.color.SoundEventColor));
        EventType.Temp.setColor(getResources().getColor(R.color.TempEventColor));
        EventType.Cry.setColor(getResources().getColor(R.color.red));

        // 时间轴位置监听
        mTimeScaleRecyclerView.setOnTimeIndicateListener(new OnTimeIndicateListener() {
            @Override
            public void onTimeIndicate(boolean isDrivenScroll, boolean isJustDriven, int playStatus, long indicateTime, long startTime, long duration, CameraEvent normal, CameraEvent alarm) {
                // indicateTime is in seconds; the millisecond copy is only used for formatting
                // labels.
                long indicateTime_ = indicateTime * 1000;
                Log.D("TFPlaybackFragment", "onTimeIndicate >> fromUser=" + isDrivenScroll + ",isSystemCurrentTime=" + isJustDriven + ",position=" + playStatus + ",currentIndicateTime=" + indicateTime + "," + DateUtils.stampToDate(indicateTime_, "yyyy-MM-dd HH:mm:ss") + ",scaleStartTime=" + startTime + ",longScaleTimeDuration=" + duration + ",normalCameraEvent=" + normal + ",alarmCameraEvent=" + alarm);

                // For a user drag, the timeline stops following playback and the edit button
                // appears. An alarm under the line wins over a normal record; playback starts at
                // the dragged time, not at the event start.
                if (isDrivenScroll) { //滚动事件
                    mTimeScaleRecyclerView.stopDrivenScroll();
                    mIvEdit.setVisibility(View.VISIBLE);
                    if (alarm != null) {
                        mIvIndicateTime.setText(DateUtils.stampToDate(alarm.getStartTime() * 1000,
                                "HH:mm:ss"));
                        mTimeScaleRecyclerView.scrollToTimePosition(alarm.getStartTime());
                        startEvent(alarm, indicateTime);
                        // Scrolls the list so the row of the event now playing sits at the top.
                        if (mPlayCameraEvent != null) {
                            int i = mAlarmEventsListDatas.indexOf(mPlayCameraEvent);
                            if (i >= 0) {
                                mLrLinearLayoutManager.scrollToPositionWithOffset(i, 0);
                            }
                        }
                    } else if (normal != null) {
                        mIvIndicateTime.setText(DateUtils.stampToDate(normal.getStartTime() * 1000,
                                "HH:mm:ss"));
                        startEvent(normal, indicateTime);

                    } else {
                        mIvIndicateTime.setText(DateUtils.stampToDate(indicateTime_, "HH:mm:ss"));
                    }
                } else {
                    mIvIndicateTime.setText(DateUtils.stampToDate(indicateTime_, "HH:mm:ss"));
                }

            }
        });
        mTimeScaleRecyclerView.setAutoMoveToNextTime(false);

        mTimeScaleRecyclerView.setRefreshTime(20);

        // Polls for new recordings only when the selected day is the last entry of the month list.
        // Other days are complete, so the callback returns early for them.
        mTimeScaleRecyclerView.setOnTimedRefreshListener(new OnTimedRefreshListener() {
            @Override
            public void onTimedRefresh() {

                Log.D("TFPlaybackFragment", "onTimedRefresh >> ");
                if (mSelectedFileInMonth != null && mFileInMonthList != null && !mFileInMonthList.isEmpty()) {
                    FileInMonth fileInMonth = mFileInMonthList.get(mFileInMonthList.size() - 1);
                    if (fileInMonth.endTime != mSelectedFileInMonth.endTime ||
                            fileInMonth.startTime != mSelectedFileInMonth.startTime) {
                        return;
                    }

                    long endTime = 0L;
                    // Doorbell and battery devices list only alarm pages (see
                    // selectDayGetAlarmViewList), so their newest point comes from the alarm
                    // track.
                    if (mDevice.deviceType == DeviceType.DOOR_BELL || mDevice.deviceType == DeviceType.BATTERY_IPC) {
                        endTime = mTimeScaleRecyclerView.getLastAlarmEventEndTime();
                    } else {
                        endTime = mTimeScaleRecyclerView.getLastNormalEventEndTime();
                    }
                    Log.D("TFPlaybackFragment", "onTimedRefresh >> endTime=" + endTime);
                    // refreshEvents sends nothing unless the state is GET_IDLE, so a poll never
                    // overlaps a page request that is still running.
                    refreshEvents((int) endTime);
                }
            }
        });

        // Initial state: no edit button, no top bar, and audio switched on.
        mIvEdit.setVisibility(View.INVISIBLE);
        mRlPlayTopCtrl.setVisibility(View.INVISIBLE);

        isHandleOpenAudio = true;
        mIbtnAudio.setSelected(true);

    }

    /**
     * Moves the "current" flag from the old event to the new one and marks the new one played,
     * then rebinds the list to show it. It then restarts playback at time (seconds), centres the
     * timeline there and puts the timeline back into follow mode.
     */
    private void startEvent(CameraEvent event, long time) {
        if (mPlayCameraEvent != null) {
            mPlayCameraEvent.setCurrentPlay(false);
        }
        Log.D("TFPlaybackFragment", "startEvent : " + event + "," + time);
        mPlayCameraEvent = event;
        mPlayCameraEvent.setCurrentPlay(true);
        mPlayCameraEvent.setPlayed(true);
        mDataListAdapter.notifyDataSetChanged();
        startPlay(time);
        mTimeScaleRecyclerView.scrollToTimePosition(time);
        mIvEdit.setVisibility(View.INVISIBLE);
        mTimeScaleRecyclerView.resumeDrivenScroll();
        mIvIndicateTime.setText(DateUtils.stampToDate(event.getStartTime() * 1000, "HH:mm:ss"));
    }

    /**
     * Each call builds a fresh player. The previous stream listener is removed first so it stops
     * pushing frames into the player that is about to be released.
     */
    public void startPlay(long time) {
        mPbLoad.setVisibility(View.VISIBLE);
        beginPlayDataCome = false;
        mIbtnPlay.setSelected(true);
        isStartPlay = true;
        mDevice.getConnection().removeIVideoPlay(iVideoPlay);

        if (startMediaPlayer != null) {
            startMediaPlayer.setOnDecCallBack(null);
            startMediaPlayer.setOnRecCallBack(null);
            startMediaPlayer.stop();
            startMediaPlayer.releasePort();
            startMediaPlayer = null;

        }
        startMediaPlayer = new iMediaPlayer();
        // Decoded YUV frames go straight to the renderer, audio is handed to the audio thread, and
        // buffer-state events start or pause the device stream; UI changes are posted with
        // runOnUiThread.
        startMediaPlayer.setOnDecCallBack(new PlayerCodec.OnDecCallBack() {
            @Override
            public void decCallBack(DecType decType, byte[] data, int dataType, int nWidth, int nHeight, int nStamp, int nReserved1, int nReserved2, int nPlayHandle, String extInfo) {
                if (DecType.YUV420 == decType) {

                    ByteBuffer bYuvBuffer = ByteBuffer.wrap(data);

                    if (mGlRenderer != null) {
                        mGlRenderer.update(bYuvBuffer, nWidth, nHeight);
                    }

                    // isYuvCome is assigned only here and startPlay does not reset it, so the
                    // aspect-ratio check runs once per fragment, on the first frame decoded.
                    if (!isYuvCome) {
                        isYuvCome = true;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.D("TFPlaybackFragment", "decCallBack: isYuvCome:"+isYuvCome);
                                // Resizes the player only when the frame's shape differs from the
                                // current ratio; for example, a 640x480 stream turns 0.5625 into
                                // 0.75.
                                if (SCREEN_RATIO != nHeight * 1.f / nWidth) {
                                    SCREEN_RATIO = nHeight * 1.f / nWidth;
                                    updatePlayScreenSizeIfPortrait();
                                }
                            }
                        });
                    }
                } else if (DecType.AUDIO == decType) {
                    //音频数据，进行音频播放
                    if (isHandleOpenAudio && isResume && isVisible) {
                        // The bytes are copied so the queued message holds its own array rather
                        // than the callback's.
                        byte[] temp = new byte[data.length];
                        System.arraycopy(data, 0, temp, 0, data.length);
                        sAudioHandler.obtainMessage(0, temp).sendToTarget();
                    }
                } else if (DecType.TF_CACHE_BUF_IDLE == decType) {
                    // When the player's buffer drains, receiving resumes; this undoes the pause
                    // issued in onVideoStream when putFrame reports a full buffer.
                    if (isStartPlay) {
                        mDevice.getConnection().pauseReceiveStream(0, false);
                    }
                } else if (DecType.TF_CACHE_BUF_FULL == decType) {

                } else if (DecType.TF_RECORD_FINISH == decType) {
                    if (isStartPlay) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }
        });
        // The player reports its playback position in seconds; the first report hides the spinner
        // and every report moves the timeline and current event.
        startMediaPlayer.setOnRecCallBack(new PlayerCodec.OnRecCallBack() {

            @Override
            public void recCallBack(RecEventType recEventType, long data, long data1) {
                Log.d("recCallBack", "type=" + recEventType + ",data:" + data + "," + DateUtils.stampToDate((long) data * 1000, "yyyy-MM-dd HH:mm:ss"));
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (RecEventType.AVRetPlayRecTime == recEventType) {
                            mPbLoad.setVisibility(View.INVISIBLE);
                            drivenScrollToTimePosition(data);
                        }
                    }
                });
            }

        });

        // The port and settings must be set before start; stopPlay, the next startPlay and
        // onDestroy stop the player and release the port.
        startMediaPlayer.getPort();
        startMediaPlayer.setDecodeType(DecType.YUV420);
        startMediaPlayer.setBufferSize(BufferCacheType.StreamCache, 200, 200 * 1024);
        startMediaPlayer.setFilePath(2, "", 0);

        startMediaPlayer.start(100);

        // The audio path is built once: an 8 kHz mono 16-bit PCM streaming track and a
        // HandlerThread whose AudioHandler writes queued packets to it.
        if (!playInit) {
            playInit = true;
            int bufferSizeInBytes = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            sAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes, AudioTrack.MODE_STREAM);
            sAudioTrack.play();

            audioHandlerThread = new HandlerThread("audio");
            audioHandlerThread.start();
            sAudioHandler = new AudioHandler(audioHandlerThread.getLooper());
        }

        // A new listener is created on every call and kept in the field, so the next startPlay,
        // stopPlay and onDestroy can detach exactly this one.
        iVideoPlay = new IVideoPlay() {
            @Override
            public void onVideoStream(String deviceId, AvFrame avFrame) {

                Utils.analysisDataHeader(avFrame.data);

                // The frame type is the little-endian int at byte offset 4 of the frame header.
                int flag = Packet.byteArrayToInt_Little(avFrame.data, 4);

                // 收到起始标记帧后才开始送入解码
                if (flag == 13) {
                    isGetStartTag = true;
                }

                if (isGetStartTag) {
                    retVal = startMediaPlayer.putFrame(avFrame.data, avFrame.dataLen, 1);

                    // The device stream is paused until the player signals TF_CACHE_BUF_IDLE in
                    // decCallBack.
                    if (retVal == -20) {
                        //上一次没有读取的数据，不继续读取数据
                        mDevice.getConnection().pauseReceiveStream(0, true);
                    }
                }
            }
        };
        // Cleared before the stream starts, so the new stream's frames wait for their own start
        // tag and no leftover state lets them through early.
        isGetStartTag = false;

        // The start request carries the current time in seconds and the device's time zone;
        // setLocalStoreCfg then names the recording position, cast from epoch seconds to int.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        int timezone = mDevice.getPTimeZone();
        mDevice.getConnection().startVideo(0, 3, mDevice.getStreamPsw(), timestamp, timezone, iVideoPlay);
        mDevice.getConnection().setLocalStoreCfg(0, (int) time, 1, 0, "", mDevice.getStreamPsw(), 0);

    }

    /**
     * isStartPlay is cleared first so callbacks still in flight (buffer idle, record finish) do
     * nothing. Queued audio is dropped, then device playback stops and the player is released.
     * mPlayCameraEvent and moveTime are kept, so play can resume from the same spot.
     */
    public void stopPlay() {
        isStartPlay = false;
        if (sAudioHandler != null) {
            sAudioHandler.removeCallbacksAndMessages(null);
        }
        mDevice.getConnection().removeIVideoPlay(iVideoPlay);
        mDevice.getConnection().setLocalStoreStop(0);
        mIbtnPlay.setSelected(false);
        if (startMediaPlayer != null) {
            startMediaPlayer.setOnDecCallBack(null);
            startMediaPlayer.setOnRecCallBack(null);
            startMediaPlayer.stop();
            startMediaPlayer.releasePort();
            startMediaPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment on a TF-capable device restarts playback, and only if an event
        // was playing and a position had been reported.
        if (isVisible && mDevCap.supportTfType > 0) {
            isResume = true;
            isGotoCut = false;
            if (mPlayCameraEvent != null && moveTime > 0) {
                startPlay(moveTime);
            }
            showDeviceStatus();


        }
    }

    @Override
    protected void onVisible() {
        // onVisible and onInvisible mirror each other: the first restarts playback and reopens the
        // preview channel, the second stops both.
        mGlSurface.setVisibility(View.VISIBLE);
        if (mDevCap.supportTfType>0) {
            if (mPlayCameraEvent != null && moveTime > 0) {
                startPlay(moveTime);
            }
            openRecJpeg();
        }
    }

    @Override
    protected void onInvisible() {
        mGlSurface.setVisibility(View.INVISIBLE);
        if (mDevCap.supportTfType>0) {
            stopPlay();
            closeRecJpeg();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the activity is handled like becoming invisible, but only when this fragment
        // was the visible one.
        if (isVisible && mDevCap.supportTfType>0) {
            stopPlay();
            closeRecJpeg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mSoundPool != null) {
            mSoundPool.stop(soundCamShot);
            mSoundPool.release();
        }

        // Removes a pending timeout so it cannot fire after the view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacks(timeOutRunnable);
        }

        EventBus.getDefault().unregister(this);

        // The device side is stopped and the callback removed before the player is released, so no
        // more frames or events reach this fragment.
        if (mDevice != null) {
            mDevice.getConnection().setLocalStoreStop(0);
            mDevice.getConnection().stopVideo(0, 3, iVideoPlay);
            mDevice.getConnection().removeOnEventCallbackListener(this);
        }

        if (startMediaPlayer != null) {
            startMediaPlayer.setOnRecCallBack(null);
            startMediaPlayer.setOnDecCallBack(null);
            startMediaPlayer.stop();
            startMediaPlayer.releasePort();
            startMediaPlayer = null;
        }

        if (audioHandlerThread != null) {
            audioHandlerThread.quit();
        }
        if (sAudioTrack != null) {
            sAudioTrack.release();
        }

        // stopDisplay errors are ignored; nulling mGlRenderer makes any late decode callback skip
        // rendering.
        if (mGlRenderer != null) {
            try {
                mGlRenderer.stopDisplay();
                mGlRenderer = null;
            } catch (Exception e) {

            }
        }

        if (mDevCap!=null && mDevCap.supportTfType>0) {
            if (mPreHandler != null) {
                // setWait(true) makes PreHandler's loop stop before another batch; quitting the
                // thread and clearing messages then ends pending work.
                mPreHandler.setWait(true);
                mPreHandlerThread.quit();
                mPreHandler.removeCallbacksAndMessages(null);
            }
            closeRecJpeg();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the player fills the screen and the day bar and lists are hidden; the top
        // bar copies the bottom bar's visibility so both toggle together.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIbtnScreen.setImageResource(R.mipmap.icon_small_screen);
            Utils.full(mActivity, true);
            Utils.showNavigationBar(mActivity, false);
            mFlPlayContainer.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
            mRlDayTime.setVisibility(View.GONE);
            mLlContent.setVisibility(View.GONE);
            mRlPlayTopCtrl.setVisibility(mRlPlayBottomCtrl.getVisibility());
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIbtnScreen.setImageResource(R.mipmap.icon_big_screen);
            Utils.full(mActivity, false);
            Utils.showNavigationBar(mActivity, true);
            Point point = Utils.getRealSize(mActivity);
            // In portrait the height follows the stream's shape; for example, a screen 1080 pixels
            // wide at ratio 0.5625 gives a height of 607.
            mFlPlayContainer.getLayoutParams().height = (int) (point.x * SCREEN_RATIO);
            mFlPlayContainer.setVisibility(View.VISIBLE);
            mRlDayTime.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.VISIBLE);
            mRlPlayTopCtrl.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick({R.id.ibtn_audio, R.id.ibtn_play, R.id.ibtn_screen, R.id.iv_edit, R.id.iv_left, R.id.iv_right, R.id.iv_select_cloud, R.id.tv_play_take_photo, R.id.tv_time, R.id.tv_filter, R.id.tv_play_cut, R.id.iv_zoom_out, R.id.iv_zoom_in,R.id.tv_landscape_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit:
                exitEdit();
                break;
            case R.id.iv_left:
                // Left and right step to the previous or next entry of mFileInMonthList, with a
                // toast at either end; the selected entry is found by indexOf.
                if (mFileInMonthList != null && !mFileInMonthList.isEmpty() &&
                        mSelectedFileInMonth != null) {
                    int index = mFileInMonthList.indexOf(mSelectedFileInMonth);
                    if (index > 0) {
                        updateFileInMonthData(mFileInMonthList.get(index - 1));
                    } else {
                        showToast(getString(R.string.no_time_data));
                    }
                }
                break;
            case R.id.iv_right:
                if (mFileInMonthList != null && !mFileInMonthList.isEmpty() &&
                        mSelectedFileInMonth != null) {
                    int index = mFileInMonthList.indexOf(mSelectedFileInMonth);
                    if (index < mFileInMonthList.size() - 1) {
                        updateFileInMonthData(mFileInMonthList.get(index + 1));
                    } else {
                        showToast(getString(R.string.no_time_data));
                    }
                }
                break;
            case R.id.iv_zoom_in:
                // Each tap moves the timeline to the next coarser scale, from FortySecond up to
                // FourHour, which stays at FourHour; a null scale leaves onClick without changes.
                TimeScale timeScale = mTimeScaleRecyclerView.getTimeScale();
                if (timeScale == null) return;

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
            case R.id.iv_zoom_out:

                // Each tap moves to the next finer scale, down to FortySecond, which stays at
                // FortySecond.
                timeScale = mTimeScaleRecyclerView.getTimeScale();
                if (timeScale == null) return;
                switch (timeScale) {

                    case TwoMinute:
                    case FortySecond:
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
            case R.id.ibtn_audio:
                // The flag is read by decCallBack, so muting stops new packets from being queued
                // while the track itself keeps running.
                if (isHandleOpenAudio) {
                    isHandleOpenAudio = false;
                    mIbtnAudio.setSelected(false);
                } else {
                    isHandleOpenAudio = true;
                    mIbtnAudio.setSelected(true);
                }
                break;
            case R.id.iv_select_cloud:
                if (mDevCap.supportCloudType >0) {
                    ((LivePlayActivity) mActivity).switchFragment(1);
                } else {
                    showToast(getString(R.string.device_not_support_cloud));
                }
                break;
            case R.id.ibtn_play:
                // Play and pause need a current event and a reported position, so the button does
                // nothing before playback has produced one.
                if (mPlayCameraEvent != null && moveTime > 0) {
                    if (!isStartPlay) {
                        startPlay(moveTime);
                    } else {
                        stopPlay();
                    }
                }
                break;
            case R.id.tv_play_cut: {
                if (!FileUtils.checkFreeSpace()) {
                    showToast(getString(R.string.space_full));
                    return;
                }
                CameraEvent curEvent;
                List<CameraEvent> currentEventList;
                // The event under the centre line is looked up in the raw list for the device's
                // kind, alarms for doorbell and battery devices and normal records otherwise.
                long indicateTime = mTimeScaleRecyclerView.getCenterLineIndicateTime();
                if (mDevice.deviceType == DeviceType.DOOR_BELL || mDevice.deviceType == DeviceType.BATTERY_IPC) {
                    curEvent = mTimeScaleRecyclerView.getCameraEventByTime(null, indicateTime);
                    currentEventList = mAlarmEventList;
                } else {
                    curEvent = mTimeScaleRecyclerView.getCameraEventByTime(EventType.Normal, indicateTime);
                    currentEventList = mNormalEventList;
                }

                if (curEvent != null) {
                    int currentIndex = currentEventList.indexOf(curEvent);
                    if (currentIndex == -1) return;
                    long startTime = curEvent.getStartTime();
                    long endTime = curEvent.getEndTime();
                    // Extends the clip across later events that start exactly at, or one second
                    // after, the previous end. For example, 100-160, 161-200 and 205-260 give a
                    // clip of 100-200, because the gap before 205 is five seconds.
                    for (int i = currentIndex; i < currentEventList.size(); i++) {
                        CameraEvent next = currentEventList.get(i);
                        if (i == currentIndex) {
                            endTime = next.getEndTime();
                        } else {
                            if (next.getStartTime() - endTime != 0 && next.getStartTime() - endTime != 1) {
                                break;
                            } else {
                                endTime = next.getEndTime();
                            }
                        }
                    }
                    isGotoCut = true;
                    SaveVideoActivity.startActivity(mActivity, mDeviceID, startTime, endTime, 1);
                } else {
                    // With no event under the line, a tap on cut starts a refresh from the newest
                    // known end instead of a clip.
                    long endTime = 0;
                    if (mDevice.deviceType == DeviceType.DOOR_BELL || mDevice.deviceType == DeviceType.BATTERY_IPC) {
                        endTime = mTimeScaleRecyclerView.getLastAlarmEventEndTime();
                    } else {
                        endTime = mTimeScaleRecyclerView.getLastNormalEventEndTime();
                    }
                    refreshEvents((int) endTime);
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
            case R.id.tv_landscape_title:
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.tv_play_take_photo:
                if (!FileUtils.checkFreeSpace()) {
                    showToast(getString(R.string.space_full));
                    return;
                }
                // A snapshot needs a running stream that has passed its start tag. A tap within
                // 100 ms of captureTime is rejected with a toast, and whether the file exists
                // afterwards decides which message is shown.
                if (isStartPlay && isGetStartTag) {
                    if (System.currentTimeMillis() - captureTime < 100) {
                        showToast(getString(R.string.do_more));
                        captureTime = System.currentTimeMillis();
                        return;
                    }
                    String filePath = FileUtils.getSnapshotPath(mUserName, mDeviceID);
                    startMediaPlayer.capture(filePath);
                    mSoundPool.play(soundCamShot, 1, 1, 0, 0, 1);
                    File file = new File(filePath);
                    if (file.exists()) {
                        // Registers the picture with the media scanner so gallery apps can see it.
                        FileUtils.scanFile(mActivity, file.getAbsolutePath());
                        this.showToast(getString(R.string.save_pic_path) + file.getAbsolutePath());
                    } else {
                        showToast(getString(R.string.save_failed));
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                break;
            case R.id.tv_time:
                if (mFileInMonthList == null || mFileInMonthList.isEmpty() || mSelectedFileInMonth == null) {
                    return;
                }
                // The popup is built once, so its wheel lists the days from mFileInMonthList as it
                // was then; the wheel starts on the selected day, found by its formatted date (-1
                // if absent).
                initPopup();
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    String selectedTime = DateUtils.stampToDate(
                            mSelectedFileInMonth.startTime * 1000L, "yyyy年MM月dd日");
                    int position = yyyyMMDDList.indexOf(selectedTime);
                    wpYYYYMMDD.setSelectedItemPosition(position);
                    mPopupWindow.showAtLocation(mLl, Gravity.BOTTOM, 0, 0);
                    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                    // The window is dimmed while the popup shows; the popup's dismiss listener
                    // restores alpha 1 and clears the flag.
                    lp.alpha = 0.8f;
                    mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    mActivity.getWindow().setAttributes(lp);
                }
                break;
            case R.id.tv_filter: {
                // The filter popup is rebuilt on every tap and sized to the height of the content
                // area below the player.
                int height = mLlContent.getMeasuredHeight();
                View inflate2 = View.inflate(mActivity, R.layout.layout_item_type_selected, null);
                PopupWindow mPopupWindowFilter = new PopupWindow(inflate2, LinearLayout.LayoutParams.MATCH_PARENT, height);
                mPopupWindowFilter.setContentView(inflate2);
                mPopupWindowFilter.setTouchable(true);
                mPopupWindowFilter.setFocusable(true);
                mPopupWindowFilter.setOutsideTouchable(true);
                mPopupWindowFilter.setBackgroundDrawable(new BitmapDrawable(getResources(),
                        (Bitmap) null));
                mPopupWindowFilter.setAnimationStyle(R.style.anim_menu_bottombar);
                mPopupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mTvFilter.setText(
                                mSelectedAlarmTypes.isEmpty() ? R.string.all_type : R.string.zhi_ding_type);
                    }
                });
                inflate2.findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindowFilter.dismiss();
                    }
                });
                ImageView ivAllType = (ImageView) inflate2.findViewById(R.id.iv_select);
                RecyclerView recyclerView = (RecyclerView) inflate2.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                BaseQuickAdapter<Integer, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<Integer,
                        BaseViewHolder>(R.layout.item_alarm_type_select) {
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

                        // A row shows a check when its type is selected or when the selection is
                        // empty, which means "all".
                        helper.setImageResource(R.id.iv_select,
                                mSelectedAlarmTypes.isEmpty() || mSelectedAlarmTypes.contains(item) ?
                                        R.mipmap.icon_check : R.mipmap.icon_uncheck);
                    }
                };

                baseQuickAdapter.replaceData(mSupportAlarmTypes);
                baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Integer item = (Integer) adapter.getData().get(position);
                        if (mSelectedAlarmTypes.contains(item)) {
                            mSelectedAlarmTypes.remove(item);
                        } else {
                            mSelectedAlarmTypes.add(item);
                        }
                        // Selecting none or every supported type both collapse to an empty list,
                        // meaning "all"; with three types, picking 1 and 4 and then 66 clears the
                        // list and checks "all".
                        if (mSelectedAlarmTypes.isEmpty() || mSelectedAlarmTypes.size() == mSupportAlarmTypes.size()) {
                            mSelectedAlarmTypes.clear();
                            ivAllType.setImageResource(R.mipmap.icon_check);
                        } else {
                            ivAllType.setImageResource(R.mipmap.icon_uncheck);
                        }
                        baseQuickAdapter.notifyDataSetChanged();
                        // Every change reapplies the filter at once, without waiting for the popup
                        // to close.
                        refreshSelectTypeData();
                        mTvFilter.setText(mSelectedAlarmTypes.isEmpty() ? R.string.all_type : R.string.zhi_ding_type);
                    }
                });
                recyclerView.setAdapter(baseQuickAdapter);
                inflate2.findViewById(R.id.rl_all_type).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectedAlarmTypes.clear();
                        ivAllType.setImageResource(R.mipmap.icon_check);
                        baseQuickAdapter.notifyDataSetChanged();
                        refreshSelectTypeData();
                        mTvFilter.setText(mSelectedAlarmTypes.isEmpty() ? R.string.all_type : R.string.zhi_ding_type);
                    }
                });
                ivAllType.setImageResource(mSelectedAlarmTypes.isEmpty() ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
                mPopupWindowFilter.showAtLocation(mLl, Gravity.BOTTOM, 0, 0);
                break;
            }
        }
    }

    /**
     * Rebuilds the filtered alarm copies from the raw list: ascending by start for the timeline,
     * which gets a whole new list, and descending for the adapter.
     */
    private void refreshSelectTypeData() {
        //重新刷新数据
        List<CameraEvent> temp = new ArrayList<>();
        for (CameraEvent alarmEvent : mAlarmEventList) {
            if (isSelectedType(alarmEvent)) {
                temp.add(alarmEvent);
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

    @Override
    public void onDevEvent(String devTag, DevResult devRet) {
        // Events for other devices sharing the callback are ignored.
        if (!TextUtils.equals(devTag, mDeviceID)) {
            return;
        }
        switch (devRet.getDevCmd()) {
            case connect:
                ConnectResult connectRet = (ConnectResult) devRet;
                // After a successful connect, the month list is fetched if it never was. Otherwise
                // the selected day is reloaded only when a load had not finished (in progress or
                // timed out).
                if (connectRet.getConnectStatus() == 0) {
                    if (mFileInMonthList == null) {
                        requestFileMoth();
                    } else if (mSelectedFileInMonth != null) {
                        if(HandleGetRecDay!=GET_IDLE)
                            selectDayGetAlarmViewList(mSelectedFileInMonth.startTime, mSelectedFileInMonth.endTime);
                    }
                }
                break;
            case getRecDayEventRefresh:
                // A failed page changes nothing; the state stays put, so the timeout runnable is
                // what ends the load.
                if (devRet.getResponseCode() != 0) {
                    return;
                }
                Log.D("getRecDayEventRefresh", "HandleGetRecDay s="+HandleGetRecDay);
                GetRecDayEventRefreshResult refreshRet = (GetRecDayEventRefreshResult) devRet;
                // Paging through normal records: each page is parsed, appended to the raw list and
                // sorted, and the next request starts at the newest end time. The third argument
                // is 0 here and 1 for alarm pages.
                if (HandleGetRecDay == GET_ALL_REC) {

                    dismissLoading();
                    List<StRecordInfo> stInfoRefresh = refreshRet.stInfo;
                    List<CameraEvent> cameraEventNormalListRefresh = new ArrayList<>();
                    parser(stInfoRefresh, cameraEventNormalListRefresh, null); // 对普通文件分类
                    boolean first = mNormalEventList.isEmpty();
                    mNormalEventList.addAll(cameraEventNormalListRefresh);
                    sortCameraEvent(mNormalEventList);
                    long endTime = 0;
                    if (mNormalEventList.size() > 0) {
                        endTime = (long) mNormalEventList.get(mNormalEventList.size() - 1).getEndTime();
                    }
                    // The first page sets the timeline's normal track. If it holds nothing,
                    // loading ends as GET_IDLE without a separate alarm pass.
                    if (first) {
                        dismissLoading();
                        setNormalEventList(cameraEventNormalListRefresh, 0);
                        if (endTime > 0) {//定位到结束时间
                            mHandler.removeCallbacks(timeOutRunnable);
                            mHandler.postDelayed(timeOutRunnable, TIME_OUT);
                            HandleGetRecDay = GET_ALL_REC;
                            mDevice.getConnection().getRecDayEventRefresh(0, (int) endTime, 0, 0, 0);
                        } else {
                            HandleGetRecDay = GET_IDLE;
                            mHandler.removeCallbacks(timeOutRunnable);
                        }
                    } else {// 更新数据
                        // An empty page, or one whose last record starts at or after
                        // mSearchEndTime, ends the normal pass; the alarm pass then starts again
                        // from mSearchStartTime.
                        if (stInfoRefresh == null || stInfoRefresh.size() == 0 || cameraEventNormalListRefresh.isEmpty() ||
                                this.mSearchEndTime <= cameraEventNormalListRefresh.get(cameraEventNormalListRefresh.size() - 1).getStartTime()) {//当前时间超出结束时间，则不再刷新
                            addNormalEventList(cameraEventNormalListRefresh, false);
                            mHandler.removeCallbacks(timeOutRunnable);
                            mHandler.postDelayed(timeOutRunnable, TIME_OUT);
                            HandleGetRecDay = GET_ALL_ALARM;
                            mDevice.getConnection().getRecDayEventRefresh(0, (int) mSearchStartTime, 1, 0, 0);
                        } else {
                            addNormalEventList(cameraEventNormalListRefresh, false);
                            mHandler.removeCallbacks(timeOutRunnable);
                            mHandler.postDelayed(timeOutRunnable, TIME_OUT);
                            HandleGetRecDay = GET_ALL_REC;
                            mDevice.getConnection().getRecDayEventRefresh(0, (int) endTime, 0, 0, 0);
                        }
                    }
                } else if (HandleGetRecDay == GET_ALL_ALARM) {
                    dismissLoading();
                    List<StRecordInfo> stInfoAlarm = refreshRet.stInfo;
                    List<CameraEvent> alarmViewList = new ArrayList<>();
                    parser(stInfoAlarm, null, alarmViewList); // 对报警文件分类
                    boolean first = mAlarmEventList.isEmpty();
                    mAlarmEventList.addAll(alarmViewList);
                    sortCameraEvent(mAlarmEventList);
                    long endTime = 0;
                    if (mAlarmEventList.size() > 0) {
                        endTime = mAlarmEventList.get(mAlarmEventList.size() - 1).getEndTime();
                    }
                    if (first) {
                        setAlarmEventList(alarmViewList, 0);
                        if (endTime > 0) { //定位到结束时间
                            mHandler.removeCallbacks(timeOutRunnable);
                            mHandler.postDelayed(timeOutRunnable, TIME_OUT);
                            HandleGetRecDay = GET_ALL_ALARM;
                            mDevice.getConnection().getRecDayEventRefresh(0, (int) endTime, 1, 0, 0);
                        } else {
                            HandleGetRecDay = GET_IDLE;
                            mHandler.removeCallbacks(timeOutRunnable);
                        }
                    } else {// 更新数据
                        if (stInfoAlarm == null ||
                                stInfoAlarm.size() == 0 || alarmViewList.isEmpty() ||//当前时间超出结束时间，则不再刷新
                                this.mSearchEndTime <= alarmViewList.get(alarmViewList.size() - 1).getStartTime()) {
                            HandleGetRecDay = GET_IDLE;
                            addAlarmEventList(alarmViewList, false);
                            mHandler.removeCallbacks(timeOutRunnable);
                            mTimeScaleRecyclerView.startTimedRefresh();
                        } else {
                            addAlarmEventList(alarmViewList, false);
                            mHandler.removeCallbacks(timeOutRunnable);
                            mHandler.postDelayed(timeOutRunnable, TIME_OUT);
                            HandleGetRecDay = GET_ALL_ALARM;
                            mDevice.getConnection().getRecDayEventRefresh(0, (int) endTime, 1, 0, 0);
                        }
                    }
                } else if (HandleGetRecDay == REFRESH_REC) {
                    HandleGetRecDay = GET_IDLE;
                    List<StRecordInfo> stInfoRefresh = refreshRet.stInfo;
                    List<CameraEvent> cameraEventNormalListRefresh = new ArrayList<>();
                    parser(stInfoRefresh, cameraEventNormalListRefresh, null); // 对普通文件分类
                    if (cameraEventNormalListRefresh.size() > 0) {
                        mNormalEventList.addAll(cameraEventNormalListRefresh);
                        sortCameraEvent(mNormalEventList);
                        addNormalEventList(cameraEventNormalListRefresh, true);

                        HandleGetRecDay = REFRESH_ALARM;
                        long time = mTimeScaleRecyclerView.getLastAlarmEventEndTime();

                        mDevice.getConnection().getRecDayEventRefresh(0, (int) time, 1, 0, 0);
                    }
                } else if (HandleGetRecDay == REFRESH_ALARM) {
                    HandleGetRecDay = GET_IDLE;
                    List<StRecordInfo> stInfoAlarm = refreshRet.stInfo;
                    List<CameraEvent> alarmViewList = new ArrayList<>();
                    parser(stInfoAlarm, null, alarmViewList); // 对报警文件分类
                    if (alarmViewList.size() > 0) {
                        mAlarmEventList.addAll(alarmViewList);
                        sortCameraEvent(mAlarmEventList);
                        addAlarmEventList(alarmViewList, true);
                    }
                }

                Log.D("getRecDayEventRefresh", "HandleGetRecDay e="+HandleGetRecDay);
                break;
        }
    }

    /**
     * EventBus calls this on the main thread; the overlay is refreshed only if this device appears
     * in the status list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postResponsePacket(ResponsePacket responsePacket) {
        switch (responsePacket.getCommand()) {
            case "NotifyDeviceStatus":
                NotifyDeviceStatusPacket resp = (NotifyDeviceStatusPacket) responsePacket;
                if (resp.DeviceStatus != null) {
                    for (int j = 0; j < resp.DeviceStatus.size(); j++) {
                        if (TextUtils.equals(resp.DeviceStatus.get(j).DeviceId, mDeviceID)) {
                            showDeviceStatus();
                            break;
                        }
                    }
                }
                break;
        }
    }

    Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Only the two full-day load states time out. GET_TIME_OUT then makes refreshEvents
            // refuse to poll until a day reload or reconnect sets a load state again.
            if (HandleGetRecDay == GET_ALL_REC ||
                    HandleGetRecDay == GET_ALL_ALARM) {
                HandleGetRecDay = GET_TIME_OUT;
                showToast(getString(R.string.request_time_out));
                mTimeScaleRecyclerView.startTimedRefresh();
            }
        }
    };



    /**
     * Adds polled or paged normal records to the timeline; when not polling and not playing, the
     * view jumps to the newest record.
     */
    public void addNormalEventList(List<CameraEvent> list, boolean isLoad) {
        mNormalEvents.addAll(list);
        Collections.sort(mNormalEvents, new CloudComparator());
        mTimeScaleRecyclerView.addCameraEvent(list, null);
        if (!isLoad && !isStartPlay) {
            moveToFirst(mNormalEvents,false);
        }
    }

    /**
     * New alarms pass the type filter and are added to the timeline and the newest-first list.
     * Unless the user is browsing (edit button visible), the list stays on the playing row; when
     * not polling and idle, it jumps to the newest alarm.
     */
    public void addAlarmEventList(List<CameraEvent> list, boolean isLoad) {
        List<CameraEvent> temp = new ArrayList<>();
        for (CameraEvent alarmEvent : list) {
            if (isSelectedType(alarmEvent)) {
                temp.add(alarmEvent);
            }
        }
        mAlarmEvents.addAll(temp);
        Collections.sort(mAlarmEvents, new CloudComparator());
        mTimeScaleRecyclerView.addCameraEvent(null, temp);
        mAlarmEventsListDatas.addAll(temp);
        Collections.sort(mAlarmEventsListDatas, new DesCloudComparator());
        mDataListAdapter.replaceData(mAlarmEventsListDatas);
        if (mIvEdit.getVisibility() != View.VISIBLE && mPlayCameraEvent != null) {
            int i = mAlarmEventsListDatas.indexOf(mPlayCameraEvent);
            if (i >= 0) {
                mLrLinearLayoutManager.scrollToPositionWithOffset(i, 0);
            }
        }
        if (!isLoad && !isStartPlay) {
            mLrLinearLayoutManager.scrollToPositionWithOffset(0, 0);
            moveToFirst(mAlarmEvents,true);
        }
    }

    /**
     * Used for the first alarm page: the timeline's alarm track is replaced by this page's
     * filtered events. The empty-view check then looks at both raw lists.
     */
    public void setAlarmEventList(List<CameraEvent> list, int type) {
        List<CameraEvent> temp = new ArrayList<>();
        for (CameraEvent alarmEvent : list) {
            if (isSelectedType(alarmEvent)) {
                temp.add(alarmEvent);
            }
        }
        mAlarmEvents.addAll(temp);
        Collections.sort(mAlarmEvents, new CloudComparator());
        mTimeScaleRecyclerView.setAlarmEventList(temp);
        mAlarmEventsListDatas.addAll(temp);
        Collections.sort(mAlarmEventsListDatas, new DesCloudComparator());
        mDataListAdapter.replaceData(mAlarmEventsListDatas);
        mLrLinearLayoutManager.scrollToPositionWithOffset(0, 0);
        if (!isStartPlay) {
            moveToFirst(mAlarmEvents,true);
        }
        mFlEmptyFile.setVisibility(mAlarmEventList.isEmpty() && mNormalEventList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    public void setNormalEventList(List<CameraEvent> list, int type) {

        mNormalEvents.addAll(list);
        Collections.sort(mNormalEvents, new CloudComparator());
        mTimeScaleRecyclerView.setNormalEventList(list);
        moveToFirst(mNormalEvents,false);
        mFlEmptyFile.setVisibility(mNormalEventList.isEmpty() ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Uses the last element, the latest start after ascending sort. Alarms are located by their
     * start and normal records by their end, at a TwentyMinute scale with follow mode on.
     */
    public void moveToFirst(List<CameraEvent> list, boolean isAlarmType){
        if (list != null && list.size() > 0) {
            CameraEvent cameraEvent = list.get(list.size() - 1);
            mPreviewIndicateTime = isAlarmType ? cameraEvent.getStartTime() : cameraEvent.getEndTime();
            mTimeScaleRecyclerView.setTimeScale(TimeScale.TwentyMinute);
            mTimeScaleRecyclerView.resumeDrivenScroll();
            mTimeScaleRecyclerView.scrollToTimePosition(mPreviewIndicateTime);
            mIvIndicateTime.setText(DateUtils.stampToDate(mPreviewIndicateTime * 1000, "HH:mm:ss"));
        }
    }

    /**
     * Asks the platform for the days of the month that hold recordings. The '|'-separated
     * page_data becomes FileInMonth entries, and the last entry is selected.
     */
    void requestFileMoth() {
        BypassParamRequestPacket resq = new BypassParamRequestPacket();
        resq.DeviceId = mDeviceID;
        resq.DeviceParam = new BypassParam(971);
        BasicApi.INSTANCE.sendPlatformCmd(resq, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket resPacket) {
                if (resPacket.ResultCode == 0) {
                    BypassParamResponsePacket resp = (BypassParamResponsePacket) resPacket;
                    GetMonthEventListResqParam monthEvent = (GetMonthEventListResqParam) resp.bypassParam;
                    mFileInMonthList = new ArrayList<>();

                    if (!TextUtils.isEmpty(monthEvent.page_data)) {
                        String[] strs = monthEvent.page_data.split("\\|");
                        for (int i = 0; strs != null && i < strs.length; i++) {
                            FileInMonth m = new FileInMonth(strs[i]);
                            mFileInMonthList.add(m);
                        }
                    }

                    if (!mFileInMonthList.isEmpty()) {
                        updateFileInMonthData(mFileInMonthList.get(mFileInMonthList.size() - 1));
                    }
                } else if (resPacket.ResultCode == -1 || resPacket.ResultCode == 3) {
                    if (mDevice.sdCardStatus == -1) {
                        mFlNoSd.setVisibility(View.VISIBLE);

                    } else if (mDevice.sdCardStatus == -2) {
                        mFlNoSd.setVisibility(View.INVISIBLE);
                        mFlEmptyFile.setVisibility(View.INVISIBLE);
                        showToast(getString(R.string.devinfo_not_TFcard2));
                    } else {
                        mFlNoSd.setVisibility(View.INVISIBLE);
                        mFlEmptyFile.setVisibility(View.VISIBLE);
                        DialogUtil.showTipDialog(mActivity, getString(R.string.no_video_data), null, getString(R.string.sure), new DialogUtil.DialogListener() {
                            @Override
                            public void onPositive(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }, false, true);
                    }

                } else if (resPacket.ResultCode == 2) {
                    mFlNoSd.setVisibility(View.INVISIBLE);
                    mFlEmptyFile.setVisibility(View.VISIBLE);
                    DialogUtil.showTipDialog(mActivity, getString(R.string.no_video_data), null, getString(R.string.sure), new DialogUtil.DialogListener() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, false, true);
                } else if (resPacket.ResultCode == 1) {
                    showToast(getString(R.string.get_month_day_error));
                }
            }

            @Override
            public void onFailure(String s, Exception e) {

            }
        });
    }

    /**
     * Switching day stops playback, forgets the position and clears the filtered lists, then sets
     * the timeline range to the day at a TwoHour scale. Records are requested only if the device
     * is connected right now.
     */
    void updateFileInMonthData(FileInMonth fileInMonth) {
        stopPlay();
        mPlayCameraEvent = null;
        moveTime = 0;
        mAlarmEvents.clear();
        mAlarmEventsListDatas.clear();
        mDataListAdapter.replaceData(mAlarmEventsListDatas);
        mSelectedFileInMonth = fileInMonth;
        mTvTime.setText(DateUtils.stampToDate(fileInMonth.startTime * 1000L, "yyyy年MM月dd日"));
        mTimeScaleRecyclerView.setTime(fileInMonth.startTime, fileInMonth.endTime);
        mTimeScaleRecyclerView.setTimeScale(TimeScale.TwoHour);
        mTimeScaleRecyclerView.scrollToTimePosition(fileInMonth.startTime);
        if (mDevice.getConnection().isConnected()) {
            selectDayGetAlarmViewList(fileInMonth.startTime, fileInMonth.endTime);
        }
    }

    /**
     * States of the record-list machine in onDevEvent: idle, full normal pass, full alarm pass,
     * normal poll, alarm poll, and timed out.
     */
    static final int GET_IDLE = 0;
    static final int GET_ALL_REC = 1;
    static final int GET_ALL_ALARM = 2;
    static final int REFRESH_REC = 3;
    static final int REFRESH_ALARM = 4;
    static final int GET_TIME_OUT = 5;
    final int TIME_OUT = 20 * 1000;
    int HandleGetRecDay = 0;
    List<CameraEvent> mNormalEvents = new ArrayList<>();
    List<CameraEvent> mAlarmEvents = new ArrayList<>();
    List<CameraEvent> mAlarmEventsListDatas = new ArrayList<>();

    /**
     * Arms the 20-second timeout, stops polling and clears every raw and derived list before the
     * first page request. Doorbell and battery devices skip the normal pass and load alarms only.
     */
    public void selectDayGetAlarmViewList(long startTime, long endTime) {

        mHandler.removeCallbacks(timeOutRunnable);
        mHandler.postDelayed(timeOutRunnable, TIME_OUT);
        mTimeScaleRecyclerView.stopTimedRefresh();

        showLoading(getString(R.string.loading), true);
        mSearchStartTime = startTime;
        mSearchEndTime = endTime;

        mNormalEventList.clear();
        mAlarmEventList.clear();

        mNormalEvents.clear();
        mAlarmEvents.clear();
        mAlarmEventsListDatas.clear();

        if (mDevice.deviceType == DeviceType.DOOR_BELL || mDevice.deviceType == DeviceType.BATTERY_IPC) {
            //获取全部报警文件列表
            HandleGetRecDay = GET_ALL_ALARM;
            mDevice.getConnection().getRecDayEventRefresh(0, (int) mSearchStartTime, 1, 0, 0);
        } else {
            //获取全部文件列表
            HandleGetRecDay = GET_ALL_REC;
            mDevice.getConnection().getRecDayEventRefresh(0, (int) mSearchStartTime, 0, 0, 0);
        }
    }

    /**
     * Returns true only when a poll was sent, which happens only in GET_IDLE; time is the epoch
     * second to continue from.
     */
    public boolean refreshEvents(int time) {

        if (mDevice.deviceType == DeviceType.DOOR_BELL || mDevice.deviceType == DeviceType.BATTERY_IPC) {
            if (HandleGetRecDay == GET_IDLE) {
                HandleGetRecDay = REFRESH_ALARM;
                mDevice.getConnection().getRecDayEventRefresh(0, time, 1, 0, 0);
                return true;
            }
        } else {
            if (HandleGetRecDay == GET_IDLE) {
                HandleGetRecDay = REFRESH_REC;
                mDevice.getConnection().getRecDayEventRefresh(0, time, 0, 0, 0);
                return true;
            }
        }
        return false;
    }

    IVideoPlay iVideoPlay;
    boolean isHandleOpenAudio = true;
    /**
     * Receives preview JPEG frames: a 32-byte header whose little-endian ints at offsets 0, 4, 16,
     * 24 and 28 hold number, type, timestamp, reserved value and payload size, followed by the
     * payload.
     */
    IVideoPlay videoPlay = new IVideoPlay() {
        @Override
        public void onVideoStream(String s, AvFrame avFrame) {
            if (avFrame.data == null || avFrame.data.length < 32) {
                return;
            }
            int nFrameNo = Packet.byteArrayToInt_Little(avFrame.data, 0);
            int nFrameType = Packet.byteArrayToInt_Little(avFrame.data, 4);
            int nTimestamp = Packet.byteArrayToInt_Little(avFrame.data, 16);
            int nReserved = Packet.byteArrayToInt_Little(avFrame.data, 24);
            int nDataSize = Packet.byteArrayToInt_Little(avFrame.data, 28);
            Log.D("onVideoStream", "nFrameNo=" + (nFrameNo) + ",nFrameType=" + (nFrameType) + ",nTimestamp=" + nTimestamp + ",nReserved=" + (nReserved) + ",nDataSize=" + (nDataSize));
            // 只处理预览图帧
            if (nFrameType != 102) {
                return;
            }
            // Rejects a size that would read past the array; for a 1000-byte frame the payload may
            // be at most 968 bytes.
            if (nDataSize < 0 || nDataSize > avFrame.data.length - 32) {
                return;
            }
            //存储文件
            String path = FileUtils.getTfPreviewPicPath(mUserName, mDeviceID) + File.separator + nTimestamp + ".jpg";
            File file = new File(path);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(avFrame.data, 32, nDataSize);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mActivity.isFinishing()) return;
            try {
                // Locks on mPreHandler, the same lock sendGet and removeFirst hold, because the
                // map is touched from this callback and from the preview thread.
                synchronized (mPreHandler) {
                    waitGetPreMap.remove((long) nTimestamp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mActivity.isFinishing()) return;
                    if (mAlarmEventsListDatas != null) {
                        for (int i = 0; i < mAlarmEventsListDatas.size(); i++) {
                            // Rebinds the first list row whose start time equals the timestamp, so
                            // its preview is reloaded from the new file.
                            if (TextUtils.equals(mAlarmEventsListDatas.get(i).getStartTime() + "", nTimestamp + "")) {
                                if (mDataListAdapter != null) {
                                    mDataListAdapter.notifyItemChanged(i);
                                }
                                break;
                            }
                        }
                    }
                }
            });
        }
    };
    /**
     * Maps an event start time to the millisecond time it was last requested; sendGet uses it to
     * skip repeats within 7000 ms.
     */
    Map<Long, Long> waitGetPreMap = new HashMap<>();
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.D("onScrollStateChanged", "newState=" + newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mIvEdit.setVisibility(View.VISIBLE);
            }
            // Preview fetching pauses while the list is dragged or settling; going idle calls
            // setWait(false), which posts a message that resumes the batch loop.
            mPreHandler.setWait(newState != RecyclerView.SCROLL_STATE_IDLE);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.D("onScrollStateChanged", "dx=" + dx + ",dy=" + dy);
        }
    };


    /**
     * Leaves browse mode: the list returns to the playing row and the timeline follows playback
     * again.
     */
    private void exitEdit() {
        mIvEdit.setVisibility(View.INVISIBLE);
        if (mPlayCameraEvent != null) {
            int i = mAlarmEventsListDatas.indexOf(mPlayCameraEvent);
            if (i >= 0) {
                mLrLinearLayoutManager.scrollToPositionWithOffset(i, 0);
            }
        }
        mTimeScaleRecyclerView.resumeDrivenScroll();
    }

    private void showDeviceStatus() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mActivity.isFinishing() || mDevice == null) {
                        return;
                    }
                    // An offline low-power device shows the sleeping message without the offline
                    // overlay. A plain offline device shows both. Online hides the overlay and
                    // animates the message out only if it is showing.
                    if (mDevice.getDeviceStatus() == DeviceStatus.OFFLINE && mDevice.lowpowerSwitch == 1) {
                        mTvMsg.setText(R.string.playing_sleeping);
                        mTvMsg.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.ZoomIn).duration(300).playOn(mTvMsg);
                        mFlDevOffline.setVisibility(View.INVISIBLE);
                    } else if (mDevice.getDeviceStatus() == DeviceStatus.OFFLINE) {
                        mTvMsg.setText(R.string.device_offline);
                        mTvMsg.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.ZoomIn).duration(300).playOn(mTvMsg);
                        mFlDevOffline.setVisibility(View.VISIBLE);
                    } else {
                        mFlDevOffline.setVisibility(View.INVISIBLE);
                        if (mTvMsg.getVisibility() == View.INVISIBLE) {
                            return;
                        }
                        YoYo.with(Techniques.ZoomOut).withListener(new DefaultAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator mAnimator) {
                                if (mTvMsg != null) {
                                    mTvMsg.setVisibility(View.INVISIBLE);
                                }
                            }
                        }).duration(300).playOn(mTvMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only after the start tag. It finds the event at the reported second on either track; if
     * that event is in the list and differs from the current one, the highlight moves. It then
     * records moveTime and advances the timeline, and the label changes only while the timeline is
     * following.
     */
    private void drivenScrollToTimePosition(long time) {
        Log.D("CloudPlayTimeLineActivity", "drivenScrollToTimePosition >>> time=" + time + " >>> curTime=" + System.currentTimeMillis() / 1000 + ",isGetStartTag="+isGetStartTag + mPlayCameraEvent);
        Log.D("CloudPlayTimeLineActivity", "drivenScrollToTimePosition >>> time=" + DateUtils.stampToDate(time * 1000, "yyyy-MM-dd HH:mm:ss") + " >>> curTime=" + DateUtils.stampToDate((long) System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        if (mPlayCameraEvent != null && isGetStartTag) {
            beginPlayDataCome = true;
            CameraEvent cameraEvent = mTimeScaleRecyclerView.getCameraEventByTime(null, time);
            if (beginPlayDataCome && cameraEvent != null && mAlarmEventsListDatas.contains(cameraEvent)) {
                if (mPlayCameraEvent != cameraEvent) {
                    mPlayCameraEvent.setCurrentPlay(false);
                    mPlayCameraEvent = cameraEvent;
                    mPlayCameraEvent.setCurrentPlay(true);
                    mPlayCameraEvent.setPlayed(true);
                    mDataListAdapter.notifyDataSetChanged();
                }

                if (mIvEdit.getVisibility() != View.VISIBLE && mPlayCameraEvent != null) {
                    int i = mAlarmEventsListDatas.indexOf(mPlayCameraEvent);
                    if (i >= 0) {
                        mLrLinearLayoutManager.scrollToPositionWithOffset(i, 0);
                    }
                }
            }
            if (beginPlayDataCome) {
                moveTime = time;
                mTimeScaleRecyclerView.drivenScrollToTimePosition(time);
                if (mTimeScaleRecyclerView.isDrivenScroll()) {
                    mIvIndicateTime.setText(DateUtils.stampToDate((long) time * 1000, "HH:mm:ss"));
                }
            }
        }
    }

    /**
     * Height = real screen width × SCREEN_RATIO; requestLayout applies the change at once, which
     * matters when this runs after the first layout.
     */
    private void updatePlayScreenSizeIfPortrait() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Point realSize = Utils.getRealSize(mActivity);
            mFlPlayContainer.getLayoutParams().height = (int) (realSize.x * SCREEN_RATIO);
            mFlPlayContainer.requestLayout();
        }
    }

    /**
     * Keeps records whose range overlaps the search window: with a window of 1000-2000, the record
     * 900-1100 is kept and 2000-2100 is dropped. Alarm type 0 means a normal record, and any other
     * value gives an alarm event carrying that type.
     */
    private void parser(List<StRecordInfo> stInfo, List<CameraEvent> normalList, List<CameraEvent> alarmList) {
        for (int i = 0; stInfo != null && i < stInfo.size(); i++) {
            StRecordInfo info = stInfo.get(i);
            Log.D("StRecordInfo", "gSt=" + info.startTime + ",gEt=" + info.endTime);
            if (info.startTime > 0 && info.endTime > 0) {
                long startTime = info.startTime;
                long endTime = info.endTime;
                Log.D("StRecordInfo", "st =" + mSearchStartTime + ",et =" + mSearchEndTime);
                if (mSearchStartTime < endTime && mSearchEndTime > startTime) {
                    if (info.alarmType == 0) {
                        if (normalList != null) {
                            normalList.add(new CameraEvent(startTime, endTime));
                        }
                    } else if (alarmList != null) {
                        CameraEvent event = new CameraEvent(startTime, endTime);
                        event.setEventType(Utils.setEventTypeNum(info.alarmType));
                        event.setEventTypeNum(info.alarmType);
                        alarmList.add(event);
                    }
                    continue;
                }
            }
            // 无效或不在查询范围内的记录从原列表中移除
            stInfo.remove(info);
            // Stepping back one index makes the loop revisit the element that slid into the
            // removed slot.
            i--;
        }
    }

    /**
     * Compares with < and > rather than subtraction, so long start times never overflow an int
     * result.
     */
    class CloudComparator implements Comparator<CameraEvent> {
        @Override
        public int compare(CameraEvent o1, CameraEvent o2) {
            long v1 = o1.getStartTime();
            long v2 = o2.getStartTime();
            if (v1 < v2) {
                return -1;
            } else if (v1 > v2) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Mirror of CloudComparator, giving newest-first order for the list adapter.
     */
    class DesCloudComparator implements Comparator<CameraEvent> {
        @Override
        public int compare(CameraEvent o1, CameraEvent o2) {
            long v1 = o1.getStartTime();
            long v2 = o2.getStartTime();
            if (v1 < v2) {
                return 1;
            } else if (v1 > v2) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Sorts by CameraEvent's natural ordering; lists of zero or one element are left alone.
     */
    private <T extends Comparable<? super T>> void sortCameraEvent(List<T> events) {
        if (events == null || events.size() <= 1) {
            return;
        }
        Collections.sort(events);
    }

    class AudioHandler extends Handler {
        public AudioHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            byte[] temp = (byte[]) msg.obj;
            // Packets that arrive after playback stopped, the fragment lost focus or the track
            // stopped playing are dropped instead of written.
            if (sAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING &&
                    isResume && isVisible) {
                EchoUtil.track(temp, sAudioTrack);
            }
        }
    }


    class DataListAdapter extends BaseQuickAdapter<CameraEvent, BaseViewHolder> {

        public DataListAdapter() {
            super(R.layout.data_list_item_tf);
        }

        @Override
        protected void convert(BaseViewHolder helper, CameraEvent item) {

            // Duration in seconds split into two-digit minutes and seconds; for example, 125
            // seconds shows as 02 and 05 with the unit strings.
            long d = item.getEndTime() - item.getStartTime();
            long min = d / 60;
            long sec = (d % 60);
            String format = String.format("%02d", min);
            String format1 = String.format("%02d", sec);
            helper.setText(R.id.tv_duration, format + getResources().getString(R.string.minute_) + format1 + getResources().getString(R.string.secord));

            if (item.getEventType() == EventType.Normal) {
                helper.setText(R.id.tv_alarm_type, R.string.tf_record);
            } else {
                helper.setText(R.id.tv_alarm_type, Utils.getMsyTypeDescription(mActivity, item.getEventTypeNum()));
            }
            helper.setText(R.id.tv_time, DateUtils.stampToDate((long) (item.getStartTime() * 1000), "HH:mm:ss"));
            helper.getView(R.id.ll_contain).setSelected(item.isCurrentPlay());

            helper.setImageResource(R.id.iv_play, item.isCurrentPlay() ? R.mipmap.icon_back_play : R.mipmap.icon_back_play);

            ImageView mIvPreview = helper.getView(R.id.iv_preview);

            // A cached preview is loaded with Glide on the application context. A missing one
            // shows the placeholder and is queued on PreHandler, whose reply rebinds this row.
            String p = FileUtils.getTfPreviewPicPath(mUserName, mDeviceID) + File.separator + item.getStartTime() + ".jpg";
            if (new File(p).exists()) {
                Glide.with(MisaVoApplication.app)
                        .load(p)
                        .override(400, 200)
                        .placeholder(R.mipmap.pic_living_room_2)
                        .transform(new FitCenter(mIvPreview.getContext()), new GlideRoundTransform(mIvPreview.getContext(), 5))
                        .error(R.mipmap.pic_living_room_2)
                        .into(mIvPreview);
            } else {
                mIvPreview.setImageResource(R.mipmap.pic_living_room_2);
                mPreHandler.sendGet(item);
            }
        }
    }

    private void openRecJpeg() {
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        int timezone = mDevice.getPTimeZone();
        mDevice.getConnection().openRecJpeg(0, mDevice.getStreamPsw(), timestamp, timezone, videoPlay);
    }

    private void closeRecJpeg() {
        mDevice.getConnection().closeRecJpeg(0, videoPlay);
    }

    class PreHandler extends Handler {


        public PreHandler(Looper looper) {
            super(looper);
        }


        /**
         * infos is scratch space reused by removeFirst; queue holds start times to fetch, with the
         * most recent request at the front.
         */
        List<Long> infos = new ArrayList<>();
        LinkedList<Long> queue = new LinkedList<>();
        boolean isWait = false;

        /**
         * The time is moved to the front of the queue so visible rows win. A time already
         * queued or requested within the last 7000 ms is left as it is, so rebinding a row neither
         * sends a duplicate request nor drops the queued one.
         */
        public void sendGet(CameraEvent startTime) {
            synchronized (this) {
                Long time = startTime.getStartTime();
                Long aLong = waitGetPreMap.get(time);
                if (aLong != null && (System.currentTimeMillis() - aLong < 7000)) {
                    return;
                }
                if (queue.contains(time)) {
                    queue.remove(time);
                }
                waitGetPreMap.put(time, System.currentTimeMillis());
                queue.addFirst(time);
            }
            // The 100 ms delay lets rows bound in the same layout pass join one batch, unless
            // fetching is paused.
            if (!isWait) {
                sendEmptyMessageDelayed(100, 100);
            }
        }

        private int[] removeFirst() {

            synchronized (this) {
                infos.clear();

                // Takes at most 10 times per batch: a queue of 12 gives a batch of 10 and then one
                // of 2. Times whose file already exists are dropped and their map entry cleared.
                for (int size = 0; queue.size() > 0 && size < 10; size++) {
                    Long time = queue.removeFirst();
                    String fp = FileUtils.getTfPreviewPicPath(mUserName, mDeviceID) + File.separator + time + ".jpg";
                    if (!new File(fp).exists()) {
                        infos.add(time);
                    } else {
                        waitGetPreMap.remove(time);
                    }
                }

                if (infos.size() == 0) {
                    return null;
                }

                // Times are narrowed to int for getRecJpeg; epoch seconds fit.
                int[] times = new int[infos.size()];
                for (int i = 0; i < infos.size(); i++) {
                    times[i] = (int) (long) infos.get(i);
                }

                return times;
            }
        }

        public void setWait(boolean wait) {
            isWait = wait;
            if (!isWait) {
                // Turning the pause off posts a message at once so queued requests continue.
                sendEmptyMessage(100);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.isFinishing()) return;
            // Runs on the preview thread and sends one getRecJpeg per batch until the queue is
            // empty or scrolling pauses it.
            while (!isWait) {
                int[] time = removeFirst();
                if (time == null) break;
                mDevice.getConnection().getRecJpeg(0, time, time.length);
            }
        }
    }

    /**
     * An empty selection accepts every type.
     */
    boolean isSelectedType(CameraEvent alarmEvent) {
        return mSelectedAlarmTypes.isEmpty() || mSelectedAlarmTypes.contains(alarmEvent.getEventTypeNum());
    }

    private void initPopup() {
        // Built lazily on the first tap of the date. The wheel lists the days in mFileInMonthList
        // order, so OK can map the wheel position straight to an entry; errors there are
        // swallowed.
        if (mPopupWindow == null) {
            View inflate = View.inflate(mActivity, R.layout.layout_item_time_1, null);
            inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            inflate.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int poiYMD = wpYYYYMMDD.getCurrentItemPosition();
                        FileInMonth selections = mFileInMonthList.get(poiYMD);
                        updateFileInMonthData(selections);
                        mPopupWindow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            wpYYYYMMDD = (WheelPicker) inflate.findViewById(R.id.wp_yyyymmdd);
            yyyyMMDDList = new ArrayList<>();
            for (FileInMonth fileInMonth : mFileInMonthList) {
                yyyyMMDDList.add(
                        DateUtils.stampToDate(
                                fileInMonth.startTime * 1000L, "yyyy年MM月dd日"));
            }
            wpYYYYMMDD.setData(yyyyMMDDList);

            mPopupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                    (Bitmap) null));
            mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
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
}

/*
 * Runs the live view for one device: it asks the device for a stream over a Connection, feeds the
 * received frames to an iMediaPlayer decoder, and passes decoded YUV frames through an
 * IntervalOutputQueue to a GL renderer, while decoded PCM is played on an AudioTrack thread.
 * Two-way talk reads the microphone on a second HandlerThread, encodes it to G.711 A-law and sends
 * it back over the connection until isPlaySpeak is cleared. Device events come in through
 * onDevEvent, platform notifications through EventBus, and parameter replies through fillData; all
 * of them update shared flags such as isStreamPlay, isDeviceSwitchOn and videoQuality. Lifecycle
 * hooks start video on resume or when the fragment becomes visible, and stop talk, recording and
 * video on stop or when it becomes hidden. PTZ moves, presets, quality changes, snapshots and
 * recording are sent as platform commands or player calls from the click handlers.
 */
package com.misavo.ui.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.sc.api.device.Connection;
import com.sc.api.device.IVideoPlay;
import com.sc.api.device.OnDevEventCallback;
import com.sc.api.device.result.ConnectResult;
import com.sc.api.device.result.DevResult;
import com.sc.api.platfrom.DeviceParamReportNotifyPacket;
import com.sc.api.platfrom.NotifyDeviceStatusPacket;
import com.sc.api.platfrom.bypassparam.BypassParam;
import com.sc.api.platfrom.bypassparam.BypassParamRequestPacket;
import com.sc.api.platfrom.bypassparam.BypassParamResponsePacket;
import com.sc.api.platfrom.bypassparam.GetPtzPositionResqParam;
import com.sc.api.platfrom.bypassparam.OneClickDriveReqParam;
import com.sc.api.platfrom.bypassparam.PtzReqParam;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppSetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.CurrentWifiInfoParam;
import com.sc.api.platfrom.param.DevParam;
import com.sc.api.platfrom.param.DeviceSwitchParam;
import com.sc.api.platfrom.param.PtzPresetParam;
import com.sc.api.platfrom.param.PtzPresetSelectedParam;
import com.sc.api.utils.Log;
import com.misavo.R;
import com.misavo.MisaVoApplication;
import com.misavo.common.DeviceStatus;
import com.misavo.common.entity.Device;
import com.misavo.common.entity.DeviceCapability;
import com.misavo.ui.base.BaseFragment;
import com.misavo.ui.pay.cloud.AllCloudPackageStatusActivity;
import com.misavo.ui.pay.cloud.DeviceCloudPackageStatusActivity;
import com.misavo.ui.pay.sim.AllSimPackageStatusActivity;
import com.misavo.ui.pay.sim.DeviceSimPackageStatusActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.DialogUtil;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.FileUtils;
import com.misavo.utils.InputUtil;
import com.misavo.utils.IntervalOutputQueue;
import com.misavo.utils.OssUtil;
import com.misavo.utils.PermissionUtil;
import com.misavo.utils.Utils;
import com.misavo.utils.eventbus.EventDevPlayPreview;
import com.misavo.utils.manager.DeviceManager;
import com.misavo.views.DefaultAnimatorListener;
import com.misavo.views.WheelView;
import com.suke.widget.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment fills several roles at once: decode and record callback for the player, video sink
 * and event listener for the connection, and listener for the power switch. onDestroyView detaches
 * it from the connection and clears its player callbacks.
 */
public class LiveFragment extends BaseFragment implements IVideoPlay, PlayerCodec.OnDecCallBack, PlayerCodec.OnRecCallBack, OnDevEventCallback, SwitchButton.OnCheckedChangeListener {
    /**
     * Each BindView field is mapped to a view id in the layout returned by getLayoutId; the
     * methods below use these fields directly.
     */
    @BindView(R.id.fl_service_navigation)
    View mFlServiceNavigation;
    @BindView(R.id.fl_play_container)
    FrameLayout mFlPlayContainer;
    @BindView(R.id.gl_surface)
    GLFrameSurface mGlSurfaceView;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.iv_prepare)
    ImageView mIvPrepare;
    @BindView(R.id.fl_load)
    View mFlLoad;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    @BindView(R.id.tv_load)
    TextView mTvLoad;
    @BindView(R.id.tv_landscape_title)
    TextView mTvLandscapeTitle;
    @BindView(R.id.tv_landscape_quality)
    TextView mTvLandscapeQuality;
    @BindView(R.id.wlv_ptz_landscape)
    WheelView mWheelViewLandscape;
    @BindView(R.id.fl_play_top_ctrl)
    View mFlPlayTopCtrl;
    @BindView(R.id.ll_ptz)
    LinearLayout mLlPtz;
    @BindView(R.id.wlv_ptz)
    WheelView mWheelView;
    @BindView(R.id.ll_bottom)
    View mLlBottom;
    @BindView(R.id.fl_play_bottom_ctrl)
    View mFlPlayBottomCtrl;
    @BindView(R.id.tv_record_time)
    TextView mTvRecordTime;
    @BindView(R.id.fl_video_record)
    View mFlVideoRecord;
    @BindView(R.id.fl_take_photo)
    View mFlTakePhoto;
    @BindView(R.id.fl_quality)
    View mFlQuality;
    @BindView(R.id.tv_quality)
    TextView mTvQuality;
    @BindView(R.id.fl_preset)
    View mFlPreset;
    @BindView(R.id.tv_preset)
    TextView mTvPreset;
    @BindView(R.id.fl_speak)
    View mFlSpeak;
    @BindView(R.id.ibtn_screen)
    ImageButton mIbtnScreen;
    @BindView(R.id.ibtn_audio)
    ImageButton mIbtnAudio;
    @BindView(R.id.ibtn_click_drive)
    ImageButton mIbtnClickDrive;
    @BindView(R.id.fl_flow)
    View mFlFlow;
    @BindView(R.id.fl_cloud)
    View mFlCloud;
    @BindView(R.id.fl_container_video_record)
    View mFlContainerVideoRecord;
    @BindView(R.id.fl_container_take_photo)
    View mFlContainerTakePhoto;
    @BindView(R.id.fl_container_quality)
    View mFlContainerQuality;
    @BindView(R.id.fl_container_preset)
    View mFlContainerPreset;
    @BindView(R.id.fl_container_speak)
    View mFlContainerSpeak;
    @BindView(R.id.tv_signal)
    TextView mTvSignal;
    @BindView(R.id.ll_dev_switch)
    View mLlDevSwitch;
    @BindView(R.id.lsb)
    SwitchButton mLsb;
    @BindView(R.id.tv_look_all)
    TextView mTvLookAll;
    /**
     * checkVideoQualityChanged treats a decoded frame with a height of at least HD pixels as HD
     * and any lower height as SD.
     */
    private final int HD = 720;
    private final int SD = 480;

    /**
     * The player decodes the frames pushed in by onVideoStream and reports back through
     * decCallBack and recCallBack. The connection is the device link taken from the Device in
     * getIntentExtras.
     */
    iMediaPlayer mMediaPlayer;
    Connection connection;

    /**
     * Created in initEventAndData, so it runs on that thread's looper; it carries the record clock
     * ticks, play status updates and the delayed quality-message animation.
     */
    Handler mainHandler;
    /**
     * isVideoRecord gates both the record clock and recCallBack updates, isResume follows onResume
     * and onStop, and isPlaySpeak keeps the microphone loop in AudioRecordHandler running.
     */
    boolean isVideoRecord, isResume, isPlaySpeak;
    /**
     * When false, AudioTrackHandler still receives decoded audio but drops it instead of writing
     * it to the track.
     */
    boolean isPlayAudio;
    SoundPool mSoundPool;
    /**
     * Sample ids returned by SoundPool.load in initEventAndData; play uses them for the shutter,
     * recording and talk-start cues.
     */
    int soundCamShot, soundRecord, soundSpeakStart, soundSpeakSend;
    Dialog pswDialog;
    /**
     * Recording length as last reported by recCallBack. It stays 0 until the player reports
     * progress, and stopRecord deletes the file if it is still 0.
     */
    long recordTime;
    String recordPath;
    /**
     * isDeviceSwitchOn follows the switch value read in fillData. isPlayVideo tells a later
     * connect event whether to restart the stream. isChangeStreamQuality is set by setQuality and
     * cleared by updateStreamQuality, so the change message appears once per request.
     */
    boolean isDeviceSwitchOn = true, isPlayVideo = true, isChangeStreamQuality;
    // 0 = HD, 1 = SD, negative = not yet known
    int videoQuality;
    /**
     * SCREEN_RATIO is the picture's height divided by its width; 0.5625 is 9/16. It is first taken
     * from the cached snapshot, then from each decoded frame, and sets the player height in
     * portrait.
     */
    GlRenderer mGlRenderer;
    float SCREEN_RATIO = 0.5625f;
    /**
     * Decoded frames wait here before rendering; its callback is built in initEventAndData and
     * stopVideo clears it.
     */
    IntervalOutputQueue mIntervalOutputQueue;
    /**
     * The track pair plays decoded device audio and the record pair captures the microphone for
     * talk. Each pair is a Handler on its own HandlerThread, so neither blocks the decoder
     * callback or the UI.
     */
    AudioTrackHandler audioTrackHandler;
    HandlerThread audioTrackThread;
    AudioRecord audioRecord;
    AudioTrack audioTrack;
    AudioRecordHandler audioRecordHandler;
    HandlerThread audioRecordThread;
    AudioManager audioManager;
    /**
     * Set to 8000 in initEventAndData and used for the AudioRecord, the AudioTrack, the G.711
     * encoding and sendTalkData, so all of them agree on one rate.
     */
    int sampleRate;
    /**
     * isStreamPlay turns true once a frame reaches the renderer and is reset when the switch is
     * turned back on. isInitTrack stops initTrack from building the audio objects twice.
     */
    boolean isStreamPlay, isInitTrack;
    String mUserName;
    String mDeviceID;
    Device mDevice;
    DeviceCapability mDevCap;
    Dialog mSelectPresetDialog;
    /**
     * Local copy of the device's presets. cap7-1 replies fill it, a successful add replaces it,
     * and a successful delete shrinks it; addPtzPreset refuses to add once it holds 10 entries.
     */
    List<PtzPresetParam.PtzPreset> mPtzPresetList;
    /**
     * While true, each preset item shows its delete icon; the preset dialog's edit button toggles
     * it and dismissing the dialog clears it.
     */
    boolean isEditPreset;
    BaseQuickAdapter<PtzPresetParam.PtzPreset, BaseViewHolder> baseQuickAdapter;
    String userName;

    /**
     * The device is looked up by the id passed in the arguments. mDevice, mDevCap and connection
     * are used without null checks from here on, so the id has to name a device that DeviceManager
     * holds.
     */
    @Override
    protected void getIntentExtras(Bundle bundle) {
        mUserName = MisaVoApplication.app.userInfo.userName;
        mDeviceID = bundle.getString("extra_device_id");
        mDevice = DeviceManager.INSTANCE.findDeviceById(mDeviceID);
        mDevCap = mDevice.getDeviceCapability();
        connection = mDevice.getConnection();
    }

    /**
     * Builds the renderer, PTZ wheels, decoder, frame queue, audio and sounds, then subscribes to
     * connection events and EventBus. Playback itself starts later, from onResume or onVisible.
     */
    @Override
    protected void initEventAndData() {
        isDeviceSwitchOn = true;
        // A negative videoQuality lets the first decoded frame decide between HD and SD without
        // needing a change from a known value.
        videoQuality = -1;
        sampleRate = 8000;
        SCREEN_RATIO = 0.5625f;
        // new Handler() binds to the looper of the thread running initEventAndData.
        mainHandler = new Handler();
        userName = MisaVoApplication.app.userInfo.userName;
        mTvLandscapeTitle.setText(mDevice.deviceName);
        mFlPlayTopCtrl.setVisibility(View.INVISIBLE);

        // GLSurfaceView requires the EGL client version to be set before setRenderer, so these two
        // calls keep this order.
        mGlSurfaceView.setEGLContextClientVersion(2);
        mGlRenderer = new GlRenderer(mGlSurfaceView);
        mGlSurfaceView.setRenderer(mGlRenderer);
        mGlSurfaceView.setEnableZoom(true);
        // onSingleTapConfirmed fires only after a double tap has been ruled out, so zoom gestures
        // on the surface don't also toggle the controls.
        mGlSurfaceView.setOnGestureListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                svOnSingleTapConfirmed();
                return true;
            }
        });

        // The portrait and landscape wheels share one callback, so both send the same PTZ
        // commands.
        WheelView.HandleCallback handleCallback = new WheelView.HandleCallback() {
            @Override
            public void onHandleMoved(int direction) {
                try {
                    // A new packet is built for each move; only the control code set in the switch
                    // below differs between directions.
                    BypassParamRequestPacket packet = new BypassParamRequestPacket();
                    packet.DeviceId = mDevice.deviceID;
                    PtzReqParam ptzReqParam = new PtzReqParam();
                    packet.DeviceParam = ptzReqParam;
                    // Each wheel step or scan, and the scan stop, maps to one PTZ control code.
                    // Other direction values send nothing. Send errors are only logged.
                    switch (direction) {
                        case HANDLE_STEP_LEFT:
                            ptzReqParam.control = 3;
                            BasicApi.INSTANCE.sendPlatformCmd(packet, null);
                            break;
                        case HANDLE_STEP_RIGHT:
                            ptzReqParam.control = 6;
                            BasicApi.INSTANCE.sendPlatformCmd(packet, null);
                            break;
                        case HANDLE_STEP_UP:
                            ptzReqParam.control = 1;
                            BasicApi.INSTANCE.sendPlatformCmd(packet, null);
                            break;
                        case HANDLE_STEP_DOWN:
                            ptzReqParam.control = 2;
                            BasicApi.INSTANCE.sendPlatformCmd(packet, null);
                            break;
                        case HANDLE_SCAN_LEFT:
                            ptzReqParam.control = 40;
                            BasicApi.INSTANCE.sendPlatformCmd(packet, null);
                            break;
                        case HANDLE_SCAN_RIGHT:
                            ptzReqParam.control = 41;
                            BasicApi.INSTANCE.sendPlatformCmd(packet, null);
                            break;
                        case HANDLE_SCAN_UP:
                            ptzReqParam.control = 38;
                            BasicApi.INSTANCE.sendPlatformCmd(packet, null);
                            break;
                        case HANDLE_SCAN_DOWN:
                            ptzReqParam.control = 39;
                            BasicApi.INSTANCE.sendPlatformCmd(packet, null);
                            break;
                        case HANDLE_SCAN_STOP:
                            ptzReqParam.control = 0;
                            BasicApi.INSTANCE.sendPlatformCmd(packet, null);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logged for every direction, including ones that sent no command.
                Log.D("onHandleMoved", "direction=" + direction);
            }
        };
        mWheelView.setHandleCallbackListener(handleCallback);
        mWheelViewLandscape.setHandleCallbackListener(handleCallback);

        mMediaPlayer = new iMediaPlayer();
        mMediaPlayer.setOnDecCallBack(this);
        mMediaPlayer.setOnRecCallBack(this);
        // dataOutput receives the queued frames one at a time. For each one it renders the frame,
        // marks the stream as playing, and checks whether the frame size or quality has changed.
        mIntervalOutputQueue = new IntervalOutputQueue<>(20, 30, 66, 4, new IntervalOutputQueue.OutputCallback<IntervalOutputQueue.VideoBuffer>() {
            @Override
            public void dataOutput(IntervalOutputQueue.VideoBuffer videoBuffer) {
                if (mGlRenderer != null) {
                    mGlRenderer.update(videoBuffer.buffer, videoBuffer.width, videoBuffer.height);
                }
                // This runs on the first frame and again whenever the loader is visible, for
                // example after startVideo shows it on a restart, so updatePlayStatus can hide it
                // again.
                if (!isStreamPlay || mFlLoad.getVisibility() == View.VISIBLE) {
                    isStreamPlay = true;
                    updatePlayStatus();
                }
                // Runs for every frame; it only posts UI work when the quality class or aspect
                // ratio actually changes.
                checkVideoQualityChanged(videoBuffer.width, videoBuffer.height);
            }
        });

        // Asks for the microphone and reacts through mPermissionsListener. initTrack is also
        // called directly because it checks RECORD_AUDIO itself and returns early without it,
        // which covers the case where the permission was granted earlier.
        PermissionUtil.requestByGroupName(mActivity, this, new String[]{Manifest.permission_group.MICROPHONE}, 10000, mPermissionsListener);
        initTrack();

        // Up to 10 simultaneous streams on the music stream; the four cue sounds are loaded into
        // it below.
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundCamShot = mSoundPool.load(mActivity, R.raw.cam_shot, 1);
        soundRecord = mSoundPool.load(mActivity, R.raw.record, 1);
        soundSpeakStart = mSoundPool.load(mActivity, R.raw.fw, 1);
        soundSpeakSend = mSoundPool.load(mActivity, R.raw.gj, 1);

        // From here on onDevEvent receives connect, startVideo and startTalk results for this
        // connection.
        connection.addOnEventCallbackListener(this);
        SCREEN_RATIO = 0.5625f;
        // onDestroyView captures a frame to this same path, so a previous session's last picture
        // becomes the placeholder. For example, a 1920x1080 snapshot gives 1080/1920 = 0.5625.
        // Without a snapshot the placeholder view is removed and the default ratio stays.
        String snapshot = FileUtils.getDeviceSnapshot(mDevice.deviceID);
        if (new File(snapshot).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(snapshot);
            SCREEN_RATIO = bitmap.getHeight() * 1.0f / bitmap.getWidth();
            mIvPrepare.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        } else {
            mFlPlayContainer.removeView(mIvPrepare);
        }
        // Sizes the player before any frame arrives, using the snapshot ratio or the 9/16 default.
        updatePlayScreenSizeIfPortrait();

        // Widgets used only in landscape start hidden; the power-switch panel stays hidden until a
        // cap24 reply reports the device as off.
        mTvLandscapeQuality.setVisibility(View.INVISIBLE);
        mLlDevSwitch.setVisibility(View.GONE);
        mWheelViewLandscape.setVisibility(View.INVISIBLE);
        initParam();
        handleDevCapView();
        EventBus.getDefault().register(this);
    }

    /**
     * Passes the result on to PermissionUtil, which then calls mPermissionsListener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(mActivity, permissions, grantResults, mPermissionsListener, false);
    }

    /**
     * Both the granted and the already-owned outcomes build the audio objects once. A denial
     * leaves them unbuilt, so decoded audio and talk have no handler to go to.
     */
    private PermissionUtil.OnPermissionsListener mPermissionsListener = new PermissionUtil.OnPermissionsListener() {

        @Override
        public void onPermissionsSucceed() {
            if (!isInitTrack) {
                initTrack();
            }
        }

        @Override
        public void onPermissionsForbidden(String[] permissions, int[] grantResults, ArrayList<String> bannedpermissions) {

        }

        @Override
        public void onPermissionsDenied(String[] permissions, int[] grantResults, ArrayList<String> deniedpermissions) {

        }

        @Override
        public void onPermissionsOwned() {
            if (!isInitTrack) {
                initTrack();
            }
        }
    };

    /**
     * The stream and the switch status are refreshed only when the fragment is visible;
     * isPlayVideo is set so a later connect event knows to start video.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        if(isVisible) {
            isPlayVideo = true;
            startVideo();
            getDevSwitchStatus();
        }
    }

    /**
     * Talk and recording are stopped before the stream, so the recorder is closed before the
     * device stops sending frames.
     */
    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
        if(isVisible) {
            stopTalk();
            stopRecord();
            isPlayVideo = false;
            stopVideo();
        }
    }

    /**
     * Mirrors onResume for fragments that are shown or hidden without a lifecycle change.
     */
    @Override
    protected void onVisible() {
        mGlSurfaceView.setVisibility(View.VISIBLE);
        isPlayVideo = true;
        startVideo();
    }

    /**
     * Same teardown order as onStop: talk, then recording, then the stream.
     */
    @Override
    protected void onInvisible() {
        mGlSurfaceView.setVisibility(View.INVISIBLE);
        stopTalk();
        stopRecord();
        isPlayVideo = false;
        stopVideo();
    }

    /**
     * The teardown runs on a new background thread, and super.onDestroyView() returns without
     * waiting for it.
     */
    @Override
    public void onDestroyView() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The frame queue is released first, before the player is stopped below.
                if(mIntervalOutputQueue != null) {
                    mIntervalOutputQueue.release();
                }
                // Only a stream that actually played leaves a snapshot. It is captured before
                // stop() and saved where initEventAndData looks for it, and the
                // EventDevPlayPreview event tells subscribers which device has a new preview.
                if(isStreamPlay) {
                    String snapshotPath = FileUtils.getDeviceSnapshot(mDevice.deviceID);
                    mMediaPlayer.capture(snapshotPath);
                    mMediaPlayer.stop();
                    mMediaPlayer.releasePort();
                    EventDevPlayPreview eventDevPlayPreview = new EventDevPlayPreview();
                    eventDevPlayPreview.deviceId = mDeviceID;
                    EventBus.getDefault().post(eventDevPlayPreview);
                }
                // Detaches from the connection so no further frames or events reach this fragment.
                if (connection != null) {
                    connection.removeIVideoPlay(LiveFragment.this);
                    connection.removeOnEventCallbackListener(LiveFragment.this);
                }
                // A null token removes every pending runnable, including record ticks and delayed
                // message animations.
                if (mainHandler != null) {
                    mainHandler.removeCallbacksAndMessages(null);
                }
                if (mSoundPool != null) {
                    mSoundPool.release();
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.setOnDecCallBack(null);
                    mMediaPlayer.setOnRecCallBack(null);
                }
                if (mGlRenderer != null) {
                    mGlRenderer.release();
                }
                // Each null check covers the case where initTrack returned early without the
                // microphone permission and never created the threads.
                if (audioTrackHandler != null) {
                    audioTrackHandler.removeCallbacksAndMessages(null);
                    audioTrackThread.quit();
                }
                if (audioRecordHandler != null) {
                    audioRecordHandler.removeCallbacksAndMessages(null);
                    audioRecordThread.quit();
                }
                // Undoes the communication mode and speakerphone that initTrack turned on.
                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(false);
                }
                // audioTrack and audioRecord are null when initTrack returned early, so a release
                // call would throw; the try blocks catch that and carry on.
                try {
                    audioTrack.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    audioRecord.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().unregister(LiveFragment.this);
            }
        }).start();
        super.onDestroyView();
    }

    /**
     * Only portrait and landscape switch the layout; any other orientation value leaves it as it
     * is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showPortraitOrFullScreenView(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showPortraitOrFullScreenView(true);
        }
    }

    @OnClick({
            2131297243,
            R.id.fl_video_record,
            R.id.fl_take_photo,
            R.id.fl_quality,
            R.id.fl_preset,
            R.id.fl_speak,
            R.id.ibtn_screen,
            R.id.ibtn_audio,
            R.id.ibtn_click_drive,
            R.id.fl_flow,
            R.id.fl_cloud,
            R.id.tv_landscape_title,
            R.id.tv_landscape_quality,
            R.id.tv_look_all
    })
    public void onClick(View v) {
        // One handler for all control clicks, chosen by view id.
        switch (v.getId()) {
            case R.id.fl_flow:
                // ethernetType 5 opens this device's SIM package page; any other value opens the
                // page for all packages.
                if(mDevCap.ethernetType == 5) {
                    startActivity(mDeviceID, DeviceSimPackageStatusActivity.class);
                } else {
                    startActivity(mDeviceID, AllSimPackageStatusActivity.class);
                }
                break;
            case R.id.fl_cloud:
                // Devices with a positive supportCloudType open their own cloud package page, the
                // rest open the overview.
                if(mDevCap.supportCloudType > 0) {
                    startActivity(mDeviceID, DeviceCloudPackageStatusActivity.class);
                } else {
                    startActivity(mDeviceID, AllCloudPackageStatusActivity.class);
                }
                break;
            case R.id.fl_video_record:
                // Recording toggles only when the storage permission group is held; otherwise a
                // toast explains why.
                if (PermissionUtil.checkRequestByGroupName(mActivity, new String[]{Manifest.permission_group.STORAGE}, 0)) {
                    if (isVideoRecord) {
                        stopRecord();
                    } else {
                        startRecord();
                    }
                } else {
                    showToast(getString(R.string.no_permission_storage));
                }
                break;
            case R.id.fl_take_photo:
                // Nothing is captured before the first frame, since there is no picture to save
                // yet.
                if (!isStreamPlay) {
                    break;
                }
                if (!FileUtils.checkFreeSpace()) {
                    showToast(getString(R.string.space_full));
                    break;
                }
                if (PermissionUtil.checkRequestByGroupName(mActivity, new String[]{Manifest.permission_group.STORAGE}, 0)) {
                    String picPath = FileUtils.getSnapshotPath(userName, mDevice.deviceID);
                    // The player writes the current frame to picPath, then the toast shows the
                    // path and the shutter sound plays.
                    mMediaPlayer.capture(picPath);
                    showToast(getString(R.string.save_pic_path) + picPath);
                    mSoundPool.play(soundCamShot, 1, 1, 0, 0, 1);
                    FileUtils.scanFile(mActivity, picPath);
                } else {
                    showToast(getString(R.string.no_permission_storage));
                }
                break;
            case R.id.fl_quality:
                // Bottom sheet listing HD and SD, with the current quality highlighted. A choice
                // calls setQuality, and the landscape label changes only when a request was
                // actually sent. videoQuality itself changes later, when frames of the new height
                // arrive.
                Dialog dialog = new Dialog(mActivity, R.style.DialogTheme);
                View dialogView = View.inflate(mActivity, R.layout.select_hd_sd, null);
                dialog.setContentView(dialogView);
                TextView mTvHd = dialogView.findViewById(R.id.tv_hd);
                TextView mTvSd = dialogView.findViewById(R.id.tv_sd);
                TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
                if (videoQuality == 0) {
                    mTvHd.setTextColor(getResources().getColor(R.color.colorAccent));
                } else if (videoQuality == 1) {
                    mTvSd.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                mTvHd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (setQuality(0)) {
                            mTvLandscapeQuality.setText("HD");
                        }
                    }
                });
                mTvSd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (setQuality(1)) {
                            mTvLandscapeQuality.setText("SD");
                        }
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.anim_menu_bottombar);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                dialog.show();
                break;
            case R.id.fl_preset:
                selectPreset();
                break;
            case R.id.fl_speak:
                // Talk needs a playing stream and the microphone permission; the button then
                // toggles between startTalk and stopTalk.
                if (!isStreamPlay) {
                    break;
                }
                String[] permissions = {Manifest.permission_group.MICROPHONE};
                if (PermissionUtil.checkRequestByGroupName(mActivity, permissions, 0)) {
                    if (isPlaySpeak) {
                        stopTalk();
                    } else {
                        startTalk();
                    }
                } else {
                    showToast(getString(R.string.no_permission_record));
                }
                break;
            case R.id.ibtn_screen:
                // Requests the opposite orientation; the layout itself is switched in
                // onConfigurationChanged once the rotation happens.
                final int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mIbtnScreen.setSelected(false);
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mIbtnScreen.setSelected(true);
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.ibtn_audio:
                // Only flips the flag AudioTrackHandler checks; the device keeps sending audio
                // either way.
                isPlayAudio = !isPlayAudio;
                mIbtnAudio.setSelected(isPlayAudio);
                break;
            case R.id.ibtn_click_drive:
                BypassParamRequestPacket packet = new BypassParamRequestPacket();
                packet.DeviceId = mDeviceID;
                OneClickDriveReqParam oneClickDriveReqParam = new OneClickDriveReqParam();
                // A selected button sends un_trigger 0 and an unselected one sends 1. The button
                // flips only after ResultCode 0; any other code is shown as a message and the
                // state stays.
                oneClickDriveReqParam.un_trigger = (mIbtnClickDrive.isSelected() ? 0 : 1);
                packet.DeviceParam = oneClickDriveReqParam;
                BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
                    @Override
                    public void onSuccess(ResponsePacket responsePacket) {
                        if (responsePacket.ResultCode == 0) {
                            mIbtnClickDrive.setSelected(!mIbtnClickDrive.isSelected());
                        } else {
                            showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                        }
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {
                        showToast(getString(R.string.setting_failed) + "," + e.getMessage());
                    }
                });
                break;
            case R.id.tv_landscape_quality:
                // Toggles between HD and SD. While videoQuality is still negative neither branch
                // runs, so the label does nothing until the first frame arrives.
                if (videoQuality == 1) {
                    if (setQuality(0)) {
                        mTvLandscapeQuality.setText("HD");
                    }
                } else if (videoQuality == 0) {
                    if (setQuality(1)) {
                        mTvLandscapeQuality.setText("SD");
                    }
                }
                break;
            case R.id.tv_landscape_title:
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.tv_look_all:
                // Cloud-capable devices open the cloud overview, ethernetType 5 opens the SIM
                // overview, and everything else falls back to the cloud overview.
                if(mDevCap.supportCloudType > 0) {
                    startActivity(mDeviceID, AllCloudPackageStatusActivity.class);
                } else if(mDevCap.ethernetType == 5) {
                    startActivity(mDeviceID, AllSimPackageStatusActivity.class);
                } else {
                    startActivity(mDeviceID, AllCloudPackageStatusActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns without doing anything if RECORD_AUDIO is missing; mPermissionsListener calls it
     * again once the permission is granted.
     */
    protected void initTrack() {
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        EchoUtil.agcConfig(mDevice.deviceSfwVer);
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        // Communication mode plus speakerphone sends both talk and device audio through the
        // loudspeaker.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
        int paramInt = sampleRate;
        // Both the recorder and the player use the smallest buffer the platform reports for 8000
        // Hz mono 16-bit PCM.
        int minSize = AudioRecord.getMinBufferSize(paramInt,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                paramInt,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minSize);
        minSize = AudioTrack.getMinBufferSize(paramInt,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The track is created on the recorder's audio session id, so both belong to one session.
        audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL,
                paramInt, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minSize,
                AudioTrack.MODE_STREAM, audioRecord.getAudioSessionId());
        // Playback starts now; in MODE_STREAM, data written later through EchoUtil.track plays as
        // soon as it arrives.
        audioTrack.play();
        // Two HandlerThreads, both named "audio": one plays decoded audio and the other runs the
        // microphone loop.
        audioTrackThread = new HandlerThread("audio");
        audioTrackThread.start();
        audioTrackHandler = new AudioTrackHandler(audioTrackThread.getLooper());
        audioRecordThread = new HandlerThread("audio");
        audioRecordThread.start();
        audioRecordHandler = new AudioRecordHandler(audioRecordThread.getLooper());
        // Set only after every object above exists, so a failed or early return leaves initTrack
        // free to run again.
        isInitTrack = true;
    }

    protected void startVideo() {
        // Shows or hides the offline banner first, even when the method then returns because there
        // is no connection or the device is offline.
        updateDeviceStatus();
        if (connection == null) {
            return;
        }
        if(mDevice.getDeviceStatus() == DeviceStatus.OFFLINE) {
            return;
        }

        // The loader text moves from 20 before connecting, to 80 once connected, and to 90 when
        // onDevEvent reports that startVideo succeeded. It is shown only while the device switch
        // is on.
        if(isDeviceSwitchOn) {
            mFlLoad.setVisibility(View.VISIBLE);
            mTvLoad.setText(connection.isConnected() ? "80" : "20");
        }
        if (connection.isConnected()) {
            // Any previous port is stopped and released, callbacks are reattached and a new port
            // is taken. The player is then set to YUV420 decoding with a 200 * 1024 = 204800-byte
            // stream cache and started before the device is asked for video.
            if(mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.releasePort();
            }
            mMediaPlayer.setOnDecCallBack(this);
            mMediaPlayer.setOnRecCallBack(this);
            mMediaPlayer.getPort();
            // The player's own volume is set only when EchoUtil is not in full duplex.
            if (!EchoUtil.isFullDuplex) {
                mMediaPlayer.setVolume(true, EchoUtil.getVolumeLevel());
            }
            mMediaPlayer.setDecodeType(DecType.YUV420);
            mMediaPlayer.setBufferSize(BufferCacheType.StreamCache, 0x65, 200 * 1024);
            mMediaPlayer.start(100);
            // The request carries the current time in whole seconds since the epoch, the device's
            // time zone and its stream password.
            int time = (int) (System.currentTimeMillis() / 1000L);
            int nTimeZone = mDevice.getPTimeZone();
            String password = mDevice.getStreamPsw();
            connection.startVideo(0, 2, password, time, nTimeZone, this);
        } else {
            // When not connected, this only connects. The connect case in onDevEvent calls
            // startVideo again once the status is 0, as long as video is still wanted and the
            // fragment is visible.
            connection.connect();
        }
    }

    protected void stopVideo() {
        if (connection != null) {
            connection.stopVideo(0, 2, this);
        }
        // Queued frames are dropped, so a later start does not render a stale picture first.
        mIntervalOutputQueue.clear();
    }

    /**
     * Needs a playing stream, no recording already running and free space. The length comes from
     * recCallBack and updateRecordTime shows it.
     */
    protected void startRecord() {
        if (!isStreamPlay) {
            return;
        }
        if (isVideoRecord) {
            return;
        }
        if (!FileUtils.checkFreeSpace()) {
            showToast(getString(R.string.space_full));
            return;
        }
        // recordTime is reset before recording starts, so a leftover value cannot make stopRecord
        // keep an empty file.
        recordTime = 0;
        isVideoRecord = true;
        mFlVideoRecord.setSelected(true);
        recordPath = FileUtils.getRecordPath(userName, mDevice.deviceID);
        mMediaPlayer.startRecord(recordPath, 0);
        mSoundPool.play(soundRecord, 1, 1, 0, 0, 1);
        mTvRecordTime.setVisibility(View.VISIBLE);
        // A delay of 0 shows the zero time at once; each tick then schedules the next one a second
        // later.
        updateRecordTime(0);
    }

    /**
     * Removing the pending tick first keeps a single chain running. The "recordTime" literal is
     * interned, so the token here and in stopRecord is the same object the handler matches.
     */
    private void updateRecordTime(long delayMillis) {
        mainHandler.removeCallbacksAndMessages("recordTime");
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String time = DateUtils.getPlayTime((int) recordTime);
                mTvRecordTime.setText(time);
                // The chain stops on its own once stopRecord clears isVideoRecord, even if a tick
                // was already queued.
                if (isVideoRecord) {
                    updateRecordTime(1000);
                }
            }
        }, "recordTime", delayMillis);
    }

    /**
     * Does nothing when no recording is running, so onStop and onInvisible can always call it.
     */
    protected void stopRecord() {
        if (!isVideoRecord) {
            return;
        }
        isVideoRecord = false;
        mainHandler.removeCallbacksAndMessages("recordTime");
        mTvRecordTime.setVisibility(View.INVISIBLE);
        mFlVideoRecord.setSelected(false);
        mMediaPlayer.stopRecord();
        // A recordTime still at 0 means the player never reported progress; the file is deleted
        // instead of being announced and scanned.
        if (recordTime > 0) {
            showToast(getString(R.string.save_video_path) + recordPath);
            mSoundPool.play(soundRecord, 1, 1, 0, 0, 1);
            FileUtils.scanFile(mActivity, recordPath);
        } else {
            FileUtils.deleteFile(recordPath);
        }
    }

    /**
     * Returns true only when a request was sent: the stream must be playing, the choice must
     * differ from the current one, and no recording may be running.
     */
    protected boolean setQuality(int videoQ) {
        if (!isStreamPlay) {
            return false;
        }
        if (videoQuality == videoQ) {
            return false;
        }
        if (isVideoRecord) {
            showToast(getResources().getString(R.string.record_no_video_quality));
            return false;
        }
        // The flag is set before the request, so the first frame at the new height makes
        // updateStreamQuality show the change message.
        isChangeStreamQuality = true;
        connection.setStreamQuality(videoQ);
        return true;
    }

    /**
     * Shows a loader and asks the device to open talk; the reply comes back in the startTalk case
     * of onDevEvent, which hides the loader.
     */
    protected void startTalk() {
        if (!FileUtils.checkFreeSpace()) {
            showToast(getString(R.string.space_full));
            return;
        }
        if (connection != null) {
            showLoading(getString(R.string.go_open_talk), true);
        }
        connection.startTalk(mDevice.getStreamPsw());
    }

    protected void stopTalk() {
        // Clearing isPlaySpeak ends the microphone loop in AudioRecordHandler after its current
        // read. The method also runs when no talk is active, as from onStop, and then just sends
        // stopTalk again.
        isPlaySpeak = false;
        mFlSpeak.setSelected(false);
        EchoUtil.stop();
        if (connection != null) {
            connection.stopTalk();
        }
    }

    @Override
    public void onDevEvent(String devId, DevResult res) {
        // The connection can report on other devices; only events for this fragment's device are
        // handled.
        if (!TextUtils.equals(devId, mDevice.deviceID)) {
            return;
        }
        switch (res.getDevCmd()) {
            case connect:
                ConnectResult cr = (ConnectResult) res;
                // Status 0 restarts the stream only if the fragment still wants video and is
                // visible, which completes the connect path that startVideo began.
                if(cr.getConnectStatus() == 0 && isPlayVideo && isVisible) {
                    startVideo();
                }
                break;
            case startVideo:
                // Response code -1029 hides the loader and shows the stream error dialog. The
                // dialog is built once and reused, shown only if it is not already up, and the
                // method returns before the loader text changes.
                if (res.getResponseCode() == -1029) {
                    mFlLoad.setVisibility(View.INVISIBLE);
                    if (pswDialog == null) {
                        pswDialog = DialogUtil.showTipDialog(mActivity, getString(R.string.open_stream_error), null, getString(R.string.sure), new DialogUtil.DialogListener() {
                            @Override
                            public void onPositive(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(Dialog dialog) {

                            }
                        }, false, true);
                    }
                    if (!pswDialog.isShowing()) {
                        pswDialog.show();
                    }
                    return;
                } else if (res.getResponseCode() == 0) {
                    mTvLoad.setText("90");
                }
                break;
            case startTalk:
                // On success the echo handling starts, the start cue plays, the microphone loop is
                // started with message 0, and device audio is turned on so both sides can be
                // heard. On failure everything is rolled back through stopTalk.
                if (res.getResponseCode() == 0) {
                    dismissLoading();
                    EchoUtil.start();
                    mSoundPool.play(soundSpeakStart, 1, 1, 0, 0, 1);
                    isPlaySpeak = true;
                    mFlSpeak.setSelected(true);
                    // audioRecordHandler is null when the microphone permission was never granted;
                    // talk then shows as active but nothing is captured.
                    if (audioRecordHandler != null) {
                        audioRecordHandler.sendEmptyMessage(0);
                    }
                    isPlayAudio = true;
                    mIbtnAudio.setSelected(true);
                } else {
                    showToast(getString(R.string.open_talk_error));
                    stopTalk();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onVideoStream(String devId, AvFrame frame) {
        // The header is analysed on the original bytes, and putFrame is given its own copy of the
        // frame rather than frame.data itself.
        Utils.analysisDataHeader(frame.data);
        byte[] data = new byte[frame.data.length];
        System.arraycopy(frame.data, 0, data, 0, frame.data.length);
        mMediaPlayer.putFrame(data, data.length, 1);
    }

    @Override
    public void decCallBack(DecType dec, byte[] image, int length,
                            int imageWidth, int imageHeight, int year, int month, int day, int hour, String minute) {
        // Video goes to the frame queue and audio goes to the track thread; other decode types are
        // ignored.
        switch (dec) {
            case YUV420:
                // ByteBuffer.wrap shares the image array without copying, so the queued buffer
                // refers to the decoder's array.
                ByteBuffer buffer = ByteBuffer.wrap(image);
                mIntervalOutputQueue.offer(new IntervalOutputQueue.VideoBuffer(buffer, imageWidth, imageHeight));
                break;
            case AUDIO:
                if (audioTrackHandler != null) {
                    // Only the first length bytes are valid PCM, so they are copied into an
                    // exact-size array and posted. The Handler keeps the chunks in order.
                    byte[] pcmData = new byte[length];
                    System.arraycopy(image, 0, pcmData, 0, length);
                    Message message = audioTrackHandler.obtainMessage();
                    message.obj = pcmData;
                    audioTrackHandler.sendMessage(message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void recCallBack(RecEventType type, long time, long len) {
        // Progress is kept only while recording, so a late callback after stopRecord cannot revive
        // recordTime.
        if (isVideoRecord) {
            recordTime = time;
        }
    }


    /**
     * The quality class comes from the frame height alone. For example, 1280x720 gives HD (0) and
     * 640x360 gives SD (1), and both have s = 0.5625. Each UI update is posted to the UI thread
     * only when the class or the ratio changes.
     */
    private void checkVideoQualityChanged(final int imageWidth, final int imageHeight) {
        float s = imageHeight * 1.0f / imageWidth;
        Log.D("checkVideoQualityChanged", "width=" + imageWidth + ",height=" + imageHeight + ",SCREEN_RATIO=" +SCREEN_RATIO + ",s=" + s);
        // The class changes only when it moves from unknown or SD to HD, or from unknown or HD to
        // SD, so a stream of frames the same height posts nothing.
        if ((imageHeight >= HD && (videoQuality < 0 || videoQuality == 1))) {
            videoQuality = 0;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateStreamQuality();
                }
            });
        } else if(imageHeight < HD && (videoQuality < 0 || videoQuality == 0)) {
            videoQuality = 1;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateStreamQuality();
                }
            });
        }
        // An exact float comparison: any change in aspect ratio, such as a 640x480 frame giving
        // 0.75, resizes the portrait player.
        if (SCREEN_RATIO != s) {
            SCREEN_RATIO = s;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updatePlayScreenSizeIfPortrait();
                }
            });
        }
    }

    private void updatePlayStatus() {
        // Posted to mainHandler because dataOutput, which calls this, may not run on the UI
        // thread.
        if(isStreamPlay) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFlPlayContainer.removeView(mIvPrepare);
                    mFlLoad.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    private void updateDeviceStatus() {
        // Offline shows the banner with a 300 ms zoom-in, only if it is not already visible.
        // Online zooms a visible banner out and hides it when the animation ends.
        if (mDevice.getDeviceStatus() == DeviceStatus.OFFLINE) {
            mFlLoad.setVisibility(View.INVISIBLE);
            if (mTvMsg.getVisibility() != View.VISIBLE) {
                mTvMsg.setText(R.string.device_offline);
                mTvMsg.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.ZoomIn)
                        .duration(300)
                        .playOn(mTvMsg);
            }
        } else {
            if (mTvMsg.getVisibility() == View.VISIBLE) {
                YoYo.with(Techniques.ZoomOut)
                        .withListener(new DefaultAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The null check guards against the animation ending after the
                                // view has been torn down.
                                if(mTvMsg != null) {
                                    mTvMsg.setVisibility(View.INVISIBLE);
                                }
                            }
                        })
                        .duration(300)
                        .playOn(mTvMsg);
            }
        }
    }

    /**
     * Landscape keeps MATCH_PARENT from showPortraitOrFullScreenView. In portrait the height is
     * the real screen width times the ratio, for example 1080 * 0.5625 = 607.5, which the int cast
     * truncates to 607.
     */
    private void updatePlayScreenSizeIfPortrait() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Point point = Utils.getRealSize(mActivity);
            mFlPlayContainer.getLayoutParams().height = (int) (point.x * SCREEN_RATIO);
            mFlPlayContainer.requestLayout();
        }
    }

    /**
     * The landscape label is always updated. The message shows only after a user-requested change:
     * a 300 ms zoom-in, a 1200 ms hold, then a 300 ms zoom-out.
     */
    private void updateStreamQuality() {
        mTvLandscapeQuality.setText(videoQuality == 1 ? "SD" : "HD");
        if (isChangeStreamQuality) {
            isChangeStreamQuality = false;
            mTvMsg.setText(videoQuality == 1 ? R.string.change_sd : R.string.change_hd);
            mTvMsg.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.ZoomIn)
                    .withListener(new DefaultAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The delayed step is skipped if the fragment has lost its
                                    // activity, been detached or had its view destroyed during the
                                    // hold.
                                    if (mActivity == null || isDetached() || isDestroyView) {
                                        return;
                                    }
                                    YoYo.with(Techniques.ZoomOut)
                                            .withListener(new DefaultAnimatorListener() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    if(mTvMsg != null) {
                                                        mTvMsg.setVisibility(View.INVISIBLE);
                                                    }
                                                }
                                            })
                                            .duration(300)
                                            .playOn(mTvMsg);
                                }
                            }, 1200);
                        }
                    })
                    .duration(300)
                    .playOn(mTvMsg);
        }
    }

    /**
     * true gives the portrait layout, with system bars, service navigation and the bottom
     * controls; false gives a full-screen player whose top controls and wheel follow the bottom
     * bar.
     */
    private void showPortraitOrFullScreenView(boolean portraitOrFullScreen) {
        if (portraitOrFullScreen) {
            Utils.full(mActivity, false);
            Utils.showNavigationBar(mActivity, true);
            Point point = Utils.getRealSize(mActivity);
            // Same height rule as updatePlayScreenSizeIfPortrait, applied here because the
            // rotation has just finished.
            mFlPlayContainer.getLayoutParams().height = (int) (point.x * SCREEN_RATIO);
            mFlPlayContainer.setVisibility(View.VISIBLE);
            mFlServiceNavigation.setVisibility(View.VISIBLE);
            // The PTZ row is shown only for devices with a positive ptzType; otherwise it is made
            // invisible rather than gone.
            mLlPtz.setVisibility(mDevCap.ptzType > 0 ? View.VISIBLE : View.INVISIBLE);
            mLlBottom.setVisibility(View.VISIBLE);
            mFlPlayTopCtrl.setVisibility(View.INVISIBLE);
            mWheelViewLandscape.setVisibility(View.INVISIBLE);
            mTvLandscapeQuality.setVisibility(View.INVISIBLE);
        } else {
            Utils.full(mActivity, true);
            Utils.showNavigationBar(mActivity, false);
            mFlPlayContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mFlPlayContainer.setVisibility(View.VISIBLE);
            mFlServiceNavigation.setVisibility(View.GONE);
            mLlPtz.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            // The top bar and wheel copy the bottom bar's visibility, so controls hidden by a tap
            // stay hidden after rotation.
            mFlPlayTopCtrl.setVisibility(mFlPlayBottomCtrl.getVisibility());
            mWheelViewLandscape.setVisibility(mFlPlayBottomCtrl.getVisibility());
            mTvLandscapeQuality.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The current visibility of the bottom bar decides whether the tap hides or shows the
     * controls. Landscape also toggles the top bar and wheel. bringToFront raises the bars over
     * the GL surface in their container.
     */
    private void svOnSingleTapConfirmed() {
        boolean hide = mFlPlayBottomCtrl.getVisibility() == View.VISIBLE;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mFlPlayTopCtrl.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
            mWheelViewLandscape.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
            mFlPlayTopCtrl.bringToFront();
            mFlPlayBottomCtrl.bringToFront();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mFlPlayTopCtrl.setVisibility(View.INVISIBLE);
            mWheelViewLandscape.setVisibility(View.INVISIBLE);
        }
        mFlPlayBottomCtrl.bringToFront();
        mFlPlayBottomCtrl.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    private void initParam() {
        AppGetDeviceParamRequestPacket appGetDeviceParamRequestPacket = new AppGetDeviceParamRequestPacket();
        appGetDeviceParamRequestPacket.DeviceId = mDevice.deviceID;
        // cap14 is requested for any ethernetType other than 1, and the signal icon is chosen by
        // ethernetType 5 or not. cap7-1 is requested only when ptzType is above 1.
        if(mDevCap.ethernetType != 1) {
            appGetDeviceParamRequestPacket.CMDTypeList.add("cap14");
            Drawable drawable = getResources().getDrawable(mDevCap.ethernetType == 5 ? R.mipmap.icon_xihao_1 : R.mipmap.icon_xinghao_2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvSignal.setCompoundDrawables(drawable, null, null, null);
        }
        if (mDevCap.ptzType > 1) {
            appGetDeviceParamRequestPacket.CMDTypeList.add("cap7-1");
        }
        // When neither capability applies the list is empty and no request is sent.
        if (!appGetDeviceParamRequestPacket.CMDTypeList.isEmpty()) {
            BasicApi.INSTANCE.sendPlatformCmd(appGetDeviceParamRequestPacket, new BasicApi.PlatformCmdCallback() {
                @Override
                public void onSuccess(ResponsePacket responsePacket) {
                    if (responsePacket.ResultCode == 0) {
                        AppGetDeviceParamResponsePacket appGetDeviceParamResponsePacket = (AppGetDeviceParamResponsePacket) responsePacket;
                        // Each returned parameter goes through fillData, which routes it by
                        // command type; a null devParams list just ends the loop.
                        for (int i = 0; appGetDeviceParamResponsePacket.devParams != null && i < appGetDeviceParamResponsePacket.devParams.size(); i++) {
                            DevParam devParam = appGetDeviceParamResponsePacket.devParams.get(i);
                            fillData(devParam);
                        }
                    } else {
                        showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                    }
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    // A failure that arrives after the view is destroyed is ignored, since
                    // showToast would then have no live screen.
                    if (isDestroyView) {
                        return;
                    }
                    showToast(getString(R.string.request_failed));
                }
            });
        }
    }

    private void handleDevCapView() {
        // A positive ptzType shows the PTZ row. Presets also need ptzType above 1 and an owned
        // device. Without PTZ the landscape wheel is removed from the layout.
        if(mDevCap.ptzType > 0) {
            mLlPtz.setVisibility(View.VISIBLE);
            if(mDevCap.ptzType > 1 && mDevice.isOwn) {
                mFlContainerPreset.setVisibility(View.VISIBLE);
            } else {
                mFlContainerPreset.setVisibility(View.GONE);
            }
        } else {
            mLlPtz.setVisibility(View.INVISIBLE);
            mFlContainerPreset.setVisibility(View.GONE);
            mWheelViewLandscape.setVisibility(View.GONE);
        }
        // The one-click drive button appears only when warnSoundLight is 2.
        if(mDevCap.warnSoundLight == 2) {
            mIbtnClickDrive.setVisibility(View.VISIBLE);
        } else {
            mIbtnClickDrive.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on every visible resume, so a switch turned off elsewhere is picked up each time the
     * screen returns; the replies go through fillData.
     */
    private void getDevSwitchStatus() {
        AppGetDeviceParamRequestPacket appGetDeviceParamRequestPacket = new AppGetDeviceParamRequestPacket();
        appGetDeviceParamRequestPacket.DeviceId = mDevice.deviceID;
        appGetDeviceParamRequestPacket.CMDTypeList.add("cap24");
        appGetDeviceParamRequestPacket.CMDTypeList.add("cap37");
        BasicApi.INSTANCE.sendPlatformCmd(appGetDeviceParamRequestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    AppGetDeviceParamResponsePacket appGetDeviceParamResponsePacket = (AppGetDeviceParamResponsePacket) responsePacket;
                    for (int i = 0; appGetDeviceParamResponsePacket.devParams != null && i < appGetDeviceParamResponsePacket.devParams.size(); i++) {
                        DevParam devParam = appGetDeviceParamResponsePacket.devParams.get(i);
                        fillData(devParam);
                    }
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                if (isDestroyView) {
                    return;
                }
                showToast(getString(R.string.request_failed));
            }
        });
    }

    private void addPtzPreset() {
        // At 10 or more presets nothing is captured and no dialog opens.
        if (mPtzPresetList != null && mPtzPresetList.size() >= 10) {
            showToast(getString(R.string.preset_max));
            return;
        }
        Dialog dialog = new Dialog(mActivity, R.style.DialogTheme);
        View dialogView = View.inflate(mActivity, R.layout.dailog_add_preset, null);
        dialog.setContentView(dialogView);
        EditText mEtPresetName = dialogView.findViewById(R.id.et_preset_name);
        ImageView mIvPreset = dialogView.findViewById(R.id.iv_preset);
        String presetDirPath = FileUtils.getPresetPath(mUserName, mDeviceID);
        // The current time in milliseconds names the thumbnail. It is used as the local file name,
        // as the cloud object name under the device id, and as the preset's picture field, which
        // ties the three together.
        String currentTimeMillis = System.currentTimeMillis() + ".jpg";
        String presetPath = presetDirPath + File.separator + currentTimeMillis;
        // The current frame is written straight away, so the dialog preview and the saved preset
        // show what the camera sees when the dialog opens.
        mMediaPlayer.capture(presetPath);
        // Both Glide caches are skipped so it decodes the file just written instead of an older
        // image at a cached key.
        Glide.with(mActivity)
                .load(presetPath)
                .placeholder(R.mipmap.pic_living_room_1)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mIvPreset);
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String presetName = mEtPresetName.getText().toString();
                // Confirming needs a non-empty name and a captured thumbnail on disk; otherwise a
                // message is shown and the dialog stays open.
                if (TextUtils.isEmpty(presetName)) {
                    showToast(getString(R.string.please_set_preset_name));
                    return;
                }
                if (!new File(presetPath).exists()) {
                    showToast(getString(R.string.no_preset_preview_pic));
                    return;
                }
                InputUtil.hideKeyboard(mEtPresetName);
                showLoading("", false);
                // The body runs on the io scheduler because it makes blocking sendPlatformCmd
                // calls and a blocking upload; observeOn delivers the result on the main thread.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        BypassParamRequestPacket bypassParamRequestPacket = new BypassParamRequestPacket();
                        bypassParamRequestPacket.DeviceId = mDeviceID;
                        // The reply to this bypass request is read as the camera's current PTZ
                        // position, which becomes the new preset's coordinates.
                        bypassParamRequestPacket.DeviceParam = new BypassParam(4422);
                        BypassParamResponsePacket bypassParamResponsePacket = (BypassParamResponsePacket) BasicApi.INSTANCE.sendPlatformCmd(bypassParamRequestPacket);
                        if (bypassParamResponsePacket.ResultCode == 0) {
                            GetPtzPositionResqParam getPtzPositionResqParam = (GetPtzPositionResqParam) bypassParamResponsePacket.bypassParam;
                            GetPtzPositionResqParam.Position position = getPtzPositionResqParam.position;
                            //上传预置点照片缩略图
                            OssUtil.upLoadFile(mDeviceID + File.separator + currentTimeMillis, presetPath);
                            AppSetDeviceParamRequestPacket appSetDeviceParamRequestPacket = new AppSetDeviceParamRequestPacket();
                            appSetDeviceParamRequestPacket.DeviceId = mDeviceID;
                            PtzPresetParam ptzPresetParam = new PtzPresetParam();
                            // The device receives the whole list to store: the new preset first,
                            // followed by the existing ones.
                            List<PtzPresetParam.PtzPreset> tmpList = new ArrayList<>();
                            PtzPresetParam.PtzPreset ptzPreset = new PtzPresetParam.PtzPreset();
                            ptzPreset.text = presetName;
                            ptzPreset.picture = currentTimeMillis;
                            ptzPreset.position = new PtzPresetSelectedParam.PtzPosition();
                            ptzPreset.position.x = position.x;
                            ptzPreset.position.y = position.y;
                            tmpList.add(ptzPreset);
                            if (mPtzPresetList != null) {
                                tmpList.addAll(mPtzPresetList);
                            }
                            ptzPresetParam.Preset = tmpList;
                            appSetDeviceParamRequestPacket.devParams.add(ptzPresetParam);
                            AppSetDeviceParamResponsePacket appSetDeviceParamResponsePacket = (AppSetDeviceParamResponsePacket) BasicApi.INSTANCE.sendPlatformCmd(appSetDeviceParamRequestPacket);
                            if (appSetDeviceParamResponsePacket.ResultCode == 0) {
                                // The local list is replaced only after the device accepts the new
                                // list, so a rejected save leaves it as it was.
                                mPtzPresetList = tmpList;
                                e.onNext(0);
                            } else {
                                // A non-zero code from the set call, or from the position query
                                // below, is emitted rather than thrown, so onNext can show it as a
                                // message.
                                e.onNext(appSetDeviceParamResponsePacket.ResultCode);
                            }
                            e.onComplete();
                        } else {
                            e.onNext(bypassParamResponsePacket.ResultCode);
                            e.onComplete();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // 0 closes the dialog and refreshes the preset grid if it exists. Any
                        // other code is turned into a message by ErrorCodeUtil.
                        dismissLoading();
                        if (o instanceof Integer) {
                            int resultCode = (int) o;
                            if (resultCode == 0) {
                                dialog.dismiss();
                                if (baseQuickAdapter != null && mPtzPresetList != null) {
                                    baseQuickAdapter.replaceData(mPtzPresetList);
                                }
                            } else {
                                showToast(ErrorCodeUtil.handlePlatResultCode(resultCode));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage());
                    }

                    // onComplete follows every emitted code, so the dialog closes after a result
                    // is shown. Only an exception thrown in subscribe goes to onError and leaves
                    // it open.
                    @Override
                    public void onComplete() {
                        dismissLoading();
                        dialog.dismiss();
                    }
                });
            }
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        // No dimming, bottom gravity, and a height equal to the service navigation, PTZ row and
        // bottom bar added together, so the sheet lines up with the controls area below the
        // player.
        window.setDimAmount(0.0f);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, mFlServiceNavigation.getMeasuredHeight() + mLlPtz.getMeasuredHeight() + mLlBottom.getMeasuredHeight());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.show();
    }

    private void selectPreset() {
        // The dialog, its grid and baseQuickAdapter are built only on the first call and reused
        // after that; later calls just show it again.
        if (mSelectPresetDialog == null) {
            mSelectPresetDialog = new Dialog(mActivity, R.style.DialogTheme);
            View dialogView = View.inflate(mActivity, R.layout.dailog_select_preset, null);
            mSelectPresetDialog.setContentView(dialogView);
            TextView tvEdit = dialogView.findViewById(R.id.tv_edit);
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPresetDialog.dismiss();
                }
            });
            final View addView = dialogView.findViewById(R.id.tv_add);
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new preset needs a frame to capture, so adding waits until the device is
                    // switched on and the stream is playing.
                    if (!isDeviceSwitchOn || !isStreamPlay) {
                        showToast(getString(R.string.wait_stream_came));
                        return;
                    }
                    addPtzPreset();
                }
            });
            RecyclerView mRecyclerView = dialogView.findViewById(R.id.recycler_view);
            // A two-column grid with vertical and horizontal divider drawables between the cells.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
            DividerItemDecoration itemDecoration1 = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
            itemDecoration1.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_common_list_divider_3));
            mRecyclerView.addItemDecoration(itemDecoration1);
            DividerItemDecoration itemDecoration2 = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);
            itemDecoration2.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_common_list_divider_4));
            mRecyclerView.addItemDecoration(itemDecoration2);

            baseQuickAdapter = new BaseQuickAdapter<PtzPresetParam.PtzPreset, BaseViewHolder>(R.layout.item_preset) {
                public boolean isEdit;

                @Override
                protected void convert(BaseViewHolder helper, PtzPresetParam.PtzPreset item) {
                    helper.setText(R.id.tv_preset_name, item.text);
                    // The delete icon follows the fragment-wide isEditPreset flag, which the edit
                    // button flips before calling notifyDataSetChanged.
                    helper.setVisible(R.id.iv_delete, isEditPreset);
                    helper.addOnClickListener(R.id.iv_delete);
                    final ImageView ivPhoto = helper.getView(R.id.iv_photo);
                    final String path = FileUtils.getPresetPath(mUserName, mDeviceID) + File.separator + item.picture;
                    // When the thumbnail is missing locally it is downloaded from the cloud on the
                    // io scheduler. The path is passed to Glide even if the download threw, in
                    // which case Glide shows the error image.
                    if(!new File(path).exists()) {
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) {
                                String cloudPath = mDeviceID + File.separator +  item.picture;
                                try {
                                    OssUtil.downLoadFile(cloudPath, path);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                e.onNext(path);
                                e.onComplete();
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                Glide.with(mActivity).load(s).placeholder(R.mipmap.pic_living_room_1).error(R.mipmap.pic_living_room_1).into(ivPhoto);
                            }
                        });
                    } else {
                        Glide.with(mActivity).load(path).placeholder(R.mipmap.pic_living_room_1).error(R.mipmap.pic_living_room_1).into(ivPhoto);
                    }
                }
            };
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a preset sends its stored position as the active PTZ position; the
                    // dialog closes only after ResultCode 0.
                    PtzPresetParam.PtzPreset ptzPreset = (PtzPresetParam.PtzPreset) adapter.getData().get(position);
                    PtzPresetSelectedParam ptzPresetSelectedParam = new PtzPresetSelectedParam();
                    ptzPresetSelectedParam.Active = new PtzPresetSelectedParam.PtzPosition();
                    ptzPresetSelectedParam.Active.x = ptzPreset.position.x;
                    ptzPresetSelectedParam.Active.y = ptzPreset.position.y;
                    AppSetDeviceParamRequestPacket appSetDeviceParamRequestPacket = new AppSetDeviceParamRequestPacket();
                    appSetDeviceParamRequestPacket.DeviceId = mDeviceID;
                    appSetDeviceParamRequestPacket.devParams.add(ptzPresetSelectedParam);
                    BasicApi.INSTANCE.sendPlatformCmd(appSetDeviceParamRequestPacket, new BasicApi.PlatformCmdCallback() {
                        @Override
                        public void onSuccess(ResponsePacket responsePacket) {
                            if (responsePacket.ResultCode == 0) {
                                mSelectPresetDialog.dismiss();
                            } else {
                                showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                            }
                        }

                        @Override
                        public void onFailure(String msg, Exception e) {
                            if (isDestroyView) {
                                return;
                            }
                            showToast(e.getMessage());
                        }
                    });
                }
            });
            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Deleting asks for confirmation first. The device receives a copy of the list
                    // without the chosen preset.
                    final PtzPresetParam.PtzPreset ptzPreset = (PtzPresetParam.PtzPreset) adapter.getData().get(position);
                    DialogUtil.showDialog(mActivity, getString(R.string.sure_delete_preset), null, getString(R.string.cancel), getString(R.string.delete), new DialogUtil.DialogListener() {
                        @Override
                        public void onPositive(final Dialog dialog) {
                            PtzPresetParam ptzPresetParam = new PtzPresetParam();
                            ptzPresetParam.Preset = new ArrayList<>();
                            // The copy keeps mPtzPresetList unchanged until the device accepts the
                            // smaller list.
                            ptzPresetParam.Preset.addAll(mPtzPresetList);
                            ptzPresetParam.Preset.remove(ptzPreset);
                            AppSetDeviceParamRequestPacket appSetDeviceParamRequestPacket = new AppSetDeviceParamRequestPacket();
                            appSetDeviceParamRequestPacket.DeviceId = mDeviceID;
                            appSetDeviceParamRequestPacket.devParams.add(ptzPresetParam);
                            BasicApi.INSTANCE.sendPlatformCmd(appSetDeviceParamRequestPacket, new BasicApi.PlatformCmdCallback() {
                                @Override
                                public void onSuccess(ResponsePacket responsePacket) {
                                    dialog.dismiss();
                                    if (responsePacket.ResultCode == 0) {
                                        // After the device accepts, the preset is removed locally,
                                        // the grid is refreshed and the local thumbnail file is
                                        // deleted.
                                        mPtzPresetList.remove(ptzPreset);
                                        baseQuickAdapter.replaceData(mPtzPresetList);
                                        String presetPath = FileUtils.getPresetPath(userName, mDeviceID) + File.separator + ptzPreset.picture;
                                        FileUtils.deleteFile(presetPath);
                                    } else {
                                        showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                                    }
                                }

                                @Override
                                public void onFailure(String msg, Exception e) {
                                    dialog.dismiss();
                                    if (isDestroyView) {
                                        return;
                                    }
                                    showToast(e.getMessage());
                                }
                            });
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, false, false);
                }
            });
            mRecyclerView.setAdapter(baseQuickAdapter);
            // Presets loaded earlier by initParam's cap7-1 reply are shown at once.
            if (mPtzPresetList != null) {
                baseQuickAdapter.replaceData(mPtzPresetList);
            }
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEditPreset = !isEditPreset;
                    baseQuickAdapter.notifyDataSetChanged();
                    tvEdit.setText(isEditPreset ? R.string.exit_edit : R.string.edit);
                    addView.setVisibility(isEditPreset ? View.INVISIBLE : View.VISIBLE);
                }
            });
            Window window = mSelectPresetDialog.getWindow();
            window.setDimAmount(0.0f);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_menu_bottombar);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, mFlServiceNavigation.getMeasuredHeight() + mLlPtz.getMeasuredHeight() + mLlBottom.getMeasuredHeight());
            // Closing the dialog always leaves edit mode, so it reopens with the delete icons
            // hidden and the add button visible.
            mSelectPresetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isEditPreset = false;
                    baseQuickAdapter.notifyDataSetChanged();
                    tvEdit.setText(R.string.edit);
                    addView.setVisibility(View.VISIBLE);
                }
            });
        }
        mSelectPresetDialog.show();
        // Presets are fetched only when none are held yet; a list that is already loaded is not
        // refreshed here.
        if (mPtzPresetList == null || mPtzPresetList.isEmpty()) {
            getPtzPreset();
        }
    }

    /**
     * Called only from selectPreset after baseQuickAdapter exists; the first returned parameter is
     * read as the preset list and shown in the grid.
     */
    private void getPtzPreset() {
        AppGetDeviceParamRequestPacket appGetDeviceParamRequestPacket = new AppGetDeviceParamRequestPacket();
        appGetDeviceParamRequestPacket.DeviceId = mDevice.deviceID;
        appGetDeviceParamRequestPacket.CMDTypeList.add("cap7-1");
        BasicApi.INSTANCE.sendPlatformCmd(appGetDeviceParamRequestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    AppGetDeviceParamResponsePacket appGetDeviceParamResponsePacket = (AppGetDeviceParamResponsePacket) responsePacket;
                    PtzPresetParam ptzPresetParam = (PtzPresetParam) appGetDeviceParamResponsePacket.devParams.get(0);
                    mPtzPresetList = ptzPresetParam.Preset;
                    baseQuickAdapter.replaceData(mPtzPresetList);
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                if (isDestroyView) {
                    return;
                }
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Posted on the main thread by EventBus. Only NotifyDeviceStatus packets are handled, and only
     * the entry for this device is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postResponsePacket(ResponsePacket responsePacket) {
        switch (responsePacket.getCommand()) {
            case "NotifyDeviceStatus":
                NotifyDeviceStatusPacket notifyDeviceStatusPacket = (NotifyDeviceStatusPacket) responsePacket;
                for (int j = 0; notifyDeviceStatusPacket.DeviceStatus != null && j < notifyDeviceStatusPacket.DeviceStatus.size(); j++) {
                    NotifyDeviceStatusPacket.DevStatus devStatus = notifyDeviceStatusPacket.DeviceStatus.get(j);
                    if (TextUtils.equals(devStatus.DeviceId, mDeviceID)) {
                        updateDeviceStatus();
                        // A non-zero status restarts the stream while the fragment is visible and
                        // resumed; the loop then stops at this device's entry.
                        if(devStatus.Status != 0 && isVisible && isResume) {
                            startVideo();
                        }
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives parameter reports pushed through EventBus, drops them if the activity is gone or
     * finishing or the fragment is detached, and passes each of this device's parameters to
     * fillData(DevParam).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fillData(DeviceParamReportNotifyPacket deviceParamReportNotifyPacket) {
        if (mActivity == null || mActivity.isFinishing() || isDetached()) {
            return;
        }

        if (deviceParamReportNotifyPacket == null) {
            return;
        }
        if (!TextUtils.equals(deviceParamReportNotifyPacket.DeviceId, mDevice.deviceID)) {
            return;
        }
        for (int i = 0; deviceParamReportNotifyPacket.devParams != null && i < deviceParamReportNotifyPacket.devParams.size(); i++) {
            DevParam devParam = deviceParamReportNotifyPacket.devParams.get(i);
            fillData(devParam);
        }
    }

    /**
     * Shared by the pushed reports and the replies from initParam, getDevSwitchStatus and
     * getPtzPreset. Parameters that arrive after the view is gone are ignored.
     */
    private void fillData(DevParam devParam) {
        Log.D("LiveFragment", "fillData : " + devParam );
        Log.D("LiveFragment", "fillData isDetached(): " + isDetached() );
        Log.D("LiveFragment", "fillData isDestroyView: " + isDestroyView);
        if (isDetached() || isDestroyView) {
            return;
        }
        switch (devParam.getCMDType()) {
            case "cap14":
                CurrentWifiInfoParam currentWifiInfoParam = (CurrentWifiInfoParam) devParam;
                // The signal text is the reported level followed by a percent sign, for example 75
                // becomes "75%".
                mTvSignal.setText(currentWifiInfoParam.un_signal_level + "%");
                // The card's ICCID is what the 4G screens ask the cloud about.
                if (!TextUtils.isEmpty(currentWifiInfoParam.a_iccid)) {
                    mDevice.iccid = currentWifiInfoParam.a_iccid;
                }
                break;
            case "cap24":
                DeviceSwitchParam deviceSwitchParam = (DeviceSwitchParam) devParam;
                // Only device_switch 1 counts as on. Off shows the switch panel and hides the
                // loader, because no stream is coming.
                isDeviceSwitchOn = deviceSwitchParam.device_switch == 1;
                if (isDeviceSwitchOn) {
                    mLlDevSwitch.setVisibility(View.GONE);
                } else {
                    // The listener is removed while the switch is reset to unchecked, so this
                    // programmatic change does not reach onCheckedChanged and send a command.
                    mLsb.setOnCheckedChangeListener(null);
                    mLsb.setChecked(false);
                    mLsb.setOnCheckedChangeListener(this);
                    mLlDevSwitch.setVisibility(View.VISIBLE);
                    mFlLoad.setVisibility(View.INVISIBLE);
                    // Users who do not own the device see the panel without the switch.
                    mLsb.setVisibility(!mDevice.isOwn ? View.GONE : View.VISIBLE);
                }
                break;
            case "cap7-1":
                PtzPresetParam ptzPresetParam = (PtzPresetParam) devParam;
                // The list is only stored here; selectPreset shows it the next time the grid is
                // built or refreshed.
                mPtzPresetList = ptzPresetParam.Preset;
                break;
            default:
                break;
        }
    }


    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (view.getId() == mLsb.getId()) {
            // Only turning the switch on sends a command; unchecking it sends nothing.
            if (isChecked) {
                AppSetDeviceParamRequestPacket appSetDeviceParamRequestPacket = new AppSetDeviceParamRequestPacket();
                appSetDeviceParamRequestPacket.DeviceId = mDevice.deviceID;
                DeviceSwitchParam deviceSwitchParam = new DeviceSwitchParam();
                deviceSwitchParam.device_switch = isChecked ? 1 : 0;
                appSetDeviceParamRequestPacket.devParams.add(deviceSwitchParam);
                BasicApi.INSTANCE.sendPlatformCmd(appSetDeviceParamRequestPacket, new BasicApi.PlatformCmdCallback() {
                    @Override
                    public void onSuccess(ResponsePacket responsePacket) {
                        if (responsePacket.ResultCode == 0) {
                            mLlDevSwitch.setVisibility(View.GONE);
                            // isStreamPlay is reset so the first new frame runs updatePlayStatus
                            // again and hides the loader that startVideo shows.
                            isStreamPlay = false;
                            startVideo();
                        }
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {
                        if (isDestroyView) {
                            return;
                        }
                        showToast(getString(R.string.setting_failed));
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live;
    }

    /**
     * Runs on audioTrackThread. Each message carries one PCM chunk from decCallBack, which goes to
     * EchoUtil.track while audio is on and is dropped otherwise.
     */
    class AudioTrackHandler extends Handler {

        public AudioTrackHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isPlayAudio && audioTrack != null) {
                byte[] data = (byte[]) msg.obj;
                EchoUtil.track(data, audioTrack);
            }
        }
    }

    /**
     * Runs on audioRecordThread. One message starts recording and keeps the thread in a read,
     * encode and send loop until stopTalk clears isPlaySpeak; the recorder is then stopped.
     */
    class AudioRecordHandler extends Handler {

        public AudioRecordHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 640 bytes of 16-bit mono PCM is 320 samples, which is 40 ms at 8000 Hz.
            byte[] audioBytes = new byte[640];
            if (audioRecord != null) {
                audioRecord.startRecording();
                while (isPlaySpeak) {
                    int readSize = audioRecord.read(audioBytes, 0, 640);
                    // Each captured block goes through EchoUtil.echo before it is encoded.
                    EchoUtil.echo(audioBytes);
                    // G.711 A-law stores one byte per 16-bit sample, so a full 640-byte read
                    // becomes 320 encoded bytes.
                    byte[] g711aBytes = new byte[readSize / 2];
                    int  length = iMediaPlayer.nativeEncodePCMtoG711A(sampleRate, 1, audioBytes, readSize, g711aBytes);
                    connection.sendTalkData(0, 53, sampleRate, 0, g711aBytes, length);
                }
                audioRecord.stop();
            }
        }
    }
}

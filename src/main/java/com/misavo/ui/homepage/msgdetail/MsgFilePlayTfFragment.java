/*
 * Plays the video clip behind a push message, first fetching it from the device's TF card over the
 * device connection (type 1) or from cloud storage through the cloud API and a presigned
 * object-storage URL (type 2). initEventAndData builds the cache and save paths, then either plays
 * an existing cache file or queues a download on a dedicated HandlerThread. That thread blocks on
 * a Semaphore until a player callback, run on the UI thread, finishes the file and calls
 * downloadResult, which plays the cache file (request 0) or copies it to the record directory
 * (request 1). Local playback uses a MediaPlayer on a TextureView surface and starts only when the
 * fragment is resumed, the file is cached, play is wanted and a surface exists, so playMedia is
 * called from each point that can complete that set.
 */
package com.misavo.ui.homepage.msgdetail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.player.contact.BufferCacheType;
import com.player.contact.DecType;
import com.player.contact.RecEventType;
import com.player.iMediaPlayer;
import com.player.jni.PlayerCodec;
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.GetAliOssInfoResult;
import com.sc.api.cloud.GetCloudPlayFileListResult;
import com.sc.api.cloud.entiy.CloudPlayInfo;
import com.sc.api.cloud.entiy.OssInfo;
import com.sc.api.device.AvFrame;
import com.sc.api.device.IVideoPlay;
import com.sc.api.device.OnDevEventCallback;
import com.sc.api.device.entity.StRecordInfo;
import com.sc.api.device.result.ConnectResult;
import com.sc.api.device.result.DevResult;
import com.sc.api.device.result.GetRecDayEventRefreshResult;
import com.misavo.R;
import com.misavo.MisaVoApplication;
import com.misavo.common.entity.Device;
import com.misavo.common.entity.MsgInfo;
import com.misavo.ui.base.BaseFragment;
import com.misavo.utils.DateUtils;
import com.misavo.utils.FileUtils;
import com.misavo.utils.Utils;
import com.misavo.utils.manager.DeviceManager;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Semaphore;

/**
 * Registered as a device event listener only for type 1, so onDevEvent drives the TF path from
 * connection and record-list replies; onDestroyView unregisters it.
 */
public class MsgFilePlayTfFragment extends BaseFragment implements OnDevEventCallback {
    @BindView(R.id.fl_play_container)
    FrameLayout mFlPlayContainer;
    @BindView(R.id.iv_prepare)
    ImageView mIvPrepare;
    @BindView(R.id.iv_fullscreen)
    ImageButton mIvFullscreen;
    @BindView(R.id.textureView)
    TextureView mTextureView;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.ll_ctr_bottom)
    View mLlCtrBottom;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.ll_bottom)
    View mLlBottom;

    Surface surface;
    MediaPlayer mediaPlayer;


    /**
     * User's play intent, toggled by the play button and cleared by the completion listener;
     * playMedia returns early while it is false, so once a clip ends, playback restarts only by
     * tapping play.
     */
    boolean isDoPlay;
    /**
     * Playback position in milliseconds, updated by the 500 ms progress tick and by seek-bar
     * drags. playMedia reapplies it with seekTo, so a pause or a return from background resumes
     * near the same spot; the completion listener resets it to zero.
     */
    int position;
    /**
     * True between onResume and onStop; playMedia will not start while the fragment is not
     * resumed.
     */
    boolean isResume;
    /**
     * Height-to-width ratio of the player area in portrait, defaulting to 16:9 video (0.5625) and
     * replaced by the device snapshot's ratio when a snapshot exists.
     */
    float SCREEN_RATIO = 9 * 1f / 16;

    MsgInfo msgInfo;
    String userName;
    String mDeviceId;
    int type;

    iMediaPlayer mMediaPlayer;
    Device mDevice;

    /**
     * Destination in the user's record directory for a saved copy; written only when a request 1
     * (save) completes.
     */
    String filePath;
    /**
     * Playback file in the play-cache directory, named from "msg_", the source ("cloud" or "tf")
     * and the event time, so the same event is found cached on a later visit. Downloads write to
     * this path plus ".load" first.
     */
    String cachePath;
    /**
     * Whether cachePath exists on disk; rechecked at the start of each download run and in
     * downloadResult. It gates playback, snapshots and the loading-speed ticker.
     */
    boolean fileCached;
    /**
     * TF recording chosen for the event by onDevEvent; its start and end times define the span the
     * device is asked to store.
     */
    StRecordInfo selectInfo;

    /**
     * Event time in seconds from the message; compared with TF record start and end times, and
     * used as the start of the cloud query window.
     */
    int mCameraEventStartTime;

    /**
     * Each handler runs on its own HandlerThread and blocks there on the semaphore during a
     * download, so queued requests (0 play, 1 save) are handled one after another. A save that
     * arrives mid-download runs after the file is done and takes the cached branch.
     */
    Handler cloudDownloadHandler, tfDownloadHandler;
    HandlerThread cloudHandlerThread, tfHandlerThread;
    IVideoPlay iVideoPlay;

    /**
     * Bytes received since the last loading-speed tick; the download code adds to it, and main
     * handler message 1 shows it as KB/s and resets it each second.
     */
    long loadFileSizePerSecond;

    SoundPool mSoundPool;
    int soundCamShot;
    Handler mainHandler;
    Disposable cloudDisposable;
    /**
     * Released by the finish callback on the UI thread, or by onDestroyView, to unblock the
     * download thread waiting in acquire; each uncached download run creates a fresh one with zero
     * permits.
     */
    Semaphore semaphore;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_msg_file_play_tf;
    }

    @Override
    protected void getIntentExtras(Bundle bundle) {
        // The bundle must carry a serialized MsgInfo under "extra_push_msg"; its DeviceId selects
        // the device and the path folders. type defaults to 0 when absent.
        msgInfo = (MsgInfo) bundle.getSerializable("extra_push_msg");
        type = bundle.getInt("extra_type", 0);
        mDevice = DeviceManager.INSTANCE.findDeviceById(msgInfo.DeviceId);
        mDeviceId = msgInfo.DeviceId;

        mCameraEventStartTime = msgInfo.Time;
    }

    @Override
    protected void initEventAndData() {
        userName = MisaVoApplication.app.userInfo.userName;

        // Pool of up to 10 streams, used here only for the shutter sound on snapshots;
        // soundCamShot is the loaded sample's id.
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundCamShot = mSoundPool.load(mActivity, R.raw.cam_shot, 1);

        // Only the handler for the chosen source is created. For type 1 the fragment also listens
        // to device events, so connect and record-list replies can continue the download.
        if (type == 2) {
            cloudHandlerThread = new HandlerThread("cloud_download");
            cloudHandlerThread.start();
            cloudDownloadHandler = new Handler(cloudHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    downloadCloudFile(msg.what);
                }
            };
        } else if (type == 1) {
            mDevice.getConnection().addOnEventCallbackListener(this);
            tfHandlerThread = new HandlerThread("tf_download");
            tfHandlerThread.start();
            tfDownloadHandler = new Handler(tfHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    downloadTfFile(msg.what);
                }
            };
        }


        // When a device snapshot exists, its aspect ratio sizes the portrait player: a 1280x720
        // snapshot gives 720/1280 = 0.5625, so a 1080 px wide screen gets a 607 px tall container.
        String devCoverPath = FileUtils.getDeviceSnapshot(mDeviceId);
        File snapFile = new File(devCoverPath);
        if (snapFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(devCoverPath);
            SCREEN_RATIO = bitmap.getHeight() * 1f / bitmap.getWidth();
            updatePlayScreenSizeIfPortrait();
        }
        // 移除准备中的占位图
        mFlPlayContainer.removeView(mIvPrepare);

        // Message 0 is the playback progress tick. It reschedules every 500 ms only while the
        // MediaPlayer is playing, so it stops by itself on pause, stop or completion. Message 1 is
        // the loading-speed ticker: every 1000 ms it shows the bytes counted in the last second
        // divided by 1000 (256000 bytes shows as 256KB/S), then zeros the counter. Once fileCached
        // is true it hides the text and stops rescheduling.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            position = mediaPlayer.getCurrentPosition();
                            mTvCurrentTime.setText(DateUtils.getPlayTime(position / 1000));
                            mSeekBar.setProgress(position);
                            sendEmptyMessageDelayed(0, 500);
                        }
                        break;
                    case 1:
                        if (!fileCached) {
                            mTvCenter.setVisibility(View.VISIBLE);
                            mTvCenter.setText(getString(R.string.loading_1) + loadFileSizePerSecond / 1000 + "KB/S");
                            loadFileSizePerSecond = 0;
                            sendEmptyMessageDelayed(1, 1000);
                        } else {
                            mTvCenter.setVisibility(View.INVISIBLE);
                        }
                        break;
                }

            }
        };

        // Both paths end in the same file name, so a cached file can be copied straight to
        // filePath when the user saves.
        String suffix = type == 2 ? "cloud" : "tf";
        filePath = FileUtils.getRecordDir(userName, mDeviceId).getAbsolutePath() + File.separator + "msg_" + suffix + "_" + mCameraEventStartTime + ".mp4";
        cachePath = FileUtils.getPlayFileCacheDir(userName, mDeviceId) + File.separator + "msg_" + suffix + "_" + mCameraEventStartTime + ".mp4";
        File file = new File(cachePath);
        fileCached = file.exists();
        // The MediaPlayer and surface listener are set up before any download starts. A cached
        // file then plays as soon as the surface is ready, and an uncached one plays when
        // downloadResult(0) calls playMedia.
        initLocalFilePlay();
        isDoPlay = true;
        if (!fileCached) {
            doDownloadFile();
        }
    }


    @OnClick({R.id.iv_play, R.id.fl_play_container, R.id.iv_play_cut, R.id.iv_play_take_photo, R.id.iv_fullscreen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_play_container:
                // Tapping the video area toggles the bottom control bar between visible and
                // invisible.
                mLlCtrBottom.setVisibility(mLlCtrBottom.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.iv_play:
                // Pausing clears isDoPlay so later lifecycle calls to playMedia do nothing;
                // resuming sets it and restarts from the saved position.
                if (isDoPlay) {
                    isDoPlay = false;
                    stopMedia();
                } else {
                    isDoPlay = true;
                    try {
                        playMedia();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_fullscreen:
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //切换竖屏
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //切换横屏
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.iv_play_cut:
                if (type == 1) {
                    // For TF, saving needs either a chosen recording or a cached file, because
                    // downloadTfFile reads selectInfo when nothing is cached. The request goes to
                    // the download thread as message 1, so it waits behind any download in
                    // progress.
                    if (selectInfo == null && !fileCached) {
                        return;
                    }
                    tfDownloadHandler.sendEmptyMessage(1);

                } else if (type == 2) {
                    cloudDownloadHandler.sendEmptyMessage(1);
                }
                break;
            case R.id.iv_play_take_photo:
                // Snapshots need a cached file. The frame is taken from the TextureView at the
                // video's own resolution and written to disk on a separate thread.
                if (fileCached) {
                    // 播放拍摄音
                    mSoundPool.play(soundCamShot, 1f, 1f, 0, 0, 1);
                    int height = mediaPlayer.getVideoHeight();
                    int width = mediaPlayer.getVideoWidth();
                    Bitmap bitmap = mTextureView.getBitmap(width, height);
                    new Thread(new CaptureRunnable(bitmap)).start();
                } else {
                    showToast(getString(R.string.loading_wait));
                }
                break;
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        try {
            playMedia();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        stopMedia();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback needs both visibility and the resumed state; whichever of onVisible, onResume
        // or the surface callback comes last actually starts it.
        isResume = true;
        if (isVisible) {
            try {
                playMedia();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
        if (isVisible) {
            stopMedia();
        }
    }

    @Override
    public void onDestroyView() {
        // For TF, the device stream, local storage and native player are stopped first. Releasing
        // the semaphore then wakes a download thread blocked in acquire, so quit can end that
        // thread after its pending messages are cleared.
        if (type == 1) {
            if (mDevice != null) {
                mDevice.getConnection().removeOnEventCallbackListener(this);
                mDevice.getConnection().setLocalStoreStop(0);
                mDevice.getConnection().stopVideo(0, 3, iVideoPlay);
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnDecCallBack(null);
                mMediaPlayer.stop();
                mMediaPlayer.releasePort();
            }
            if (semaphore != null) {
                semaphore.release();
            }
            tfDownloadHandler.removeCallbacksAndMessages(null);
            tfHandlerThread.quit();
        } else if (type == 2) {
            if (semaphore != null) {
                semaphore.release();
            }
            cloudDownloadHandler.removeCallbacksAndMessages(null);
            cloudHandlerThread.quit();
        }
        // Pending ticks are cleared before the MediaPlayer is released, so no progress tick
        // touches a released player or destroyed views.
        mainHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mSoundPool != null) {
            mSoundPool.stop(soundCamShot);
            mSoundPool.release();
        }
        super.onDestroyView();
    }

    /**
     * 下载文件
     */
    private void doDownloadFile() {
        // If the device is connected, this asks for the records around the event, starting 6
        // seconds before it, and onDevEvent picks the recording from the reply. Otherwise it
        // connects, and the connect event calls back into this method.
        if (type == 1) {
            if (mDevice.getConnection().isConnected()) {
                mDevice.getConnection().getRecDayEventRefresh(0, mCameraEventStartTime - 6, 1, 2, 0);
            } else {
                mDevice.getConnection().connect();
            }
        } else {
            // The cloud path has no prerequisite step and goes straight to the download thread
            // with request 0, which plays the file when done.
            cloudDownloadHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDevEvent(String devId, DevResult result) {
        switch (result.getDevCmd()) {
            case connect:
                ConnectResult connectResult = (ConnectResult) result;
                // A status of 0 is treated as connected; the download is retried only for type 1
                // and only while nothing is cached.
                if (connectResult.getConnectStatus() == 0 && type == 1 && !fileCached) {
                    doDownloadFile();
                }
                break;
            case getRecDayEventRefresh:
                if (result.getResponseCode() == 0) {
                    GetRecDayEventRefreshResult recordResult = (GetRecDayEventRefreshResult) result;

                    // The first pass looks for the recording whose span contains the event: with
                    // the event at 1000, a record from 990 to 1050 matches because 990 <= 1000 <
                    // 1050.
                    selectInfo = null;
                    for (int i = 0; recordResult.stInfo != null && i < recordResult.stInfo.size(); i++) {
                        StRecordInfo info = recordResult.stInfo.get(i);
                        if (info.startTime <= mCameraEventStartTime && info.endTime > mCameraEventStartTime) {
                            selectInfo = info;
                            break;
                        }
                    }

                    // If no span contains the event, the second pass takes the first recording
                    // starting less than 7 seconds from it either way: a record starting at 1005
                    // is chosen since |1005 - 1000| = 5, while one starting at 1007 is not.
                    if (selectInfo == null) {
                        for (int i = 0; recordResult.stInfo != null && i < recordResult.stInfo.size(); i++) {
                            StRecordInfo info = recordResult.stInfo.get(i);
                            if (Math.abs(info.startTime - mCameraEventStartTime) < 7) {
                                selectInfo = info;
                                break;
                            }
                        }
                    }

                    // Without a match nothing is queued, so no file is fetched and the loading
                    // ticker is never started.
                    if (selectInfo == null) {
                        showToast(getString(R.string.no_data));
                        return;
                    }
                    // Request 0 downloads the recording and then plays it.
                    tfDownloadHandler.sendEmptyMessage(0);
                }
                break;
        }
    }

    /**
     * 00=缓存播放,01=下载
     */
    private void downloadTfFile(final int type) {
        // A cached file ends the request at once: a save request copies the cache to filePath,
        // then downloadResult plays or reports on the UI thread.
        fileCached = new File(cachePath).exists();
        if (fileCached && mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        try {
                            FileUtils.copyFileUsingFileStreams(cachePath, filePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    downloadResult(type);
                }
            });
            return;
        }
        // The speed counter is zeroed and the ticker started before streaming, so the first KB/s
        // reading covers only this download.
        loadFileSizePerSecond = 0;
        mainHandler.sendEmptyMessage(1);
        // Created before the player callback is set, because that callback releases it; the
        // acquire at the end of this method keeps the download thread blocked until then.
        semaphore = new Semaphore(0);
        // A native player and stream left from an earlier run are torn down, so only one stream
        // feeds a player at a time.
        if (mMediaPlayer != null) {
            mDevice.getConnection().stopVideo(0, 3, iVideoPlay);
            mMediaPlayer.setOnDecCallBack(null);
            mMediaPlayer.stop();
            mMediaPlayer.releasePort();
        }
        final String tfTempFilePath = cachePath + ".load";
        mMediaPlayer = new iMediaPlayer();
        // On a load-success or record-finish event, the temporary file becomes the cache file by
        // rename, so cachePath is not used for a file still being written. A save request then
        // copies it before downloadResult runs.
        mMediaPlayer.setOnDecCallBack(new PlayerCodec.OnDecCallBack() {
            @Override
            public void decCallBack(DecType decType, byte[] data, int nWidth, int nHeight, int nStamp,
                                    int frameType, int fps, int year, int month, String day) {
                if ((decType == DecType.REC_LOAD_SUCCESS || decType == DecType.TF_RECORD_FINISH) && mActivity != null
                        && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            semaphore.release();
                            new File(tfTempFilePath).renameTo(new File(cachePath));
                            if (type == 1) {
                                try {
                                    FileUtils.copyFileUsingFileStreams(cachePath, filePath);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            downloadResult(type);
                        }
                    });
                }
            }
        });
        // The player is set to YUV420 decoding with a stream buffer before start, and is given the
        // ".load" output path afterwards.
        mMediaPlayer.getPort();
        mMediaPlayer.setDecodeType(DecType.YUV420);
        mMediaPlayer.setBufferSize(BufferCacheType.StreamCache, 100, 1024 * 200);
        mMediaPlayer.start(0);
        // The native player writes the incoming stream into a ".load" file, which the finish
        // callback renames to cachePath when that file is done.
        mMediaPlayer.setFilePath(1, tfTempFilePath, 100);

        String recordPWd = mDevice.getStreamPsw();
        // The stream request uses the current time in seconds and the device's time zone offset;
        // the record span is set separately by setLocalStoreCfg below.
        int startTime = (int) (System.currentTimeMillis() / 1000);
        int timeZoneOffset = mDevice.getPTimeZone();


        iVideoPlay = new IVideoPlay() {
            @Override
            public void onVideoStream(String devId, AvFrame frame) {
                Utils.analysisDataHeader(frame.data);
                // Only the first dataLen bytes of the frame buffer are copied and handed to the
                // player, and that length is added to the speed counter.
                byte[] frameAarry = new byte[frame.dataLen];
                System.arraycopy(frame.data, 0, frameAarry, 0, frame.dataLen);
                mMediaPlayer.putFrame(frameAarry, frameAarry.length, 1);
                loadFileSizePerSecond += frameAarry.length;
            }
        };
        mDevice.getConnection().startVideo(0, 3, recordPWd, startTime, timeZoneOffset, iVideoPlay);
        // Asks the device to store the chosen recording from its start time for its full length; a
        // record from 990 to 1050 gives a 60-second span.
        mDevice.getConnection().setLocalStoreCfg(0, selectInfo.startTime, 2, selectInfo.endTime - selectInfo.startTime, "", mDevice.getStreamPsw(), 0);
        try {
            // Blocks this handler thread until the finish callback or onDestroyView releases the
            // semaphore.
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void downloadCloudFile(final int type) {
        // Same cached-file shortcut as the TF path.
        fileCached = new File(cachePath).exists();
        if (fileCached && mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        try {
                            FileUtils.copyFileUsingFileStreams(cachePath, filePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    downloadResult(type);
                }
            });
            return;
        }
        loadFileSizePerSecond = 0;
        // Any pending message 1 is removed first, so only one speed ticker runs instead of two in
        // parallel.
        mainHandler.removeMessages(1);
        mainHandler.sendEmptyMessage(1);
        this.semaphore = new Semaphore(0);

        int nowInSeconds = mCameraEventStartTime;
        // Asks for cloud files in the 20-second window starting at the event time (1000 to 1020
        // for an event at 1000) and uses the first entry of the reply.
        GetCloudPlayFileListResult response = CloudApi.INSTANCE.getPlayFileListByPage(mDeviceId, nowInSeconds, nowInSeconds + 20, 2, 1, "asc", 1);
        int code = response.code;

        if (code == 0) {
            if (response.data == null || response.data.isEmpty()) {
                // Each failure branch removes message 1 so the loading-speed text stops updating,
                // and shows a toast only if the activity is still alive.
                mainHandler.removeMessages(1);
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getResources().getString(R.string.no_data));
                        }
                    });
                }
                return;
            }
            final CloudPlayInfo item = response.data.get(0);
            // 阿里云存储
            try {
                // Temporary object-storage credentials are fetched from the cloud API for each
                // download. They build an OSS client whose presigned URL is then fetched with a
                // plain HTTP GET.
                GetAliOssInfoResult aliOssInfoResult = CloudApi.INSTANCE.getAliOssInfo(mDeviceId);
                if (aliOssInfoResult.code != 0 || aliOssInfoResult.data == null) {
                    mainHandler.removeMessages(1);
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.request_failed));
                            }
                        });
                    }
                    return;
                }
                OssInfo ossInfo = aliOssInfoResult.data;
                OSSLog.disableLog();
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfo.key, ossInfo.secret, ossInfo.token);

                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(10 * 1000); // 连接超时
                conf.setSocketTimeout(10 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(5); // 失败后最大重试次数

                OSSClient oss = new OSSClient(mActivity.getApplicationContext(), ossInfo.endPoint, credentialProvider, conf);
                // 签名链接有效期30天
                String url = oss.presignConstrainedObjectURL(item.bucket, item.key, 30L * 24 * 60 * 60);
                final String tempFilePath = cachePath + ".load";
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.79 Safari/537.36");
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                int len;
                // The body is copied in 1 KB chunks into the ".load" file, each chunk adding to
                // the speed counter so the ticker reflects the transfer.
                byte[] bytes = new byte[1024];
                File recordFile = new File(tempFilePath);
                FileOutputStream outputStream = new FileOutputStream(recordFile);
                while ((len = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, len);
                    loadFileSizePerSecond += len;
                }
                connection.disconnect();
                outputStream.close();
                // A fresh semaphore is used for the conversion step below, whose finish callback
                // releases it.
                this.semaphore = new Semaphore(0);
                final iMediaPlayer tempPlayer = new iMediaPlayer();
                tempPlayer.getPort();
                // The temporary player decodes the downloaded H264 file and records it into
                // cachePath. When recording finishes, on the UI thread, it is stopped and
                // released, the temporary file is marked for deletion when the VM exits, and the
                // waiting thread is released before the save copy and downloadResult.
                tempPlayer.setOnRecCallBack(new PlayerCodec.OnRecCallBack() {
                    @Override
                    public void recCallBack(RecEventType recEventType, long data, long flag) {
                        switch (recEventType) {
                            case AVRetPlayRecRecordFinish:
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tempPlayer.stopDecH264();
                                            tempPlayer.stop();
                                            tempPlayer.releasePort();
                                            new File(tempFilePath).deleteOnExit();
                                            semaphore.release();
                                            if (type == 1) {
                                                try {
                                                    FileUtils.copyFileUsingFileStreams(cachePath, filePath);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            downloadResult(type);
                                        }
                                    });
                                }
                                break;
                        }
                    }
                });
                // The converted output goes directly to cachePath, with the downloaded ".load"
                // file as input.
                tempPlayer.setH264FileRecParam(true, cachePath, 0, -1);
                tempPlayer.startDecH264(tempFilePath, false, 0);
                tempPlayer.start(0);
                try {
                    // Blocks until the record-finish callback or onDestroyView releases the
                    // semaphore.
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (IOException | ClientException e) {
                // Network, stream and client errors end this request with a toast carrying the
                // exception message.
                e.printStackTrace();
                mainHandler.removeMessages(1);
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.request_failed) + ", " + e.getLocalizedMessage());
                        }
                    });
                }
            }
        } else {
            // A non-zero code from the file-list query is shown in the failure toast.
            mainHandler.removeMessages(1);
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getResources().getString(R.string.request_failed) + ":" + code);
                    }
                });
            }
        }
    }


    private void initLocalFilePlay() {
        mediaPlayer = new MediaPlayer();
        // At the end of the clip, the UI shows the full duration and a play icon, and isDoPlay and
        // position are cleared, so the next start begins from zero after a tap.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.getCurrentPosition();
                int max = mediaPlayer.getDuration();
                isDoPlay = false;
                position = 0;
                mIvPlay.setImageResource(R.mipmap.icon_play_cloud_storage);
                mTvCurrentTime.setText(DateUtils.getPlayTime(max / 1000));
                mSeekBar.setProgress(max);
            }
        });
        mediaPlayer.setScreenOnWhilePlaying(true);

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The surface exists only once the TextureView has its SurfaceTexture, so playback
                // is also attempted here.
                surface = new Surface(surfaceTexture);
                try {
                    playMedia();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false tells the TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    public void playMedia() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        // Each guard is a precondition set by a different caller: isResume by onResume, fileCached
        // by downloadResult, isDoPlay by the play button, and surface by the texture callback. Any
        // call before all four hold does nothing.
        if (!isResume || !fileCached || !isDoPlay || surface == null) {
            return;
        }
        mIvPlay.setImageResource(R.mipmap.icon_stop_cloud_storage);
        // reset returns the player to idle, so it can be given the data source again after an
        // earlier stop or completion.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDataSource(cachePath);
        mediaPlayer.setSurface(surface);
        mediaPlayer.prepare(); //准备
        mediaPlayer.start(); //播放

        // Duration is in milliseconds and becomes the seek-bar maximum, so seek-bar progress and
        // position share one unit; the time labels divide by 1000 to get seconds.
        int duration = mediaPlayer.getDuration();

        mTvTotalTime.setText(DateUtils.getPlayTime(duration / 1000));
        mSeekBar.setMax(duration);
        // A non-zero saved position resumes playback there; position 42000 shows the current time
        // for 42 seconds.
        if (position != 0) {
            mediaPlayer.seekTo(position);
            mSeekBar.setProgress(position);
            int progress = mediaPlayer.getCurrentPosition();
            mTvCurrentTime.setText(DateUtils.getPlayTime(progress / 1000));
        }
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only the end of a drag seeks, to where the thumb was left, and playback then
            // continues from there.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                position = seekBar.getProgress();
                mediaPlayer.seekTo(position);
                mediaPlayer.start();
            }
        });
        // Starts the progress tick; the placeholder image is removed again after 300 ms.
        mainHandler.sendEmptyMessage(0);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlPlayContainer.removeView(mIvPrepare);
            }
        }, 300);
    }


    /**
     * Relies on the MediaPlayer created in initLocalFilePlay. Only a playing player is paused and
     * stopped; detaching the seek listener keeps drags from seeking a stopped player, while
     * position keeps its last tick value for the next start.
     */
    void stopMedia() {
        mIvPlay.setImageResource(R.mipmap.icon_play_cloud_storage);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
        mSeekBar.setOnSeekBarChangeListener(null);
    }

    /**
     * Runs on the UI thread after a download or a cached shortcut, and does nothing once the
     * activity is finishing. fileCached is refreshed from disk, and message 1 is sent so the
     * ticker hides the loading text.
     */
    void downloadResult(int type) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        fileCached = new File(cachePath).exists();
        mainHandler.sendEmptyMessage(1);
        // Request 0 starts playback; request 1 reports whether the saved copy exists at filePath.
        if (type == 0) {
            try {
                playMedia();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        if (type == 1) {
            if (new File(filePath).exists()) {
                showToast(getString(R.string.save_video_path) + filePath);
            } else {
                showToast(getString(R.string.down_load_failed));
            }
        }
    }


    /**
     * Writes one captured frame to the user's picture directory. The name combines a
     * yyyyMMddHHmmss stamp with the millisecond time; the bitmap is recycled after writing, and
     * the toast shows only after a successful write.
     */
    class CaptureRunnable implements Runnable {
        Bitmap bitmap;

        public CaptureRunnable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        boolean isSuccess = false;
        String picPath;

        @Override
        public void run() {
            if (bitmap != null) {
                picPath = FileUtils.getPicDir(userName, mDeviceId) + File.separator
                        + DateUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmmss") + "_" + System.currentTimeMillis() + ".jpg";
                try {
                    File file = new File(picPath);
                    if (file.exists()) {
                        file.delete();
                    } else {
                        file.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                    out.close();
                    isSuccess = true;
                    bitmap.recycle();
                    bitmap = null;
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSuccess) {
                                    showToast(getString(R.string.save_pic_path) + picPath);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the container height becomes -1 (match parent) and the bottom area is
        // hidden; back in portrait, the height is recomputed from the screen width and
        // SCREEN_RATIO.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIvFullscreen.setSelected(true);
            mLlBottom.setVisibility(View.GONE);
            mFlPlayContainer.getLayoutParams().height = -1;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIvFullscreen.setSelected(false);
            mLlBottom.setVisibility(View.VISIBLE);
            Point point = Utils.getRealSize(mActivity);
            mFlPlayContainer.getLayoutParams().height = (int) (point.x * SCREEN_RATIO);
        }
    }

    void updatePlayScreenSizeIfPortrait() {
        // Only portrait is resized here; the landscape layout is applied in
        // onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Point point = Utils.getRealSize(mActivity);
            mFlPlayContainer.getLayoutParams().height = (int) (point.x * SCREEN_RATIO);
            mFlPlayContainer.requestLayout();
        }
    }
}

/*
 * Plays the video clip tied to one push message, first fetching it into a per-device cache file
 * from either the device's TF card (type 1) or cloud storage (type 2), then playing that file with
 * a MediaPlayer on a TextureView. Downloads run on a dedicated HandlerThread whose message code
 * picks the outcome: 0 plays the clip once cached, and 1 also copies it into the record directory.
 * Each download blocks its thread on a Semaphore until a native player callback reports
 * completion, then hands the result to the UI thread through downloadResult. Playback starts only
 * when four things hold: the activity is resumed, the cache file exists, play is wanted and the
 * surface exists, so whichever arrives last triggers playMedia. A main-thread Handler drives the
 * progress bar and the loading-speed text.
 */
package com.misavo.ui.homepage.msgdetail;

import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.misavo.common.entity.MsgInfo;
import com.misavo.ui.base.BaseActivity;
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

@Deprecated
public class MsgFilePlayActivity extends BaseActivity implements OnDevEventCallback {

    /**
     * The push message being shown; its DeviceId selects the device and its Time becomes the event
     * time used for file names and record lookup.
     */
    MsgInfo msgInfo;

    /**
     * The message and the source type travel as extras that getIntentExtras reads back; 1 gives
     * the TF-card title and 2 the cloud-storage title, and any other value sets up no download
     * handler.
     */
    public static void startActivity(Context context, MsgInfo msgInfo, int recordType) {
        Intent intent = new Intent(context, MsgFilePlayActivity.class);
        intent.putExtra("extra_push_msg", msgInfo);
        intent.putExtra("extra_type", recordType);
        context.startActivity(intent);
    }
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_prepare)
    ImageView mIvPrepare;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.iv_fullscreen)
    ImageButton mIvFullscreen;
    @BindView(R.id.ll_ctr_bottom)
    View mLlCtrBottom;
    @BindView(R.id.fl_play_container)
    FrameLayout mFlPlayContainer;
    @BindView(R.id.ll_bottom)
    View mLlBottom;
    @BindView(R.id.textureView)
    TextureView mTextureView;
    /**
     * Set once the TextureView's SurfaceTexture becomes available; playMedia does nothing while it
     * is null.
     */
    Surface surface;

    /**
     * Source of the clip: 1 selects a TF-card download through the device connection and 2 a cloud
     * download; it also decides which handler thread exists and what onDestroy tears down.
     */
    int type;
    String userName;
    /**
     * filePath is the copy kept in the user's record directory, written only for save requests
     * (code 1); cachePath is the file actually played, and its existence alone sets fileCached.
     * Both names come from the event time, e.g. time 12345 gives "msg_12345.mp4".
     */
    String filePath, cachePath;
    /**
     * Taken from the message; it names the files and anchors both the TF record search and the
     * cloud query window.
     */
    int mCameraEventStartTime;
    /**
     * Refreshed from the cache file's existence before each download and in downloadResult; while
     * false, the loading text keeps updating and playMedia refuses to start.
     */
    boolean fileCached;
    MediaPlayer mediaPlayer;
    /**
     * Last playback position in milliseconds, kept across stop and play so playMedia can seek back
     * to it; reset to 0 when playback completes.
     */
    int position;
    /**
     * isResume tracks foreground state between onResume and onStop; isDoPlay is the user's
     * play/pause choice, toggled by the play button.
     */
    boolean isResume, isDoPlay;

    SoundPool mSoundPool;
    int soundCamShot;
    /**
     * The TF record chosen in onDevEvent to cover the event; downloadTfFile reads its start and
     * end times, so it must be set before any TF download that finds no cached file.
     */
    StRecordInfo selectInfo;

    //0.5625
    float SCREEN_RATIO = 9f / 16;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_msg_file_play;
    }

    @Override
    protected void getIntentExtras(Intent extras) {
        // The extra is expected to be present, since msgInfo is dereferenced at once; mDevice may
        // still come back null, which initEventAndData handles by finishing.
        msgInfo = (MsgInfo) extras.getSerializableExtra("extra_push_msg");
        type = extras.getIntExtra("extra_type", 0);
        mDevice = DeviceManager.INSTANCE.findDeviceById(msgInfo.DeviceId);
        mDeviceId = msgInfo.DeviceId;
        mCameraEventStartTime = msgInfo.Time;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Without a known device nothing is set up, and onDestroy returns early on the same check.
        if (mDevice == null) {
            finish();
            return;
        }
        userName = MisaVoApplication.app.userInfo.userName;
        // Allows up to 10 simultaneous streams; load returns the sound id later played as the
        // shutter sound for snapshots.
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundCamShot = mSoundPool.load(this, R.raw.cam_shot, 1);
        String title = "";
        if (type == 2) {
            title = getResources().getString(R.string.cloud_storage);
            cloudHandlerThread = new HandlerThread("cloud_download");
            cloudHandlerThread.start();
            // Runs downloadCloudFile off the main thread; msg.what is the request code, 0 to play
            // after downloading and 1 to also save a copy.
            cloudDownloadHandler = new Handler(cloudHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    downloadCloudFile(msg.what);
                }
            };
        } else if (type == 1) {
            title = getResources().getString(R.string.devinfo_TF_card);
            // Registers for device events so onDevEvent receives the record-query and connect
            // results that drive the TF download.
            mDevice.getConnection().addOnEventCallbackListener(this);
            tfHandlerThread = new HandlerThread("tf_download");
            tfHandlerThread.start();
            // Same request codes as the cloud handler, but running downloadTfFile on its own
            // thread.
            tfDownloadHandler = new Handler(tfHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    downloadTfFile(msg.what);
                }
            };
        }
        setTitles(title + "_" + mDevice.deviceName);

        // When a snapshot of this device exists, its aspect ratio replaces the default 9:16; e.g.
        // a 1920x1080 snapshot gives 1080/1920 = 0.5625, and a 1080-pixel-wide portrait screen
        // then gets a 607-pixel-tall player.
        String devSnapshot = FileUtils.getDeviceSnapshot(mDeviceId);
        boolean deviceSnapshotExist = new File(devSnapshot).exists();
        if (deviceSnapshotExist) {
            Bitmap deviceSnapshot = BitmapFactory.decodeFile(devSnapshot);
            SCREEN_RATIO = 1f * deviceSnapshot.getHeight() / deviceSnapshot.getWidth();
            updatePlayScreenSizeIfPortrait();
        }
        mFlPlayContainer.removeView(mIvPrepare);

        // Main-thread ticker with two self-repeating loops: what 0 refreshes the time and seek bar
        // every 500 ms while playing, and what 1 shows the download rate every second until the
        // file is cached.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            position = mediaPlayer.getCurrentPosition();
                            // position is in milliseconds, so it is divided by 1000 for the
                            // seconds-based time text, while the seek bar takes the raw value.
                            mTvCurrentTime.setText(DateUtils.getPlayTime(position / 1000));
                            mSeekBar.setProgress(position);
                            sendEmptyMessageDelayed(0, 500);
                        }
                        break;
                    case 1:
                        if (!fileCached) {
                            mTvCenter.setVisibility(View.VISIBLE);
                            // loadFileSizePerSecond counts the bytes received since the last tick
                            // and is zeroed after display, so 256000 bytes in one second shows as
                            // 256KB/S.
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
        filePath = FileUtils.getRecordDir(userName, mDeviceId).getAbsolutePath() + File.separator + "msg_" + mCameraEventStartTime + ".mp4";
        cachePath = FileUtils.getPlayFileCacheDir(userName, mDeviceId) + File.separator + "msg_" + mCameraEventStartTime + ".mp4";
        // A file cached on an earlier visit skips the download entirely and plays as soon as the
        // other playback conditions hold.
        fileCached = new File(cachePath).exists();
        initLocalFilePlay();
        // Playback is wanted by default, so it starts on its own once the file and the surface are
        // ready.
        isDoPlay = true;
        //文件未缓存时开始下载
        if(!fileCached){
            doDownloadFile();
        }
    }

    /**
     * Tapping the player container toggles the bottom control bar; the fullscreen button only
     * requests the opposite orientation.
     */
    @OnClick({R.id.iv_play, R.id.iv_fullscreen, R.id.iv_play_take_photo, R.id.iv_play_cut, R.id.fl_play_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fullscreen:
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.fl_play_container:
                mLlCtrBottom.setVisibility(mLlCtrBottom.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.iv_play:
                // Pausing goes through stopMedia, which leaves position unchanged, so the next
                // playMedia resumes from the same point.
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
            case R.id.iv_play_cut:
                // A TF save needs either a chosen record or an already cached file, because
                // downloadTfFile reads selectInfo only when nothing is cached; code 1 makes the
                // download also copy the clip to filePath.
                if (type == 1) {
                    if (selectInfo == null && !fileCached) {
                        break;
                    }
                    tfDownloadHandler.sendEmptyMessage(1);
                } else if (type == 2) {
                    cloudDownloadHandler.sendEmptyMessage(1);
                }
                break;
            case R.id.iv_play_take_photo:
                // Snapshots need a prepared player, which exists only after the file is cached.
                if (!fileCached) {
                    showToast(getString(R.string.loading_wait));
                    return;
                }
                mSoundPool.play(soundCamShot, 1, 1, 0, 0, 1);
                int videoHeight = mediaPlayer.getVideoHeight();
                int videoWidth = mediaPlayer.getVideoWidth();
                // The frame is grabbed on the UI thread at the video's own resolution; only the
                // encoding and the file write move to a worker thread.
                Bitmap bitmap = mTextureView.getBitmap(videoWidth, videoHeight);
                new Thread(new CaptureRunnable(bitmap)).start();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onStop gate playback through isResume, so returning to the activity
        // restarts the clip at the saved position.
        isResume = true;
        try {
            playMedia();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
        stopMedia();
    }

    Handler mainHandler;
    Handler tfDownloadHandler;
    Handler cloudDownloadHandler;
    HandlerThread tfHandlerThread;
    HandlerThread cloudHandlerThread;
    Disposable cloudDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // nothing was set up when the device was not found
        if (mDevice == null) {
            return;
        }
        // For TF, the event listener, local store job, device stream and native player are all
        // torn down, and the semaphore is released so a thread waiting in downloadTfFile can
        // return before its looper quits.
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
            // Pending cloud requests are dropped and the download looper is told to quit.
            cloudDownloadHandler.removeCallbacksAndMessages(null);
            cloudHandlerThread.quit();
        }
        // Stops the progress and loading-rate loops so they no longer touch views after
        // destruction.
        mainHandler.removeCallbacksAndMessages(null);

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mSoundPool != null) {
            mSoundPool.stop(soundCamShot);
            mSoundPool.release();
        }
    }

    /**
     * For TF, a connected device is asked for its event records starting 6 before the event time,
     * and onDevEvent continues from the reply; a disconnected device is connected first, and its
     * connect event calls back here. Cloud requests go straight to the download thread with code
     * 0.
     */
    private void doDownloadFile() {
        if (type == 1) {
            if (mDevice.getConnection().isConnected()) {
                mDevice.getConnection().getRecDayEventRefresh(0, mCameraEventStartTime - 6, 1, 2, 0);
            } else {
                mDevice.getConnection().connect();
            }
        }else{
            cloudDownloadHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDevEvent(String deviceId, DevResult result) {
        switch (result.getDevCmd()) {
            case getRecDayEventRefresh:
                if (result.getResponseCode() == 0) {
                    GetRecDayEventRefreshResult eventResult = (GetRecDayEventRefreshResult) result;
                    // Picks the record in two passes: first the first listed record starting at or
                    // after the event time and ending after it, else the first whose start lies
                    // within 7 of the event time. With event time 1000, a record 1002–1030 wins
                    // the first pass; a lone record 995–1010 fails it but is taken in the second
                    // because |995−1000| = 5.
                    selectInfo = null;
                    for (int i = 0; eventResult.stInfo != null && i < eventResult.stInfo.size(); i++) {
                        StRecordInfo stRecordInfo = eventResult.stInfo.get(i);
                        if (stRecordInfo.startTime >= mCameraEventStartTime && stRecordInfo.endTime > mCameraEventStartTime) {
                            selectInfo = stRecordInfo;
                            break;
                        }
                    }
                    if (selectInfo == null) {
                        for (int i = 0; eventResult.stInfo != null && i < eventResult.stInfo.size(); i++) {
                            StRecordInfo stRecordInfo = eventResult.stInfo.get(i);
                            if (Math.abs(stRecordInfo.startTime - mCameraEventStartTime) < 7) {
                                selectInfo = stRecordInfo;
                                break;
                            }
                        }
                    }

                    if (selectInfo == null) {
                        showToast(getString(R.string.no_data));
                        return;
                    }
                    // Code 0: download, then play.
                    tfDownloadHandler.sendEmptyMessage(0);
                }
                break;
            case connect:
                // Status 0 counts as connected; a download is retried only for TF and only while
                // the file is still missing.
                if (((ConnectResult) result).getConnectStatus() == 0) {
                    if (type == 1) {
                        if (!fileCached) {
                            doDownloadFile();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Bytes received since the last loading-rate tick; download threads add to it and the
     * main-thread ticker reads and zeroes it.
     */
    long loadFileSizePerSecond;
    /**
     * Blocks a download thread until the native player reports completion; a fresh instance is
     * created for each download.
     */
    Semaphore semaphore;
    /**
     * Native player that records the TF stream into the temporary file; iVideoPlay is the stream
     * callback given to both startVideo and stopVideo.
     */
    iMediaPlayer mMediaPlayer;
    IVideoPlay iVideoPlay;

    private void downloadTfFile(final int type) {
        // Rechecked on the download thread: if an earlier request already produced the cache file,
        // the result is delivered at once on the UI thread, copying the file first when saving.
        fileCached = new File(cachePath).exists();
        if (fileCached) {
            runOnUiThread(new Runnable() {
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
        // Starts the once-per-second loading-rate display, which stops itself once fileCached
        // turns true.
        mainHandler.sendEmptyMessage(1);
        semaphore = new Semaphore(0);
        // Any previous native player and device stream are stopped first, so only one stream feeds
        // the temporary file.
        if (mMediaPlayer != null) {
            mDevice.getConnection().stopVideo(0, 3, iVideoPlay);
            mMediaPlayer.setOnDecCallBack(null);
            mMediaPlayer.stop();
            mMediaPlayer.releasePort();
        }
        final String tfTempFilePath = cachePath + ".load";
        mMediaPlayer = new iMediaPlayer();
        mMediaPlayer.setOnDecCallBack(new PlayerCodec.OnDecCallBack() {
            @Override
            public void decCallBack(DecType decType, byte[] data, int dataSize, int width, int height, int rate, int ch, int flag, int frameNo, String devid) {
                // Either event ends the download: on the UI thread the waiting thread is released,
                // the temporary file becomes the cache file, and downloadResult decides whether to
                // play or announce the saved copy.
                if (decType == DecType.REC_LOAD_SUCCESS || decType == DecType.TF_RECORD_FINISH) {
                    runOnUiThread(new Runnable() {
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
        mMediaPlayer.getPort();

        mMediaPlayer.setDecodeType(DecType.YUV420);
        mMediaPlayer.setBufferSize(BufferCacheType.StreamCache, 100, 200 * 1024);
        mMediaPlayer.start(0);
        // The player writes the received stream to a ".load" file that is renamed to cachePath when
        // the transfer ends; the existence of cachePath is what later marks fileCached as true.
        mMediaPlayer.setFilePath(1, tfTempFilePath, 100);

        String tfPsw = mDevice.getStreamPsw();
        // The current time in seconds and the device time zone are passed with the stream password
        // to open the stream.
        int tfCurUnix = (int) (System.currentTimeMillis() / 1000);
        int tfTimezoneMinute = mDevice.getPTimeZone();
        iVideoPlay = new IVideoPlay() {
            @Override
            public void onVideoStream(String s, AvFrame avFrame) {
                Utils.analysisDataHeader(avFrame.data);
                // Only the first dataLen bytes of the frame buffer are payload, so they are copied
                // into an array of exactly that size before being queued to the player; that
                // length also feeds the rate counter.
                byte[] packData = new byte[avFrame.dataLen];
                System.arraycopy(avFrame.data, 0, packData, 0, avFrame.dataLen);
                mMediaPlayer.putFrame(packData, packData.length, 1);
                loadFileSizePerSecond += packData.length;
            }
        };
        mDevice.getConnection().startVideo(0, 3, tfPsw, tfCurUnix, tfTimezoneMinute, iVideoPlay);
        // Hands the device connection the selected record's start time and its length as end minus
        // start, e.g. 28 for a record spanning 1002–1030.
        mDevice.getConnection().setLocalStoreCfg(0, selectInfo.startTime, 2, selectInfo.endTime - selectInfo.startTime, "", mDevice.getStreamPsw(), 0);

        try {
            // The download thread waits here until the decode callback or onDestroy releases the
            // semaphore, so later requests on this thread queue behind the current download.
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void downloadCloudFile(final int type) {
        // Same cache shortcut as in the TF path.
        fileCached = new File(cachePath).exists();
        if (fileCached) {
            runOnUiThread(new Runnable() {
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
        // Removing first keeps only one loading-rate loop if an earlier one is still pending.
        mainHandler.removeMessages(1);
        mainHandler.sendEmptyMessage(1);
        semaphore = new Semaphore(0);
        int startTime = mCameraEventStartTime;
        // Asks for cloud files in a window from the event time to 20 past it, then uses only the
        // first entry of the reply.
        int endTime = startTime + 20;
        GetCloudPlayFileListResult result = CloudApi.INSTANCE.getPlayFileListByPage(mDeviceId, startTime, endTime, 2, 1, "asc", 1);
        int code = result.code;
        if (code == 0) {
            // Each failure exit removes loading message 1 so the rate text stops, then shows a
            // toast on the UI thread.
            if (result.data == null || result.data.isEmpty()) {
                mainHandler.removeMessages(1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getResources().getString(R.string.no_data));
                    }
                });
                return;
            }

            CloudPlayInfo cloudPlayInfo = result.data.get(0);

            //开始下载
            try {
                // Storage credentials fetched from the cloud API build an OSS client that is used
                // only to sign a download URL for the file's bucket and key; the bytes come over a
                // plain HttpURLConnection.
                GetAliOssInfoResult aliOss = CloudApi.INSTANCE.getAliOssInfo(mDeviceId);
                if (aliOss.code != 0 || aliOss.data == null) {
                    mainHandler.removeMessages(1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.request_failed));
                        }
                    });
                    return;
                }

                OssInfo ossInfo = aliOss.data;
                OSSLog.disableLog();
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfo.key, ossInfo.secret, ossInfo.token);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(10 * 1000); // 连接超时
                conf.setSocketTimeout(10 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(5); // 失败后最大重试次数

                OSSClient oss = new OSSClient(mActivity.getApplicationContext(), ossInfo.endPoint, credentialProvider, conf);
                // The signed URL stays valid for 30*24*60*60 = 2592000 seconds, i.e. 30 days.
                String privateUrl = oss.presignConstrainedObjectURL(cloudPlayInfo.bucket, cloudPlayInfo.key, 30 * 24 * 60 * 60);
                final String tempFilePath = cachePath + ".load";
                URL url = new URL(privateUrl);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("GET");
                con.setConnectTimeout(10 * 1000);
                con.setReadTimeout(10 * 1000);
                con.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.79 Safari/537.36");
                con.connect();
                // The response body is streamed in 1 KB chunks into the ".load" temp file, each
                // chunk adding to the rate counter.
                InputStream is = con.getInputStream();
                byte[] bs = new byte[1024];
                // 读取到的数据长度
                int len;
                // 输出的文件流
                File file = new File(tempFilePath);
                FileOutputStream os = new FileOutputStream(file);
                // 开始读取
                while ((len = is.read(bs)) != -1) {
                    os.write(bs, 0, len);
                    loadFileSizePerSecond += len;
                }
                // 完毕，关闭所有链接
                con.disconnect();
                os.close();

                //文件下载完成了，需要转码
                semaphore = new Semaphore(0);
                final iMediaPlayer mediaPlayer = new iMediaPlayer();
                mediaPlayer.getPort();
                mediaPlayer.setOnRecCallBack(new PlayerCodec.OnRecCallBack() {
                    @Override
                    public void recCallBack(RecEventType eventType, long data, long flag) {
                        switch (eventType) {
                            case AVRetPlayRecRecordFinish:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mediaPlayer.stopDecH264();
                                        mediaPlayer.stop();
                                        mediaPlayer.releasePort();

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
                                break;
                        }
                    }
                });
                mediaPlayer.setH264FileRecParam(true, cachePath, 0, -1);
                mediaPlayer.startDecH264(tempFilePath, false, 0);
                mediaPlayer.start(0);
                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (ClientException | IOException e1) {
                e1.printStackTrace();
                mainHandler.removeMessages(1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getString(R.string.request_failed) + ", " + e1.getLocalizedMessage());
                    }
                });
            }
        } else {
            // A non-zero list code is appended to the failure toast.
            mainHandler.removeMessages(1);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(getResources().getString(R.string.request_failed) + ":" + code);
                }
            });
        }
    }

    /**
     * Creates the one MediaPlayer reused for every playback and installs the surface listener;
     * playMedia can succeed only after onSurfaceTextureAvailable has set surface.
     */
    private void initLocalFilePlay() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the controls show the full duration in the play state, and
                // position returns to 0 so the next play starts from the beginning.
                mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                isDoPlay = false;
                position = 0;
                mIvPlay.setImageResource(R.mipmap.icon_play_cloud_storage);
                mTvCurrentTime.setText(DateUtils.getPlayTime(duration / 1000));
                mSeekBar.setProgress(duration);
            }
        });
        mediaPlayer.setScreenOnWhilePlaying(true);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Wraps the new texture so the player can render into it, then tries to start,
                // which succeeds only if the other conditions already hold.
                MsgFilePlayActivity.this.surface = new Surface(surface);
                try {
                    playMedia();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * Called from onResume, the surface callback, the play button and downloadResult, and runs
     * only when all four conditions hold. Each run resets the player and re-prepares it
     * synchronously from cachePath, then restores position.
     */
    public void playMedia() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        if (!isResume || !fileCached || !isDoPlay || surface == null) {
            return;
        }
        mIvPlay.setImageResource(R.mipmap.icon_stop_cloud_storage);
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDataSource(cachePath);
        mediaPlayer.setSurface(surface);
        mediaPlayer.prepare();
        mediaPlayer.start();

        // Duration is in milliseconds and becomes the seek bar maximum, so progress values map
        // one-to-one onto seekTo; e.g. a 20000 ms clip gives a maximum of 20000 and a total time
        // of 20 seconds.
        int duration = mediaPlayer.getDuration();
        mTvTotalTime.setText(DateUtils.getPlayTime(duration / 1000));
        mSeekBar.setMax(duration);
        // A non-zero position from an earlier stop or seek is restored; e.g. 7500 ms seeks back
        // there and shows 7 seconds.
        if (position != 0) {
            mediaPlayer.seekTo(position);
            mSeekBar.setProgress(position);
            int currentPosition = mediaPlayer.getCurrentPosition();
            mTvCurrentTime.setText(DateUtils.getPlayTime(currentPosition / 1000));
        }
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only a finished drag seeks, and it also resumes playback after seeking.
                position = seekBar.getProgress();
                mediaPlayer.seekTo(position);
                mediaPlayer.start();
            }
        });
        // Starts the 500 ms progress loop, which ends by itself once the player stops playing.
        mainHandler.sendEmptyMessage(0);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlPlayContainer.removeView(mIvPrepare);
            }
        }, 300);
    }


    /**
     * Pauses, then fully stops; the stop is caught because MediaPlayer throws
     * IllegalStateException when stop is called in a state that does not allow it. The seek
     * listener is removed so drags do nothing until playMedia prepares again, and position is
     * kept.
     */
    void stopMedia() {
        mIvPlay.setImageResource(R.mipmap.icon_play_cloud_storage);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mSeekBar.setOnSeekBarChangeListener(null);
    }

    /**
     * Runs on the UI thread after a download or a cache hit and is skipped once the activity is
     * finishing; code 0 plays, and code 1 reports whether the copy at filePath exists.
     */
    void downloadResult(int type) {
        if (this.isFinishing()) {
            return;
        }
        fileCached = new File(cachePath).exists();
        // One more loading tick hides the loading text when the file now exists, or keeps the loop
        // running if it is still missing.
        mainHandler.sendEmptyMessage(1);
        if (type == 0) {
            try {
                playMedia();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            boolean exists = new File(filePath).exists();
            if (exists) {
                showToast(getString(R.string.save_video_path) + filePath);
            } else {
                showToast(getString(R.string.down_load_failed));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait instead of leaving the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the toolbar and bottom panel and lets the player fill the height;
        // portrait restores them and sets the player height to screen width times SCREEN_RATIO.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utils.full(this, true);
            Utils.showNavigationBar(this, false);
            mIvFullscreen.setSelected(true);
            mToolbar.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = mFlPlayContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Utils.full(this, false);
            Utils.showNavigationBar(this, true);
            mIvFullscreen.setSelected(false);
            mToolbar.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.VISIBLE);

            Point realSize = Utils.getRealSize(MsgFilePlayActivity.this);
            ViewGroup.LayoutParams layoutParams = mFlPlayContainer.getLayoutParams();
            layoutParams.height = (int) (realSize.x * SCREEN_RATIO);
        }
    }

    /**
     * Same portrait sizing as onConfigurationChanged, applied once at start after SCREEN_RATIO is
     * taken from the snapshot; landscape leaves the layout alone.
     */
    void updatePlayScreenSizeIfPortrait() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Point realSize = Utils.getRealSize(mActivity);
            ViewGroup.LayoutParams layoutParams = mFlPlayContainer.getLayoutParams();
            layoutParams.height = (int) (realSize.x * SCREEN_RATIO);
            mFlPlayContainer.requestLayout();
        }
    }

    /**
     * Writes one captured frame into the picture directory on a worker thread and reports the
     * saved path back on the UI thread.
     */
    class CaptureRunnable implements Runnable {

        Bitmap bitmap;
        boolean isSuccess = false;
        String picPath;

        public CaptureRunnable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            if (bitmap != null) {
                // The name is the formatted current time to the second, followed by the raw
                // millisecond clock value.
                picPath = FileUtils.getPicDir(userName, mDeviceId) + File.separator + DateUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmmss") + "_" + System.currentTimeMillis() + ".jpg";
                try {
                    File file = new File(picPath);
                    if (file.exists()) {
                        file.delete();
                    } else {
                        // 在文件系统中根据路径创建一个新的空文件
                        file.createNewFile();
                    }

                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                    out.close();
                    // The bitmap is recycled only after a successful write, and the toast shows
                    // only when isSuccess was set.
                    isSuccess = true;
                    bitmap.recycle();
                    bitmap = null;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isSuccess) return;
                            showToast(getString(R.string.save_pic_path) + picPath);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

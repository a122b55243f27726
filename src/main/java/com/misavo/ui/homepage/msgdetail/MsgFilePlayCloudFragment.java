/*
 * Plays the video clip for one device alarm message. The clip is first fetched into a per-device
 * cache file, either from the camera's TF card (type 1) or from cloud storage (type 2). Downloads
 * run on a HandlerThread: message what=0 fetches and then plays, and what=1 fetches and then
 * copies the clip to the record folder. Each download blocks that thread on a Semaphore until a
 * transfer or conversion callback releases it, and the result reaches the main thread through
 * downloadResult. Once cached, the file plays through an Android MediaPlayer on a TextureView, and
 * a main-thread handler updates the progress and loading-speed text.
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
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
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
import com.misavo.ui.pay.cloud.CloudServicePayActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.FileUtils;
import com.misavo.utils.Utils;
import com.misavo.utils.eventbus.EventPayResult;
import com.misavo.utils.manager.DeviceManager;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * In TF mode the fragment registers itself as the device connection's event callback. The connect
 * and record-list replies it receives there are what start the TF download.
 */
public class MsgFilePlayCloudFragment extends BaseFragment implements OnDevEventCallback {
    @BindView(R.id.fl_play_container)
    FrameLayout mFlPlayContainer;
    @BindView(R.id.textureView)
    TextureView mTextureView;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.iv_prepare)
    ImageView mIvPrepare;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.ll_ctr_bottom)
    View mLlCtrBottom;
    @BindView(R.id.ll_bottom)
    View mLlBottom;
    @BindView(R.id.iv_fullscreen)
    ImageButton mIvFullscreen;
    @BindView(R.id.rl_no_sell)
    View mRlNoSell;
    @BindView(R.id.tv)
    TextView mTvSell;
    @BindView(R.id.tv_sell)
    TextView mTvSellBtn;
    /**
     * Native player used only by the TF download, which writes the incoming stream to disk. A new
     * one is made for each download, and the previous one is stopped and its port released first.
     */
    iMediaPlayer mMediaPlayer;
    SoundPool mSoundPool;

    MediaPlayer mediaPlayer;         //will play a local video file
    Surface surface;
    /**
     * Last playback position in milliseconds. The progress tick and seek-bar drags update it,
     * playMedia seeks back to it, and completion resets it to 0.
     */
    int position = 0;
    String filePath, cachePath;
    /**
     * The user's wish to play, toggled by the play button. It is one of the four conditions
     * playMedia checks, and completion clears it.
     */
    boolean isDoPlay;
    /**
     * True between onResume and onStop, so playback never starts while the fragment is stopped.
     */
    boolean isResume;
    /**
     * Whether the finished clip exists at cachePath. It is re-read from disk at the start of each
     * download and in downloadResult. It gates playback, snapshots and the loading-text loop.
     */
    boolean fileCached;
    String userName;
    MsgInfo msgInfo;
    Device mDevice;
    Disposable cloudDisposable;
    /**
     * Blocks the download thread until the download's completion callback calls release.
     * onDestroyView also releases it so a waiting thread can return.
     */
    Semaphore semaphore;
    Handler mainHandler;
    /**
     * Only the pair matching type is created. Both run on their own HandlerThread and receive 0
     * for download-then-play or 1 for download-then-save.
     */
    Handler tfDownloadHandler, cloudDownloadHandler;
    HandlerThread tfHandlerThread, cloudHandlerThread;
    /**
     * Stream callback passed to startVideo and stopVideo. The same instance must be used for both
     * so the device connection can match them.
     */
    IVideoPlay iVideoPlay;
    int soundCamShot;
    String mDeviceId;
    int type;//1 -> tf,2 -> cloud
    /**
     * Event time from the message, in the same units as the TF record start and end times it is
     * compared with. It is also used in the cache file names.
     */
    int mCameraEventStartTime;
    StRecordInfo selectInfo;                //云端报警消息下，tf卡文件选择

    //play area height to width ratio, 16:9 until a device snapshot gives the real one
    float SCREEN_RATIO = 0.5625F;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_msg_file_play_cloud;
    }

    @Override
    protected void getIntentExtras(Bundle bundle) {
        // The message is required: a missing "extra_push_msg" leaves msgInfo null and the next
        // lines fail. "extra_type" defaults to 0, which matches neither mode.
        msgInfo = (MsgInfo) bundle.getSerializable("extra_push_msg");
        type = bundle.getInt("extra_type", 0);
        mDevice = DeviceManager.INSTANCE.findDeviceById(msgInfo.DeviceId);
        mDeviceId = msgInfo.DeviceId;
        mCameraEventStartTime = msgInfo.Time;
    }

    @Override
    protected void initEventAndData() {
        userName = MisaVoApplication.app.userInfo.userName;

        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundCamShot = mSoundPool.load(mActivity, R.raw.cam_shot, 1);

        // Only the branch matching type sets up its download thread. In TF mode the fragment also
        // listens for device events, because the record lookup and the connect result arrive
        // through onDevEvent.
        if(type == 2){ //云存
            cloudHandlerThread = new HandlerThread("cloud_download");
            cloudHandlerThread.start();
            cloudDownloadHandler = new Handler(cloudHandlerThread.getLooper()){
                @Override
                public void handleMessage(Message msg) {
                    downloadCloudFile(msg.what);
                }
            };
            showCloudStatus();
        } else if(type == 1){ //tf卡
            mDevice.getConnection().addOnEventCallbackListener(this);
            tfHandlerThread = new HandlerThread("tf_download");
            tfHandlerThread.start();
            tfDownloadHandler = new Handler(tfHandlerThread.getLooper()){
                @Override
                public void handleMessage(Message msg) {
                    downloadTfFile(msg.what);
                }
            };
        }

        // If a snapshot of this device exists, its height-to-width ratio replaces the 16:9
        // default. For example, a 1280×720 snapshot gives 720 / 1280 = 0.5625. The container is
        // resized at once when in portrait.
        String picPath = FileUtils.getDeviceSnapshot(mDeviceId);
        File picFile = new File(picPath);
        if (picFile.exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(picPath);
            this.SCREEN_RATIO = bmp.getHeight() * 1.0f / bmp.getWidth();
            updatePlayScreenSizeIfPortrait();
        }
        mFlPlayContainer.removeView(mIvPrepare);


        // Two self-repeating loops run on the main thread. what=0 refreshes progress every 500 ms
        // while the player is playing. what=1 shows the download speed every second until the file
        // is cached.
        mainHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0: //发送当前进度
                        if(mediaPlayer != null && mediaPlayer.isPlaying()){
                            position = mediaPlayer.getCurrentPosition();
                            // The position is in milliseconds, so it is divided by 1000 for the
                            // time text, while the seek bar uses the raw milliseconds to match
                            // setMax(duration).
                            mTvCurrentTime.setText(DateUtils.getPlayTime(position / 1000));
                            mSeekBar.setProgress(position);
                            // The loop stops by itself once playback pauses or ends. playMedia
                            // restarts it.
                            sendEmptyMessageDelayed(0,500);
                        }
                        break;
                    case 1: //提示加载情况
                        if(!fileCached){
                            mTvCenter.setVisibility(View.VISIBLE);
                            // Shows bytes received in the last second divided by 1000, then resets
                            // the counter. For example, 250000 bytes gives "250KB/S".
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

        String prefix = type == 2 ? "cloud" : "tf";
        // Both paths share the file name "msg_<tf|cloud>_<event time>.mp4", for example
        // msg_tf_12345.mp4. filePath is the saved copy in the record folder. cachePath is the
        // working copy that is played.
        filePath = FileUtils.getRecordDir(userName, mDeviceId).getAbsolutePath() + File.separator+"msg_"+ prefix + "_" + mCameraEventStartTime + ".mp4";
        cachePath = FileUtils.getPlayFileCacheDir(userName, mDeviceId) + File.separator + "msg_" + prefix + "_" + mCameraEventStartTime + ".mp4";
        fileCached = new File(cachePath).exists();
        // The MediaPlayer and surface listener must exist before any download result or surface
        // callback calls playMedia. isDoPlay is set so playback starts as soon as the other
        // conditions are met.
        initLocalFilePlay();
        isDoPlay = true;
        // A cached clip needs no download. Playback then starts from the surface-available or
        // resume callbacks.
        if(!fileCached){
            doDownloadFile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPay(EventPayResult eventPayResult){
        if(eventPayResult.serviceType == EventPayResult.CLOUD && TextUtils.equals(mDeviceId, eventPayResult.deviceId)){
            if(mDevice != null) mDevice.cloudStatus = 1;
            showCloudStatus();
        }
    }

    private void showCloudStatus() {
        // Status 1 hides the overlay. Status 0 shows the expired text with a buy-again button, and
        // status 2 shows the not-purchased text. Any other value shows the overlay with its texts
        // unchanged.
        mRlNoSell.setVisibility(mDevice.cloudStatus == 1 ? View.GONE : View.VISIBLE);
        if(mDevice.cloudStatus == 0){
            mTvSell.setText(R.string.cloud_service_timeout);
            mTvSellBtn.setText(R.string.buy_agin);
        }else if(mDevice.cloudStatus == 2){
            mTvSell.setText(R.string.cloud_no_buy);
            mTvSellBtn.setText(R.string.liji_sell);
        }
    }

    @OnClick({R.id.iv_play, R.id.iv_play_cut, R.id.iv_fullscreen, R.id.fl_play_container, R.id.iv_play_take_photo,R.id.tv_sell})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_play_container: //屏幕
                // Tapping the video area shows or hides the bottom control bar.
                mLlCtrBottom.setVisibility(mLlCtrBottom.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.iv_fullscreen: //全屏按钮
                // The button only requests the opposite orientation. The layout change itself
                // happens in onConfigurationChanged.
                int currentOrientation = getResources().getConfiguration().orientation;
                if(currentOrientation == Configuration.ORIENTATION_LANDSCAPE) { //切换为竖屏
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if(currentOrientation == Configuration.ORIENTATION_PORTRAIT){ //切换为横屏
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.iv_play: //播放、暂停按钮
                // Pausing goes through stopMedia, which keeps position. Resuming calls playMedia,
                // which reloads the file and seeks back, and does nothing until the clip is cached
                // and the fragment is resumed.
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
            case R.id.iv_play_cut: //下载 , 视频文件存储到sd卡
                // A save request (what=1) downloads first if needed and then copies the cache file
                // to filePath. In TF mode it is sent only once a matching record was found or the
                // file is already cached. Because the download thread may be blocked on an earlier
                // download, the request waits in its queue until that finishes.
                if(type == 1){
                    if(selectInfo != null || fileCached){
                        tfDownloadHandler.sendEmptyMessage(1);
                    }
                } else if(type == 2){
                    cloudDownloadHandler.sendEmptyMessage(1);
                }
                break;
            case R.id.iv_play_take_photo:
                if(fileCached){
                    //截图
                    mSoundPool.play(soundCamShot, 1, 1, 0, 0, 1);
                    // The frame is taken from the TextureView at the video's own resolution rather
                    // than the view size. Writing the file happens off the main thread.
                    int videoHeight = mediaPlayer.getVideoHeight();
                    int videoWidth = mediaPlayer.getVideoWidth();
                    Bitmap bitmap = mTextureView.getBitmap(videoWidth, videoHeight);
                    new Thread(new CaptureRunnable(bitmap)).start();
                }else{
                    showToast(getString(R.string.loading_wait));
                }
                break;
            case R.id.tv_sell: //去购买
                CloudServicePayActivity.startActivity(mActivity, mDeviceId);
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
        // isResume must be set before playMedia, which refuses to start without it.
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
        // isResume is cleared so no callback restarts playback while stopped. The player is paused
        // only if the fragment was visible, since onInvisible already stopped it otherwise.
        super.onStop();
        isResume = false;
        if (isVisible) {
            stopMedia();
        }
    }

    @Override
    public void onDestroyView() {
        // TF teardown first unregisters the callback so no more device events arrive. It then
        // stops local storing and the stream before freeing the native player. Releasing the
        // semaphore lets a waiting download thread return so quit() can end it.
        if(type == 1){
            if(mDevice != null){
                mDevice.getConnection().removeOnEventCallbackListener(this);
                mDevice.getConnection().setLocalStoreStop(0);
                mDevice.getConnection().stopVideo(0, 3, iVideoPlay);
            }
            if(mMediaPlayer != null){
                mMediaPlayer.setOnDecCallBack(null);
                mMediaPlayer.stop();
                mMediaPlayer.releasePort();
            }
            if (semaphore != null) semaphore.release();
            tfDownloadHandler.removeCallbacksAndMessages(null);
            tfHandlerThread.quit();
        } else if(type == 2){
            // Releasing lets a cloud download thread that is still waiting return, so quit() can
            // end the thread.
            if (semaphore != null) semaphore.release();
            cloudDownloadHandler.removeCallbacksAndMessages(null);
            cloudHandlerThread.quit();
        }
        // Pending progress and loading ticks are removed before the MediaPlayer is released, so no
        // tick touches a released player.
        mainHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mSoundPool != null) mSoundPool.stop(soundCamShot);
        if (mSoundPool != null) mSoundPool.release();
        super.onDestroyView();
    }

    private void doDownloadFile() {
        if(type == 1){
            // TF mode needs a connected device. If the device is not connected, connect() is
            // called, and the connect event in onDevEvent calls this method again. The record
            // search starts 6 units before the event time.
            if(mDevice.getConnection().isConnected()){
                mDevice.getConnection().getRecDayEventRefresh(0, mCameraEventStartTime - 6, 1, 2, 0);
            }else{
                mDevice.getConnection().connect();
            }
        }else{
            cloudDownloadHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDevEvent(String deviceId, DevResult result) {
        switch (result.getDevCmd()) {
            case connect:
                int connectStatus = ((ConnectResult) result).getConnectStatus();
                if (connectStatus == 0 && type == 1 && !fileCached) {
                    doDownloadFile();
                }
                break;
            case getRecDayEventRefresh:
                if(result.getResponseCode() == 0){
                    GetRecDayEventRefreshResult eventRefreshResult = (GetRecDayEventRefreshResult) result;
                    // The record containing the event time is preferred: start <= event < end. For
                    // example, with an event at 100, a record from 90 to 130 is chosen.
                    selectInfo = null;
                    for (int i=0;eventRefreshResult.stInfo != null && i<eventRefreshResult.stInfo.size();i++) {
                        StRecordInfo recordInfo = eventRefreshResult.stInfo.get(i);
                        if(recordInfo.startTime <= mCameraEventStartTime && recordInfo.endTime > mCameraEventStartTime){
                            selectInfo = recordInfo;
                            break;
                        }
                    }
                    if(selectInfo == null){
                        // The fallback takes the first record whose start lies within 6 units of
                        // the event, since the test is difference < 7. For example, for an event
                        // at 100, a record starting at 106 qualifies and one starting at 107 does
                        // not.
                        for (int i=0;eventRefreshResult.stInfo != null && i<eventRefreshResult.stInfo.size();i++) {
                            StRecordInfo recordInfo = eventRefreshResult.stInfo.get(i);
                            int mean = Math.abs(recordInfo.startTime - mCameraEventStartTime);
                            if(mean < 7){
                                selectInfo = recordInfo;
                                break;
                            }
                        }
                    }
                    if(selectInfo == null){
                        showToast(getString(R.string.no_data));
                    }else{
                        // what=0 means download and then play. selectInfo must be set before this
                        // message runs, because downloadTfFile reads its start and end times.
                        tfDownloadHandler.sendEmptyMessage(0);
                    }

                }
                break;
        }
    }

    long loadFileSizePerSecond;
    /**
     * Runs on the TF download thread. The type parameter shadows the fragment field and means 0 to
     * play or 1 to save. A cached file skips the transfer, and the result, with an optional copy
     * to filePath, is handled on the main thread.
     */
    private void downloadTfFile(final int type) {
        fileCached = new File(cachePath).exists();
        if(fileCached && mActivity != null && !mActivity.isFinishing()){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(type == 1){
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
        // Resets the speed counter and starts the one-second loading text loop before the transfer
        // begins.
        loadFileSizePerSecond = 0;
        mainHandler.sendEmptyMessage(1);
        semaphore = new Semaphore(0);
        // A previous transfer's stream and native player are shut down first, so only one stream
        // writes to disk at a time.
        if(mMediaPlayer != null){
            mDevice.getConnection().stopVideo(0, 3, iVideoPlay);
            mMediaPlayer.setOnDecCallBack(null);
            mMediaPlayer.stop();
            mMediaPlayer.releasePort();
        }
        final String tfTempFilePath = cachePath + ".load";
        mMediaPlayer = new iMediaPlayer();
        mMediaPlayer.setOnDecCallBack(new PlayerCodec.OnDecCallBack() {
            @Override
            public void decCallBack(DecType decType, byte[] data, int width, int length, int frameRate, int pictureType, int playSpeed, int playdTime, int wLen, String url) {
                // Either the load-success or the record-finish event ends the transfer. The rename
                // to cachePath happens on the main thread, so a finished clip appears under its
                // final name only after the whole stream has been written.
                if ((decType == DecType.REC_LOAD_SUCCESS||decType == DecType.TF_RECORD_FINISH) && mActivity != null && !mActivity.isFinishing()) {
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
        // The player needs its port, decode type, buffer and start(0) before setFilePath, which
        // makes it write the frames it receives to the temporary file.
        mMediaPlayer.getPort();
        mMediaPlayer.setDecodeType(DecType.YUV420);
        mMediaPlayer.setBufferSize(BufferCacheType.StreamCache, 100, 200 * 1024);
        mMediaPlayer.start(0);
        // The stream goes to a ".load" file that is renamed to cachePath when the transfer ends.
        mMediaPlayer.setFilePath(1, tfTempFilePath, 100);
        final String psw = mDevice.getStreamPsw();
        final int time = (int) (System.currentTimeMillis() / 1000);
        final int timeZone = mDevice.getPTimeZone();
        iVideoPlay = new IVideoPlay() {
            @Override
            public void onVideoStream(String devId, AvFrame avFrame) {
                Utils.analysisDataHeader(avFrame.data);
                int dataLen = avFrame.dataLen;
                byte[] data = new byte[dataLen];
                System.arraycopy(avFrame.data, 0, data, 0, avFrame.dataLen);
                mMediaPlayer.putFrame(data, dataLen, 1);
                loadFileSizePerSecond += dataLen;
            }
        };
        // The live stream is opened first, then setLocalStoreCfg asks the device for the chosen
        // record from its start time for endTime - startTime units.
        mDevice.getConnection().startVideo(0, 3, psw, time, timeZone, iVideoPlay);
        mDevice.getConnection().setLocalStoreCfg(0, selectInfo.startTime, 2, selectInfo.endTime - selectInfo.startTime, "", mDevice.getStreamPsw(), 0);
        try {
            // Blocks this download thread until the completion callback releases the semaphore or
            // onDestroyView does. Any later download or save message waits in the queue meanwhile.
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the cloud download thread, with the same 0-play/1-save meaning and cached shortcut
     * as the TF download. A cloud download takes three steps: look up the clip, fetch it from
     * object storage into a temporary file, then convert it to an MP4 at cachePath.
     */
    private void downloadCloudFile(final int type) {
        fileCached = new File(cachePath).exists();
        if(fileCached && mActivity != null && !mActivity.isFinishing()){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(type == 1){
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
        mainHandler.removeMessages(1);
        mainHandler.sendEmptyMessage(1);
        semaphore = new Semaphore(0);

        int time = mCameraEventStartTime;
        // Looks up clips from the event time to 20 units after it and uses only the first entry
        // returned. A non-zero code stops the loading text and shows the code in a toast.
        final GetCloudPlayFileListResult fileListResult = CloudApi.INSTANCE.getPlayFileListByPage(mDeviceId,time,time + 20,2,1, "asc", 1);
        if(fileListResult.code != 0){
            mainHandler.removeMessages(1);
            if(mActivity != null && !mActivity.isFinishing()) mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(getResources().getString(R.string.request_failed) + ":" + fileListResult.code);
                }
            });
            return;
        }
        if (fileListResult.data != null && !fileListResult.data.isEmpty()) {
            //请求OSS设置
            CloudPlayInfo fileInfo = fileListResult.data.get(0);
            try {
                GetAliOssInfoResult infoResult = CloudApi.INSTANCE.getAliOssInfo(mDeviceId);
                if(infoResult.code == 0 && infoResult.data != null){
                    //初始化配置参数
                    OssInfo ossInfo = infoResult.data;
                    // Builds an Alibaba Cloud OSS client from the temporary key, secret and token
                    // returned for this device. It is used only to sign the download URL.
                    OSSLog.disableLog();
                    OSSClient ossClient = null;
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfo.key, ossInfo.secret, ossInfo.token);
                    ClientConfiguration conf = new ClientConfiguration();
                    // 连接超时
                    conf.setConnectionTimeout(10 * 1000);
                    // socket超时
                    conf.setSocketTimeout(10 * 1000);
                    // 最大并发请求数
                    conf.setMaxConcurrentRequest(5);
                    // 失败后最大重试次数
                    conf.setMaxErrorRetry(5);
                    ossClient = new OSSClient(mActivity.getApplicationContext(), ossInfo.endPoint, credentialProvider, conf);
                    //生成签名URL
                    String url = ossClient.presignConstrainedObjectURL(fileInfo.bucket, fileInfo.key, 60 * 60 * 24 * 30);

                    // 生成临时文件 , 下载码流
                    final String tempFilePath = cachePath + ".load";
                    // Plain HTTP GET with 10-second connect and read timeouts. Each chunk read is
                    // added to the speed counter, so the loading text shows the cloud transfer
                    // rate.
                    URL fileUrl = new URL(url);
                    HttpURLConnection urlConnection = (HttpURLConnection) fileUrl.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(10 * 1000);
                    urlConnection.setReadTimeout(10 * 1000); // 设置超时时间
                    urlConnection.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.79 Safari/537.36");
                    urlConnection.connect();

                    InputStream inputStream = urlConnection.getInputStream();
                    byte [] buffer = new byte[1024];
                    File file = new File(tempFilePath);
                    FileOutputStream fos = new FileOutputStream(file);
                    int len;
                    while ((len = inputStream.read(buffer)) != -1){
                        fos.write(buffer, 0, len);
                        loadFileSizePerSecond += len;
                    }
                    urlConnection.disconnect();
                    fos.close();
                    //生成mp4文件，存放在本地
                    semaphore = new Semaphore(0);
                    final iMediaPlayer mediaPlayer = new iMediaPlayer();
                    mediaPlayer.getPort();
                    mediaPlayer.setOnRecCallBack(new PlayerCodec.OnRecCallBack() {
                        @Override
                        public void recCallBack(RecEventType decType, long param, long user) {
                            switch (decType){
                                // Only the record-finish event is handled. The native player is
                                // freed (on the main thread unless the screen is finishing), and
                                // then the waiting thread is released.
                                case AVRetPlayRecRecordFinish:
                                    if(mActivity != null && !mActivity.isFinishing()) {
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The native player is freed on the main thread
                                                // before the semaphore is released. The temporary
                                                // download is removed only when the process exits,
                                                // through deleteOnExit.
                                                mediaPlayer.stopDecH264();
                                                mediaPlayer.stop();
                                                mediaPlayer.releasePort();
                                                new File(tempFilePath).deleteOnExit();
                                                semaphore.release();
                                                if(type == 1){
                                                    try {
                                                        FileUtils.copyFileUsingFileStreams(cachePath,filePath);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                downloadResult(type);
                                            }
                                        });
                                    } else {
                                        mediaPlayer.stopDecH264();
                                        mediaPlayer.stop();
                                        mediaPlayer.releasePort();
                                        semaphore.release();
                                    }
                                    break;
                            }
                        }
                    });

                    // The converter reads the downloaded H264 file and records it to cachePath.
                    // The finish event above marks the MP4 as complete.
                    mediaPlayer.setH264FileRecParam(true, cachePath, 0, -1);
                    mediaPlayer.startDecH264(tempFilePath, false, 0);
                    mediaPlayer.start(0);

                    try {
                        // Blocks the cloud download thread until the record-finish callback or
                        // onDestroyView releases it.
                        semaphore.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }else{
                    // No usable storage credentials were returned, so the loading text stops and a
                    // generic failure toast is shown.
                    mainHandler.removeMessages(1);
                    if(mActivity != null && !mActivity.isFinishing()) mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.request_failed));
                        }
                    });
                }
            } catch (IOException | ClientException e) {
                e.printStackTrace();
                mainHandler.removeMessages(1);
                if(mActivity != null && !mActivity.isFinishing()) mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getString(R.string.request_failed) + ", " + e.getLocalizedMessage());
                    }
                });
            }
        } else {
            // No clip was listed for the event window.
            mainHandler.removeMessages(1);
            if(mActivity != null && !mActivity.isFinishing()) mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(getResources().getString(R.string.no_data));
                }
            });
        }
    }

    /**
     * A single MediaPlayer is reused for every playback, and playMedia resets it each time. Its
     * surface comes from the TextureView once the view's SurfaceTexture is available.
     */
    private void initLocalFilePlay() {
        mediaPlayer = new android.media.MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                // On completion the player is left ready for a fresh start at position 0. The seek
                // bar and time text are set to the full duration.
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
                // Playback cannot start until this surface exists, so this is the usual first
                // point at which a cached clip starts playing.
                MsgFilePlayCloudFragment.this.surface = new Surface(surface);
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
                // Returning false leaves the SurfaceTexture for the view to release.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * Starts only when the fragment is resumed, the clip is cached, the user wants playback and
     * the surface exists. Otherwise it does nothing. Each call resets the player and prepares
     * cachePath synchronously, so it works after stopMedia or completion, and then seeks back to
     * the saved position.
     */
    public void playMedia() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        if (isResume && fileCached && isDoPlay && surface != null) {
            mIvPlay.setImageResource(R.mipmap.icon_stop_cloud_storage);
            mediaPlayer.reset();
            //设置需要播放的视频
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(cachePath);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepare();

            //开始播放
            mediaPlayer.start();

            int i = mediaPlayer.getDuration();//获得长度
            mTvTotalTime.setText(DateUtils.getPlayTime(i / 1000));
            // The seek bar works in milliseconds, with its maximum set to the duration, so
            // progress values are seekTo positions.
            mSeekBar.setMax(i);

            if (position != 0) {
                mediaPlayer.seekTo(position);//如果上次播放位置不是从0开始的，那么接着上次的位置继续播放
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
                    // Seeking happens only when the drag ends, and the player restarts from there.
                    position = seekBar.getProgress();
                    mediaPlayer.seekTo(position);
                    mediaPlayer.start();
                }
            });
            // Restarts the 500 ms progress loop, which stops whenever playback is not running.
            mainHandler.sendEmptyMessage(0);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlPlayContainer.removeView(mIvPrepare);
                }
            },300);
        }
    }

    void stopMedia(){
        // Pause and stop leave position untouched, so the next playMedia resumes there. The seek
        // listener is removed so drags do nothing while stopped.
        mIvPlay.setImageResource(R.mipmap.icon_play_cloud_storage);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
        mSeekBar.setOnSeekBarChangeListener(null);
    }

    /**
     * Runs on the main thread after a download. saveInfo 0 tries to start playback. saveInfo 1
     * reports whether the saved copy exists at filePath. It re-checks the cache file and sends
     * what=1 so the loading text hides itself.
     */
    void downloadResult(int saveInfo){
        if(mActivity != null && !mActivity.isFinishing()){
            fileCached = new File(cachePath).exists();
            mainHandler.sendEmptyMessage(1);
            if(saveInfo == 0){
                try {
                    playMedia();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else if(saveInfo == 1){
                if(new File(filePath).exists()){
                    showToast(getString(R.string.save_video_path) + filePath);
                }else{
                    showToast(getString(R.string.down_load_failed));
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIvFullscreen.setSelected(true);
            // Landscape hides the lower panel and lets the player fill the screen.
            mLlBottom.setVisibility(View.GONE);
            mFlPlayContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIvFullscreen.setSelected(false);
            mLlBottom.setVisibility(View.VISIBLE);
            //按画面高宽比由屏幕宽度计算高度
            Point realSize = Utils.getRealSize(mActivity);
            // Portrait height is screen width times SCREEN_RATIO. For example, 1080 × 0.5625 = 607
            // pixels.
            mFlPlayContainer.getLayoutParams().height = (int) ((1.0f * realSize.x) * this.SCREEN_RATIO);
        }
    }

    void updatePlayScreenSizeIfPortrait() {
        // Used when the ratio changes outside a configuration change. requestLayout applies the
        // new height at once.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Point realSize = Utils.getRealSize(mActivity);
            mFlPlayContainer.getLayoutParams().height = (int) ((1.0f * realSize.x) * this.SCREEN_RATIO);
            mFlPlayContainer.requestLayout();
        }
    }

    /**
     * Writes one captured frame to the device's picture folder on a background thread. A success
     * toast is shown on the main thread while the screen is still open.
     */
    class CaptureRunnable implements Runnable {
        String picPath;
        Bitmap bitmap;
        boolean isSuccess = false;

        public CaptureRunnable(Bitmap bitmap){
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            if(bitmap == null) return;
            // The name combines a yyyyMMddHHmmss stamp with the current milliseconds, so two
            // captures in the same second still get different files.
            picPath = FileUtils.getPicDir(userName, mDeviceId) + File.separator + DateUtils.stampToDate(System.currentTimeMillis(), "yyyyMMddHHmmss") + "_" + System.currentTimeMillis() + ".jpg";
            try {
                File capPic = new File(picPath);
                if (capPic.exists()) {
                    capPic.delete();
                } else {
                    capPic.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(capPic);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
                isSuccess = true;
                // The bitmap is recycled right after it is written, so each runnable can save only
                // once.
                bitmap.recycle();
                bitmap = null;
                if(mActivity != null && !mActivity.isFinishing()){
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(isSuccess) {
                                showToast(getString(R.string.save_pic_path) + picPath);
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

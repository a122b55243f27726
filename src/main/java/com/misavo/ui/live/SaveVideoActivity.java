/*
 * Saves a clip of recorded video as an mp4 in the user's record directory. The clip comes either
 * from a device's TF card over a device connection or from cloud segments fetched over HTTP.
 * Launch helpers pass the device id, the times and the mode, and getIntentExtras reads them back.
 * initEventAndData sizes the minute and second wheels from the available span, capped at MAX_TIME
 * seconds, and builds a default file name. The save button runs saveTFData or saveCloudData off
 * the main thread; both feed byte counts to mainHandler's one-second progress tick and report the
 * result by posting message 0 with savePath.
 */
package com.misavo.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.player.contact.BufferCacheType;
import com.player.contact.DecType;
import com.player.contact.RecEventType;
import com.player.iMediaPlayer;
import com.player.jni.PlayerCodec;
import com.sc.api.cloud.entiy.CloudPlayInfo;
import com.sc.api.device.AvFrame;
import com.sc.api.device.Connection;
import com.sc.api.device.IVideoPlay;
import com.misavo.R;
import com.misavo.MisaVoApplication;
import com.misavo.common.entity.Device;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.FileUtils;
import com.misavo.utils.SharedPreferencesUtil;
import com.misavo.utils.Utils;
import com.misavo.utils.manager.DeviceManager;
import com.misavo.utils.manager.dbg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class SaveVideoActivity extends BaseActivity {
    @BindView(R.id.et_save_name)
    EditText mEtSaveName;
    @BindView(R.id.tv_save_startTime)
    TextView mTvSaveStartTime;
    @BindView(R.id.tv_save_total_time)
    TextView mTvSaveTotalTime;
    /**
     * Upper bound on clip length in seconds, so 300 is five minutes; DEFAULT_TIME is the initial
     * seconds selection when the span allows it.
     */
    final int MAX_TIME = 300;
    final int DEFAULT_TIME = 24;
    String mDeviceId;
    Device mDevice;
    String mFileName;
    long mStartTime;
    long mEndTime;
    // 1 = TF card record, 2 = cloud record
    int mBackMode;
    /**
     * Current wheel selection, combined as mMinute * 60 + mSecond for the clip length in seconds;
     * mMaxDuration is the ceiling enforced by updateTotalTime.
     */
    long mMinute;
    long mSecond;
    long mMaxDuration;
    PopupWindow popupWindow;
    WheelPicker mWheelViewMinute;
    WheelPicker mWheelViewSecond;
    List<String> mMinuteList;
    List<String> mSecondList;
    String savePath;
    Connection mConnection;
    String mUserName;
    iMediaPlayer mMediaPlayer;
    Handler mainHandler;
    /**
     * Bytes received since the last progress tick. The stream callback or download loop adds to
     * it, and the handler reads it, divides by 1000 for KB/S and zeroes it once a second.
     */
    long loadFileSizePerSecond;
    /**
     * Cloud segments in time order, decoded from the JSON kept in shared preferences.
     */
    List<CloudPlayInfo> cloudPlayInfoList;
    Disposable disposable;
    boolean isDownload;
    IVideoPlay iVideoPlay;
    boolean isCutRecFrameCome;
    /**
     * Created with zero permits for each save. The saving thread blocks on it until the finish
     * callback or onDestroy releases it.
     */
    Semaphore semaphore;
    /**
     * Shared by the static launcher and getIntentExtras to round-trip the cloud segment list as
     * JSON.
     */
    static Gson gson = new Gson();

    /**
     * Launches a TF card save. Times are in seconds, since initEventAndData multiplies the start
     * by 1000 before formatting it; the back mode extra is written as 1.
     */
    public static void startActivity(Context context, String deviceId, long startTime, long endTime, int backMode) {
        Intent intent = new Intent(context, SaveVideoActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        intent.putExtra("extra_back_mode", 1);
        context.startActivity(intent);
    }

    /**
     * Launches a cloud save. The segment list travels through shared preferences under
     * "extra_cloud_info" rather than in the intent, and the mode extra is written as 2.
     */
    public static void startActivity(Context context, String deviceId, ArrayList<CloudPlayInfo> cloudPlayInfoList, int backMode) {
        Intent intent = new Intent(context, SaveVideoActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        SharedPreferencesUtil.putString(context, "extra_cloud_info", gson.toJson(cloudPlayInfoList));
        intent.putExtra("extra_back_mode", 2);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Keeps the screen on for as long as this window is shown, which covers the whole save.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.layout_save_video;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        mDeviceId = intent.getStringExtra("extra_device_id");
        // The device found here supplies the connection, stream password and time zone for a TF
        // save, and its id for the file name.
        mDevice = DeviceManager.INSTANCE.findDeviceById(mDeviceId);
        // Defaults to -1 when the cloud launcher is used; in that mode mStartTime is later
        // replaced by the first segment's start.
        mStartTime = intent.getLongExtra("extra_start_time", -1);
        mEndTime = intent.getLongExtra("extra_end_time", -1);
        mBackMode = intent.getIntExtra("extra_back_mode", -1);
        // The cloud list is decoded whenever preferences hold one, whatever the mode; only mode 2
        // reads it.
        String cloudInfo = SharedPreferencesUtil.getString(this, "extra_cloud_info", "");
        if (!TextUtils.isEmpty(cloudInfo)) {
            cloudPlayInfoList = gson.fromJson(cloudInfo, new TypeToken<List<CloudPlayInfo>>() {
            }.getType());
        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.record_save);
        mUserName = MisaVoApplication.app.userInfo.userName;
        initPopup();
        long maxDuration;
        // TF mode: the span is end minus start, so start 100 and end 700 give 600, which is then
        // capped to 300.
        if (1 == mBackMode) {
            maxDuration = mEndTime - mStartTime;
            if (maxDuration > MAX_TIME) {
                maxDuration = MAX_TIME;
            }
        } else if (2 == mBackMode) {
            CloudPlayInfo tempCloudPlayInfo = cloudPlayInfoList.get(0);
            int size = cloudPlayInfoList.size();
            long temp = cloudPlayInfoList.get(size - 1).endTime - tempCloudPlayInfo.startTime;
            maxDuration = temp <= MAX_TIME ? temp : MAX_TIME;
            // The first segment's start drives the file name and the start-time label, just as the
            // launch start time does in TF mode.
            mStartTime = tempCloudPlayInfo.startTime;
        } else {
            maxDuration = 0;
        }
        mMinute = 0;
        mMaxDuration = maxDuration;
        // The initial selection is 0 minutes and the smaller of the span and 24 seconds, so a
        // 10-second span selects 10 and a 300-second span selects 24.
        mSecond = maxDuration < DEFAULT_TIME ? maxDuration : DEFAULT_TIME;

        // Splits the maximum into wheel ranges. 300 becomes minutes 0 to 5 with seconds 0 to 59.
        long maminute = maxDuration / 60;
        long mase = maxDuration % 60;
        // When there is at least one whole minute, the seconds wheel offers 0 to 59. Choices past
        // the maximum are pulled back when selected.
        if (maminute > 0) {
            mase = 59;
        }
        {
            mMinuteList = new ArrayList<>();
            // The minute wheel always has "0". Its loop then adds 1 up to maminute, so 5 gives 0
            // to 5.
            mMinuteList.add("0");
            int i = 1;
            for (; i <= maminute; i++) {
                mMinuteList.add(i + "");
            }
        }
        {
            mSecondList = new ArrayList<>();
            int i = 0;
            // Seconds run from 0 to mase. With mase 59 this gives 0 to 59. When maxDuration is
            // 0, the list holds only "0".
            for (; i <= mase; i++) {
                mSecondList.add(i + "");
            }
        }
        // The name joins the source prefix, device id, start time as yyyyMMddHHmmss, the current
        // milliseconds and the initial length with an S suffix, such as 24S. Later wheel changes
        // do not rename it.
        mFileName = (2 == mBackMode ? "CLOUD" : "TF") + "-" + mDevice.deviceID + "-" + DateUtils.stampToDate(mStartTime * 1000, "yyyyMMddHHmmss") + "-" + System.currentTimeMillis() + "-" + (mMinute * 60 + mSecond) + "S";
        mEtSaveName.setText(mFileName);
        mEtSaveName.setSelection(mFileName.length());
        mTvSaveStartTime.setText(DateUtils.stampToDate(mStartTime * 1000, "yyyy-MM-dd HH:mm:ss"));
        // Both values are always in their lists. When the span is under 60, mSecond is at most the
        // span, which is mase; otherwise mSecond is 24 and the list runs to 59.
        int minuteIndex = mMinuteList.indexOf(mMinute + "");
        int secondIndex = mSecondList.indexOf(mSecond + "");
        mWheelViewMinute.setData(mMinuteList);
        mWheelViewMinute.setSelectedItemPosition(minuteIndex);
        mWheelViewSecond.setData(mSecondList);
        mWheelViewSecond.setSelectedItemPosition(secondIndex);
        mTvSaveTotalTime.setText((mMinute * 60 + mSecond) + "S");
        // Runs on the main looper. Message 1 is a self-rescheduling one-second progress tick that
        // shows a dialog, and message 0 ends a save with its output path.
        mainHandler = new Handler(Looper.getMainLooper()) {
            Dialog loadDialog;
            TextView loadingText;

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Cancels the pending tick first, so the dialog is not shown again after
                        // being dismissed.
                        removeMessages(1);
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                        }
                        String path = (String) msg.obj;
                        File file = new File(path);
                        // Success is judged only by whether the output file exists. Setting
                        // isDownload then keeps onDestroy from discarding the file.
                        isDownload = file.exists();
                        if (isDownload) {
                            doStop();
                            showToast(getString(R.string.save_video_path) + path);
                            // Closes the screen two seconds after the toast with the saved path.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 2000);
                        } else {
                            // deleteOnExit only schedules removal for when the VM exits; the file
                            // is left in place for now.
                            file.deleteOnExit();
                            showToast(getString(R.string.down_load_failed));
                        }
                        break;
                    case 1:
                        // Stops the tick once the activity is closing, so no dialog is attached to
                        // a dead window and no further tick is queued.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // Integer division, so 250000 bytes in the last second show as 250KB/S.
                        String tempText = getString(R.string.loading_2) + loadFileSizePerSecond / 1000 + "KB/S";
                        // Built on the first tick and reused afterwards; back can cancel it but an
                        // outside touch cannot.
                        if (null == loadDialog) {
                            View loadingView = LayoutInflater.from(SaveVideoActivity.this).inflate(R.layout.dialog_loading, null);
                            loadingText = loadingView.findViewById(R.id.id_tv_loading_dialog_text);
                            loadDialog = new Dialog(SaveVideoActivity.this, R.style.CustomProgressDialog);
                            loadDialog.setCancelable(true);
                            loadDialog.setCanceledOnTouchOutside(false);
                            loadDialog.setContentView(loadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        }
                        try {
                            loadingText.setText(tempText);
                            if (!loadDialog.isShowing()) {
                                loadDialog.show();
                            }
                        } catch (Exception e) {
                        }
                        // Zeroing the count makes each tick show only one second's bytes before
                        // the next tick is queued 1000 ms later.
                        loadFileSizePerSecond = 0;
                        sendEmptyMessageDelayed(1, 1000);
                        break;
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        doStop();
    }

    /**
     * Only TF mode touches the device. It stops local storage and the stream, passing the same
     * channel, type and iVideoPlay that startVideo received.
     */
    private void doStop() {
        if (1 == mBackMode) {
            if (mDevice != null) {
                mDevice.getConnection().setLocalStoreStop(0);
                mDevice.getConnection().stopVideo(0, 3, iVideoPlay);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (1 == mBackMode) {
            if (null != mMediaPlayer) {
                mMediaPlayer.setOnDecCallBack(null);
                mMediaPlayer.stop();
                mMediaPlayer.releasePort();
            }
            if (semaphore != null) {
                semaphore.release();
            }
        } else if (2 == mBackMode) {
            if (null != mMediaPlayer) {
                mMediaPlayer.setOnRecCallBack(null);
                mMediaPlayer.stop();
                mMediaPlayer.releasePort();
            }
            if (semaphore != null) {
                semaphore.release();
            }
            // Cloud mode also drops the Rx subscription, so its result no longer reaches the
            // main-thread consumer.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Clears the progress tick and any delayed finish still queued on the handler.
        mainHandler.removeCallbacksAndMessages(null);
        // An output that was never confirmed by message 0 is scheduled for deletion at VM exit.
        if (!isDownload) {
            if (!TextUtils.isEmpty(savePath)) {
                File file = new File(savePath);
                file.deleteOnExit();
            }
        }
        super.onDestroy();
    }

    @OnClick({R.id.ibtn_back, R.id.btn_save, R.id.rl_save_total_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                doStop();
                finish();
                break;
            case R.id.btn_save:
                // The name is read from the text field at save time, so user edits replace the
                // generated default; an empty name stops the save.
                mFileName = mEtSaveName.getText().toString();
                if (TextUtils.isEmpty(mFileName)) {
                    showToast(mActivity.getString(R.string.title_is_empty_notice));
                    return;
                }
                if (1 == mBackMode) {
                    saveTFData();
                } else if (2 == mBackMode) {
                    saveCloudData();
                }
                break;
            case R.id.rl_save_total_time:
                // Toggles the wheel popup, anchored to the bottom of the R.id.ll view.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    /**
     * Creates the two wheels, so it has to run before initEventAndData gives them data and
     * positions.
     */
    private void initPopup() {
        View view = View.inflate(this, R.layout.layout_pop_save_video, null);
        mWheelViewMinute = view.findViewById(R.id.wheelView_minute);
        mWheelViewSecond = view.findViewById(R.id.wheelView_second);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        Bitmap bitMap = null;
        // Gives the popup a background drawable with no bitmap, alongside the focus and
        // outside-touch settings above.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), bitMap));
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        mWheelViewMinute.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The lists hold decimal strings, so the entry at the selected position is parsed
                // back to a number.
                mMinute = Integer.parseInt(mMinuteList.get(position));
                updateTotalTime();
            }
        });
        mWheelViewSecond.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mSecond = Integer.parseInt(mSecondList.get(position));
                updateTotalTime();
            }
        });
    }

    /**
     * Pulls the seconds back when minutes plus seconds pass the maximum. With max 130, picking 2
     * minutes and 30 seconds gives 150, so seconds become 10. The wheel position equals the value
     * because the seconds list runs 0, 1, 2 in order.
     */
    private void updateTotalTime() {
        if (mMinute * 60 + mSecond > mMaxDuration) {
            mSecond = mMaxDuration - mMinute * 60;
            mWheelViewSecond.setSelectedItemPosition((int) mSecond);
        }
        mTvSaveTotalTime.setText((mMinute * 60 + mSecond) + "S");
    }

    void saveTFData() {
        File file = FileUtils.getRecordDir(mUserName, mDeviceId);
        // A file already at this path is deleted first, so the device recording starts from an
        // empty file.
        savePath = file.getAbsolutePath() + File.separator + mFileName + ".mp4";
        file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
        if (mConnection == null) {
            mConnection = mDevice.getConnection();
        }
        // Without a live connection the save stops here, before any thread or tick is started.
        if (!mConnection.isConnected()) {
            dismissLoading();
            showToast(mActivity.getString(R.string.connect_failed));
            return;
        }
        // Background thread that sets up the recording player and then blocks on the semaphore
        // until the device reports the end of the recording.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFileSizePerSecond = 0;
                mainHandler.sendEmptyMessage(1);
                semaphore = new Semaphore(0);
                // A player and stream left from an earlier save are torn down before new ones are
                // made.
                if (null != mMediaPlayer) {
                    mDevice.getConnection().stopVideo(0, 3, iVideoPlay);
                    mMediaPlayer.setOnDecCallBack(null);
                    mMediaPlayer.stop();
                    mMediaPlayer.releasePort();
                }
                mMediaPlayer = new iMediaPlayer();
                mMediaPlayer.setOnDecCallBack(new PlayerCodec.OnDecCallBack() {
                    @Override
                    public void decCallBack(DecType devType, byte[] sample, int width, int height, int frameRate, int iChannel, int bitPerSample, int encodeType, int timestamp, String obj) {
                        // Idle-buffer events are dropped. Only TF_RECORD_FINISH acts: it posts the
                        // result to the handler and wakes the waiting thread.
                        if (devType == DecType.TF_CACHE_BUF_IDLE) {
                            return;
                        }
                        dbg.D(SaveVideoActivity.class.getSimpleName(), "devType=" + devType);
                        if (devType == DecType.TF_RECORD_FINISH) {
                            Message message = mainHandler.obtainMessage();
                            message.what = 0;
                            message.obj = savePath;
                            mainHandler.sendMessage(message);
                            try {
                                semaphore.release();
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }
                        }
                    }
                });
                // Acquires a player port, sets decoding, buffering and start, and only then points
                // the player at savePath as its output file.
                mMediaPlayer.getPort();
                mMediaPlayer.setDecodeType(DecType.YUV420);
                mMediaPlayer.setBufferSize(BufferCacheType.StreamCache, 100, 200 * 1024);
                mMediaPlayer.start(0);
                mMediaPlayer.setFilePath(1, savePath, 0);
                String userPwd = mDevice.getStreamPsw();
                // The play time is the current time in seconds, and the time zone comes from the
                // device.
                int playTime = (int) (System.currentTimeMillis() / 1000);
                int timezone = mDevice.getPTimeZone();
                isCutRecFrameCome = false;
                // Each stream frame is copied into a new array before putFrame, and its length is
                // added to the per-second byte count.
                iVideoPlay = new IVideoPlay() {
                    @Override
                    public void onVideoStream(String deviceId, AvFrame avFrame) {
                        Utils.analysisDataHeader(avFrame.data);
                        byte[] temp = new byte[avFrame.data.length];
                        System.arraycopy(avFrame.data, 0, temp, 0, avFrame.data.length);
                        int len = temp.length;
                        mMediaPlayer.putFrame(temp, len, 1);
                        loadFileSizePerSecond += len;
                    }
                };
                mDevice.getConnection().startVideo(0, 3, userPwd, playTime, timezone, iVideoPlay);
                // Starts the stream first, then asks the device to store from mStartTime for the
                // selected length; 1 minute 30 seconds gives 90.
                mDevice.getConnection().setLocalStoreCfg(0, (int) mStartTime, 2, (int) (mMinute * 60 + mSecond), "", mDevice.getStreamPsw(), 0);
                // 等待
                try {
                    semaphore.acquire();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    void saveCloudData() {
        File file = FileUtils.getRecordDir(mUserName, mDeviceId);
        savePath = file.getAbsolutePath() + File.separator + mFileName + ".mp4";
        file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
        // Selected clip length in seconds, measured from the first segment's start.
        long len = mMinute * 60 + mSecond;
        final List<CloudPlayInfo> downloadPlayInfoList = new ArrayList<>();
        long startTime = cloudPlayInfoList.get(0).startTime;
        long endTime = cloudPlayInfoList.get(0).startTime + len;
        CloudPlayInfo cloudPlayInfo;
        // Keeps every segment that starts before start plus length. With segments starting at 0,
        // 60 and 120 seconds past the first and a length of 90, the first two are kept.
        for (int i = 0; i < cloudPlayInfoList.size(); i++) {
            cloudPlayInfo = cloudPlayInfoList.get(i);
            if (endTime > cloudPlayInfo.startTime) {
                downloadPlayInfoList.add(cloudPlayInfo);
            }
        }
        // subscribeOn runs the downloads, merge and player setup on an io thread, while observeOn
        // delivers the emitted code on the main thread.
        disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                loadFileSizePerSecond = 0;
                mainHandler.sendEmptyMessage(1);
                for (CloudPlayInfo cloudPlayInfo : downloadPlayInfoList) {
                    // One failed segment ends the whole save with -1, and the handler is told to
                    // stop the tick.
                    if (!download(cloudPlayInfo)) {
                        Message message = mainHandler.obtainMessage();
                        message.what = 0;
                        message.obj = savePath;
                        mainHandler.sendMessage(message);
                        e.onNext(-1);
                        e.onComplete();
                        return;
                    }
                }
                // After every segment is on disk, the segments are joined into one cache file that
                // the player decodes.
                String cachePath = mergeFile(downloadPlayInfoList);
                File file = new File(cachePath);
                // mergeFile returns its path even after deleting the file on a write error, so
                // this existence check is what separates success from failure.
                if (file.exists()) {
                    semaphore = new Semaphore(0);
                    mMediaPlayer = new iMediaPlayer();
                    mMediaPlayer.getPort();
                    // The finish event posts message 0 with the output path and releases the
                    // semaphore created just above.
                    mMediaPlayer.setOnRecCallBack(new PlayerCodec.OnRecCallBack() {
                        @Override
                        public void recCallBack(RecEventType recordEventType, long videoTime, long videoTotalTime) {
                            switch (recordEventType) {
                                case AVRetPlayRecRecordFinish:
                                    Message message = mainHandler.obtainMessage();
                                    message.what = 0;
                                    message.obj = savePath;
                                    mainHandler.sendMessage(message);
                                    try {
                                        semaphore.release();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // Records the decoded H264 into savePath, limited to len seconds.
                    mMediaPlayer.setH264FileRecParam(true, savePath, 0, (int) len);
                    mMediaPlayer.startDecH264(cachePath, false, 0);
                    mMediaPlayer.start(0);
                    // Emits 0 as soon as the player starts. The saved or failed outcome arrives
                    // later through the finish callback and message 0.
                    e.onNext(0);
                    e.onComplete();
                } else {
                    e.onNext(-1);
                    e.onComplete();
                }
            }

            // Concatenates the segment files in list order into temp_download.data in the play
            // cache directory. Segments missing on disk are skipped, and on an I/O error the temp
            // file is deleted.
            String mergeFile(List<CloudPlayInfo> downloadPlayInfoList) {
                String cacheDir = FileUtils.getPlayFileCacheDir(mUserName, mDeviceId);
                File mTempFile = new File(cacheDir + File.separator + "temp_download.data");
                dbg.D(SaveVideoActivity.class.getSimpleName(), "mergeFile >>> mTempFile.getAbsolutePath()=" + mTempFile.getAbsolutePath());
                CloudPlayInfo cloudPlayInfo;
                OutputStream os = null;
                try {
                    os = new FileOutputStream(mTempFile);
                    for (int i = 0; i < downloadPlayInfoList.size(); i++) {
                        cloudPlayInfo = downloadPlayInfoList.get(i);
                        File temp = new File(cloudPlayInfo.filePath);
                        if (FileUtils.isFileExists(temp)) {
                            FileInputStream is = new FileInputStream(temp);
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            // Copies 1 KB at a time and flushes after each segment.
                            while ((len = is.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                            }
                            os.flush();
                            is.close();
                        }
                    }
                } catch (FileNotFoundException e) {
                    FileUtils.deleteFile(mTempFile);
                    e.printStackTrace();
                } catch (IOException e) {
                    FileUtils.deleteFile(mTempFile);
                    e.printStackTrace();
                } finally {
                    if (null != os) {
                        try {
                            os.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                return mTempFile.getAbsolutePath();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer result) throws Exception {
                        // Only -1 shows a toast here; success is reported by the handler when
                        // message 0 finds the file.
                        if (result == -1) {
                            showToast(getString(R.string.message_save_failed));
                        }
                    }
                });
    }

    /**
     * Returns whether the segment's local file exists afterwards. A file already on disk counts as
     * cached and skips the network, so an I/O error returns false unless the file was already
     * there.
     */
    private boolean download(CloudPlayInfo cloudPlayInfo) {
        String localPath = cloudPlayInfo.filePath;
        File file = new File(localPath);
        String netPath = cloudPlayInfo.url;
        HttpURLConnection connection = null;
        FileOutputStream fos = null;
        try {
            // Locking on the segment object keeps two downloads of the same segment from writing
            // at the same time.
            synchronized (cloudPlayInfo) {
                if (!file.exists()) {
                    dbg.D(SaveVideoActivity.class.getSimpleName(), "downloadFileFromNet >>> cloudPlayInfo.getUrl()=" + netPath);
                    URL url = new URL(netPath);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Ten-second connect and read timeouts; either one raises an IOException that
                    // is caught below.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.79 Safari/537.36");
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    File tempFile = new File(localPath + ".temp");
                    // Writes into a .temp file and renames it only after the body is complete, so
                    // a partial download never sits at the cached path.
                    fos = new FileOutputStream(tempFile);
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        // Counts downloaded bytes for the progress tick shown by the handler.
                        loadFileSizePerSecond += len;
                    }
                    connection.disconnect();
                    fos.close();
                    tempFile.renameTo(file);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.exists();
    }
}

/*
 * Wraps one native DevSession for a single device. Public calls pack their arguments into messages
 * for a private handler thread, which runs the native commands one at a time. Native event and
 * stream callbacks fan results out to weakly held listeners: events are parsed into DevResult
 * objects and delivered on the main thread, and stream frames go straight to video listeners on
 * the callback's thread. A connect task blocks on connWaitResultLock until the event callback
 * hands it a final connect result through CONN_RESULT. Connect results update connectStatus, and
 * each one that leaves the connection down schedules another connect two seconds later while the
 * device is marked online.
 */
package com.sc.api.device;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.dev.DevSession;
import com.sc.api.device.packet.GetRecJpegPacket;
import com.sc.api.device.packet.LocalStoreCfgPacket;
import com.sc.api.device.packet.OpenRecJpegPacket;
import com.sc.api.device.packet.RecDayEventRefreshPacket;
import com.sc.api.device.packet.StartVideoPacket;
import com.sc.api.device.packet.StopVideoPacket;
import com.sc.api.device.packet.TalkDataPacket;
import com.sc.api.device.result.ConnectResult;
import com.sc.api.device.result.DevResult;
import com.sc.api.utils.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class Connection {
    private static final String TAG = "Connection";
    /**
     * Shared by every instance; postResult uses it to move listener calls onto the main thread.
     */
    protected static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so the close-and-connect section of ACTION_CONNECT runs for only one Connection at a
     * time across all devices; the wait for the result happens outside this lock.
     */
    private static final Object connLock = new Object();
    /**
     * Per-instance monitor guarding CONN_RESULT; the connect task waits on it, and the event
     * callback and the notify helper wake it.
     */
    private final Object connWaitResultLock = new Object();

    protected String deviceId;
    protected String userName;
    protected String pswWord;
    protected ConnType connType;

    /**
     * Gate for connect(): while false, no connect or reconnect is queued. Only setDeviceOnline
     * changes it.
     */
    protected boolean isDeviceOnline;

    /**
     * Only 0 counts as connected in isConnected(). It is set from each posted connect result on
     * the main thread, and set to 1 by ACTION_CLOSE_CONNECT. It starts at 11, the same status that
     * keeps a connect task waiting.
     */
    protected int connectStatus = 11;

    /**
     * Hand-off slot from the native event callback to a waiting connect task; the task takes and
     * clears it under connWaitResultLock, so each stored result is read once.
     */
    protected ConnectResult CONN_RESULT = null;
    /**
     * True while a connect task is between starting the native connect and finishing its wait;
     * eventCallback uses it to decide whether the task or the callback posts a final connect
     * result.
     */
    private boolean isDoConnect;
    /**
     * Set once by release(); it ends the connect wait loop and makes eventCallback drop further
     * native events.
     */
    protected boolean isRelease;

    /**
     * Listeners are held weakly, so one that has been garbage collected is skipped during delivery
     * and pruned on removal.
     */
    protected ConcurrentLinkedQueue<WeakReference<OnDevEventCallback>> eventCallbacks = new ConcurrentLinkedQueue<>();
    protected ConcurrentLinkedQueue<WeakReference<IVideoPlay>> videoPlayList = new ConcurrentLinkedQueue<>();

    protected HandlerThread handlerThread;
    /**
     * All queued native commands run on this one thread in order, so a connect task blocked in its
     * wait delays every message queued behind it.
     */
    protected DeviceTaskHandler taskHandler;

    protected DevSession devSession;

    /**
     * Kept in fields as well as passed to DevSession, so the Connection holds strong references to
     * both adapters for as long as it lives.
     */
    private DevSession.OnEventCallback onEventCallback;
    private DevSession.OnStreamCallback onStreamCallback;

    /**
     * Turns native debug output on or off, then initializes the native layer; unInit tears it
     * down.
     */
    public static void init(boolean isDebug) {
        DevSession.NativeDebugEnable(isDebug);
        DevSession.NativeInit(2);
    }
    public static void unInit() {
        DevSession.NativeUnInit();
    }
    /**
     * Passes ip to the native layer with a fixed first argument of 0.
     */
    public static void setTransportProType(String ip) {
        DevSession.NativeSetTransportProType(0, ip);
    }

    /**
     * Wires the native callbacks to this instance and starts the task thread; the thread keeps
     * running until release() quits it.
     */
    public Connection(String deviceId, String userName, String pswWord, ConnType connType) {
        this.deviceId = deviceId;
        this.userName = userName;
        this.pswWord = pswWord;
        this.connType = connType;

        onEventCallback = new DevSession.OnEventCallback() {
            @Override
            public boolean onEventCallback(int channel, int devCmd, int errCode, int nConnType, String info) {
                return Connection.this.eventCallback(channel, devCmd, errCode, nConnType, info);
            }
        };
        onStreamCallback = new DevSession.OnStreamCallback() {
            @Override
            public void onStreamCallback(int channel, byte[] pData, int nDataLen) {
                Connection.this.streamCallback(channel, pData, nDataLen);
            }
        };
        // Created after both adapters exist, because the session is built with them.
        devSession = new DevSession(deviceId, onEventCallback, onStreamCallback);

        handlerThread = new HandlerThread("connection_task");
        handlerThread.start();
        taskHandler = new DeviceTaskHandler(handlerThread.getLooper());
    }

    public void setDeviceOnline(boolean isOnline) {
        this.isDeviceOnline = isOnline;
    }

    /**
     * Entry point for native events and for failures the task thread synthesizes. The event is
     * dropped when parsing returns null or after release(). Connect results are always stored in
     * CONN_RESULT and the waiter is woken, whether or not a connect task is waiting; other
     * commands go straight to postResult. Returns true only when a waiting connect task will post
     * the result itself.
     */
    private boolean eventCallback(int channel, int devCmd, int errCode, int nConnType, String info) {
        DevResult dev = ResultParser.parser(channel, devCmd, errCode, nConnType, info);
        if (dev != null && devSession != null && !isRelease) {
            Log.d(TAG, deviceId + "::onEventCallback,DevCmd=" + dev.getDevCmd() + ",eventType=" + dev.getEventType() + ",retVal=" + dev.getResponseCode() + ",connType=" + nConnType);
            switch (dev.getDevCmd()) {
                case connect:
                    synchronized (connWaitResultLock) {
                        // When no connect task is running, for example on a status change after a
                        // connect has finished, the result is both stored here and posted below;
                        // the next connect task clears the stale slot before connecting.
                        CONN_RESULT = (ConnectResult)dev;
                        try {
                            connWaitResultLock.notify();
                        } catch (Exception e) {

                        }
                        // A status of 11 does not end the wait, so it is posted here; any other
                        // status is left for a running connect task to post, which avoids posting
                        // it twice.
                        if (isDoConnect && CONN_RESULT.getConnectStatus() != 11) {
                            // the waiting connect task posts this result itself
                            return true;
                        }
                    }
                    break;
            }
            postResult(dev);
            return false;
        }
        return false;
    }

    /**
     * Runs on whatever thread the native layer calls from, not the main thread. The first nDataLen
     * bytes are copied into a new array, and the one frame object is handed to every live video
     * listener in turn, so all listeners share it.
     */
    private void streamCallback(int nChannel, byte[] pData, int nDataLen) {
        AvFrame frame = new AvFrame();
        frame.channel = nChannel;
        frame.data = new byte[nDataLen];
        frame.dataLen = nDataLen;
        System.arraycopy(pData, 0, frame.data, 0, nDataLen);

        Iterator<WeakReference<IVideoPlay>> iterator = videoPlayList.iterator();
        while (iterator.hasNext()) {
            WeakReference<IVideoPlay> ref = iterator.next();
            IVideoPlay iVideoPlay = ref.get();
            if (iVideoPlay != null) {
                iVideoPlay.onVideoStream(deviceId, frame);
            }
        }
    }

    /**
     * Delivers on the main thread: runs directly when already there, otherwise posts to
     * mainHandler.
     */
    private void postResult(final DevResult devResult) {
        Runnable runnable = new EventCallRunnable(devResult) {
            @Override
            public void run() {
                if (devResult.getDevCmd() == DevResult.DevCmd.connect) {
                    ConnectResult connectResult = (ConnectResult)devResult;
                    Log.d(TAG, "connect-postResult-0::" + deviceId + ",status=" + connectResult.getConnectStatus() + ",type1=" + connectResult.getConnType() + ",type2=" + connType);
                    // The status is applied before listeners run, so a listener calling
                    // isConnected() sees the new value.
                    connectStatus = connectResult.getConnectStatus();
                }

                Iterator<WeakReference<OnDevEventCallback>> iterator = eventCallbacks.iterator();
                while (iterator.hasNext()) {
                    WeakReference<OnDevEventCallback> ref = iterator.next();
                    OnDevEventCallback onDevEventCallback = ref.get();
                    if (onDevEventCallback != null) {
                        onDevEventCallback.onDevEvent(deviceId, devResult);
                    }
                }
                // Reconnect loop: any connect result with a status other than 0 queues another
                // attempt after 2000 ms. connect() queues nothing while the device is marked
                // offline.
                if (devResult.getDevCmd() == DevResult.DevCmd.connect) {
                    if (!isConnected()) {
                        // 开启一个定时任务，再进行连接(2s)
                        Log.d(TAG, "conn-postResult-2::LOST start RETRY::" + deviceId);
                        connect(2000);
                    }
                }
            }
        };
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
    /**
     * Base for the runnable built in postResult, carrying the result it delivers.
     */
    abstract class EventCallRunnable implements Runnable {
        protected DevResult devResult;
        public EventCallRunnable(DevResult devResult) {
            this.devResult = devResult;
        }
    }

    /**
     * Message codes for DeviceTaskHandler; the public methods send them and handleMessage
     * dispatches on them.
     */
    private static final int ACTION_CONNECT = 1;
    private static final int ACTION_CLOSE_CONNECT = 2;
    private static final int ACTION_START_VIDEO = 3;
    private static final int ACTION_STOP_VIDEO = 4;
    private static final int ACTION_STREAM_QUALITY = 5;
    private static final int ACTION_START_TALK = 6;
    private static final int ACTION_STOP_TALK = 7;
    private static final int ACTION_SEND_TALK_DATA = 8;
    private static final int ACTION_GET_REC_DAY_EVENT_REFRESH = 9;
    private static final int ACTION_SET_LOCAL_STORE_CFG = 10;
    private static final int ACTION_SET_LOCAL_STORE_STOP = 11;
    private static final int ACTION_PAUSE_RECEIVE_LOCAL_STORE = 12;
    private static final int ACTION_OPEN_REC_JPEG = 13;
    private static final int ACTION_CLOSE_REC_JPEG = 14;
    private static final int ACTION_GET_REC_JPEG = 15;
    class DeviceTaskHandler extends Handler {

        public DeviceTaskHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs each queued command on the task thread. Methods that check isConnected() before
         * queueing are checked again here, since the status can change between queueing and
         * running.
         */
        @Override
        public void handleMessage(Message msg) {
            // Used only as the channel of the synthesized connect failure.
            int channel = 0;

            switch (msg.what) {
                case ACTION_CONNECT:
                    // Skipped when already connected, so a connect queued after success does
                    // nothing.
                    if (!isConnected()) {
                        int ret = -1;
                        synchronized (Connection.connLock) {
                            isDoConnect = true;
                            Log.d(TAG, "start connect ::" + deviceId);
                            if (connType == ConnType.TYPE_TUTK) {
                                // Each branch closes any previous native connection and empties
                                // CONN_RESULT before connecting, so a result left over from an
                                // earlier attempt or status change cannot end this attempt's wait.
                                devSession.NativeCloseConnect();
                                synchronized (Connection.this.connWaitResultLock) {
                                    CONN_RESULT = null;
                                }
                                // The TUTK path drops the first eight characters of deviceId, so
                                // the id must be at least eight characters long or substring
                                // throws.
                                ret = devSession.NativeConnect(deviceId.substring(8), userName, pswWord, 0, 0, connType.getValue());
                            } else if (connType == ConnType.TYPE_P2P || connType == ConnType.TYPE_P2P_TCP) {
                                devSession.NativeCloseConnect();
                                synchronized (Connection.this.connWaitResultLock) {
                                    CONN_RESULT = null;
                                }
                                ret = devSession.NativeConnect(deviceId, userName, pswWord, 0, 0, connType.getValue());
                            } else if (connType == ConnType.TYPE_TCP) {
                                devSession.NativeCloseConnect();
                                synchronized (Connection.this.connWaitResultLock) {
                                    CONN_RESULT = null;
                                }
                                ret = devSession.NativeConnect(deviceId, userName, pswWord, 0, 0, connType.getValue());
                            }
                            // If connType matches none of the branches, ret stays -1 and the
                            // failure path below runs.
                            Log.d(TAG, "start connect::" + deviceId + ", ret=" + ret);

                        }
                        // On a negative return the task does not wait; instead it builds a failure
                        // result with errCode -1 from connType and posts it to the listeners.
                        if (ret < 0) {
                            isDoConnect = false;
                            DevResult devResult = ResultParser.parser(channel, 1, -1, connType.getValue(), null);
                            postResult(devResult);

                        } else {
                            ConnectResult connectResult = null;
                            synchronized (Connection.this.connWaitResultLock) {
                                boolean isWaitCallback = true;
                                // Loops until a result with a status other than 11 arrives or
                                // release() is called. The wait has no timeout, so this thread
                                // blocks here until a callback delivers such a result or release()
                                // wakes it.
                                while (isWaitCallback && !isRelease) {
                                    // Taking and clearing the slot in one step means each stored
                                    // result is examined once; a status of 11 is consumed and the
                                    // loop waits for the next one.
                                    connectResult = CONN_RESULT;
                                    CONN_RESULT = null;
                                    if (connectResult != null) {
                                        if (connectResult.getConnectStatus() == 11)
                                            isWaitCallback = true;
                                        else
                                            isWaitCallback = false;
                                    } else
                                        isWaitCallback = true;

                                    if (isWaitCallback) {
                                        try {
                                            // wait() releases the lock so eventCallback can store
                                            // a result. Any notify, including one from
                                            // notifyConnectWaitResultToDetermineConnectionStatus,
                                            // only makes the loop recheck the slot, and it waits
                                            // again if the slot is still empty.
                                            Connection.this.connWaitResultLock.wait();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    Log.d(TAG, "connect---CONNECT WAIT result::" + deviceId + "::isWaitCallback=" + isWaitCallback + "::connectResult=" + connectResult);
                                }
                                // Cleared while still holding the lock, so an event arriving after
                                // the wait ended is posted by eventCallback rather than left for
                                // this task.
                                isDoConnect = false;
                            }
                            // Null when release() ended the wait before a final result arrived;
                            // then nothing is posted.
                            if (connectResult != null) {
                                postResult(connectResult);
                            }
                        }
                        Log.d(TAG, "connect---CONNECT END--------------::" + deviceId + "::ret=" + ret);
                    }
                    break;
                case ACTION_CLOSE_CONNECT:
                    Log.d(TAG, deviceId + "::closeConnect start");
                    // The status is set to 1 right after the native close, without waiting for a
                    // callback, so isConnected() is false for commands queued after this one.
                    int ret = devSession.NativeCloseConnect();
                    connectStatus = 1;
                    Log.d(TAG, deviceId + "::closeConnect end,ret=" + ret);
                    break;
                case ACTION_START_VIDEO:
                    StartVideoPacket packet = (StartVideoPacket) msg.obj;
                    int retVal = -1;
                    // Up to three attempts. Example: three failures go from 3 to 2 with a 500 ms
                    // sleep, from 2 to 1 with another sleep, then from 1 to 0 with none, which
                    // blocks the task thread for about one second in total.
                    int retryStartVideoCount = 3;
                    if (isConnected()) {
                        Log.d(TAG, "START_VIDEO_1---," + deviceId + "::retVal=" + retVal + ",retryStartVideoCount=" + retryStartVideoCount);

                        while (retVal != 0 && retryStartVideoCount > 0) {
                            retryStartVideoCount--;
                            // A connection lost between attempts ends the retries early, leaving
                            // retVal non-zero.
                            if (!isConnected())
                                break;
                            if (packet.streamType == 2) {
                                if (ConnType.TYPE_TCP == connType) {
                                    retVal = devSession.NativeOpenStream(packet.channel, packet.psw, 0, packet.streamType, packet.lTimeSeconds, packet.lTimeZone);
                                } else {
                                    retVal = devSession.NativeOpenStream(packet.channel, packet.psw, 0, packet.streamType, packet.lTimeSeconds, packet.lTimeZone);
                                }
                            } else {
                                retVal = devSession.NativeOpenStream(packet.channel, packet.psw, 0, packet.streamType, packet.lTimeSeconds, packet.lTimeZone);
                            }
                            Log.d(TAG, "START_VIDEO_2---," + deviceId + "::retVal=" + retVal + ",retryStartVideoCount=" + retryStartVideoCount);
                            if (retVal != 0 && retryStartVideoCount > 0) {
                                SystemClock.sleep(500);
                                Log.d(TAG, "START_VIDEO_---," + deviceId + "::sleep()----");
                            }
                        }
                    }
                    Log.d(TAG, "START_VIDEO_3---," + deviceId + "::retVal=" + retVal + ",retryStartVideoCount=" + retryStartVideoCount);
                    // Covers both exhausted retries and a connection that was down from the start,
                    // where retVal keeps its initial -1. The failure is fed through eventCallback
                    // so listeners hear it like a native event.
                    if (retVal != 0) {
                        Connection.this.eventCallback(0, 2, -1, Connection.this.connType.getValue(), null);
                    }

                    break;
                case ACTION_STOP_VIDEO:
                    StopVideoPacket stopVideoPacket = (StopVideoPacket) msg.obj;
                    if (stopVideoPacket.streamType == 2 && ConnType.TYPE_TCP == connType) {
                        devSession.NativeCloseStream(stopVideoPacket.channel, 0, stopVideoPacket.streamType);
                    } else {
                        devSession.NativeCloseStream(stopVideoPacket.channel, 0, stopVideoPacket.streamType);
                    }
                    break;
                case ACTION_STREAM_QUALITY:
                    if (isConnected()) {
                        // setStreamQuality boxed the quality into msg.obj; it is unboxed here.
                        int quality = (int) msg.obj;
                        devSession.NativeSetStreamQuailty(0, quality);
                    }
                    break;
                case ACTION_START_TALK:
                    String talkParam = (String) msg.obj;
                    devSession.NativeStartTalk(0, talkParam);
                    break;
                case ACTION_STOP_TALK:
                    devSession.NativeStopTalk(0);
                    break;
                case ACTION_SEND_TALK_DATA:
                    if (isConnected()) {
                        TalkDataPacket talkDataPacket = (TalkDataPacket) msg.obj;
                        devSession.NativeSendTalkData(0, talkDataPacket.nCodeType, talkDataPacket.nSample, talkDataPacket.nFullduplex, talkDataPacket.aacData, talkDataPacket.dataLen);
                    }
                    break;
                case ACTION_GET_REC_DAY_EVENT_REFRESH:
                    // Stays -1 when not connected, so that case is reported the same way as a
                    // native error.
                    int ret2 = -1;
                    if (isConnected()) {
                        RecDayEventRefreshPacket refreshPacket = (RecDayEventRefreshPacket) msg.obj;
                        ret2 = devSession.NativeGetRecDayEventRefresh(refreshPacket.channel, refreshPacket.time, refreshPacket.type, refreshPacket.count, refreshPacket.partionIndex);
                    }
                    if (ret2 < 0) {
                        // The negative return is passed as the errCode of a synthesized event.
                        Connection.this.eventCallback(0, 141, ret2, Connection.this.connType.getValue(), null);
                    }
                    break;
                case ACTION_SET_LOCAL_STORE_CFG:
                    int retVal2 = 0;
                    LocalStoreCfgPacket localStoreCfgPacket = (LocalStoreCfgPacket) msg.obj;
                    if (isConnected()) {
                        retVal2 = devSession.NativeSetLocalStoreCfg(localStoreCfgPacket.channel, localStoreCfgPacket.utctime, localStoreCfgPacket.type, localStoreCfgPacket.duration, localStoreCfgPacket.subDevId, localStoreCfgPacket.psw, localStoreCfgPacket.partionIndex);
                    } else {
                        // -2 is reported when the connection dropped after the request was queued.
                        retVal2 = -2;
                    }
                    if (retVal2 < 0) {
                        // The failure event carries the requested type as c_type and utctime 0 in
                        // its JSON info.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("c_type", localStoreCfgPacket.type);
                            jsonObject.put("utctime", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Connection.this.eventCallback(0, 135, retVal2, Connection.this.connType.getValue(), jsonObject.toString());
                    }
                    break;
                case ACTION_SET_LOCAL_STORE_STOP:
                    int sessionid = (int) msg.obj;
                    devSession.NativeSetLocalStoreStop(sessionid);
                    break;
                case ACTION_PAUSE_RECEIVE_LOCAL_STORE:
                    // arg1 is the channel and arg2 is 1 to pause or 0 to resume, as packed by
                    // pauseReceiveStream.
                    devSession.NativePasueRecvStream(msg.arg1, msg.arg2);
                    break;
                case ACTION_OPEN_REC_JPEG:
                    OpenRecJpegPacket openRecJpegPacket = (OpenRecJpegPacket) msg.obj;
                    if (isConnected()) {
                        devSession.NativeOpenRecJpeg(openRecJpegPacket.channel, openRecJpegPacket.psw, 0,
                                openRecJpegPacket.streamType, openRecJpegPacket.lTimeSeconds, openRecJpegPacket.lTimeZone);
                    }
                    break;
                case ACTION_CLOSE_REC_JPEG:
                    if (isConnected()) {
                        // Uses fixed arguments; the stream type 4 matches the one openRecJpeg
                        // sets.
                        devSession.NativeCloseRecJpeg(0, 0, 4);
                    }
                    break;
                case ACTION_GET_REC_JPEG:
                    GetRecJpegPacket getRecJpegPacket = (GetRecJpegPacket) msg.obj;
                    if (isConnected()) {
                        devSession.NativeGetRecJpeg(getRecJpegPacket.channel, getRecJpegPacket.utcTime, getRecJpegPacket.count);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Logs on every call; returns true only for status 0.
     */
    public boolean isConnected() {
        Log.d(TAG, "isConnected(), deviceId:" + deviceId + ", connectStatus=" + connectStatus);
        return connectStatus == 0;
    }

    public void connect() {
        connect(0);
    }

    /**
     * Removing pending connect messages first keeps at most one queued, so repeated calls and
     * reconnects replace each other instead of piling up. A connect task that is already running
     * is not affected.
     */
    private void connect(long delayMillis) {
        if (!isDeviceOnline) {
            Log.d(TAG, "connect, deviceId:" + deviceId + ", delay=" + delayMillis + ",online=" + isDeviceOnline);
            return;
        }
        // Wakes a connect task that may be waiting so it rechecks CONN_RESULT; this alone does not
        // cancel it.
        notifyConnectWaitResultToDetermineConnectionStatus("connect");
        taskHandler.removeMessages(ACTION_CONNECT);
        taskHandler.sendEmptyMessageDelayed(ACTION_CONNECT, delayMillis);
    }

    /**
     * The close runs only after any connect task ahead of it in the queue returns.
     */
    public void closeConnect() {
        notifyConnectWaitResultToDetermineConnectionStatus("closeConnect");
        taskHandler.sendEmptyMessage(ACTION_CLOSE_CONNECT);
    }

    /**
     * Order matters: isRelease is set first, so the notify inside closeConnect lets a waiting
     * connect task leave its loop. quitSafely still runs messages already due, including the
     * close, but drops delayed ones such as a pending reconnect.
     */
    public void release() {
        isRelease = true;
        closeConnect();
        videoPlayList.clear();
        eventCallbacks.clear();
        handlerThread.quitSafely();
    }

    /**
     * The listener is registered before queueing, so frames arriving after the stream opens have a
     * receiver. Returns true once the request is queued, not when the stream opens; an open
     * failure arrives later as an event.
     */
    public boolean startVideo(int channel, int streamType, String psw, int lTimeSeconds, int lTimeZone, IVideoPlay iVideoPlay) {
        addIVideoPlay(iVideoPlay);

        notifyConnectWaitResultToDetermineConnectionStatus("startVideo");

        StartVideoPacket startVideoPacket = new StartVideoPacket();
        startVideoPacket.channel = channel;
        startVideoPacket.streamType = streamType;
        startVideoPacket.psw = psw;
        startVideoPacket.lTimeSeconds = lTimeSeconds;
        startVideoPacket.lTimeZone = lTimeZone;
        Message message = taskHandler.obtainMessage();
        message.what = ACTION_START_VIDEO;
        message.obj = startVideoPacket;
        taskHandler.sendMessage(message);
        return true;
    }

    /**
     * The listener is removed right away, before the native close runs on the task thread.
     */
    public boolean stopVideo(int channel, int streamType, IVideoPlay iVideoPlay) {
        removeIVideoPlay(iVideoPlay);

        notifyConnectWaitResultToDetermineConnectionStatus("stopVideo");

        StopVideoPacket stopVideoPacket = new StopVideoPacket();
        stopVideoPacket.channel = channel;
        stopVideoPacket.streamType = streamType;
        Message message = taskHandler.obtainMessage();
        message.what = ACTION_STOP_VIDEO;
        message.obj = stopVideoPacket;
        taskHandler.sendMessage(message);
        return true;
    }

    /**
     * Returns false without queueing when not connected at call time, and the task checks again
     * before calling native code; the other guarded requests below follow the same rule.
     */
    public boolean setStreamQuality(int quality) {
        if (isConnected()) {
            Message message = taskHandler.obtainMessage();
            message.what = ACTION_STREAM_QUALITY;
            message.obj = quality;
            taskHandler.sendMessage(message);
            return true;
        }
        return false;
    }

    public boolean startTalk(String data) {
        if (isConnected()) {
            Message message = taskHandler.obtainMessage();
            message.what = ACTION_START_TALK;
            message.obj = data;
            taskHandler.sendMessage(message);
            return true;
        }
        return false;
    }

    public boolean stopTalk() {
        taskHandler.sendEmptyMessage(ACTION_STOP_TALK);
        return true;
    }

    /**
     * pAACData is stored by reference, not copied, so its contents must stay unchanged until the
     * task sends it.
     */
    public boolean sendTalkData(int channel, int nCodeType, int nSample, int nFullduplex, byte[] pAACData, int nDataLen) {
        if (isConnected()) {
            TalkDataPacket talkDataPacket = new TalkDataPacket();
            talkDataPacket.nCodeType = nCodeType;
            talkDataPacket.nSample = nSample;
            talkDataPacket.nFullduplex = nFullduplex;
            talkDataPacket.aacData = pAACData;
            talkDataPacket.dataLen = nDataLen;
            Message message = taskHandler.obtainMessage();
            message.what = ACTION_SEND_TALK_DATA;
            message.obj = talkDataPacket;
            taskHandler.sendMessage(message);
            return true;
        }
        return false;
    }

    public boolean getRecDayEventRefresh(int channel, int time, int type, int count, int partionIndex) {
        if (isConnected()) {
            RecDayEventRefreshPacket packet = new RecDayEventRefreshPacket();
            packet.channel = channel;
            packet.time = time;
            packet.type = type;
            packet.count = count;
            packet.partionIndex = partionIndex;
            Message message = taskHandler.obtainMessage();
            message.what = ACTION_GET_REC_DAY_EVENT_REFRESH;
            message.obj = packet;
            taskHandler.sendMessage(message);
            return true;
        }
        return false;
    }

    /**
     * A true return means only that the request was queued; a failure, including a connection lost
     * before the task runs, comes back as an event with the packet's type.
     */
    public boolean setLocalStoreCfg(int channel, int utctime, int type, int duration, String subDevId, String psw, int partionIndex) {
        if (isConnected()) {
            LocalStoreCfgPacket packet = new LocalStoreCfgPacket();
            packet.channel = channel;
            packet.utctime = utctime;
            packet.type = type;
            packet.duration = duration;
            packet.subDevId = subDevId;
            packet.psw = psw;
            packet.partionIndex = partionIndex;
            Message message = taskHandler.obtainMessage();
            message.what = ACTION_SET_LOCAL_STORE_CFG;
            message.obj = packet;
            taskHandler.sendMessage(message);
            return true;
        }
        return false;
    }

    /**
     * Queued without a connection check, and always returns true.
     */
    public boolean setLocalStoreStop(int sessionid) {
        Message message = taskHandler.obtainMessage();
        message.what = ACTION_SET_LOCAL_STORE_STOP;
        message.obj = sessionid;
        taskHandler.sendMessage(message);
        return true;
    }

    public boolean pauseReceiveStream(int channel, boolean pause) {
        Message message = taskHandler.obtainMessage();
        message.what = ACTION_PAUSE_RECEIVE_LOCAL_STORE;
        message.arg1 = channel;
        message.arg2 = pause ? 1 : 0;
        taskHandler.sendMessage(message);
        return true;
    }

    /**
     * Same flow as startVideo with the stream type fixed at 4; unlike START_VIDEO, the task has no
     * retry and sends no failure event if the native call fails.
     */
    public boolean openRecJpeg(int channel, String psw, int lTimeSeconds, int lTimeZone, IVideoPlay iVideoPlay) {
        addIVideoPlay(iVideoPlay);

        notifyConnectWaitResultToDetermineConnectionStatus("openRecJpeg");

        OpenRecJpegPacket packet = new OpenRecJpegPacket();
        packet.channel = channel;
        packet.streamType = 4;
        packet.psw = psw;
        packet.lTimeSeconds = lTimeSeconds;
        packet.lTimeZone = lTimeZone;
        Message message = taskHandler.obtainMessage();
        message.what = ACTION_OPEN_REC_JPEG;
        message.obj = packet;
        taskHandler.sendMessage(message);
        return true;
    }

    public boolean closeRecJpeg(int channel, IVideoPlay iVideoPlay) {
        removeIVideoPlay(iVideoPlay);

        notifyConnectWaitResultToDetermineConnectionStatus("closeRecJpeg");

        taskHandler.sendEmptyMessage(ACTION_CLOSE_REC_JPEG);
        return true;
    }

    /**
     * Copies the first count entries so the caller may reuse utcTime after this returns. utcTime
     * must hold at least count entries and count must not be negative, or the copy throws here on
     * the caller's thread.
     */
    public boolean getRecJpeg(int channel, int[] utcTime, int count) {

        notifyConnectWaitResultToDetermineConnectionStatus("closeRecJpeg");

        GetRecJpegPacket packet = new GetRecJpegPacket();
        int[] utcTimeCopy = new int[count];
        System.arraycopy(utcTime, 0, utcTimeCopy, 0, count);
        packet.channel = channel;
        packet.utcTime = utcTimeCopy;
        packet.count = count;
        Message message = taskHandler.obtainMessage();
        message.what = ACTION_GET_REC_JPEG;
        message.obj = packet;
        taskHandler.sendMessage(message);
        return true;
    }


    /**
     * Duplicates are detected by identity, and null is ignored. Cleared references are not pruned
     * here.
     */
    private void addIVideoPlay(IVideoPlay iVideoPlay) {
        boolean isExist = false;
        Iterator<WeakReference<IVideoPlay>> iterator = videoPlayList.iterator();
        while (iterator.hasNext()) {
            WeakReference<IVideoPlay> ref = iterator.next();
            IVideoPlay iPlay = ref.get();
            if (iVideoPlay == iPlay) {
                isExist = true;
                break;
            }
        }
        if (!isExist && iVideoPlay != null) {
            videoPlayList.add(new WeakReference<IVideoPlay>(iVideoPlay));
        }
    }
    /**
     * Also removes references whose listener was garbage collected, and passing null removes only
     * those. The queue's iterator allows removal during the loop.
     */
    public void removeIVideoPlay(IVideoPlay iVideoPlay) {
        Iterator<WeakReference<IVideoPlay>> iterator = videoPlayList.iterator();
        while (iterator.hasNext()) {
            WeakReference<IVideoPlay> ref = iterator.next();
            IVideoPlay vPlay = ref.get();
            if (iVideoPlay == vPlay || vPlay == null) {
                videoPlayList.remove(ref);
            }
        }
    }

    /**
     * Same identity check as addIVideoPlay, so adding a listener twice keeps one entry.
     */
    public void addOnEventCallbackListener(OnDevEventCallback onDevEventCallback) {
        boolean isExist = false;
        Iterator<WeakReference<OnDevEventCallback>> iterator = eventCallbacks.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnDevEventCallback> ref = iterator.next();
            OnDevEventCallback devEventCallback = ref.get();
            if (onDevEventCallback == devEventCallback) {
                isExist = true;
                break;
            }
        }
        if (!isExist && onDevEventCallback != null) {
            eventCallbacks.add(new WeakReference<OnDevEventCallback>(onDevEventCallback));
        }
    }
    public void removeOnEventCallbackListener(OnDevEventCallback onDevEventCallback) {
        Iterator<WeakReference<OnDevEventCallback>> iterator = eventCallbacks.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnDevEventCallback> ref = iterator.next();
            OnDevEventCallback devEventCallback = ref.get();
            if (onDevEventCallback == devEventCallback || devEventCallback == null) {
                eventCallbacks.remove(ref);
            }
        }
    }


    /**
     * Wakes one waiter on connWaitResultLock without changing CONN_RESULT. A waiting connect task
     * only rechecks the slot, and it exits once release() has set isRelease. notify needs the
     * monitor held, hence the synchronized block.
     */
    private void notifyConnectWaitResultToDetermineConnectionStatus(String caller) {
        Log.d(TAG, "notifyConnectWaitResultToDetermineConnectionStatus:" + caller + ",isDoConnect:" + isDoConnect);
        synchronized (connWaitResultLock) {
            try {
                connWaitResultLock.notify();
            } catch (Exception e) {

            }
        }
    }
}

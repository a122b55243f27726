/*
 * Keeps one OkHttp WebSocket open to the configured long-connection endpoint, hands each text
 * frame to a callback, and reconnects when the link drops. Work is serialized on a private
 * HandlerThread: connect() picks a backoff delay and posts WHAT_CONNECT, and that message opens
 * the socket. The listener starts the 30-second heartbeat when the socket opens, and it routes
 * close and failure back through reconnectAfter. The status, webSocket, reconnectCount and
 * isHeartBeatResponse fields are shared by the handler thread, OkHttp's listener callbacks and the
 * network broadcast receiver. Callers run connect() to start, cancel() to stop, and release() once
 * at the end.
 */
package com.sc.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sc.api.platfrom.AppHeartRequestPacket;
import com.sc.api.utils.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class LongConnect {

    private static final String TAG = "LongConnect";
    /**
     * Poll period while the device has no network, checked by WHAT_RETRY_NET.
     */
    private static final long CHECK_RETRY_NET_INTERVAL = 5 * 1000;
    /**
     * A heartbeat goes out this often, and a heartbeat tick that finds no text frame since the
     * previous send makes the link count as dead.
     */
    private static final long HEARTBEAT_INTERVAL = 30 * 1000;
    private static final int WHAT_HEART_BEAT = 1;
    private static final int WHAT_CONNECT = 2;
    private static final int WHAT_RETRY_NET = 3;
    /**
     * Counts connect attempts since the last success or reset, and drives the backoff in
     * connect().
     */
    private int reconnectCount = 0;
    private final long minInterval = 3000;
    private final long maxInterval = 60000;
    /**
     * Starts true so the first tick after onOpen sends a heartbeat; a send clears it, and any
     * incoming text frame sets it again.
     */
    private boolean isHeartBeatResponse = true;

    private Context context;
    private BasicConfigureProvider configureProvider;
    private OkHttpClient httpClient;
    private WebSocket webSocket;

    private HandlerThread handlerThread;
    private Handler handler;
    private Status status;
    private OnLongConnectCallback connectCallback;
    private TokenCredential tokenCredential;
    private NetStatusReceiver mNetStatusReceiver;

    public LongConnect(final Context context, final BasicConfigureProvider configureProvider, final TokenCredential tokenCredential, final OnLongConnectCallback connectCallback) {


        this.context = context;
        this.configureProvider = configureProvider;
        this.tokenCredential = tokenCredential;
        this.connectCallback = connectCallback;
        // All three timeouts are 5 seconds, so a dead endpoint fails fast and reaches onFailure,
        // which starts the reconnect.
        httpClient = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        handlerThread = new HandlerThread(TAG);
        handlerThread.start();

        Looper mLooper = handlerThread.getLooper();

        // Each WHAT_* message runs on this one thread, so connect attempts, heartbeats and network
        // polls never overlap.
        handler = new Handler(mLooper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_HEART_BEAT:
                        // Here the previous heartbeat got a reply (or this is the first tick), so
                        // the next one is sent and another tick is scheduled.
                        if (isHeartBeatResponse) {
                            try {
                                isHeartBeatResponse = false;
                                AppHeartRequestPacket packet = new AppHeartRequestPacket();
                                packet.UUID = tokenCredential.appUUID;
                                String request = PacketCodeC.INSTANCE.encode(packet, tokenCredential.accessToken, configureProvider.getUserType(), tokenCredential.userName);
                                Log.printJson(TAG, request, "Heart Beat");
                                // If webSocket is null here, the exception is caught and the next
                                // tick is still scheduled.
                                webSocket.send(request);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            sendEmptyMessageDelayed(WHAT_HEART_BEAT, HEARTBEAT_INTERVAL);
                        } else {
                            // With no text frame in a whole interval, the socket is dropped and
                            // rebuilt. Setting CONNECT_FAIL is needed because connect() returns
                            // early while the status is CONNECT_SUCCESS.
                            reconnectCount = 0;
                            cancelWebSocket();
                            setStatus(Status.CONNECT_FAIL); // 强制设置为失败状态
                            connect();
                        }
                        break;
                    case WHAT_CONNECT:
                        Log.D(TAG, "ReconnectTask, run,mWsUrl="+ configureProvider.getLongConnectionEndPoint());
                        Request request = new Request.Builder()
                                .url(configureProvider.getLongConnectionEndPoint())
                                .build();


                        // The new socket is stored in the field so that reconnectAfter and
                        // onClosing can tell callbacks of the current socket from those of a
                        // cancelled or replaced one.
                        webSocket = httpClient.newWebSocket(request, new WebSocketListener() {
                            @Override
                            public void onOpen(WebSocket webSocket, Response response) {
                                super.onOpen(webSocket, response);
                                Log.D(TAG, "onOpen");
                                // A successful open resets the backoff, so the next drop waits
                                // only minInterval again.
                                isHeartBeatResponse = true;
                                reconnectCount = 0;
                                setStatus(Status.CONNECT_SUCCESS);
                                // 连接成功，start heart beat
                                handler.sendEmptyMessage(WHAT_HEART_BEAT);
                            }

                            // Binary frames are ignored and do not count as a heartbeat reply.
                            @Override
                            public void onMessage(WebSocket webSocket, ByteString bytes) {
                                super.onMessage(webSocket, bytes);

                            }

                            @Override
                            public void onMessage(WebSocket webSocket, String text) {
                                super.onMessage(webSocket, text);
                                Log.printJson(TAG, text, "LONG_CONNECT_RESPONSE");
                                // Any text frame, not only a heartbeat reply, marks the link as
                                // alive.
                                isHeartBeatResponse = true;
                                // Callback exceptions are caught so that one bad message does not
                                // break the listener.
                                try {
                                    if (connectCallback != null) {
                                        connectCallback.onMessage(text);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.D(TAG, "onMessage:" + text + "," + e.getMessage());
                                }
                            }

                            @Override
                            public void onClosing(WebSocket webSocket, int code, String reason) {
                                super.onClosing(webSocket, code, reason);
                                Log.D(TAG, "onClosing, code=" + code + ",reason=" + reason);
                                // Callbacks from a socket that is no longer the current one are
                                // ignored. This only marks the failure; the reconnect comes from
                                // onClosed or onFailure.
                                if (webSocket != LongConnect.this.webSocket) {
                                    return;
                                }
                                setStatus(Status.CONNECT_FAIL);// 设置为失败状态


                            }

                            @Override
                            public void onClosed(WebSocket webSocket, int code, String reason) {
                                super.onClosed(webSocket, code, reason);
                                Log.D(TAG, "onClosed, code=" + code + ",reason=" + reason);
                                reconnectAfter(webSocket); // 触发重连
                            }

                            @Override
                            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                                super.onFailure(webSocket, t, response);
                                // When there is no HTTP response, a fixed code is logged in its
                                // place.
                                Log.D(TAG, "onFailure, code=" + (response != null ? response.code() : 20000) + ",ex=" + t.getLocalizedMessage());
                                reconnectAfter(webSocket); // 手动触发重连
                            }
                        });
                        break;
                    case WHAT_RETRY_NET:
                        boolean netConnect = isNetConnect();
                        Log.D(TAG, "WHAT_RETRY_NET, netConnect=" + netConnect);
                        // Once the network is back, the status is forced to CONNECT_FAIL so that
                        // connect() goes past its early return; otherwise polling goes on every 5
                        // seconds.
                        if (netConnect) {
                            setStatus(Status.CONNECT_FAIL);
                            connect();
                        } else {
                            sendEmptyMessageDelayed(WHAT_RETRY_NET, CHECK_RETRY_NET_INTERVAL);
                        }
                        break;
                }
            }
        };

        // The receiver is registered when the object is built, so a network change can call
        // connect() even before the caller does.
        mNetStatusReceiver = new NetStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.context.registerReceiver(mNetStatusReceiver, intentFilter);
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Schedules one connect attempt after a backoff delay, unless the socket is already up or an
     * attempt is pending. A null or CANCELED status does not block it. Delays: counts 1 to 3 wait
     * 3000 ms, count 4 waits (4−2)×3000 = 6000 ms, count 5 waits 9000 ms, and from count 22 on the
     * wait is capped at 60000 ms.
     */
    public void connect() {
        boolean netConnect = isNetConnect();
        // With no network, the counter is reset and a 5-second poll takes over; the status is left
        // as it was.
        if (!netConnect){
            Log.D(TAG, "connect, isNetConnect=false");
            reconnectCount = 0;
            handler.sendEmptyMessageDelayed(WHAT_RETRY_NET, CHECK_RETRY_NET_INTERVAL);
            return;
        }
        handler.removeMessages(WHAT_RETRY_NET);
        Log.D(TAG, "connect, getStatus=" + getStatus());
        // 如果已经连接成功或正在连接中，不需要再次尝试
        if(getStatus() == Status.CONNECT_SUCCESS || getStatus() == Status.CONNECTING) {
            return;
        }

        reconnectCount++;
        setStatus(Status.CONNECTING); // 立即设置为连接中状态

        // Stops heartbeat ticks that would otherwise check a socket being replaced.
        handler.removeMessages(WHAT_HEART_BEAT);

        long reconnectTime = minInterval;
        if (reconnectCount > 3)
            reconnectTime = (reconnectCount - 2) * minInterval > maxInterval ? maxInterval : (reconnectCount - 2) * minInterval;

        Log.D(TAG, "connect, reconnectCount=" + reconnectCount + ",reconnectTime=" + reconnectTime);

        handler.sendEmptyMessageDelayed(WHAT_CONNECT, reconnectTime);
    }

    /**
     * After cancel, the stale socket's callbacks no longer match webSocket, so they do not
     * reconnect; a later connect() still can.
     */
    public void cancel() {
        handler.removeMessages(WHAT_CONNECT);
        handler.removeMessages(WHAT_HEART_BEAT);
        handler.removeMessages(WHAT_RETRY_NET);
        setStatus(Status.CANCELED); // 先设置状态
        
        if (webSocket != null) {
            try {
                Log.D(TAG, "cancel");
                cancelWebSocket();
            } catch (Exception e) {
                e.printStackTrace();
                Log.D(TAG, "cancel, ex=" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Runs on the handler thread, after the connect task has stored the socket it made, so a
     * socket that was cancelled or replaced since does not start another connection.
     */
    private void reconnectAfter(final WebSocket socket) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (socket == webSocket) {
                    setStatus(Status.CONNECT_FAIL);
                    connect();
                }
            }
        });
    }

    private void cancelWebSocket() {
        // The field is cleared before cancelling, so callbacks raised by this cancel see a
        // different socket and are ignored.
        WebSocket oldSocket = webSocket;
        webSocket = null;
        if (oldSocket != null) {
            oldSocket.cancel();
        }
    }

    /**
     * cancel() runs first, while the handler thread is still alive. Nulling the receiver makes a
     * second release skip the unregister, and dropping the callback stops delivery of frames that
     * arrive late.
     */
    public void release() {
        cancel();
        handler.removeCallbacksAndMessages(null); // 清空所有Handler消息
        handlerThread.quit();
        if (mNetStatusReceiver != null) {
            context.unregisterReceiver(mNetStatusReceiver);
            mNetStatusReceiver = null; // 将该引用置为 null，防止重复注销
        }
        connectCallback = null;
    }

    public interface OnLongConnectCallback {
        void onMessage(String message);
    }

    public enum Status {
        CANCELED, CONNECT_SUCCESS, CONNECT_FAIL, CONNECTING
    }

    /**
     * Counts as online only when an active network exists and is connected; a missing
     * ConnectivityManager gives false.
     */
    private boolean isNetConnect() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return null != activeNetworkInfo
                    && activeNetworkInfo.isConnected()
                    && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
        }
        return false;
    }

    private class NetStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                // The check here is only that the network is available; connect() checks again
                // whether it is connected, and if not it falls back to the 5-second poll.
                if (netInfo != null && netInfo.isAvailable()) {
                    Log.D(TAG, "NetStatusReceiver onReceive, NET CHANGE");
                    connect();
                }
            }
        }
    }
    
}

/*
 * Singleton client for a JSON-over-HTTP platform. Credentials come from a password login or a
 * refresh token, both run on a dedicated "token" handler thread. Each credential is stored under
 * the instance lock and announced to registered callbacks on the main thread. After each success
 * it schedules the next refresh at half the credential's effective time and opens a new long
 * connection, whose decoded messages go to long-connection callbacks. Every request carries the
 * current access token and user name and is posted to the configured platform endpoint; a -20002
 * result schedules a refresh. init and setConfigureProvider must run before any request, since the
 * static context and provider are dereferenced without checks.
 */
package com.sc.api;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.cryptkey.CryptKey;
import com.sc.api.device.Connection;
import com.sc.api.platfrom.GetAccessTokenRequestPacket;
import com.sc.api.platfrom.GetAccessTokenResponsePacket;
import com.sc.api.platfrom.LoginCGSARequestPacket;
import com.sc.api.platfrom.LoginCGSAResponsePacket;
import com.sc.api.platfrom.PtzRequestPacket;
import com.sc.api.utils.Log;
import com.sc.api.utils.NetUtil;
import com.sc.api.utils.Utils;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BasicApi implements LongConnect.OnLongConnectCallback {

    public static final String TAG = "BasicApi";
    /**
     * Created eagerly when the class loads, so the token thread starts then, not on first use.
     */
    public final static BasicApi INSTANCE = new BasicApi();
    public static Context context;
    static final String SP_TOKEN = "SP_TOKEN";
    /**
     * Values for Message.what on tokenHandler; handleMessage switches on them.
     */
    final int LOGIN = 1;
    final int REFRESH_TOKEN = 2;
    /**
     * Starts at 30 minutes (1,800,000 ms) and is overwritten after every successful login or
     * refresh.
     */
    int REFRESH_TOKEN_TIME = 30 * 60 * 1000;
    LongConnect longConnect;
    static BasicConfigureProvider basicConfigureProvider;
    /**
     * Concurrent queues let the main thread iterate callbacks while other threads add or remove
     * them without a ConcurrentModificationException.
     */
    protected ConcurrentLinkedQueue<TokenCredentialCallback> eventCallbacks = new ConcurrentLinkedQueue<>();
    protected ConcurrentLinkedQueue<LongConnectCallback> longConnectCallbacks = new ConcurrentLinkedQueue<>();
    /**
     * Current credential; in this class it is read and written only through the synchronized
     * getter and setter, so it shares the monitor used by the session checks.
     */
    TokenCredential tTokenCredential;
    /**
     * Every result callback in this class is posted here so listeners always run on the main
     * thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The timeouts are in milliseconds, so 10000 means ten seconds.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .writeTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Logs the URL, connection and headers before sending, then the elapsed time
                    // and response headers after.
                    Request request = chain.request();
                    long t1 = System.nanoTime();//请求发起的时间
                    Log.d(TAG, String.format("Sending request %s on %s%n%s",
                            request.url(), chain.connection(), request.headers()));

                    Response response = chain.proceed(request);

                    long t2 = System.nanoTime();//收到响应的时间
                    // Nanoseconds divided by 1e6 give milliseconds, so 2,500,000 ns prints as
                    // 2.5ms.
                    Log.d(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                            response.request().url(), (t2 - t1) / 1e6d, response.headers()));

                    return response;
                }
            })
            .build();
    /**
     * One looper thread runs login and refresh messages strictly one after another, so blocking
     * execute() calls never overlap.
     */
    HandlerThread handlerThread;
    Handler tokenHandler;
    /**
     * Bumped by clearTokenCredential; volatile so the token thread reads the latest value when it
     * takes its snapshot.
     */
    volatile int sessionId;

    /**
     * Stores the application context used for the app UUID and long connection, and passes the
     * debug flag on to Connection and Log.
     */
    public static void init(Context context, boolean debuggable) {
        BasicApi.context = context;
        Connection.init(debuggable);
        Log.debuggable = debuggable;
    }

    public static void setConfigureProvider(BasicConfigureProvider configureProvider) {
        basicConfigureProvider = configureProvider;
    }

    /**
     * Builds the token thread and its handler; the handler does blocking network work, so it must
     * never be bound to the main looper.
     */
    private BasicApi() {
        handlerThread = new HandlerThread("token");
        handlerThread.start();
        tokenHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Snapshot taken before the network call; compared again under the lock so a
                // result that arrives after clearTokenCredential is dropped.
                final int session = sessionId;

                switch (msg.what) {

                    case REFRESH_TOKEN:
                        // Stays -1 when any step throws before the decoded result code is read, so
                        // listeners get -1 for transport or parse errors.
                        int resultCode = -1;
                        try {
                            GetAccessTokenRequestPacket getAccessTokenRequestPacket = (GetAccessTokenRequestPacket) msg.obj;
                            Call call = newCallPlatform(getAccessTokenRequestPacket);
                            Response response = call.execute();
                            String responseJson = response.body().string();
                            Log.printJson(TAG, responseJson, "RESPONSE");
                            // A decoded packet of another type throws ClassCastException here,
                            // which lands in the catch and reports -1.
                            GetAccessTokenResponsePacket responsePacked = (GetAccessTokenResponsePacket) PacketCodeC.INSTANCE.decode(responseJson);
                            resultCode = responsePacked.ResultCode;

                            if (resultCode == 0) {// success
                                synchronized (BasicApi.this) {
                                    // Stale session: returns without storing the credential,
                                    // scheduling a refresh or notifying any callback.
                                    if (session != sessionId) return;
                                    final TokenCredential tokenCredential = new TokenCredential();
                                    tokenCredential.userName = responsePacked.UserName;
                                    tokenCredential.accessToken = responsePacked.AccessToken;
                                    tokenCredential.refreshToken = responsePacked.RefreshToken;
                                    tokenCredential.effectiveTime = responsePacked.EffectiveTime;
                                    // The app UUID is recomputed on every success from the context
                                    // and package name, not carried over from the old credential.
                                    tokenCredential.appUUID = Utils.appUUID(context, context.getPackageName());
                                    setTokenCredential(tokenCredential);

                                    // Posted while still holding the lock, but it runs later on
                                    // the main thread, after the lock is released.
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (TokenCredentialCallback handler : eventCallbacks) {
                                                handler.onSuccess(tokenCredential);
                                            }
                                        }
                                    });
                                    // init long connection after success
                                    REFRESH_TOKEN_TIME = tokenCredential.effectiveTime / 2 * 1000;
                                    // Half the effective time, halved with integer division before
                                    // the multiply, so 7201 seconds gives 3600 * 1000 = 3,600,000
                                    // ms until the next refresh.
                                    refreshAccessToken(REFRESH_TOKEN_TIME);
                                    // The device endpoint is handed to Connection before the long
                                    // connection is built, so it uses the current configuration.
                                    Connection.setTransportProType(basicConfigureProvider.getDeviceEndPoint());
                                    longConnect();
                                    // Returning here skips the failure broadcast below, which is
                                    // reached only on a nonzero code or an exception.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            Log.d(TAG, e.toString());
                            e.printStackTrace();
                        }
                        // Copied into a final local because the anonymous Runnable can capture
                        // only effectively final values.
                        final int code = resultCode;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (TokenCredentialCallback handler : eventCallbacks) {
                                    handler.onFailure(code);
                                }
                            }
                        });

                        break;
                    // Same flow as the refresh case, but the packet also carries RefreshTokenTime,
                    // and nonzero codes and exceptions are reported from separate branches.
                    case LOGIN:
                        try {
                            LoginCGSARequestPacket loginCGSARequestPacket = (LoginCGSARequestPacket) msg.obj;
                            Call call = newCallPlatform(loginCGSARequestPacket);
                            Response response = call.execute();
                            String responseJson = response.body().string();
                            Log.printJson(TAG, responseJson, "RESPONSE");
                            final LoginCGSAResponsePacket responsePacked = (LoginCGSAResponsePacket) PacketCodeC.INSTANCE.decode(responseJson);
                            int loginResultCode = responsePacked.ResultCode;

                            if (loginResultCode == 0) {// success
                                synchronized (BasicApi.this) {
                                    // Stale session check, as in the refresh case: a login
                                    // finishing after clearTokenCredential is discarded silently.
                                    if (session != sessionId) return;
                                    final TokenCredential tokenCredential = new TokenCredential();
                                    tokenCredential.effectiveTime = responsePacked.EffectiveTime;
                                    tokenCredential.refreshToken = responsePacked.RefreshToken;
                                    tokenCredential.refreshTokenTime = responsePacked.RefreshTokenTime;
                                    tokenCredential.accessToken = responsePacked.AccessToken;
                                    tokenCredential.userName = responsePacked.UserName;
                                    tokenCredential.appUUID = Utils.appUUID(context, context.getPackageName());
                                    setTokenCredential(tokenCredential);

                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (TokenCredentialCallback handler : eventCallbacks) {
                                                handler.onSuccess(tokenCredential);
                                            }
                                        }
                                    });

                                    // init long connection after success
                                    REFRESH_TOKEN_TIME = tokenCredential.effectiveTime / 2 * 1000;
                                    // Re-arms the refresh timer; refreshAccessToken drops any
                                    // earlier pending refresh before posting this one.
                                    refreshAccessToken(REFRESH_TOKEN_TIME);
                                    Connection.setTransportProType(basicConfigureProvider.getDeviceEndPoint());
                                    longConnect();
                                    return;
                                }
                            }
                            // Reached when the server answered with a nonzero code; listeners
                            // receive that server code unchanged.
                            final int finalResultCode = loginResultCode;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (TokenCredentialCallback handler : eventCallbacks) {
                                        handler.onFailure(finalResultCode);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, e.toString());
                            // Any exception (network, timeout, decode, cast) is reported as -1,
                            // matching the refresh case.
                            int loginResultCode = -1;
                            final int finalResultCode = loginResultCode;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (TokenCredentialCallback handler : eventCallbacks) {
                                        handler.onFailure(finalResultCode);
                                    }
                                }
                            });
                        }
                        break;
                }
            }
        };
    }

    /**
     * Releases the previous long connection first, so only one is live. The new one is built from
     * the credential just stored, with this instance receiving its messages through onMessage.
     */
    private void longConnect() {
        if(longConnect != null){
            longConnect.release();
        }
        longConnect = new LongConnect(context, basicConfigureProvider,getTokenCredential(), this);
        longConnect.connect();
    }

    /**
     * contains() uses equals, so registering the same listener twice has no effect; the check and
     * add are not atomic together.
     */
    public void addLongConnectCallback(LongConnectCallback handler) {
        if (!longConnectCallbacks.contains(handler)) {
            longConnectCallbacks.add(handler);
        }
    }

    public void removeLongConnectCallback(LongConnectCallback handler) {
        longConnectCallbacks.remove(handler);
    }

    public void addTokenCredentialCallback(TokenCredentialCallback handler) {
        if (!eventCallbacks.contains(handler)) {
            eventCallbacks.add(handler);
        }
    }

    public void removeTokenCredentialCallback(TokenCredentialCallback handler) {
        eventCallbacks.remove(handler);
    }

    /**
     * Under the lock, the session bump and nulling of the credential happen together, so the token
     * thread's stale check sees both. It clears every queued main-thread delivery from this class,
     * including pending sendPlatformCmd results, plus queued login and refresh messages and the
     * scheduled refresh. A request already executing is not interrupted; the session check
     * discards its result.
     */
    public void clearTokenCredential() {
        synchronized (this) {
            sessionId++;
            setTokenCredential(null);
            mainHandler.removeCallbacksAndMessages(null);
            tokenHandler.removeCallbacksAndMessages(null);
            if (longConnect != null) {
                longConnect.release();
            }
        }
    }

    /**
     * Drops any queued refresh that has not started, so back-to-back calls send one request. It
     * returns 0 at once; the outcome arrives later through TokenCredentialCallback.
     */
    public int getTokenCredentialByRefreshToken(String userName, String refreshToken) {
        tokenHandler.removeMessages(REFRESH_TOKEN);
        GetAccessTokenRequestPacket requestPacket = new GetAccessTokenRequestPacket();
        requestPacket.UserName = userName;
        requestPacket.RefreshToken = refreshToken;
        Message message = tokenHandler.obtainMessage();
        message.what = REFRESH_TOKEN;
        message.obj = requestPacket;
        tokenHandler.sendMessage(message);
        return 0;
    }

    /**
     * Like the refresh variant: queued logins not yet started are dropped, the password is encoded
     * by encode() before leaving this thread, and 0 returns immediately.
     */
    public int getTokenCredentialByPsw(String userName, String password) {
        tokenHandler.removeMessages(LOGIN);
        LoginCGSARequestPacket loginCGSARequestPacket = new LoginCGSARequestPacket();
        loginCGSARequestPacket.UserName = userName;
        loginCGSARequestPacket.Password = encode(password);
        loginCGSARequestPacket.ProtocolType = 1;
        Message message = tokenHandler.obtainMessage();
        message.what = LOGIN;
        message.obj = loginCGSARequestPacket;
        tokenHandler.sendMessage(message);
        return 0;
    }

    /**
     * Asynchronous: OkHttp runs the callbacks on its own threads, and each outcome is re-posted to
     * the main thread. Encoding errors thrown while building the call are reported through the
     * same onFailure. Always returns 0.
     */
    public int sendPlatformCmd(final RequestPacket requestPacket, final PlatformCmdCallback callback) {
        try {
            newCallPlatform(requestPacket).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, final IOException e) {
                    Log.d(TAG, e.toString());
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(requestPacket.getCommand(), e);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String json = response.body().string();
                        Log.printJson(TAG, json, "RESPONSE");
                        final ResponsePacket responsePacket = PacketCodeC.INSTANCE.decode(json);
                                // Runs before the success callback so a -20002 code schedules a
                                // token refresh even though the caller still receives the packet
                                // as a success.
                                interceptorResponse(responsePacket.ResultCode);
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(responsePacket);
                                }
                            });
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, e.toString());

                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(requestPacket.getCommand(), e);
                                }
                            });
                        }
                    }
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(requestPacket.getCommand(), e);
                    }
                });
            }
        }

        return 0;
    }

    /**
     * Blocking variant that runs on the caller's thread until the response or a 10-second timeout.
     * Errors propagate to the caller, while a -20002 code still schedules a refresh.
     */
    public ResponsePacket sendPlatformCmd(final RequestPacket requestPacket) throws Exception {
        Call call = newCallPlatform(requestPacket);
        Response response = call.execute();
        String json = response.body().string();
        Log.printJson(TAG, json, "RESPONSE");
        ResponsePacket responsePacket = PacketCodeC.INSTANCE.decode(json);
        interceptorResponse(responsePacket.ResultCode);
        return responsePacket;
    }

    /**
     * Encodes the request like the other senders but hands it to NetUtil.httpOnlySend and returns
     * that call's result; no response is decoded, so no -20002 check happens.
     */
    public int sendPlatformCmdOnlySend(final RequestPacket requestPacket) throws Exception {
        String json = encodeRequest(requestPacket);
        Log.D(TAG, "URL=" + basicConfigureProvider.getPlatformEndPoint());
        Log.printJson(TAG, json, "REQUEST");
        return NetUtil.httpOnlySend(basicConfigureProvider.getPlatformEndPoint(), json);
    }

    /**
     * 发送云台控制命令
     *
     * @param cameraId   设备ID
     * @param ptzcommand 云台控制命令
     * @return 0
     * @throws Exception 失败时抛出异常
     */
    public int sendPtz(final String cameraId, int ptzcommand) throws Exception {
        // Builds a PTZ packet on channel 0 and fires it asynchronously. The response body is only
        // logged and network failures are ignored, so the return is always 0 whether or not the
        // command arrived.
        PtzRequestPacket requestPacket = new PtzRequestPacket();
        requestPacket.DeviceId = cameraId;
        PtzRequestPacket.DeviceParam deviceParam = new PtzRequestPacket.DeviceParam();
        deviceParam.channel = 0;
        deviceParam.control = ptzcommand;
        deviceParam.CMDType = 4097; //云台类型
        requestPacket.DeviceParam = deviceParam;
        Call call = newCallPlatform(requestPacket);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.printJson(TAG, json, "RESPONSE Ptz");
            }
        });

        return 0;
    }

    /**
     * 生成Call
     *
     * @param reqPck 请求包
     * @return okhttp Call
     * @throws Exception 失败时抛出异常
     */
    private Call newCallPlatform(RequestPacket reqPck) throws Exception {
        // Only builds the call; execution is left to the caller (execute or enqueue). The endpoint
        // is read from the provider at each call, so changes take effect on the next request.
        String json = encodeRequest(reqPck);

        Log.D(TAG, "URL=" + basicConfigureProvider.getPlatformEndPoint());
        Log.printJson(TAG, json, "REQUEST");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder()
                .url(basicConfigureProvider.getPlatformEndPoint())
                .post(body)
                .build();
        return client.newCall(request);
    }


    /**
     * 平台报文封装
     *
     * @param reqPck 请求包
     * @return 字符串报文
     */
    private String encodeRequest(RequestPacket reqPck) throws Exception {
        // With no credential yet (before login or after clearTokenCredential), the request is
        // encoded with an empty access token and user name.
        TokenCredential tc = getTokenCredential();
        String accessToken = tc == null ? "" : tc.accessToken;
        int userType = basicConfigureProvider.getUserType();
        String userName = tc == null ? "" : tc.userName;
        return PacketCodeC.INSTANCE.encode(reqPck, accessToken, userType, userName);
    }

    /**
     * 获取Token Credential对象
     *
     * @return 返回Token Credential
     */
    public synchronized TokenCredential getTokenCredential() {
        // Synchronized on the instance, the same monitor the token thread holds while checking
        // sessionId and storing a new credential.
        Log.d(TAG, "getTokenCredential=" + tTokenCredential + "," + this);
        return tTokenCredential;
    }

    /**
     * 设置Token Credential对象
     *
     * @param tokenCredential token
     */
    public synchronized void setTokenCredential(TokenCredential tokenCredential) {
        Log.d(TAG, "setTokenCredential=" + tokenCredential + "," + this);
        this.tTokenCredential = tokenCredential;
    }


    public interface TokenCredentialCallback {
        void onSuccess(TokenCredential tTokenCredential);

        void onFailure(int resultCode);
    }


    /**
     * The encrypted form depends on both the text and its length; a null password throws
     * NullPointerException here.
     */
    public static String encode(String psw) {
        return CryptKey.encCryptKey(psw, psw.length());
    }

    /**
     * Called by LongConnect for each raw message. Undecodable or null packets are dropped, and
     * decode exceptions are only printed, so listeners see valid packets alone.
     */
    @Override
    public void onMessage(final String message) {
        try {
            final ResponsePacket responsePacket = PacketCodeC.INSTANCE.decode(message);
            if (responsePacket == null) {
                return;
            }
            interceptorResponse(responsePacket.ResultCode);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (LongConnectCallback handler : longConnectCallbacks) {
                        handler.onMessage(responsePacket);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public interface LongConnectCallback {
        void onMessage(ResponsePacket result);
    }

    public interface PlatformCmdCallback {

        void onSuccess(ResponsePacket result);

        void onFailure(String command, Exception e);
    }

    /**
     * Per the inline note, -20002 means an expired token; a refresh runs after 500 ms, and other
     * codes are ignored.
     */
    private void interceptorResponse(int responseCode) {
        if (responseCode == -20002) { //token过期
            refreshAccessToken(500);
        }
    }

    /**
     * Removing before posting keeps at most one scheduled refresh. A -20002 arriving during an
     * hour-long wait replaces that timer with a 500 ms one.
     */
    private void refreshAccessToken(int time) {
        tokenHandler.removeCallbacks(postRefreshTokenRunnable);
        tokenHandler.postDelayed(postRefreshTokenRunnable, time);
    }

    /**
     * One shared instance, so removeCallbacks in refreshAccessToken and clearTokenCredential can
     * match the runnable by identity.
     */
    Runnable postRefreshTokenRunnable = new PostRefreshTokenRunnable();

    /**
     * Runs on the token thread. With a stored credential it queues a REFRESH_TOKEN message using
     * its user name and refresh token; without one it reports -20002 failure to token listeners.
     */
    class PostRefreshTokenRunnable implements Runnable {

        @Override
        public void run() {
            TokenCredential tokenCredential = getTokenCredential();
            if (tokenCredential != null) {
                getTokenCredentialByRefreshToken(tokenCredential.userName, tokenCredential.refreshToken);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (TokenCredentialCallback handler : eventCallbacks) {
                            handler.onFailure(-20002);
                        }
                    }
                });
            }
        }
    }

}

/*
 * Stand-in for the vendor's native P2P session library com.dev (a camera behind it: not
 * rebuilt). A plain Java session with the calls Connection makes: connecting answers event 0 for a
 * device of the stand-in data file (stubs/data/platform.json, or the file named by the system
 * property misavo.stub.data) and event 1 for any other id, from its own thread.
 */
package com.dev;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

public class DevSession {
    public static final int EVENT_CONNECTED = 0;
    public static final int EVENT_CONNECT_FAILED = 1;

    public interface OnEventCallback {
        boolean onEventCallback(int channel, int devCmd, int errCode, int nConnType, String info);
    }

    public interface OnStreamCallback {
        void onStreamCallback(int channel, byte[] pData, int nDataLen);
    }

    private final String deviceId;
    private final OnEventCallback eventCallback;
    private final OnStreamCallback streamCallback;
    private volatile boolean connected;

    public DevSession(String deviceId, OnEventCallback eventCallback, OnStreamCallback streamCallback) {
        this.deviceId = deviceId;
        this.eventCallback = eventCallback;
        this.streamCallback = streamCallback;
    }

    public static int NativeDebugEnable(boolean enable) {
        return 0;
    }

    public static int NativeInit(int mode) {
        return 0;
    }

    public static int NativeUnInit() {
        return 0;
    }

    public static int NativeSetTransportProType(int type, String address) {
        return 0;
    }

    /** The device ids of the stand-in data file. */
    static Set<String> knownDevices() {
        Set<String> ids = new HashSet<>();
        try {
            String path = System.getProperty("misavo.stub.data");
            String text;
            if (path != null) {
                text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            } else {
                InputStream in = DevSession.class.getClassLoader().getResourceAsStream("stubs/platform.json");
                if (in == null) {
                    return ids;
                }
                try (InputStream input = in) {
                    text = new String(input.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            JSONArray devices = new JSONObject(text).getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                ids.add(devices.getJSONObject(i).getString("DeviceId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    public int NativeConnect(String uid, String user, String psw, int a, int b, int connType) {
        final boolean known = knownDevices().contains(uid);
        new Thread(() -> {
            connected = known;
            eventCallback.onEventCallback(0, known ? EVENT_CONNECTED : EVENT_CONNECT_FAILED, known ? 0 : -1, connType, null);
        }, "DevSession-" + deviceId).start();
        return 0;
    }

    public int NativeCloseConnect() {
        connected = false;
        return 0;
    }

    public int NativeOpenStream(int channel, String psw, int a, int streamType, int lTimeSeconds, int lTimeZone) {
        return connected ? 0 : -1;
    }

    public int NativeCloseStream(int channel, int a, int streamType) {
        return 0;
    }

    public int NativeSetStreamQuailty(int channel, int quality) {
        return 0;
    }

    public int NativeStartTalk(int channel, String psw) {
        return 0;
    }

    public int NativeStopTalk(int channel) {
        return 0;
    }

    public int NativeSendTalkData(int channel, int codeType, int sample, int fullDuplex, byte[] data, int len) {
        return 0;
    }

    public int NativeGetRecDayEventRefresh(int channel, int time, int type, int count, int partIdx) {
        return 0;
    }

    public int NativeSetLocalStoreCfg(int channel, int utctime, int type, int duration, String subDevId, String psw, int partIdx) {
        return 0;
    }

    public int NativeSetLocalStoreStop(int sessionId) {
        return 0;
    }

    public int NativePasueRecvStream(int channel, int pause) {
        return 0;
    }

    public int NativeOpenRecJpeg(int channel, String psw, int a, int streamType, int lTimeSeconds, int lTimeZone) {
        return 0;
    }

    public int NativeCloseRecJpeg(int channel, int a, int streamType) {
        return 0;
    }

    public int NativeGetRecJpeg(int channel, int[] utcTimes, int count) {
        return 0;
    }
}

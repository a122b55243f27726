/*
 * Stand-in for the vendor's native P2P session library com.dev (a camera behind it: not
 * rebuilt). A plain Java session with the calls Connection makes: connecting answers event 0 for a
 * device of the stand-in data file (stubs/data/platform.json, or the file named by the system
 * property misavo.stub.data) and event 1 for any other id, from its own thread. A live stream
 * (type 2) opened with the device's "user@password" sends, ten times a second, a video frame and
 * 100 ms of sound, each behind the 32-byte little-endian header the app reads: the video payload
 * is a small I420 picture (32 x 18) whose colour and bar move from frame to frame, the header
 * giving the picture size of the chosen quality (HD 1280 x 720, SD 640 x 360); the sound is 8 kHz
 * 16-bit PCM. The player stand-in decodes this convention.
 */
package com.dev;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DevSession {
    public static final int EVENT_CONNECTED = 0;
    public static final int EVENT_CONNECT_FAILED = 1;
    public static final int EVENT_START_VIDEO = 2;
    public static final int EVENT_START_TALK = 9;
    public static final int ERR_STREAM_PASSWORD = -1029;
    public static final int STREAM_LIVE = 2;
    public static final int HEADER = 32;
    public static final int FRAME_VIDEO = 1;
    public static final int FRAME_AUDIO = 60;
    public static final int CODEC_VIDEO = 13;
    public static final int CODEC_PCM = 54;
    public static final int PICTURE_WIDTH = 32;
    public static final int PICTURE_HEIGHT = 18;
    static final int FRAME_MS = 100;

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
    private volatile Thread liveStream;
    private volatile boolean hd = true;
    /** The talk audio the camera received, in bytes. */
    public volatile long talkBytes;
    private int connType;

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

    /** The devices of the stand-in data file: id -> "user@password" of their stream. */
    static java.util.Map<String, String> knownDevices() {
        java.util.Map<String, String> ids = new java.util.HashMap<>();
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
                JSONObject device = devices.getJSONObject(i);
                ids.put(device.getString("DeviceId"), device.optString("StreamUser") + "@" + device.optString("StreamPassword"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    public int NativeConnect(String uid, String user, String psw, int a, int b, int connType) {
        final boolean known = knownDevices().containsKey(uid);
        this.connType = connType;
        new Thread(() -> {
            connected = known;
            eventCallback.onEventCallback(0, known ? EVENT_CONNECTED : EVENT_CONNECT_FAILED, known ? 0 : -1, connType, null);
        }, "DevSession-" + deviceId).start();
        return 0;
    }

    public int NativeCloseConnect() {
        connected = false;
        stopLive();
        return 0;
    }

    private void event(int devCmd, int errCode) {
        new Thread(() -> eventCallback.onEventCallback(0, devCmd, errCode, connType, null), "DevSession-event").start();
    }

    public int NativeOpenStream(int channel, String psw, int a, int streamType, int lTimeSeconds, int lTimeZone) {
        if (!connected) {
            return -1;
        }
        if (streamType == STREAM_LIVE) {
            if (!String.valueOf(knownDevices().get(deviceId)).equals(psw)) {
                event(EVENT_START_VIDEO, ERR_STREAM_PASSWORD);
                return 0;
            }
            stopLive();
            Thread thread = new Thread(this::live, "DevSession-live-" + deviceId);
            liveStream = thread;
            thread.start();
            event(EVENT_START_VIDEO, 0);
        }
        return 0;
    }

    public int NativeCloseStream(int channel, int a, int streamType) {
        if (streamType == STREAM_LIVE) {
            stopLive();
        }
        return 0;
    }

    private void stopLive() {
        Thread thread = liveStream;
        liveStream = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /** A frame: the 32-byte header, then the payload. */
    public static byte[] frame(int number, int type, int codec, int time, int width, int height, byte[] payload) {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(HEADER + payload.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(number).putInt(type).putInt(codec).putInt(1000 / FRAME_MS).putInt(time)
                .putShort((short) width).putShort((short) height).putInt(0).putInt(payload.length).put(payload);
        return buffer.array();
    }

    private void live() {
        int number = 0;
        byte[] pcm = new byte[8000 * 2 * FRAME_MS / 1000];
        while (liveStream == Thread.currentThread()) {
            int time = (int) (System.currentTimeMillis() / 1000);
            byte[] picture = new byte[PICTURE_WIDTH * PICTURE_HEIGHT * 3 / 2];
            int luma = PICTURE_WIDTH * PICTURE_HEIGHT;
            for (int i = 0; i < luma; i++) {
                // a bright bar moves across a grey picture
                picture[i] = (byte) (i % PICTURE_WIDTH == number % PICTURE_WIDTH ? 235 : 16 + number % 64);
            }
            java.util.Arrays.fill(picture, luma, picture.length, (byte) (128 + number % 32));
            for (int i = 0; i < pcm.length / 2; i++) {
                short sample = (short) (3000 * Math.sin(2 * Math.PI * 440 * (number * pcm.length / 2 + i) / 8000.0));
                pcm[2 * i] = (byte) sample;
                pcm[2 * i + 1] = (byte) (sample >> 8);
            }
            byte[] video = frame(number, FRAME_VIDEO, CODEC_VIDEO, time, hd ? 1280 : 640, hd ? 720 : 360, picture);
            byte[] audio = frame(number, FRAME_AUDIO, CODEC_PCM, time, 0, 0, pcm);
            streamCallback.onStreamCallback(0, video, video.length);
            streamCallback.onStreamCallback(0, audio, audio.length);
            number++;
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** 0 HD, 1 SD. */
    public int NativeSetStreamQuailty(int channel, int quality) {
        hd = quality == 0;
        return 0;
    }

    public int NativeStartTalk(int channel, String psw) {
        event(EVENT_START_TALK, String.valueOf(knownDevices().get(deviceId)).equals(psw) ? 0 : ERR_STREAM_PASSWORD);
        return 0;
    }

    public int NativeStopTalk(int channel) {
        return 0;
    }

    public int NativeSendTalkData(int channel, int codeType, int sample, int fullDuplex, byte[] data, int len) {
        talkBytes += len;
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

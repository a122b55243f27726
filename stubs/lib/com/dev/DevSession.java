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
 * Its TF card holds the recordings the data file seeds it with ("Card": start, end, type): it lists
 * a day's events from them (event 141), plays them back from a time (stream type 3 and local-store
 * type 1: a type-13 start frame, then frames that carry their time, faster than real time and
 * paused on request), sends a span of them (local-store type 2) closed by a FRAME_END frame, and
 * sends a JPEG thumbnail (type 102) for each time asked.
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
    public static final int FRAME_MS = 100;
    public static final int EVENT_REC_DAY = 141;
    public static final int STREAM_RECORD = 3;
    public static final int FRAME_START = 13;
    /** The end of a span sent for local storage; the player stand-in closes the file on it. */
    public static final int FRAME_END = 14;
    public static final int FRAME_JPEG = 102;
    static final int STORE_PLAY = 1;
    static final int STORE_SPAN = 2;
    static final int EVENT_PAGE = 10;
    /** Card frames a second of recording; playback reads a frame from the card every CARD_READ_MS. */
    public static final int CARD_FPS = 10;
    static final int CARD_READ_MS = 5;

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
    private volatile Thread cardStream;
    private volatile boolean paused;
    private volatile boolean hd = true;
    /** How often the app held the card stream back. */
    public volatile int pauses;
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
            JSONArray devices = new JSONObject(dataFile()).getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                ids.put(device.getString("DeviceId"), device.optString("StreamUser") + "@" + device.optString("StreamPassword"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /** The stand-in data file: the one named by misavo.stub.data, else stubs/platform.json on the classpath. */
    static String dataFile() throws java.io.IOException {
        String path = System.getProperty("misavo.stub.data");
        if (path != null) {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        }
        InputStream in = DevSession.class.getClassLoader().getResourceAsStream("stubs/platform.json");
        if (in == null) {
            return "{\"devices\":[]}";
        }
        try (InputStream input = in) {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        }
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
        event(devCmd, errCode, null);
    }

    private void event(int devCmd, int errCode, String info) {
        new Thread(() -> eventCallback.onEventCallback(0, devCmd, errCode, connType, info), "DevSession-event").start();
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
        } else if (streamType == STREAM_RECORD) {
            cardStream = null;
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

    /** The small I420 picture of frame number: a bright bar moves across a grey picture. */
    public static byte[] picture(int number) {
        byte[] picture = new byte[PICTURE_WIDTH * PICTURE_HEIGHT * 3 / 2];
        int luma = PICTURE_WIDTH * PICTURE_HEIGHT;
        for (int i = 0; i < luma; i++) {
            picture[i] = (byte) (i % PICTURE_WIDTH == number % PICTURE_WIDTH ? 235 : 16 + number % 64);
        }
        java.util.Arrays.fill(picture, luma, picture.length, (byte) (128 + number % 32));
        return picture;
    }

    private void live() {
        int number = 0;
        byte[] pcm = new byte[8000 * 2 * FRAME_MS / 1000];
        while (liveStream == Thread.currentThread()) {
            int time = (int) (System.currentTimeMillis() / 1000);
            byte[] picture = picture(number);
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

    /** The recordings on this camera's card, by start time: {start, end, type} in UTC seconds. */
    java.util.List<int[]> card() {
        java.util.List<int[]> records = new java.util.ArrayList<>();
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
            JSONArray devices = new JSONObject(dataFile()).getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                JSONArray card = device.optJSONArray("Card");
                for (int j = 0; card != null && deviceId.equals(device.getString("DeviceId")) && j < card.length(); j++) {
                    JSONObject record = card.getJSONObject(j);
                    records.add(new int[]{(int) (format.parse(record.getString("start")).getTime() / 1000),
                            (int) (format.parse(record.getString("end")).getTime() / 1000), record.getInt("type")});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        records.sort((a, b) -> Integer.compare(a[0], b[0]));
        return records;
    }

    /** Type 0 asks for plain recordings, type 1 for alarms; a page of those starting at time or later. */
    public int NativeGetRecDayEventRefresh(int channel, int time, int type, int count, int partIdx) {
        if (!connected) {
            return -1;
        }
        JSONArray page = new JSONArray();
        try {
            for (int[] record : card()) {
                if (record[0] >= time && (record[2] == 0) == (type == 0) && page.length() < EVENT_PAGE) {
                    page.put(new JSONObject().put("start_time", record[0]).put("end_time", record[1]).put("type", record[2]));
                }
            }
            event(EVENT_REC_DAY, 0, new JSONObject().put("result", 0).put("total_num", page.length()).put("day_event_list", page).toString());
        } catch (org.json.JSONException e) {
            return -1;
        }
        return 0;
    }

    /** Type 1 plays the card back from utctime, type 2 sends the duration seconds from utctime. */
    public int NativeSetLocalStoreCfg(int channel, int utctime, int type, int duration, String subDevId, String psw, int partIdx) {
        if (!connected || !String.valueOf(knownDevices().get(deviceId)).equals(psw)) {
            return -1;
        }
        paused = false;
        Thread thread = new Thread(() -> playCard(utctime, type == STORE_SPAN ? utctime + duration : Integer.MAX_VALUE, type == STORE_PLAY),
                "DevSession-card-" + deviceId);
        cardStream = thread;
        thread.start();
        return 0;
    }

    /** Sends the card's frames from start up to end, skipping the gaps between recordings; only playback pauses. */
    private void playCard(int start, int end, boolean paced) {
        byte[] begin = frame(0, FRAME_START, CODEC_VIDEO, start, 0, 0, new byte[0]);
        streamCallback.onStreamCallback(0, begin, begin.length);
        int number = 1;
        // an alarm's recording lies within the plain one: each moment is sent once
        long next = (long) start * CARD_FPS;
        for (int[] record : card()) {
            for (long tenth = Math.max(next, (long) record[0] * CARD_FPS); tenth < (long) Math.min(end, record[1]) * CARD_FPS; tenth++) {
                while (paced && paused && cardStream == Thread.currentThread()) {
                    sleep(10);
                }
                if (cardStream != Thread.currentThread()) {
                    return;
                }
                next = tenth + 1;
                byte[] video = frame(number++, FRAME_VIDEO, CODEC_VIDEO, (int) (tenth / CARD_FPS), 1280, 720, picture((int) (tenth % 640)));
                streamCallback.onStreamCallback(0, video, video.length);
                if (paced) {
                    sleep(CARD_READ_MS);
                }
            }
        }
        if (!paced && cardStream == Thread.currentThread()) {
            byte[] last = frame(number, FRAME_END, CODEC_VIDEO, end, 0, 0, new byte[0]);
            streamCallback.onStreamCallback(0, last, last.length);
        }
    }

    private static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int NativeSetLocalStoreStop(int sessionId) {
        cardStream = null;
        return 0;
    }

    /** 1 holds the card stream back, 0 lets it go on. */
    public int NativePasueRecvStream(int channel, int pause) {
        paused = pause == 1;
        if (paused) {
            pauses++;
        }
        return 0;
    }

    public int NativeOpenRecJpeg(int channel, String psw, int a, int streamType, int lTimeSeconds, int lTimeZone) {
        return 0;
    }

    public int NativeCloseRecJpeg(int channel, int a, int streamType) {
        return 0;
    }

    /** A JPEG of the card's picture at each time, in a type-102 frame whose time is the one asked. */
    public int NativeGetRecJpeg(int channel, int[] utcTimes, int count) {
        if (!connected) {
            return -1;
        }
        int[] times = java.util.Arrays.copyOf(utcTimes, count);
        new Thread(() -> {
            for (int time : times) {
                byte[] luma = picture(time);
                int[] pixels = new int[PICTURE_WIDTH * PICTURE_HEIGHT];
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = 0xff000000 | (luma[i] & 0xff) * 0x010101;
                }
                java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
                android.graphics.Bitmap.createBitmap(pixels, PICTURE_WIDTH, PICTURE_HEIGHT, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
                byte[] thumbnail = frame(0, FRAME_JPEG, 0, time, PICTURE_WIDTH, PICTURE_HEIGHT, jpeg.toByteArray());
                streamCallback.onStreamCallback(0, thumbnail, thumbnail.length);
            }
        }, "DevSession-jpeg-" + deviceId).start();
        return 0;
    }
}

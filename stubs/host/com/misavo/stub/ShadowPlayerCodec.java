/*
 * Stand-in for the player's native libraries AVPlayer and AVPlayerJNI (a decoder and renderer:
 * not rebuilt). A Robolectric shadow of com.player.jni.PlayerCodec: it replaces the static block
 * that loads the libraries and answers the native calls the app makes, keeping each port's state.
 * It decodes the camera stand-in's frames (com.dev.DevSession): the small I420 picture, scaled
 * to the size in the header, goes back as YUV420 and the PCM as AUDIO, through the player's own
 * nativeDecCallBack. It saves the last picture as a JPEG, records the frames it takes into a
 * file, reporting the seconds recorded, and encodes G.711 A-law.
 * A port set to play a TF card (file type 2) keeps the frames in a cache that a player thread
 * shows ten a second, moving the time line with the frames' times; a full cache answers -20 and,
 * once half empty again, TF_CACHE_BUF_IDLE. A port set to write a file (type 1) writes the frames
 * into it until the camera's end frame, then reports TF_RECORD_FINISH.
 * A file of such frames (a cloud segment) plays ten frames a second with the seconds played so far
 * (AVRetPlayRecTime) and AVRetPlayRecFinish at its end; with a remux target set it is copied
 * there instead, cut to the given seconds, and AVRetPlayRecRecordFinish follows.
 */
package com.misavo.stub;

import android.os.Handler;
import android.os.Looper;

import com.dev.DevSession;
import com.player.jni.PlayerCodec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Implements(PlayerCodec.class)
public class ShadowPlayerCodec {
    private static final AtomicLong nextPort = new AtomicLong();
    /** The volume each open port plays at; a port with sound off is not in it. */
    public static final Map<Long, Integer> volumes = new ConcurrentHashMap<>();
    public static volatile boolean initialized;

    /** What a port plays: its last picture and the recording under way. */
    static class Port {
        byte[] picture;
        int width;
        int height;
        java.io.OutputStream record;
        String recordPath;
        long recordStart;
        int recordSeconds;
        int fileType;
        java.io.OutputStream file;
        String filePath;
        int cacheSize = 100;
        final java.util.concurrent.BlockingQueue<byte[]> cache = new java.util.concurrent.LinkedBlockingQueue<>();
        volatile Thread player;
        volatile boolean full;
        volatile Thread decoder;
        String remux;
        int remuxSeconds;
    }

    static final Map<Long, Port> ports = new ConcurrentHashMap<>();
    static final int DEC_YUV420 = 0;
    static final int DEC_AUDIO = 4;
    static final int REC_TIME = 5;
    static final int REC_PLAY_FINISH = 6;
    static final int REC_RECORD_FINISH = 8;
    static final int DEC_TF_RECORD_FINISH = 6;
    static final int DEC_TF_CACHE_BUF_IDLE = 8;
    static final int FILE_WRITE = 1;
    static final int FILE_TF_PLAY = 2;
    static final int CACHE_FULL = -20;

    static Port port(long port) {
        return ports.computeIfAbsent(port, p -> new Port());
    }

    @Implementation
    protected static void __staticInitializer__() {
        ReflectionHelpers.setStaticField(PlayerCodec.class, "handler", new Handler(Looper.getMainLooper()));
        ReflectionHelpers.setStaticField(PlayerCodec.class, "avCodecMap", new ConcurrentHashMap<Long, PlayerCodec>());
        ReflectionHelpers.setStaticField(PlayerCodec.class, "encLock", new ReentrantReadWriteLock());
    }

    @Implementation
    protected static long nativeInit(int type, String filePath) {
        initialized = true;
        return 0;
    }

    @Implementation
    protected static long nativeUnInit() {
        initialized = false;
        return 0;
    }

    @Implementation
    protected long nativeGetPort() {
        return nextPort.getAndIncrement();
    }

    @Implementation
    protected long nativeFreePort(long port) {
        volumes.remove(port);
        Port state = ports.remove(port);
        if (state != null) {
            state.player = null;
            state.decoder = null;
        }
        return 0;
    }

    @Implementation
    protected long nativeSetDecType(long port, int type) {
        return 0;
    }

    /** size is the count of frames the cache holds. */
    @Implementation
    protected long nativeSetBuffSize(long port, int type, int size, int maxCache) {
        port(port).cacheSize = size;
        return 0;
    }

    @Implementation
    protected long nativePlay(long port, int mode) {
        return 0;
    }

    @Implementation
    protected long nativeStop(long port) {
        Port state = port(port);
        state.player = null;
        state.cache.clear();
        return 0;
    }

    /**
     * The next file decoded goes to fileName, cut to the seconds of the last argument when that is
     * above 0 (the callers give -1 for the whole file, and 0 as the duration).
     */
    @Implementation
    protected long nativeSetH264FileRecParam(long port, int start, String fileName, int duration, int seconds) {
        Port state = port(port);
        state.remux = start != 0 ? fileName : null;
        state.remuxSeconds = seconds;
        return 0;
    }

    @Implementation
    protected long nativeStartDecH264File(long port, String fileName, int loop, int speed) {
        Port state = port(port);
        Thread decoder = new Thread(() -> decodeFile(port, state, fileName), "PlayerCodec-file-" + port);
        state.decoder = decoder;
        decoder.start();
        return 0;
    }

    @Implementation
    protected long nativeStopDecH264File(long port) {
        port(port).decoder = null;
        return 0;
    }

    /** Plays the frames of a file, or copies them to the remux target. */
    private static void decodeFile(long port, Port state, String fileName) {
        byte[] data;
        try {
            data = java.nio.file.Files.readAllBytes(new java.io.File(fileName).toPath());
        } catch (java.io.IOException e) {
            return;
        }
        java.nio.ByteBuffer frames = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        String remux = state.remux;
        java.io.ByteArrayOutputStream copy = new java.io.ByteArrayOutputStream();
        int first = -1;
        int played = -1;
        for (int at = 0; at + DevSession.HEADER <= data.length && state.decoder == Thread.currentThread(); ) {
            int length = DevSession.HEADER + frames.getInt(at + 28);
            int time = frames.getInt(at + 16);
            first = first < 0 ? time : first;
            if (remux != null) {
                if (state.remuxSeconds <= 0 || time - first < state.remuxSeconds) {
                    copy.write(data, at, length);
                }
            } else {
                byte[] frame = java.util.Arrays.copyOfRange(data, at, at + length);
                show(port, state, frame, frames.getShort(at + 20), frames.getShort(at + 22), frames.getInt(at));
                if (time - first != played) {
                    played = time - first;
                    timeLine(port, REC_TIME, played);
                }
                try {
                    Thread.sleep(DevSession.FRAME_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
            at += length;
        }
        if (state.decoder != Thread.currentThread()) {
            return;
        }
        if (remux != null) {
            try {
                java.nio.file.Files.write(new java.io.File(remux).toPath(), copy.toByteArray());
            } catch (java.io.IOException e) {
                return;
            }
            AppHost.knowClip(remux);
            state.remux = null;
            timeLine(port, REC_RECORD_FINISH, 0);
        } else {
            timeLine(port, REC_PLAY_FINISH, 0);
        }
    }

    /** Type 1 writes the frames to path, type 2 plays a TF card's stream. */
    @Implementation
    protected long nativeSetFileName(long port, int type, String path, int time) {
        Port state = port(port);
        state.fileType = type;
        if (type == FILE_WRITE) {
            try {
                state.file = new java.io.BufferedOutputStream(new java.io.FileOutputStream(path));
                state.filePath = path;
            } catch (java.io.IOException e) {
                return -1;
            }
        }
        return 0;
    }

    /** Frames are written to the file; the camera's end frame closes it. */
    private static long write(long port, Port state, byte[] buf, int length, int type) {
        if (state.file == null) {
            return -1;
        }
        try {
            if (type == DevSession.FRAME_END) {
                state.file.close();
                state.file = null;
                AppHost.knowClip(state.filePath);
                decoded(port, DEC_TF_RECORD_FINISH, new byte[0], 0, 0, 0);
            } else if (type < 50 && type != DevSession.FRAME_START) {
                state.file.write(buf, 0, length);
            }
        } catch (java.io.IOException e) {
            return -1;
        }
        return 0;
    }

    /** Card frames wait in the cache for the player thread; a full cache says so. */
    private static long cache(long port, Port state, byte[] buf, int length, int type) {
        if (type >= 50 || type == DevSession.FRAME_START) {
            return 0;
        }
        state.cache.add(java.util.Arrays.copyOf(buf, length));
        if (state.player == null) {
            Thread player = new Thread(() -> play(port, state), "PlayerCodec-tf-" + port);
            state.player = player;
            player.start();
        }
        if (state.cache.size() >= state.cacheSize) {
            state.full = true;
            return CACHE_FULL;
        }
        return 0;
    }

    private static void play(long port, Port state) {
        while (state.player == Thread.currentThread()) {
            byte[] frame;
            try {
                frame = state.cache.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (frame == null) {
                    continue;
                }
                Thread.sleep(DevSession.FRAME_MS);
            } catch (InterruptedException e) {
                return;
            }
            if (state.player != Thread.currentThread()) {
                return;
            }
            java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(frame, 0, DevSession.HEADER).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            show(port, state, frame, header.getShort(20), header.getShort(22), header.getInt(0));
            timeLine(port, REC_TIME, header.getInt(16));
            if (state.full && state.cache.size() <= state.cacheSize / 2) {
                state.full = false;
                decoded(port, DEC_TF_CACHE_BUF_IDLE, new byte[0], 0, 0, 0);
            }
        }
    }

    private static void show(long port, Port state, byte[] buf, int width, int height, int number) {
        byte[] yuv = scale(buf, DevSession.HEADER, width, height);
        state.picture = yuv;
        state.width = width;
        state.height = height;
        decoded(port, DEC_YUV420, yuv, width, height, number);
    }

    /** Decodes one frame of the camera stand-in; length is the frame's size in bytes. */
    @Implementation
    protected long nativePutFrame(long port, byte[] buf, int length, int flag) {
        java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(buf, 0, DevSession.HEADER).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int number = header.getInt(0);
        int type = header.getInt(4);
        int width = header.getShort(20);
        int height = header.getShort(22);
        int size = header.getInt(28);
        Port state = port(port);
        if (state.record != null) {
            record(port, state, buf, length);
        }
        if (state.fileType == FILE_WRITE) {
            return write(port, state, buf, length, type);
        }
        if (state.fileType == FILE_TF_PLAY) {
            return cache(port, state, buf, length, type);
        }
        if (type == DevSession.FRAME_AUDIO) {
            byte[] pcm = java.util.Arrays.copyOfRange(buf, DevSession.HEADER, DevSession.HEADER + size);
            decoded(port, DEC_AUDIO, pcm, 0, 0, number);
        } else if (type < 50 && size == DevSession.PICTURE_WIDTH * DevSession.PICTURE_HEIGHT * 3 / 2) {
            show(port, state, buf, width, height, number);
        }
        return 0;
    }

    /** The stand-in's small I420 picture, scaled to width x height by nearest pixel. */
    static byte[] scale(byte[] buf, int offset, int width, int height) {
        int sw = DevSession.PICTURE_WIDTH;
        int sh = DevSession.PICTURE_HEIGHT;
        byte[] yuv = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                yuv[y * width + x] = buf[offset + (y * sh / height) * sw + x * sw / width];
            }
        }
        int chroma = width * height / 4;
        for (int plane = 0; plane < 2; plane++) {
            int from = offset + sw * sh + plane * sw * sh / 4;
            int to = width * height + plane * chroma;
            for (int y = 0; y < height / 2; y++) {
                for (int x = 0; x < width / 2; x++) {
                    yuv[to + y * (width / 2) + x] = buf[from + (y * sh / height) * (sw / 2) + x * sw / width];
                }
            }
        }
        return yuv;
    }

    static void decoded(long port, int type, byte[] data, int width, int height, int number) {
        ReflectionHelpers.callStaticMethod(PlayerCodec.class, "nativeDecCallBack",
                ReflectionHelpers.ClassParameter.from(int.class, (int) port),
                ReflectionHelpers.ClassParameter.from(int.class, type),
                ReflectionHelpers.ClassParameter.from(byte[].class, data),
                ReflectionHelpers.ClassParameter.from(int.class, data.length),
                ReflectionHelpers.ClassParameter.from(int.class, width),
                ReflectionHelpers.ClassParameter.from(int.class, height),
                ReflectionHelpers.ClassParameter.from(int.class, 10),
                ReflectionHelpers.ClassParameter.from(int.class, 1),
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(int.class, number),
                ReflectionHelpers.ClassParameter.from(String.class, ""));
    }

    static void recorded(long port, int seconds) {
        timeLine(port, REC_TIME, seconds);
    }

    static void timeLine(long port, int event, int data) {
        ReflectionHelpers.callStaticMethod(PlayerCodec.class, "nativeRecCallBack",
                ReflectionHelpers.ClassParameter.from(int.class, (int) port),
                ReflectionHelpers.ClassParameter.from(int.class, event),
                ReflectionHelpers.ClassParameter.from(int.class, data),
                ReflectionHelpers.ClassParameter.from(int.class, 0));
    }

    private static void record(long port, Port state, byte[] buf, int length) {
        try {
            state.record.write(buf, 0, length);
        } catch (java.io.IOException e) {
            return;
        }
        int seconds = (int) ((System.currentTimeMillis() - state.recordStart) / 1000);
        if (seconds != state.recordSeconds) {
            state.recordSeconds = seconds;
            recorded(port, seconds);
        }
    }

    @Implementation
    protected long nativeStartRecord(long port, String fileName, int type) {
        Port state = port(port);
        try {
            state.record = new java.io.BufferedOutputStream(new java.io.FileOutputStream(fileName));
            state.recordPath = fileName;
        } catch (java.io.IOException e) {
            return -1;
        }
        state.recordStart = System.currentTimeMillis();
        state.recordSeconds = 0;
        return 0;
    }

    @Implementation
    protected long nativeStopRecord(long port) {
        Port state = port(port);
        try {
            if (state.record != null) {
                state.record.close();
                AppHost.knowClip(state.recordPath);
            }
        } catch (java.io.IOException e) {
            return -1;
        } finally {
            state.record = null;
        }
        return 0;
    }

    /** The last picture as a JPEG file. */
    @Implementation
    protected long nativeCapture(long port, String fileName) {
        Port state = port(port);
        if (state.picture == null) {
            return -1;
        }
        int w = state.width;
        int h = state.height;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, rgb(java.nio.ByteBuffer.wrap(state.picture), w, h, x, y));
            }
        }
        try {
            return javax.imageio.ImageIO.write(image, "jpg", new java.io.File(fileName)) ? 0 : -1;
        } catch (java.io.IOException e) {
            return -1;
        }
    }

    /** The colour (0xRRGGBB) at x, y of a YUV420 picture of w by h. */
    static int rgb(java.nio.ByteBuffer yuv, int w, int h, int x, int y) {
        int luma = yuv.get(y * w + x) & 0xff;
        int u = (yuv.get(w * h + (y / 2) * (w / 2) + x / 2) & 0xff) - 128;
        int v = (yuv.get(w * h * 5 / 4 + (y / 2) * (w / 2) + x / 2) & 0xff) - 128;
        return clamp(luma + 1.402 * v) << 16 | clamp(luma - 0.344 * u - 0.714 * v) << 8 | clamp(luma + 1.772 * u);
    }

    static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }

    /** G.711 A-law: one byte for each 16-bit little-endian sample; the count of bytes made. */
    @Implementation
    protected static int nativeEncodePCMtoG711A(int sampleRate, int channel, byte[] pcm, int pcmSize, byte[] out) {
        int samples = Math.min(pcmSize / 2, out.length);
        for (int i = 0; i < samples; i++) {
            out[i] = alaw((short) ((pcm[2 * i] & 0xff) | pcm[2 * i + 1] << 8));
        }
        return samples;
    }

    static byte alaw(short sample) {
        int pcm = sample >> 3;
        int sign = pcm >= 0 ? 0x80 : 0;
        if (pcm < 0) {
            pcm = -pcm - 1;
        }
        int exponent = 7;
        for (int mask = 0x800; (pcm & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = exponent == 0 ? (pcm >> 1) & 0x0f : (pcm >> exponent) & 0x0f;
        return (byte) ((sign | exponent << 4 | mantissa) ^ 0x55);
    }

    @Implementation
    protected long nativeSetVolume(long port, boolean isAudEn, int volume) {
        if (isAudEn) {
            volumes.put(port, volume);
        } else {
            volumes.remove(port);
        }
        return 0;
    }
}

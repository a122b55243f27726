/*
 * Stand-in for the player's native libraries AVPlayer and AVPlayerJNI (a decoder and renderer:
 * not rebuilt). A Robolectric shadow of com.player.jni.PlayerCodec: it replaces the static block
 * that loads the libraries and answers the native calls the app makes, keeping each port's state.
 */
package com.misavo.stub;

import android.os.Handler;
import android.os.Looper;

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
        return 0;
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

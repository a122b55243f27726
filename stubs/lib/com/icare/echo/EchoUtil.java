/*
 * Stand-in for the vendor's echo-cancellation library com.icare.echo (native, not published):
 * the calls the app makes. It plays the device's sound and passes the microphone's through without
 * cancelling any echo; talk is half duplex.
 */
package com.icare.echo;

import android.content.Context;
import android.media.AudioTrack;

public class EchoUtil {
    /** Talking and listening at once; this stand-in does one at a time. */
    public static boolean isFullDuplex;
    static final int VOLUME_LEVEL = 80;
    static Context context;
    static String firmware;
    static volatile boolean started;

    public static void init(Context context) {
        EchoUtil.context = context.getApplicationContext();
    }

    /** Tunes the gain for the device's firmware. */
    public static void agcConfig(String firmwareVersion) {
        firmware = firmwareVersion;
    }

    /** The playback volume, 0 to 100. */
    public static int getVolumeLevel() {
        return VOLUME_LEVEL;
    }

    public static void start() {
        started = true;
    }

    public static void stop() {
        started = false;
    }

    /** Plays the device's sound. */
    public static void track(byte[] pcm, AudioTrack track) {
        track.write(pcm, 0, pcm.length);
    }

    /** Would take the device's sound out of the microphone's; here the sound is left as it is. */
    public static void echo(byte[] micPcm) {
    }
}

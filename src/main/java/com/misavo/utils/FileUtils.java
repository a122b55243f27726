package com.misavo.utils;

import com.misavo.MisaVoApplication;

import java.io.File;

/**
 * The app's folders: each user's devices keep their pictures and recordings apart, under the
 * app's own storage.
 */
public class FileUtils {

    /** The device's folder of the user, made when missing. */
    static File deviceDir(String userName, String deviceId, String kind) {
        File root = MisaVoApplication.app.getExternalFilesDir(null);
        if (root == null) {
            root = MisaVoApplication.app.getFilesDir();
        }
        File dir = new File(root, userName + File.separator + deviceId + File.separator + kind);
        dir.mkdirs();
        return dir;
    }

    /** The device's latest picture, which the screens show while no video plays. */
    public static String getDeviceSnapshot(String deviceId) {
        File dir = new File(MisaVoApplication.app.getFilesDir(), "snapshot");
        dir.mkdirs();
        return new File(dir, deviceId + ".jpg").getAbsolutePath();
    }

    /** Where the device's snapshots go. */
    public static String getPicDir(String userName, String deviceId) {
        return deviceDir(userName, deviceId, "picture").getAbsolutePath();
    }

    /** Where the device's recordings (.mp4) go. */
    public static File getRecordDir(String userName, String deviceId) {
        return deviceDir(userName, deviceId, "record");
    }
}

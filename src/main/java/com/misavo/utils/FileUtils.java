package com.misavo.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.misavo.MisaVoApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's folders: each user's devices keep their pictures and recordings apart, under the
 * app's own storage.
 */
public class FileUtils {

    /** The device's folder of the user, made when missing. */
    static File deviceDir(String userName, String deviceId, String kind) {
        // getExternalFilesDir gives null when shared storage is unavailable. The files then go to
        // internal storage, so one device's files can sit in either root.
        File root = MisaVoApplication.app.getExternalFilesDir(null);
        if (root == null) {
            root = MisaVoApplication.app.getFilesDir();
        }
        // Layout: root/userName/deviceId/kind, for example root/u1/dev1/picture.
        File dir = new File(root, userName + File.separator + deviceId + File.separator + kind);
        // mkdirs leaves an existing folder as it is, so this runs on every call; the path is
        // returned either way.
        dir.mkdirs();
        return dir;
    }

    /** The device's latest picture, which the screens show while no video plays. */
    public static String getDeviceSnapshot(String deviceId) {
        // Kept in internal storage under the device id alone, so every user of the phone shares
        // one latest picture per device.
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

    /** A new snapshot's file in the device's picture folder. */
    public static String getSnapshotPath(String userName, String deviceId) {
        return new File(getPicDir(userName, deviceId), stamp() + ".jpg").getAbsolutePath();
    }

    /** A new recording's file in the device's record folder. */
    public static String getRecordPath(String userName, String deviceId) {
        return new File(getRecordDir(userName, deviceId), stamp() + ".mp4").getAbsolutePath();
    }

    /**
     * Stamped to the millisecond, so two files made in the same second still differ, though two in
     * the same millisecond share a name. Locale.US keeps the digits ASCII whatever the phone's
     * language.
     */
    static String stamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /** The pictures of the camera's preset positions. */
    public static String getPresetPath(String userName, String deviceId) {
        return deviceDir(userName, deviceId, "preset").getAbsolutePath();
    }

    /** The thumbnails of the TF card's recordings. */
    public static String getTfPreviewPicPath(String userName, String deviceId) {
        return deviceDir(userName, deviceId, "tfpreview").getAbsolutePath();
    }

    /** Cloud recordings downloaded to play. */
    public static String getPlayFileCacheDir(String userName, String deviceId) {
        return deviceDir(userName, deviceId, "cloudcache").getAbsolutePath();
    }

    /** Whether the app's storage has room for pictures and videos (at least 50 MB). */
    public static boolean checkFreeSpace() {
        File root = MisaVoApplication.app.getExternalFilesDir(null);
        // 50L makes the product a long: 52,428,800 bytes, and exactly that much counts as too
        // little.
        return (root != null ? root : MisaVoApplication.app.getFilesDir()).getUsableSpace() > 50L * 1024 * 1024;
    }

    /** Tells the phone's gallery of a new file. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        // False for null, for a missing file, or when the delete fails (a folder that is not
        // empty, for one).
        return file != null && file.exists() && file.delete();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** Copies the file at source to target, replacing what target held. */
    public static void copyFileUsingFileStreams(String source, String target) throws IOException {
        // The target is emptied as it opens; a read or write error is thrown after both streams
        // close.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            // The copy stops when read gives -1 at the end of the file.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        }
    }
}

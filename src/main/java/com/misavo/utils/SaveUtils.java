/*
 * Copies a file from the app's storage into a MisaVo folder under the shared Pictures or Movies
 * directory, keeping its name, and then asks the media scanner to index the copy. The returned
 * boolean tells whether the copy was made.
 */
package com.misavo.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's files to the phone's shared pictures and movies, where the gallery shows them.
 */
public class SaveUtils {

    public static boolean saveImgFileToAlbum(Context context, String path) {
        return copyToShared(context, path, Environment.DIRECTORY_PICTURES);
    }

    public static boolean saveVideoToAlbum(Context context, String path) {
        return copyToShared(context, path, Environment.DIRECTORY_MOVIES);
    }

    static boolean copyToShared(Context context, String path, String type) {
        File source = new File(path);
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), "MisaVo");
        // Fails early when the source is not a regular file or the folder cannot be made; an
        // existing file with the same name is overwritten.
        if (!source.isFile() || !(dir.isDirectory() || dir.mkdirs())) {
            return false;
        }
        File target = new File(dir, source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The scan runs only after the streams are closed, so the gallery indexes the complete
        // file.
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        return true;
    }
}

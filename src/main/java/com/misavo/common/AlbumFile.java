/*
 * Pairs a local media file with the name of the device it came from, and reads a video's duration
 * from the file's metadata.
 */
package com.misavo.common;

import android.media.MediaMetadataRetriever;

import java.io.File;

public class AlbumFile {
    private File file;
    private String deviceName;

    public AlbumFile(File file, String deviceName) {
        this.file = file;
        this.deviceName = deviceName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * 读取本地视频时长 s
     */
    public int getLocalVideoDuration() {
        // The duration metadata is in milliseconds and integer division truncates, so 65,999 ms
        // gives 65. A file that cannot be read or has no duration entry throws inside the try and
        // leaves 0. The retriever is released in every case.
        int duration = 0;
        String videoPath = file.getAbsolutePath();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);            //videoPath本地视频的路径
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return duration;
    }
}

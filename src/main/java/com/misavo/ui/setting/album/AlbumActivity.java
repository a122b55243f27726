/*
 * Lists picture or video files of the device from its folder under the user's name and feeds them
 * to AlbumAdapter. showType changes the type, leaves edit mode and reloads; load reads the folder
 * afresh every time, so it is the refresh used after deleting here and after AlbumFileActivity
 * reports a delete. Selection is kept by the adapter as a map from position to flag, and
 * deleteSelected turns those positions back into files before asking for confirmation.
 */
package com.misavo.ui.setting.album;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misavo.MisaVoApplication;
import com.misavo.R;
import com.misavo.common.AlbumFile;
import com.misavo.common.FileType;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.DialogUtil;
import com.misavo.utils.FileUtils;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The device's album: the pictures and videos the app saved of it, newest first, under a header
 * for each day. In edit mode a tap selects a file and delete removes the selected ones.
 */
public class AlbumActivity extends BaseActivity {
    StickyGridHeadersGridView mGridView;
    TextView mTvPic;
    TextView mTvVideo;
    TextView mRightText;
    View mTvNoData;
    View mLlEdit;
    AlbumAdapter albumAdapter;
    /**
     * Read by load's filter, by onFileClick and by the delete prompt, so it must match the tab
     * shown.
     */
    int fileType = FileType.PIC;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_album;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.album);
        mGridView = findViewById(R.id.grid_view);
        mTvPic = findViewById(R.id.tv_pic);
        mTvVideo = findViewById(R.id.tv_video);
        mRightText = findViewById(R.id.right_text);
        mTvNoData = findViewById(R.id.tv_no_data);
        mLlEdit = findViewById(R.id.ll_edit);
        mRightText.setText(R.string.edit);
        // albumAdapter is created further down in this method, before any click can arrive.
        mRightText.setOnClickListener(v -> setEditMode(!albumAdapter.isEditMode()));
        mTvPic.setOnClickListener(v -> showType(FileType.PIC));
        mTvVideo.setOnClickListener(v -> showType(FileType.VIDEO));
        findViewById(R.id.btn_delete).setOnClickListener(v -> deleteSelected());
        albumAdapter = new AlbumAdapter(this, new ArrayList<AlbumFile>());
        mGridView.setAdapter(albumAdapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> onFileClick(position));
        // The screen opens on the pictures tab.
        showType(FileType.PIC);
    }

    /** FileType.PIC or FileType.VIDEO. */
    void showType(int type) {
        fileType = type;
        mTvPic.setSelected(type == FileType.PIC);
        mTvVideo.setSelected(type == FileType.VIDEO);
        albumAdapter.setFileType(type);
        setEditMode(false);
        load();
    }

    /** Reads the device's folder again. */
    void load() {
        String userName = MisaVoApplication.app.userInfo.userName;
        // Pictures come from getPicDir as a path, videos from getRecordDir as a File, both for the
        // current user and device.
        File dir = fileType == FileType.PIC ? new File(FileUtils.getPicDir(userName, mDeviceId)) : FileUtils.getRecordDir(userName, mDeviceId);
        // The extension test is case-sensitive: "a.jpg" is listed, "a.JPG" is not.
        File[] files = dir.listFiles((folder, name) -> fileType == FileType.PIC
                ? name.endsWith(".jpg") || name.endsWith(".png") : name.endsWith(".mp4"));
        // listFiles gives null when the folder is missing or unreadable, which here becomes an
        // empty list and shows the no-data view.
        List<File> sorted = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
        // b is compared before a, so the order is descending: stamps 200 and 100 list the 200 file
        // first.
        sorted.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<AlbumFile> list = new ArrayList<>();
        for (File file : sorted) {
            // Every file is labelled with this screen's device name.
            list.add(new AlbumFile(file, mDevice.deviceName));
        }
        mTvNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        albumAdapter.addData(list);
    }

    void setEditMode(boolean editMode) {
        albumAdapter.setEditMode(editMode);
        mRightText.setText(editMode ? R.string.cancel : R.string.edit);
        mLlEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Redraws the rows so they reflect the new mode.
        albumAdapter.notifyDataSetChanged();
    }

    void onFileClick(int position) {
        AlbumFile albumFile = albumAdapter.getItem(position);
        // Positions with no file behind them do nothing.
        if (albumFile == null || albumFile.getFile() == null) {
            return;
        }
        if (albumAdapter.isEditMode()) {
            // In edit mode a tap only changes the selection for that position and never opens the
            // file.
            albumAdapter.setSelect(position);
            albumAdapter.notifyDataSetChanged();
            return;
        }
        File file = albumFile.getFile();
        // The time passed is the file's last-modified stamp in the phone's time zone, e.g.
        // "2020-01-01 08:00:00" in that form.
        AlbumFileActivity.startActivity(this, file.getAbsolutePath(), albumFile.getDeviceName(),
                DateUtils.stampToDate(file.lastModified(), "yyyy-MM-dd HH:mm:ss"), fileType);
    }

    void deleteSelected() {
        final List<File> selected = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : albumAdapter.getSelectMap().entrySet()) {
            AlbumFile albumFile = albumAdapter.getItem(entry.getKey());
            // Only entries flagged true count, and only while the position still holds a file.
            if (entry.getValue() && albumFile != null && albumFile.getFile() != null) {
                selected.add(albumFile.getFile());
            }
        }
        // With nothing selected no dialog is shown.
        if (selected.isEmpty()) {
            return;
        }
        DialogUtil.showDialog(this, getString(fileType == FileType.PIC ? R.string.delete_pic : R.string.delete_video), null,
                getString(R.string.think_about_it), getString(R.string.delete), new DialogUtil.DialogListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                        for (File file : selected) {
                            file.delete();
                        }
                        setEditMode(false);
                        // The grid and the no-data view are rebuilt from what is left on disk.
                        load();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, false, true);
    }

    /** AlbumFileActivity answers RESULT_OK when it deleted its file. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK reloads, whatever the request code.
            load();
        }
    }
}

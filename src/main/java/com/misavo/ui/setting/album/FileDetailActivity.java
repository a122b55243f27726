/*
 * Shows a file's source, time and path on a detail screen. Callers open it through startActivity,
 * which puts three strings into the intent. getIntentExtras reads them back under the same keys,
 * and initEventAndData writes them into the bound views.
 */
package com.misavo.ui.setting.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.views.ItemViewForSetting;

/**
 * <p>文件详情
 */
public class FileDetailActivity extends BaseActivity {

    @BindView(R.id.siv_source)
    ItemViewForSetting mSivSource;
    @BindView(R.id.siv_time)
    ItemViewForSetting mSivTime;
    @BindView(R.id.tv_file_path)
    TextView mFilePath;

    /**
     * These fields stay null when the intent lacks the keys, for example if the screen is started
     * without going through startActivity.
     */
    String source;
    String time;
    String path;

    /**
     * The extra keys here must match those read in getIntentExtras; renaming only one side leaves
     * the matching field null.
     */
    public static void startActivity(Activity activity, String source, String time, String path) {
        Intent intent = new Intent(activity, FileDetailActivity.class);
        intent.putExtra("SOURCE", source);
        intent.putExtra("DATE_STR", time);
        intent.putExtra("FILE_PATH", path);
        activity.startActivity(intent);

    }

    @Override
    protected void getIntentExtras(Intent intent) {
        source = intent.getStringExtra("SOURCE");
        time = intent.getStringExtra("DATE_STR");
        path = intent.getStringExtra("FILE_PATH");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_file_detail;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The fields read here are filled by getIntentExtras, so that method must run before this
        // one.
        setTitles(R.string.detail);
        mSivSource.setRightText(source);
        mSivTime.setRightText(time);
        mFilePath.setText(path);
    }
}

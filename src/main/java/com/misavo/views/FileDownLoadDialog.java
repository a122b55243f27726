/*
 * Dialog that shows a progress bar and a "progress/max" label and does not close on outside
 * touches. Callers push values through update, and dismiss resets the bar to zero so that a
 * reopened dialog starts empty.
 */
package com.misavo.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misavo.R;

public class FileDownLoadDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView textView;

    public FileDownLoadDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.item_down_load_dialog);
        progressBar = findViewById(R.id.pb_load_progress);
        textView = findViewById(R.id.tv_update_progress);

        setCanceledOnTouchOutside(false);
    }

    /**
     * For example, update(3, 10) sets the bar to 3 of 10 and the label to "3/10".
     */
    public void update(int progress, int max) {
        progressBar.setProgress(progress);
        progressBar.setMax(max);
        textView.setText(progress + "/" + max);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    @Override
    public void dismiss() {
        progressBar.setProgress(0);
        super.dismiss();
    }
}

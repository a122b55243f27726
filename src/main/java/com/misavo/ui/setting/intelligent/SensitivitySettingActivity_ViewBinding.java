/*
 * Connects SensitivitySettingActivity's save text, sensitivity picture and level seek bar to views
 * found by id under a root, the window's decor view when none is given. Only the save text gets a
 * click listener, a debouncing one that forwards to the activity's onClick; unbind clears the
 * fields and that listener, once.
 */
package com.misavo.ui.setting.intelligent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.warkiz.widget.IndicatorSeekBar;

public class SensitivitySettingActivity_ViewBinding implements Unbinder {
    private SensitivitySettingActivity target;

    /**
     * Held only so unbind can remove its click listener.
     */
    private View rightTextView;

    public SensitivitySettingActivity_ViewBinding(SensitivitySettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SensitivitySettingActivity_ViewBinding(final SensitivitySettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
        target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Throws at bind time if the view is missing or is not of the expected type.
        target.mIvSensitivity = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity, "field 'mIvSensitivity'", ImageView.class);
        target.mIsbLevel = Utils.findRequiredViewAsType(source, R.id.isb_level, "field 'mIsbLevel'", IndicatorSeekBar.class);
    }

    @Override
    public void unbind() {
        SensitivitySettingActivity target = this.target;
        if (target == null) {
            // Calling unbind a second time throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRightText = null;
        target.mIvSensitivity = null;
        target.mIsbLevel = null;

        rightTextView.setOnClickListener(null);
        rightTextView = null;
    }
}

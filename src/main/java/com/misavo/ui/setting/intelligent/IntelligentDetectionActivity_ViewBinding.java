/*
 * Connects IntelligentDetectionActivity's annotated fields and click handler to views found by id
 * under a given root; the one-argument constructor uses the window's decor view as that root. Both
 * detection rows forward to the activity's single onClick through debouncing listeners, while the
 * draw-frame row is bound as a field only, because the activity attaches its toggle listener
 * itself. unbind reverses all of this, once.
 */
package com.misavo.ui.setting.intelligent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class IntelligentDetectionActivity_ViewBinding implements Unbinder {
    private IntelligentDetectionActivity target;

    /**
     * Kept so unbind can detach the click listener set on this view.
     */
    private View itemDetectionAreaView;

    private View itemDetectionSensitivityView;

    public IntelligentDetectionActivity_ViewBinding(IntelligentDetectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntelligentDetectionActivity_ViewBinding(final IntelligentDetectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, so a layout without this row fails at bind
        // time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.item_detection_area, "field 'mItemDetectionArea' and method 'onClick'");
        target.mItemDetectionArea = Utils.castView(view, R.id.item_detection_area, "field 'mItemDetectionArea'", ItemViewForSetting.class);
        itemDetectionAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_detection_sensitivity, "field 'mItemDetectionSensitivity' and method 'onClick'");
        target.mItemDetectionSensitivity = Utils.castView(view, R.id.item_detection_sensitivity, "field 'mItemDetectionSensitivity'", ItemViewForSetting.class);
        itemDetectionSensitivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mItemDrawFrame = Utils.findRequiredViewAsType(source, R.id.item_draw_frame, "field 'mItemDrawFrame'", ItemViewForSetting.class);
    }

    @Override
    public void unbind() {
        IntelligentDetectionActivity target = this.target;
        if (target == null) {
            // A second unbind is treated as an error rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mItemDetectionArea = null;
        target.mItemDetectionSensitivity = null;
        target.mItemDrawFrame = null;

        // Removing the listeners means the views no longer reference the activity after unbinding.
        itemDetectionAreaView.setOnClickListener(null);
        itemDetectionAreaView = null;
        itemDetectionSensitivityView.setOnClickListener(null);
        itemDetectionSensitivityView = null;
    }
}

/*
 * Connects the activity's five interval rows to its fields and to its onClick handler, and undoes
 * that on unbind. The constructor finds each row by id under the given root view and casts it to
 * ItemViewForSetting. It stores the row in the activity, keeps its own reference to it and
 * attaches a debouncing click listener that forwards to onClick. unbind works only once: it drops
 * the activity reference, nulls the fields and removes every listener.
 */
package com.misavo.ui.setting.msgsetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class MsgIntervalActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, where null means the bindings are already
     * cleared.
     */
    private MsgIntervalActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still remove the listeners after those
     * fields are nulled.
     */
    private View itemIntervalClick0;
    private View itemIntervalClick1;
    private View itemIntervalClick2;
    private View itemIntervalClick3;
    private View itemIntervalClick4;

    public MsgIntervalActivity_ViewBinding(MsgIntervalActivity target) {
        // The window's decor view is the root, so ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MsgIntervalActivity_ViewBinding(final MsgIntervalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, and the quoted text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.item_interval0, "field 'mItemInterval0' and method 'onClick'");
        target.mItemInterval0 = Utils.castView(view, R.id.item_interval0, "field 'mItemInterval0'", ItemViewForSetting.class);
        itemIntervalClick0 = view;
        // Every row forwards its own view to the same onClick, which tells the rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_interval1, "field 'mItemInterval1' and method 'onClick'");
        target.mItemInterval1 = Utils.castView(view, R.id.item_interval1, "field 'mItemInterval1'", ItemViewForSetting.class);
        itemIntervalClick1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_interval2, "field 'mItemInterval2' and method 'onClick'");
        target.mItemInterval2 = Utils.castView(view, R.id.item_interval2, "field 'mItemInterval2'", ItemViewForSetting.class);
        itemIntervalClick2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_interval3, "field 'mItemInterval3' and method 'onClick'");
        target.mItemInterval3 = Utils.castView(view, R.id.item_interval3, "field 'mItemInterval3'", ItemViewForSetting.class);
        itemIntervalClick3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_interval4, "field 'mItemInterval4' and method 'onClick'");
        target.mItemInterval4 = Utils.castView(view, R.id.item_interval4, "field 'mItemInterval4'", ItemViewForSetting.class);
        itemIntervalClick4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MsgIntervalActivity target = this.target;
        // A second call throws here instead of calling methods on the view references that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemInterval0 = null;
        target.mItemInterval1 = null;
        target.mItemInterval2 = null;
        target.mItemInterval3 = null;
        target.mItemInterval4 = null;

        // Each anonymous listener captures target, so removing them drops those references to the
        // activity.
        itemIntervalClick0.setOnClickListener(null);
        itemIntervalClick0 = null;
        itemIntervalClick1.setOnClickListener(null);
        itemIntervalClick1 = null;
        itemIntervalClick2.setOnClickListener(null);
        itemIntervalClick2 = null;
        itemIntervalClick3.setOnClickListener(null);
        itemIntervalClick3 = null;
        itemIntervalClick4.setOnClickListener(null);
        itemIntervalClick4 = null;

    }
}

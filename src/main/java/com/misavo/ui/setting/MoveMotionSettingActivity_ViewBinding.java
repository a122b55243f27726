/*
 * Connects MoveMotionSettingActivity's annotated fields and click handler to views under a root
 * view; the one-argument constructor uses the window's decor view. Each required view is looked up
 * by id and cast, and the save text and select-all button get debouncing listeners that forward to
 * target.onClick. unbind clears every field and detaches both listeners, and it works only once,
 * since a second call finds target null and throws.
 */
package com.misavo.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;
import com.misavo.views.MotionLevelView;
import com.misavo.views.PointInPathView;

public class MoveMotionSettingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private MoveMotionSettingActivity target;

    /**
     * view7f0902ca keeps the right_text view and view7f090084 the btn_select_all view so unbind
     * can remove their listeners.
     */
    private View view7f0902ca;
    private View view7f090084;

    public MoveMotionSettingActivity_ViewBinding(MoveMotionSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoveMotionSettingActivity_ViewBinding(final MoveMotionSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if source lacks the id, so the layout
        // must contain every bound id.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
        target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
        view7f0902ca = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMlvMove = Utils.findRequiredViewAsType(source, R.id.mlv_move, "field 'mMlvMove'", MotionLevelView.class);
        view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'mBtnSelectAll' and method 'onClick'");
        target.mBtnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'mBtnSelectAll'", Button.class);
        view7f090084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSivMoveSwitch = Utils.findRequiredViewAsType(source, R.id.siv_move_switch, "field 'mSivMoveSwitch'", ItemViewForSetting.class);
        target.mTvMoveDescription = Utils.findRequiredViewAsType(source, R.id.tv_move_description, "field 'mTvMoveDescription'", TextView.class);
        target.mIvSelectedView = Utils.findRequiredViewAsType(source, R.id.iv_selected_view, "field 'mIvSelectedView'", ImageView.class);
        target.mLinearLayoutYunDon = Utils.findRequiredViewAsType(source, R.id.ll_yundon, "field 'mLinearLayoutYunDon'", LinearLayout.class);
        target.mPipv = Utils.findRequiredViewAsType(source, R.id.pipv, "field 'mPipv'", PointInPathView.class);
    }

    @Override
    public void unbind() {
        // Nulling the field before clearing views makes any later call throw instead of touching
        // views again.
        MoveMotionSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRightText = null;
        target.mMlvMove = null;
        target.mBtnSelectAll = null;
        target.mSivMoveSwitch = null;
        target.mTvMoveDescription = null;
        target.mIvSelectedView = null;
        target.mLinearLayoutYunDon = null;
        target.mPipv = null;

        view7f0902ca.setOnClickListener(null);
        view7f0902ca = null;
        view7f090084.setOnClickListener(null);
        view7f090084 = null;
    }
}

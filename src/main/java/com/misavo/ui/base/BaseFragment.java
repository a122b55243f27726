/*
 * Shared setup for fragments shown inside a BaseActivity. onCreateView inflates the layout, binds
 * it with ButterKnife and records whether the fragment starts hidden. It then runs getIntentExtras
 * with the arguments and initEventAndData before returning the view. onHiddenChanged keeps
 * isVisible in step and calls onVisible or onInvisible, and the toast, loading and navigation
 * helpers forward to the host activity.
 */
package com.misavo.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens' fragments: inflates the layout, binds its X_ViewBinding, then hands on to
 * getIntentExtras(getArguments()) and initEventAndData. A host shows and hides its fragments, and
 * onVisible/onInvisible follow that.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    /**
     * True when the fragment is not hidden; it is set when the view is made and on every hide or
     * show.
     */
    protected boolean isVisible;
    protected boolean isDestroyView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void getIntentExtras(Bundle bundle);

    protected abstract void initEventAndData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The helpers below cast this to BaseActivity, so the host must be one or they throw
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        isDestroyView = false;
        // Set up before the view joins the window: a GLSurfaceView in it needs its renderer by then.
        isVisible = !isHidden();
        getIntentExtras(getArguments());
        initEventAndData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        // Set before unbinding; it stays true until onCreateView makes a new view.
        isDestroyView = true;
        unbinder.unbind();
        super.onDestroyView();
    }

    public void showToast(String text) {
        ((BaseActivity) mActivity).showToast(text);
    }

    public void showLongToast(String text) {
        ((BaseActivity) mActivity).showLongToast(text);
    }

    public void showLoading(String text, boolean cancelable) {
        ((BaseActivity) mActivity).showLoading(text, cancelable);
    }

    public void dismissLoading() {
        ((BaseActivity) mActivity).dismissLoading();
    }

    public void startActivity(String deviceId, Class<?> cls) {
        BaseActivity.startActivity(mActivity, deviceId, cls);
    }
}

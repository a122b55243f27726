/*
 * ButterKnife binding for MessageFragment. The constructor looks up the views by id, writes them
 * into the fragment's fields and hooks four of them to the fragment's onClick. It keeps those four
 * views so that unbind can later null every bound field and remove the listeners; unbind may run
 * only once.
 */
package com.misavo.ui.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds the messages tab's views and routes the four clicks of edit, filter, read and delete to
 * target.onClick.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is caught.
   */
  private MessageFragment target;

  /**
   * The clickable views are held here, not only in the fragment, so their listeners can still be
   * removed after the fragment's fields are nulled.
   */
  private View tvEditView;

  private View ibtnSelectView;

  private View btnReadView;

  private View btnDeleteView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the view is missing, naming the field in the message; the
    // AsType form also checks the view's class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener drops further clicks until the main thread has processed the first
    // one, so a quick double tap calls onClick once; all four clickable views work this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_select, "field 'mIbtnSelect' and method 'onClick'");
    target.mIbtnSelect = Utils.castView(view, R.id.ibtn_select, "field 'mIbtnSelect'", ImageButton.class);
    ibtnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'mBtnRead' and method 'onClick'");
    target.mBtnRead = Utils.castView(view, R.id.btn_read, "field 'mBtnRead'", Button.class);
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // mRlBottom is kept as a plain View, so no class check is made.
    target.mRlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvEdit = null;
    target.mRecyclerView = null;
    target.mIbtnSelect = null;
    target.mRefreshLayout = null;
    target.mSwipeRecyclerView = null;
    target.mBtnRead = null;
    target.mBtnDelete = null;
    target.mTvNoData = null;
    target.mRlBottom = null;
    target.mTvTotal = null;

    // Removing the listeners drops their references to the fragment, which the views could
    // otherwise keep alive.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ibtnSelectView.setOnClickListener(null);
    ibtnSelectView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}

/*
 * Connects SettingFragment's five view fields to the inflated layout and routes taps on four rows
 * to onViewClicked. Each row's view is kept in a field so unbind can remove its listener later.
 * unbind nulls the target first, then the fields and listeners, so a second call throws.
 */
package com.dorviren.yingyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorviren.yingyu.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * The four row views are kept only so unbind can detach their listeners.
   */
  private View llYinsi;

  private View llUser;

  private View llIssue;

  private View llCollection;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is missing from the layout or the view is not of the field's type.
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.tool_back, "field 'mToolbarBack'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    target.mFrameAdLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mFrameAdLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "method 'onViewClicked'");
    llYinsi = view;
    // Every row passes the clicked view on, so the single handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as the row above; the handler tells the rows apart by the passed view's id.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    llUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The help row follows the same pattern.
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onViewClicked'");
    llIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The collection row follows the same pattern.
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Clearing target first makes any later unbind fail at the check instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.mTvVersionCode = null;
    target.mFrameAdLayout = null;

    // Each listener is removed before its reference is dropped, so no row keeps a reference to the
    // fragment.
    llYinsi.setOnClickListener(null);
    llYinsi = null;
    llUser.setOnClickListener(null);
    llUser = null;
    llIssue.setOnClickListener(null);
    llIssue = null;
    llCollection.setOnClickListener(null);
    llCollection = null;
  }
}

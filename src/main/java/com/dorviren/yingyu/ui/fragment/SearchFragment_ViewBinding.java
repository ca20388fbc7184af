/*
 * Connects SearchFragment's ad container and grid fields to the inflated layout and routes
 * camera-icon taps to onViewClicked. unbind clears the fields and removes the icon's listener, and
 * it throws if called a second time.
 */
package com.dorviren.yingyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorviren.yingyu.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivCamera;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mAdLayout'", FrameLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
    ivCamera = view;
    // The debouncing listener drops a tap that arrives before the previous one is handled, so a
    // quick double tap doesn't start two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdLayout = null;
    target.mRecycleView = null;

    // Removing the listener stops the camera view from holding a reference back to the fragment
    // after unbind.
    ivCamera.setOnClickListener(null);
    ivCamera = null;
  }
}

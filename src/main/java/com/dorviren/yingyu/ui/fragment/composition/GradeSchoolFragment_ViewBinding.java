/*
 * Binds the fragment's views and clicks by resource id. The constructor looks up each required
 * view, casts it to the field's type and stores it on the target. It then attaches debouncing
 * click listeners to the four header layouts, all of which forward to onViewClicked. unbind undoes
 * this once, nulling the fields and removing the listeners.
 */
package com.dorviren.yingyu.ui.fragment.composition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorviren.yingyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GradeSchoolFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value marks the bindings as already released.
   */
  private GradeSchoolFragment target;

  /**
   * Kept only so that unbind can remove the click listeners from these layouts.
   */
  private View viewGradleLayout;
  private View viewWordsLayout;
  private View viewGenreLayout;
  private View viewPointLayout;

  @UiThread
  public GradeSchoolFragment_ViewBinding(GradeSchoolFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the inflated layout, so
    // the layout must contain every bound id with a matching view type.
    target.tvGradle = Utils.findRequiredViewAsType(source, R.id.tv_gradle, "field 'tvGradle'", TextView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
    target.tvGenre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tvGenre'", TextView.class);
    target.mRecycleViewHint = Utils.findRequiredViewAsType(source, R.id.recycleView_hint, "field 'mRecycleViewHint'", RecyclerView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivDataHint = Utils.findRequiredViewAsType(source, R.id.iv_data_hint, "field 'ivDataHint'", ImageView.class);
    target.tvDataHint = Utils.findRequiredViewAsType(source, R.id.tv_data_hint, "field 'tvDataHint'", TextView.class);
    target.llDataHint = Utils.findRequiredViewAsType(source, R.id.ll_data_hint, "field 'llDataHint'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_iv_gradle_layout, "method 'onViewClicked'");
    viewGradleLayout = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All four layouts share
    // onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_words_layout, "method 'onViewClicked'");
    viewWordsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_genre_layout, "method 'onViewClicked'");
    viewGenreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_layout, "method 'onViewClicked'");
    viewPointLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called only once. target is nulled first, so a second call throws
   * IllegalStateException. Nulling the fields and removing the listeners keeps the views and the
   * fragment from holding each other after the view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    GradeSchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGradle = null;
    target.tvWords = null;
    target.tvGenre = null;
    target.mRecycleViewHint = null;
    target.ivPoint = null;
    target.tvControl = null;
    target.recyclerView = null;
    target.ivDataHint = null;
    target.tvDataHint = null;
    target.llDataHint = null;
    target.refreshLayout = null;

    viewGradleLayout.setOnClickListener(null);
    viewGradleLayout = null;
    viewWordsLayout.setOnClickListener(null);
    viewWordsLayout = null;
    viewGenreLayout.setOnClickListener(null);
    viewGenreLayout = null;
    viewPointLayout.setOnClickListener(null);
    viewPointLayout = null;
  }
}

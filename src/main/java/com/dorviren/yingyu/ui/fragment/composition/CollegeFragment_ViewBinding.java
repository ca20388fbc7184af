/*
 * Connects CollegeFragment's @BindView fields and its @OnClick handler to views in an inflated
 * layout, and undoes that on unbind. The constructor looks each view up by id and fails if one is
 * missing. It keeps the four clickable containers so that unbind can take their click listeners
 * off. unbind nulls target first, so a second call throws IllegalStateException.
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

public class CollegeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and then serves as the already-cleared flag.
   */
  private CollegeFragment target;

  /**
   * The four container views are kept only so unbind can remove their click listeners.
   */
  private View llIvGradleLayout;

  private View llWordsLayout;

  private View llGenreLayout;

  private View llPointLayout;

  @UiThread
  public CollegeFragment_ViewBinding(final CollegeFragment target, View source) {
    this.target = target;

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
    llIvGradleLayout = view;
    // All four containers route to the same onViewClicked, which decides what to do from the
    // clicked view's id. Debouncing drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_words_layout, "method 'onViewClicked'");
    llWordsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_genre_layout, "method 'onViewClicked'");
    llGenreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_layout, "method 'onViewClicked'");
    llPointLayout = view;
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
    CollegeFragment target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // again.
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

    llIvGradleLayout.setOnClickListener(null);
    llIvGradleLayout = null;
    llWordsLayout.setOnClickListener(null);
    llWordsLayout = null;
    llGenreLayout.setOnClickListener(null);
    llGenreLayout = null;
    llPointLayout.setOnClickListener(null);
    llPointLayout = null;
  }
}

/*
 * Connects HighSchoolFragment to its layout by finding each bound view by id and storing it in the
 * fragment's field. It also gives four layouts click listeners that all call onViewClicked, and
 * the fragment's switch on the view id tells them apart. unbind clears the fields and the
 * listeners, and may be called only once.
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

public class HighSchoolFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared, and unbind checks this before doing anything
   * else.
   */
  private HighSchoolFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners, which hold a
   * reference to the fragment.
   */
  private View llIvGradleLayout;

  private View llWordsLayout;

  private View llGenreLayout;

  private View llPointLayout;

  @UiThread
  public HighSchoolFragment_ViewBinding(final HighSchoolFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or its view has another type, and the
    // description string names the field in that error.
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
    view = Utils.findRequiredView(source, R.id.ll_iv_gradle_layout, "method 'onViewClicked'");
    llIvGradleLayout = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap cannot run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_words_layout, "method 'onViewClicked'");
    llWordsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_genre_layout, "method 'onViewClicked'");
    llGenreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_layout, "method 'onViewClicked'");
    llPointLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HighSchoolFragment target = this.target;
    // A second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be freed even while the fragment object
    // lives on.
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

    // Removing each listener drops the anonymous class's reference to the fragment, and nulling
    // the field drops the binding's reference to the view.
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

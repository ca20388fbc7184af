/*
 * Base for fragments built from a layout id: onCreateView inflates getContentId(), binds the view
 * with ButterKnife and runs the four hooks in order, and onDestroyView releases that binding.
 */
package com.dorviren.yingyu.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getContentId(), binds it, then runs initData, initWidget, initClick and processLogic
 * in that order.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroyView, so one binding spans each view's life.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentId(), container, false);
        // Binding first lets every hook use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        initWidget(savedInstanceState);
        initClick();
        processLogic();
        return view;
    }

    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

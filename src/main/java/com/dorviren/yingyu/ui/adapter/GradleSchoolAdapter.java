/*
 * One grid serves three kind lists: type picks the list that getText and getItemCount read, and a
 * tap reports the position together with the type, so the receiver can look the item up in the
 * matching list. Changing the type or a list does not notify the grid, so callers must call
 * notifyDataSetChanged themselves.
 */
package com.dorviren.yingyu.ui.adapter;

import android.content.Context;

import com.dorviren.yingyu.entity.CompositionKind;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter grid: the names of the grades (type 1), word counts (type 2) or genres (type 3).
 */
public class GradleSchoolAdapter extends CellAdapter {
    public interface OnClickListener {
        void onClick(int pos, int type);
    }

    /**
     * Starts on grades; any value other than 1 or 2 selects genres.
     */
    private int type = 1;
    /**
     * Empty until set, so the grid shows nothing instead of failing on null.
     */
    private List<? extends CompositionKind.KindBean> gradeBeans = new ArrayList<>();
    private List<? extends CompositionKind.KindBean> wordBeans = new ArrayList<>();
    private List<? extends CompositionKind.KindBean> typeBeans = new ArrayList<>();
    private OnClickListener listener;

    public GradleSchoolAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGradeBeans(List<CompositionKind.DataBean.GradeBean> gradeBeans) {
        // The list is kept, not copied; setting null makes getItemCount throw.
        this.gradeBeans = gradeBeans;
    }

    public void setWordBeans(List<CompositionKind.DataBean.WordBean> wordBeans) {
        this.wordBeans = wordBeans;
    }

    public void setTypeBeans(List<CompositionKind.DataBean.TypeBean> typeBeans) {
        this.typeBeans = typeBeans;
    }

    public void setOnLockListener(OnClickListener listener) {
        this.listener = listener;
    }

    private List<? extends CompositionKind.KindBean> current() {
        return type == 1 ? gradeBeans : type == 2 ? wordBeans : typeBeans;
    }

    @Override
    protected String getText(int position) {
        return current().get(position).getName();
    }

    @Override
    protected void onCellClick(int position) {
        if (listener != null) {
            listener.onClick(position, type);
        }
    }

    @Override
    public int getItemCount() {
        return current().size();
    }
}

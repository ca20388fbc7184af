/*
 * Shows a fixed array of labels as grid cells and reports only the tapped position, which the
 * receiver maps back to its own array.
 */
package com.dorviren.yingyu.ui.adapter;

import android.content.Context;

/**
 * The photo-search labels, one a cell.
 */
public class SortAdapter extends CellAdapter {
    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Kept, not copied, so changes to the caller's array appear once the grid rebinds.
     */
    private final String[] sorts;
    private OnClickListener listener;

    public SortAdapter(Context context, String[] sorts) {
        super(context);
        this.sorts = sorts;
    }

    public void setOnLockListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getText(int position) {
        return sorts[position];
    }

    @Override
    protected void onCellClick(int position) {
        if (listener != null) {
            listener.onClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return sorts.length;
    }
}

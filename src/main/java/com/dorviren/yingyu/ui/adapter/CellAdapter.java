/*
 * Inflates item_cell, whose root must be a TextView, for each position, and leaves the text, tap
 * handling and item count to subclasses.
 */
package com.dorviren.yingyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorviren.yingyu.R;

/**
 * Grid cells that each show one text; a tap reports the cell's position.
 */
public abstract class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    protected CellAdapter(Context context) {
        this.context = context;
    }

    protected abstract String getText(int position);

    protected abstract void onCellClick(int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cell, parent, false);
        // Anonymous subclass because ViewHolder is abstract; the holder keeps no extra view
        // references.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getText(position));
        // The position is read at tap time, not at bind time, so a cell that moved reports its
        // current place; it is NO_POSITION (-1) while the adapter is changing.
        holder.itemView.setOnClickListener(v -> onCellClick(holder.getAdapterPosition()));
    }
}

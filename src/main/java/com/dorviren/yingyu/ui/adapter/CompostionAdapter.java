/*
 * Shows composition rows in the item_row layout, and shares the row inflation and binding with
 * subclasses and NewsAdapter through two static helpers. The list is typed List<?> so that
 * CompostionListAdapter can mix in other items, while this class casts each item to ListBean when
 * binding. Each tap reads the listener field when it happens, so a listener set after binding
 * still gets the taps.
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
import com.dorviren.yingyu.entity.CompostionList;

import java.util.List;

/**
 * Composition rows: name, writer and time; a tap reports the composition.
 */
public class CompostionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnClickListener {
        void onClick(CompostionList.DataBean.ListBean listBean);
    }

    protected final Context context;
    /**
     * Held by reference, so the caller's later changes show once the adapter is notified.
     */
    protected final List<?> list;
    private OnClickListener listener;

    public CompostionAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return rowHolder(context, parent);
    }

    /**
     * A row of three texts, shared with the news rows.
     */
    static RecyclerView.ViewHolder rowHolder(Context context, ViewGroup parent) {
        // Inflated against the parent but not attached to it, as RecyclerView requires.
        View view = LayoutInflater.from(context).inflate(R.layout.item_row, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * item_row must contain tv_title, tv_info and tv_time; if one is missing, findViewById returns
     * null and setText throws.
     */
    static void bindRow(View view, String title, String info, String time) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_info)).setText(info);
        ((TextView) view.findViewById(R.id.tv_time)).setText(time);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An item that is not a ListBean throws ClassCastException here, so subclasses that mix
        // item types must bind those items themselves.
        CompostionList.DataBean.ListBean bean = (CompostionList.DataBean.ListBean) list.get(position);
        bindRow(holder.itemView, bean.getName(), bean.getWriter(), bean.getTime());
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (listener != null) {
                listener.onClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

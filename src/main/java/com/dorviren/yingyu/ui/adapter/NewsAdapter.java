/*
 * Shows one category's news items, reusing CompostionAdapter's row layout and binder with title,
 * source and date in place of name, writer and time. The rows have no tap handling.
 */
package com.dorviren.yingyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorviren.yingyu.entity.News;

import java.util.List;

/**
 * News rows: title, source and date.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The caller's list is held as is; a null list makes getItemCount throw.
     */
    private final List<News.DataBean> list;

    public NewsAdapter(Context context, List<News.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CompostionAdapter.rowHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        News.DataBean bean = list.get(position);
        CompostionAdapter.bindRow(holder.itemView, bean.getTitle(), bean.getSource(), bean.getDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

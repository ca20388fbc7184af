/*
 * Lists the news of one category: once the view exists it finds the list and the hint and asks
 * RequestManager for getCategory() with itself as listener. The answer arrives through
 * onNewsSuccess or onNewsFail.
 */
package com.dorviren.yingyu.ui.fragment.news.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.entity.News;
import com.dorviren.yingyu.https.RequestManager;
import com.dorviren.yingyu.https.listener.OnNewsListener;
import com.dorviren.yingyu.ui.adapter.NewsAdapter;
import com.dorviren.yingyu.ui.base.BaseFragment;

/**
 * A news page: lists the news of the category that the subclass names.
 */
public abstract class NewsListFragment extends BaseFragment implements OnNewsListener {
    private RecyclerView recyclerView;
    private TextView tvDataHint;

    protected abstract String getCategory();

    @Override
    protected int getContentId() {
        return R.layout.fragment_news_list;
    }

    /**
     * Runs after BaseFragment.onCreateView has returned the inflated view, so the lookups here see
     * the layout.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler);
        tvDataHint = view.findViewById(R.id.tv_data_hint);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each new view sends one request, so a view made again fetches again.
        RequestManager.getInstance().news(getCategory(), this);
    }

    @Override
    public void onNewsSuccess(News news) {
        // An answer can come after the view is gone; getView() is then null and the old views are
        // left alone.
        if (getView() != null) {
            recyclerView.setAdapter(new NewsAdapter(getContext(), news.getData()));
        }
    }

    @Override
    public void onNewsFail(int code, String msg) {
        if (getView() != null) {
            tvDataHint.setText("新闻加载失败");
            tvDataHint.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Lists the compositions held in CollectionStore and opens CompositionDetailActivity for a tapped
 * one. It passes id, name, writer and time as the extras that activity rebuilds its row from. The
 * list and adapter are built in onResume, not in onCreate.
 */
package com.dorviren.yingyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.ui.adapter.CompostionAdapter;
import com.dorviren.yingyu.ui.base.BaseActivity;
import com.dorviren.yingyu.ui.util.CollectionStore;

/**
 * The collected compositions; a tap opens the detail.
 */
public class CollectionActivity extends BaseActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection, "收藏");
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, since the detail may have taken a composition out.
        CompostionAdapter adapter = new CompostionAdapter(this, CollectionStore.getAll(this));
        adapter.setListener(listBean -> {
            Intent intent = new Intent(this, CompositionDetailActivity.class);
            intent.putExtra("id", listBean.getId());
            intent.putExtra("name", listBean.getName());
            intent.putExtra("writer", listBean.getWriter());
            // The time is sent under the key date, which CompositionDetailActivity reads back into
            // the row's time.
            intent.putExtra("date", listBean.getTime());
            startActivity(intent);
        });
        // A new adapter is set each time, so the list reflects the store as it is at this moment.
        recyclerView.setAdapter(adapter);
    }
}

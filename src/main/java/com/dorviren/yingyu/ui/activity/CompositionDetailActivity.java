/*
 * Rebuilds a composition row from the intent extras, shows its name, writer and time at once, and
 * asks RequestManager for the text by id; the reply fills tv_content or puts a failure message
 * there. The 收藏 button toggles the row in CollectionStore and shows the state that the toggle
 * returns.
 */
package com.dorviren.yingyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.entity.CompositionDetail;
import com.dorviren.yingyu.entity.CompostionList;
import com.dorviren.yingyu.https.RequestManager;
import com.dorviren.yingyu.https.listener.OnCompositionDetailListener;
import com.dorviren.yingyu.ui.base.BaseActivity;
import com.dorviren.yingyu.ui.util.CollectionStore;

/**
 * A composition: name, writer and date from the extras, its text fetched by id, and 收藏.
 */
public class CompositionDetailActivity extends BaseActivity implements OnCompositionDetailListener {
    private CompostionList.DataBean.ListBean bean;
    private TextView tvContent;
    private TextView tvCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition_detail, "作文详情");
        Intent intent = getIntent();
        // A missing id extra defaults to 0, which is then used both for the request and as the
        // collection key.
        bean = new CompostionList.DataBean.ListBean(intent.getIntExtra("id", 0), intent.getStringExtra("name"),
                intent.getStringExtra("writer"), intent.getStringExtra("date"));
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_info)).setText(bean.getWriter());
        ((TextView) findViewById(R.id.tv_time)).setText(bean.getTime());
        tvContent = findViewById(R.id.tv_content);
        tvCollect = findViewById(R.id.tv_collect);
        // Shows toggle's result directly, so the label follows the store's state after the change.
        tvCollect.setOnClickListener(v -> showCollected(CollectionStore.toggle(this, bean)));
        // Runs before the request, so the label is right before any text arrives.
        showCollected(CollectionStore.contains(this, bean.getId()));
        RequestManager.getInstance().compositionDetail(bean.getId(), this);
    }

    private void showCollected(boolean collected) {
        tvCollect.setText(collected ? "已收藏" : "收藏");
        // Marks the view as selected, for drawables or colors that change with that state.
        tvCollect.setSelected(collected);
    }

    @Override
    public void onCompositionDetailSuccess(CompositionDetail compositionDetail) {
        // Runs on the main thread through RequestManager's handler, so the view can be set
        // directly.
        tvContent.setText(compositionDetail.getData().getContent());
    }

    @Override
    public void onCompositionDetailFail(int code, String msg) {
        // Every failure, whether no composition matched (code 0) or the request failed, shows the
        // same message.
        tvContent.setText("作文加载失败");
    }
}

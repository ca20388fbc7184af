/*
 * Shows a filterable, paged list of grade-school compositions. Grade, word-count and genre picks
 * from a collapsible four-column grid set the ids passed to RequestManager. Each reply comes back
 * through the OnCompositionListListener callbacks, tagged with the refresh status it was requested
 * with, and that status decides whether the shared display list is replaced or appended. Pull-down
 * restarts at page 1 and pull-up moves to the next page until totalPage is reached. Ad markers are
 * spliced between results before they reach the list adapter, and a LookEvent from EventBus can
 * rerun the current query.
 */
package com.dorviren.yingyu.ui.fragment.composition;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.ad.entity.AdType;
import com.dorviren.yingyu.ad.helper.RewardVideoHelper;
import com.dorviren.yingyu.ad.util.Logger;
import com.dorviren.yingyu.entity.CompositionKind;
import com.dorviren.yingyu.entity.CompostionList;
import com.dorviren.yingyu.event.LookEvent;
import com.dorviren.yingyu.https.RequestManager;
import com.dorviren.yingyu.https.Urls;
import com.dorviren.yingyu.https.listener.OnCompositionListListener;
import com.dorviren.yingyu.ui.activity.CompositionDetailActivity;
import com.dorviren.yingyu.ui.adapter.CompostionAdapter;
import com.dorviren.yingyu.ui.adapter.CompostionListAdapter;
import com.dorviren.yingyu.ui.adapter.GradleSchoolAdapter;
import com.dorviren.yingyu.ui.base.BaseFragment;
import com.dorviren.yingyu.ui.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小学
 */
public class GradeSchoolFragment extends BaseFragment implements OnCompositionListListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * These views are assigned by GradeSchoolFragment_ViewBinding, so they are null before binding
     * and again after unbind.
     */
    @BindView(R.id.tv_gradle)
    TextView tvGradle;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.tv_genre)
    TextView tvGenre;
    @BindView(R.id.recycleView_hint)
    RecyclerView mRecycleViewHint;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.iv_data_hint)
    ImageView ivDataHint;
    @BindView(R.id.tv_data_hint)
    TextView tvDataHint;
    @BindView(R.id.ll_data_hint)
    LinearLayout llDataHint;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private static final String TAG = "GradeSchoolFragment";
    /**
     * Holds at most the first seven entries of Urls.Grade, copied in initData. The grade grid
     * indexes into it by position, so it must keep the order shown.
     */
    private List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>();
    private GradleSchoolAdapter schoolAdapter;
    /**
     * Current filter ids sent with every request. gradeBeanId starts as the first grade's id, and
     * the others stay 0 until a grid item of that kind is picked.
     */
    private int gradeBeanId = 0;
    private int wordBeanId = 0;
    private int typeBeanId = 0;
    private int levelId = 0;
    /**
     * One-based page number. Filter changes and pull-down reset it to 1, and pull-up increments it
     * before comparing with totalPage.
     */
    private int page = 1;
    private CompostionListAdapter mCompostionAdapter;
    /**
     * The left animation turns the arrow from 0 to 180 degrees when the grid collapses, and the
     * right one from 180 to 360 when it expands. fillAfter keeps the end angle between clicks.
     */
    private Animation rotateAnimationLeft;
    private Animation rotateAnimationRight;

    /**
     * Refresh status passed with each request and echoed back by the callbacks. REFRESH_NO
     * replaces the list without touching the refresh layout, REFRESH_ON_REFRESH replaces it and
     * closes the header, and REFRESH_ON_FINISH appends and closes the footer.
     */
    private int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;
    /**
     * Display list handed to the list adapter at construction. Every update clears or appends to
     * this same instance and then notifies the adapter, so it is never reassigned. Its element
     * type is Object because composition items and AdType markers are mixed.
     */
    private ArrayList<Object> mBaseDate = new ArrayList<>();
    /**
     * Scratch copy of one response page plus the inserted ad markers, rebuilt on every success
     * before it is copied into mBaseDate.
     */
    private ArrayList<Object> mCacheList = new ArrayList<>();
    /**
     * True from request until either callback runs. Grid clicks are ignored while it is set.
     */
    private boolean isDataLoad = false;
    /**
     * Page count from the latest successful response. It is zero until one arrives, so a pull-up
     * before then goes from page 1 to 2, which exceeds 0, and stops at once.
     */
    private int totalPage = 0;
    // 首个广告item
    public static int FIRST_AD_POSITION = 1;
    // 广告间隔的item数
    public static int ITEMS_PER_AD = 5;
    // 广告类型平均交替显示
    private int adFlg = 1;

    @Override
    protected int getContentId() {
        return R.layout.fragment_grade_school;
    }

    /**
     * Builds the arrow animations, then picks the first grade as the default filter, starts the
     * first request, builds the grade grid data and subscribes to EventBus. When Urls.Grade is null
     * or empty it returns after the animations, leaving gradeBeanId at 0 and the fragment
     * unsubscribed.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //对应箭头旋转动画
        rotateAnimationLeft = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationLeft.setFillAfter(true);
        rotateAnimationLeft.setDuration(200);
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());

        rotateAnimationRight = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationRight.setFillAfter(true);
        rotateAnimationRight.setDuration(200);
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());
        if (Urls.Grade == null || Urls.Grade.size() < 1) {
            return;
        }
        gradeBeanId = Urls.Grade.get(0).getId();
        // The reply arrives in onCompositionListSuccess, which notifies mCompostionAdapter. That
        // adapter is created in initWidget, so it must exist before this reply comes back.
        request(REFRESH_NO);


        // Copies only indices 0 to 6, so with ten grades the grid offers the first seven.
        for (int i = 0; i < Urls.Grade.size(); i++) {
            if (i < 7) {
                CompositionKind.DataBean.GradeBean gradeBean = Urls.Grade.get(i);
                gradeList.add(gradeBean);
            }
        }

        registerEventBus();
    }

    /**
     * Marks a load as running and asks RequestManager for the current page with the current filter
     * ids. refreshStatus is only carried through, and it returns in the callback to choose how the
     * result is merged.
     */
    private void request(int refreshStatus) {
        isDataLoad = true;
        RequestManager.getInstance().compositionList(page, gradeBeanId, wordBeanId, typeBeanId, levelId, refreshStatus, this);
    }

    /**
     * Inserts ad markers into the page, then replaces or appends the display list according to
     * refreshStatus and refreshes the adapter.
     */
    @Override
    public void onCompositionListSuccess(int refreshStatus, CompostionList compositionListBean) {
        isDataLoad = false;

        // Stored for onLoadMore, which stops paging once page passes this count.
        totalPage = compositionListBean.getData().getPages();

        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);

        List<CompostionList.DataBean.ListBean> list = compositionListBean.getData().getList();
        // The page is copied so ad markers can be inserted without changing the response's own
        // list.
        mCacheList.clear();
        mCacheList.addAll(list);

        // 广告判断
        switch (2) {
            case 1:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(1);
                            mCacheList.add(index, adType);
                        }
                    }
                }
                break;
            case 2:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        // Indices are counted in the growing list, so each marker lands after five
                        // more real items. With ten items, markers go to 1, 6 and 11, giving
                        // item0, ad, item1 to item4, ad, item5 to item8, ad, item9. The check i <
                        // 3 caps this at three markers, and a one-item page gets none because
                        // index 1 is not below size 1.
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(2);
                            mCacheList.add(index, adType);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 6) {
                        // Same spacing, but with up to six markers, each taking the current adFlg
                        // and flipping it for the next.
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            mCacheList.add(index, adType);
                        }
                    }
                }
                break;
        }

        // A pull-down reply replaces the display list and closes the header as successful.
        if (refreshStatus == REFRESH_ON_REFRESH) {
            mBaseDate.clear();
            refreshLayout.finishRefresh(true);
            mBaseDate.addAll(mCacheList);
        }
        // A load-more reply appends the new page, ad markers included, after the existing rows and
        // closes the footer.
        if (refreshStatus == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(true);
            mBaseDate.addAll(mCacheList);
        }
        // An initial load or filter change replaces the list, with no header or footer to close.
        if (refreshStatus == REFRESH_NO) {
            mBaseDate.clear();
            mBaseDate.addAll(mCacheList);
            Logger.outPut(TAG, "mBaseDate.size = " + mBaseDate.size());
        }
        mCompostionAdapter.notifyDataSetChanged();
    }

    /**
     * Closes whichever refresh indicator started the request as failed. A failed pull-up keeps the
     * rows shown and steps page back, so the next pull-up asks for the same page again. Otherwise
     * it switches to the empty-state view; only a REFRESH_NO failure empties the list.
     */
    @Override
    public void onCompositionListFail(int errCode, String errMsg, int refreshStatus) {
        Logger.outPut("debug", "onCompositionListFail " + errMsg);
        isDataLoad = false;
        if (refreshStatus == REFRESH_ON_REFRESH) {
            refreshLayout.finishRefresh(false);
        }
        if (refreshStatus == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(false);
            page--;
            return;
        }
        if (refreshStatus == REFRESH_NO) {
            mBaseDate.clear();
            mCompostionAdapter.notifyDataSetChanged();
        }
        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        // errCode 0 shows the no-articles hint for this grade and filter, and any other code shows
        // the no-network hint.
        if (errCode == 0) {
            ivDataHint.setImageResource(R.drawable.no_data);
            tvDataHint.setText("该年级暂未收录此类文章");
        } else {
            ivDataHint.setImageResource(R.drawable.no_net);
            tvDataHint.setText("暂无网络");
        }
    }

    /**
     * Sets up the filter grid first, then the vertical composition list backed by mBaseDate.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        initRV();

        mCompostionAdapter = new CompostionListAdapter(getContext(), mBaseDate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mCompostionAdapter);
        // Tapping a composition opens CompositionDetailActivity with its id, name, writer and
        // time, with the time under the extra key date.
        mCompostionAdapter.setListener(new CompostionAdapter.OnClickListener() {
            @Override
            public void onClick(CompostionList.DataBean.ListBean listBean) {
                int id = listBean.getId();
                Log.e("debug", "id = " + id);

                Intent intent = new Intent(getContext(), CompositionDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", listBean.getName());
                intent.putExtra("writer", listBean.getWriter());
                intent.putExtra("date", listBean.getTime());
                startActivity(intent);
            }
        });
    }

    /**
     * Blocks list interaction while refreshing or loading, and routes pull-down and pull-up to
     * this fragment's onRefresh and onLoadMore.
     */
    @Override
    protected void initClick() {
        super.initClick();

        refreshLayout.setDisableContentWhenRefresh(true);//设置刷新的时候禁止列表操作
        refreshLayout.setDisableContentWhenLoading(true);//设置加载的时候禁止列表的操作
        refreshLayout.setHeaderHeight(55.0f);
        refreshLayout.setFooterHeight(55.0f);
        refreshLayout.setOnRefreshListener(this);//添加下刷新监听
        refreshLayout.setOnLoadMoreListener(this);//添加加载监听
    }

    /**
     * Builds the four-column filter grid, starting in grade mode over gradeList. The click
     * listener receives the position and the current mode. The position indexes gradeList,
     * Urls.Word or Urls.Type by mode, which onViewClicked sets together with the matching data.
     */
    private void initRV() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecycleViewHint.setLayoutManager(layoutManager);
        schoolAdapter = new GradleSchoolAdapter(getContext());
        schoolAdapter.setType(1);
        schoolAdapter.setGradeBeans(gradeList);
        mRecycleViewHint.setAdapter(schoolAdapter);
        schoolAdapter.setOnLockListener(new GradleSchoolAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, int type) {
                // Selections are dropped while isDataLoad is set.
                if (isDataLoad) {
                    return;
                }
                if (type == 1) {
                    CompositionKind.DataBean.GradeBean gradeBean = gradeList.get(pos);
                    tvGradle.setText(gradeBean.getName());
                    gradeBeanId = gradeBean.getId();
                    page = 1;
                    // Loads page 1 with the new grade. autoRefresh then shows the header, and
                    // through onRefresh it also clears the list and requests page 1 with
                    // REFRESH_ON_REFRESH.
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                if (type == 2) {
                    CompositionKind.DataBean.WordBean wordBean = Urls.Word.get(pos);
                    tvWords.setText(wordBean.getName());
                    wordBeanId = wordBean.getId();
                    page = 1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                if (type == 3) {
                    // Genres at position 4 and above open a dialog offering a reward video. The
                    // genre id is still stored and the page reset, but no request starts here, so
                    // the list keeps its old rows until something else requests again, such as a
                    // LookEvent.
                    if (pos > 3) {
                        new CommonDialog(getContext(), getActivity(),
                                "看视频解锁更多作文",
                                () -> RewardVideoHelper.create(getContext()).showVideo(getActivity(),1))
                                .show();
                        CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(pos);
                        tvGenre.setText(typeBean.getName());
                        typeBeanId = typeBean.getId();
                        page = 1;
                    } else {
                        CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(pos);
                        tvGenre.setText(typeBean.getName());
                        typeBeanId = typeBean.getId();
                        page = 1;
                        request(REFRESH_NO);
                        refreshLayout.autoRefresh();
                    }
                }
            }
        });
    }

    /**
     * The three filter headers switch the grid to grade, word or genre mode with its data and
     * expand it if hidden. The point toggle collapses or expands the grid, swapping the label and
     * turning the arrow.
     */
    @OnClick({R.id.ll_iv_gradle_layout, R.id.ll_words_layout, R.id.ll_genre_layout, R.id.ll_point_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_iv_gradle_layout:
                schoolAdapter.setType(1);
                schoolAdapter.setGradeBeans(gradeList);
                schoolAdapter.notifyDataSetChanged();
                // Expansion only happens from a hidden state, so choosing another header while the
                // grid is open does not replay the arrow animation.
                if (mRecycleViewHint.getVisibility() != View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_words_layout:
                schoolAdapter.setType(2);
                schoolAdapter.setWordBeans(Urls.Word);
                schoolAdapter.notifyDataSetChanged();
                if (mRecycleViewHint.getVisibility() != View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_genre_layout:
                schoolAdapter.setType(3);
                schoolAdapter.setTypeBeans(Urls.Type);
                schoolAdapter.notifyDataSetChanged();
                if (mRecycleViewHint.getVisibility() != View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_point_layout:
                if (mRecycleViewHint.getVisibility() == View.VISIBLE) {
                    tvControl.setText("展开");
                    mRecycleViewHint.setVisibility(View.GONE);
                    ivPoint.startAnimation(rotateAnimationLeft);
                } else {
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Pull-down restarts at page 1 and clears the list at once, so old rows vanish during the
     * request. Auto load-more is switched back on because onLoadMore turns it off at the last
     * page.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.setEnableAutoLoadMore(true);
        page = 1;
        mBaseDate.clear();
        mCompostionAdapter.notifyDataSetChanged();
        request(REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the check. With totalPage 3 and page 3, page becomes 4, the
        // footer reports no more data and auto load-more is turned off. Page stays at 4 until a
        // refresh or filter change sets it back to 1.
        page++;
        if (page > totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();//加载完成
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            request(REFRESH_ON_FINISH);
        }
    }

    /**
     * Runs on the main thread for every posted LookEvent. Only a getPos() of 1 reloads this list
     * with the current filters, using a direct REFRESH_NO request plus autoRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookEvent event) {
        Logger.outPut("onLook", "onLook = " + event.getPos());
        if (event.getPos() == 1) {
            Logger.outPut(TAG, "请求小学作文");
            request(REFRESH_NO);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 注册事件
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 解绑
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Drops the EventBus subscription that initData made, so no further events reach a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }
}

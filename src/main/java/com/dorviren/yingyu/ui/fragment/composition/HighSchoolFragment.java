/*
 * Shows a filterable list of high-school compositions with ad placeholders mixed in, and opens the
 * detail screen for a tapped item. Filter taps in the grid, pull-to-refresh, load-more and a
 * LookEvent all go through request(), and the page, grade, word, genre and level ids it sends are
 * shared fields. Each response comes back through onCompositionListSuccess or
 * onCompositionListFail with the same refresh mode it was sent with. That mode decides whether the
 * new rows replace mBaseDate or are appended to it. The list adapter reads mBaseDate directly and
 * is redrawn with notifyDataSetChanged after each change.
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

public class HighSchoolFragment extends BaseFragment implements
        OnCompositionListListener, OnRefreshListener,
        OnLoadMoreListener {
    /**
     * FIRST_AD_POSITION and ITEMS_PER_AD give the index of each inserted ad as FIRST_AD_POSITION +
     * ITEMS_PER_AD * n. Because each ad takes one slot, four composition rows end up between two
     * ads.
     */
    public static int FIRST_AD_POSITION = 1;
    // 间隔
    public static int ITEMS_PER_AD = 5;
    private static final String TAG = "HighSchoolFragment";

    /**
     * Holds only the high-school entries copied from Urls.Grade in initData. The grade grid shows
     * this list, so grid position 0 here is Urls.Grade index 7.
     */
    private List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>();

    /**
     * A filter id of 0 is what is sent until the user picks a value. The exception is gradeBeanId,
     * which initData sets to the first high-school grade.
     */
    private int gradeBeanId = 0;
    private int wordBeanId = 0;
    private int typeBeanId = 0;
    private int levelId = 0;
    /**
     * The page number starts at 1. Filter changes and pull-to-refresh set it back to 1, onLoadMore
     * adds one, and a failed load-more takes that one back off.
     */
    private int page = 1;

    // 刷新状态
    private int REFRESH_NO = 0;
    /**
     * These three modes are passed to request() and come back as refreshStaus. They decide whether
     * a response replaces the list (REFRESH_NO, REFRESH_ON_REFRESH) or is appended to it
     * (REFRESH_ON_FINISH), and which refresh-layout animation is finished.
     */
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;


    /**
     * 适配器
     */
    private CompostionListAdapter mCompostionAdapter;
    private GradleSchoolAdapter schoolAdapter;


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


    //动画
    private Animation rotateAnimationLeft;
    /**
     * The left animation turns the arrow from 0 to 180 degrees when the grid collapses, and the
     * right one turns it from 180 to 360 when it opens. setFillAfter keeps each end angle after
     * the animation ends.
     */
    private Animation rotateAnimationRight;
    // 数据源
    private ArrayList<Object> mBaseDate = new ArrayList<>();
    // 缓冲数据
    private ArrayList<Object> mCacheList = new ArrayList<>();
    // 数据加载中
    private boolean isDataLoad = false;
    /**
     * The page count from the last successful response. Until one arrives it is 0, so a load-more
     * before any success moves page to 2 and reports no more data.
     */
    private int totalPage = 0;

    @Override
    protected int getContentId() {
        return R.layout.fragment_high_school;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both rotations pivot at the centre of the view (0.5 of its own width and height) and run
        // for 200 ms.
        rotateAnimationLeft = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationLeft.setFillAfter(true);
        rotateAnimationLeft.setDuration(200);
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());

        rotateAnimationRight = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimationRight.setFillAfter(true);
        rotateAnimationRight.setDuration(200);
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());
        // Needs at least eight grades, since index 7 is the first high-school grade. With fewer,
        // nothing loads and no event subscription is set up.
        if (Urls.Grade == null || Urls.Grade.size() <= 7) return;

        gradeBeanId = Urls.Grade.get(7).getId();
        request(REFRESH_NO);
        // 只保留高中年级（下标 7 到 10）
        for (int i = 0; i < Urls.Grade.size(); i++) {
            // Keeps at most indices 7 to 10. With nine grades, for example, only indices 7 and 8
            // are copied.
            if (i > 6 && i < 11) {
                CompositionKind.DataBean.GradeBean gradeBeans = Urls.Grade.get(i);
                gradeList.add(gradeBeans);
            }
        }

        registerEventBus();
    }

    /**
     * Sets isDataLoad so the grid ignores filter taps until either callback clears it. The refresh
     * mode is passed through untouched so the callback can tell which action started the request.
     */
    private void request(int refresh) {
        isDataLoad = true;
        RequestManager.getInstance().compositionList(page,
                gradeBeanId, wordBeanId, typeBeanId, levelId, refresh, this);
    }

    @Override
    public void onCompositionListSuccess(int refreshStaus, CompostionList compositionList) {
        isDataLoad = false;
        totalPage = compositionList.getData().getPages();
        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);
        List<CompostionList.DataBean.ListBean> listBeans = compositionList.getData().getList();
        // mCacheList holds only the rows from this response, with ads added, before it is merged
        // into mBaseDate. It is cleared first so rows from the last page are never added twice.
        mCacheList.clear();
        mCacheList.addAll(listBeans);
        // The switch value is fixed, so case 2 runs and every ad inserted has type 2.
        switch (2) {
            case 1:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(1);
                            mCacheList.add(position, adType);
                        }
                    }
                }
                break;
            case 2:
                // The loop bound grows as ads are inserted, but i < 3 caps the count at three ads.
                // Example with 12 rows: ads go in at positions 1, 6 and 11, and the list grows to
                // 15. With 3 rows, only position 1 is used. With 1 row or none, no ad is added.
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(2);
                            mCacheList.add(position, adType);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 6) {
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < mCacheList.size()) {
                            AdType adType = new AdType();
                            // adFlg alternates between 1 and 2 for each ad inserted, and because
                            // it is a field it carries over between responses.
                            adType.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            mCacheList.add(position, adType);
                        }
                    }
                }
                break;
        }
        // A pull-to-refresh replaces the list and ends the header animation. A load-more appends
        // the new page and ends the footer animation. REFRESH_NO replaces the list and has no
        // animation to finish.
        if (refreshStaus == REFRESH_ON_REFRESH) {
            mBaseDate.clear();
            refreshLayout.finishRefresh(true);
            mBaseDate.addAll(mCacheList);
        }
        if (refreshStaus == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(true);
            mBaseDate.addAll(mCacheList);
        }
        if (refreshStaus == REFRESH_NO) {
            mBaseDate.clear();
            mBaseDate.addAll(mCacheList);
            Logger.outPut(TAG, "mBaseDate.size = " + mBaseDate.size());
        }
        // The adapter was built over mBaseDate, so this redraw is all it takes to show the merged
        // rows.
        mCompostionAdapter.notifyDataSetChanged();

    }

    /**
     * The type given to the next ad in case 3. It starts at 1.
     */
    private int adFlg = 1;

    @Override
    public void onCompositionListFail(int code, String msg, int refreshStaus) {
        Logger.outPut("debug", "onCompositionListFail " + msg);
        isDataLoad = false;
        if (refreshStaus == REFRESH_ON_REFRESH) {
            refreshLayout.finishRefresh(false);
        }
        // A failed load-more keeps the pages shown, and the next load-more asks for the same page.
        if (refreshStaus == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(false);
            page--;
            return;
        }
        // A first load or filter reload that fails clears the old rows, so stale results for
        // another filter are not left on screen. A pull-to-refresh has already cleared them in
        // onRefresh.
        if (refreshStaus == REFRESH_NO) {
            mBaseDate.clear();
            mCompostionAdapter.notifyDataSetChanged();
        }
        // Load-more returned earlier, so only the other modes switch from the list to the
        // empty-state hint.
        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        // Code 0 is treated as "no data for this filter"; any other code is shown as a network
        // failure.
        if (code == 0) {
            ivDataHint.setImageResource(R.drawable.no_data);
            tvDataHint.setText("该年级暂未收录此类文章");
        } else {
            ivDataHint.setImageResource(R.drawable.no_net);
            tvDataHint.setText("暂无网络");
        }
    }


    /**
     * Builds the filter grid first, then the vertical list whose adapter shares mBaseDate. That
     * list mixes ListBean rows with AdType entries.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initRV();

        mCompostionAdapter = new CompostionListAdapter(getContext(), mBaseDate);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mCompostionAdapter);
        // The detail screen gets the composition id plus its name, writer and time as the extras
        // "id", "name", "writer" and "date".
        mCompostionAdapter.setListener(new CompostionAdapter.OnClickListener() {
            @Override
            public void onClick(CompostionList.DataBean.ListBean listBean) {
                int compositionId = listBean.getId();
                Log.e("debug", "id = " + compositionId);
                Intent intent = new Intent(getContext(), CompositionDetailActivity.class);
                intent.putExtra("id", compositionId);
                intent.putExtra("name", listBean.getName());
                intent.putExtra("writer", listBean.getWriter());
                intent.putExtra("date", listBean.getTime());
                startActivity(intent);
            }
        });

    }


    /**
     * Disabling the content while a refresh or load-more runs stops the list from being scrolled
     * or tapped while mBaseDate is being cleared or grown.
     */
    @Override
    protected void initClick() {
        super.initClick();


        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * One four-column grid serves all three filter kinds. The adapter's type (1 grade, 2 word, 3
     * genre) decides which list it shows and which branch of the click listener runs.
     */
    private void initRV() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecycleViewHint.setLayoutManager(gridLayoutManager);
        schoolAdapter = new GradleSchoolAdapter(getContext());
        schoolAdapter.setType(1);
        schoolAdapter.setGradeBeans(gradeList);
        mRecycleViewHint.setAdapter(schoolAdapter);
        schoolAdapter.setOnLockListener(new GradleSchoolAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, int type) {

                // Taps made while a request is in flight are dropped, so the filter fields cannot
                // change before the response that uses them arrives.
                if (isDataLoad) return;


                if (type == 1) {
                    // Indexes gradeList rather than Urls.Grade, because the grid only shows the
                    // high-school grades.
                    CompositionKind.DataBean.GradeBean gradeBean = gradeList.get(pos);
                    tvGradle.setText(gradeBean.getName());
                    gradeBeanId = gradeBean.getId();
                    page = 1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                if (type == 2) {
                    // Word and genre positions index Urls.Word and Urls.Type directly, since those
                    // grids show the full lists.
                    CompositionKind.DataBean.WordBean wordBeans = Urls.Word.get(pos);
                    tvWords.setText(wordBeans.getName());
                    wordBeanId = wordBeans.getId();
                    page = 1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                // Genres after position 3 show the reward-video dialog and store the new genre
                // without requesting. The list reloads when a LookEvent with pos 2 arrives.
                if (type == 3) {
                    if (pos > 3) {
                        new CommonDialog(getContext(), getActivity(), "看视频解锁更多作文", () -> {
                            RewardVideoHelper.create(getContext()).showVideo(getActivity(), 2);
                        }).show();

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
     * butterknife tv点击事件
     *
     * @param view
     */
    @OnClick({R.id.ll_iv_gradle_layout, R.id.ll_words_layout, R.id.ll_genre_layout, R.id.ll_point_layout})
    public void onViewClicked(View view) {

        // Each header tap loads its list into the shared grid and opens the grid if it is hidden.
        // If the grid is already open, only its contents change. The point layout opens or closes
        // the grid and turns the arrow to match.
        switch (view.getId()) {
            case R.id.ll_iv_gradle_layout:
                schoolAdapter.setType(1);
                schoolAdapter.setGradeBeans(gradeList);
                schoolAdapter.notifyDataSetChanged();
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
                // Uses GONE rather than INVISIBLE, so the collapsed grid takes up no space above
                // the list.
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
     * 头部刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Turns auto load-more back on, since onLoadMore switches it off after the last page. It
        // then clears the rows at once, so the list is empty while the new page one loads.
        refreshlayout.setEnableAutoLoadMore(true);
        page = 1;
        mBaseDate.clear();
        mCompostionAdapter.notifyDataSetChanged();
        request(REFRESH_ON_REFRESH);

    }

    /**
     * 底部加载更多
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is increased before it is checked against totalPage. With totalPage 3 and page
        // 3, page becomes 4 and no more data is reported, and page stays 4 until a refresh or
        // filter change sets it back to 1.
        page++;
        if (page > totalPage) {
            refreshlayout.finishLoadMoreWithNoMoreData();
            refreshlayout.setEnableAutoLoadMore(false);
        } else {
            request(REFRESH_ON_FINISH);
        }

    }

    /**
     * Handled on the main thread because it touches views. Only pos 2 reloads the list, and it
     * uses whatever filter fields are current, including a genre stored without a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookEvent lookEvent) {
        Logger.outPut("onLook", "onLook = " + lookEvent.getPos());
        if (lookEvent.getPos() == 2) {
            Logger.outPut(TAG, "请求初中作文");
            request(REFRESH_NO);
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Called from initData only after the grade check passes, so the fragment gets LookEvents only
     * when a list was loaded.
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unregisters so EventBus does not keep the destroyed fragment or call onLook on it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }
}

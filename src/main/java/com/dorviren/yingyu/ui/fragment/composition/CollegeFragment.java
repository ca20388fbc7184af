/*
 * Shows a paged list of compositions filtered by grade, word count and genre ids, with ad entries
 * spliced in between the items. initData builds the grade choices from Urls.Grade and makes the
 * first request. Each request sends page and the four filter ids to RequestManager, which answers
 * through onCompositionListSuccess or onCompositionListFail with the refreshStatus it was given,
 * so the callback knows whether to replace or append. Filter taps, pull-to-refresh, load-more and
 * a LookEvent from EventBus each reset or advance page and request again. isDataLoad is true while
 * a request is in flight and makes filter taps do nothing until a callback clears it.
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
 * @description 作文---高中模块
 */


public class CollegeFragment extends BaseFragment implements OnCompositionListListener, OnRefreshListener, OnLoadMoreListener  {
    private static final String TAG = "CollegeFragment";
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

    private Animation rotateAnimationLeft;
    private Animation rotateAnimationRight;
    private GradleSchoolAdapter schoolAdapter;
    //作文列表适配器
    private CompostionListAdapter mCompostionAdapter;

    //学段Bean
    private List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>();
    /**
     * Filter ids sent with every request; word, type and level start at 0, and levelId is not
     * changed anywhere in this class.
     */
    private int gradeBeanId = 0;
    private int wordBeanId = 0;
    private int typeBeanId = 0;
    private int levelId = 0;

    /**
     * One-based page number: onRefresh and every filter tap reset it to 1, onLoadMore increments
     * it before requesting, and a failed load-more decrements it again.
     */
    private int page = 1;

    /**
     * Request modes passed through request() and echoed back by both callbacks: REFRESH_NO
     * replaces the list without touching the refresh widget, REFRESH_ON_REFRESH replaces it and
     * ends the pull-down, and REFRESH_ON_FINISH appends and ends the load-more.
     */
    private int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;

    /**
     * mBaseDate is the list the adapter was built on, so it is only cleared and refilled in place
     * and never reassigned; mCacheList holds one response page plus its inserted AdType entries
     * before that page is merged into mBaseDate.
     */
    private ArrayList<Object> mBaseDate = new ArrayList<>();
    private ArrayList<Object> mCacheList = new ArrayList<>();
    private boolean isDataLoad = false;
    /**
     * Page count from the last successful response; it is 0 until the first one arrives, and
     * onLoadMore stops asking once page passes it.
     */
    private int totalPage = 0;
    /**
     * An ad goes before list index FIRST_AD_POSITION and then every ITEMS_PER_AD positions after
     * it.
     */
    public static int FIRST_AD_POSITION = 1;// 第一次出现的位置
    public static int ITEMS_PER_AD = 5; // 间隔位置
    /**
     * Next ad type for the alternating mode; being a field, it keeps its value from one response
     * to the next.
     */
    private int adFlg = 1;


    @Override
    protected int getContentId() {
        return R.layout.fragment_college;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The left animation turns the arrow from 0 to 180 degrees about its centre and the right
        // one from 180 to 360; setFillAfter keeps the end angle, so the arrow stays turned after
        // the 200 ms run.
        rotateAnimationLeft = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationLeft.setFillAfter(true);
        rotateAnimationLeft.setDuration(200);
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());
        rotateAnimationRight = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationRight.setFillAfter(true);
        rotateAnimationRight.setDuration(200);
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());
        //作文类型动态加载
        if (Urls.Grade == null || Urls.Grade.size() <= 11) {
            // With 11 or fewer grade entries there is no entry at index 11, so setup stops here
            // before the first request, before gradeList is filled and before EventBus
            // registration.
            return;
        }
        // The starting grade is the entry at index 11, which becomes gradeList position 0 because
        // the loop below copies only indexes 11 and up.
        gradeBeanId = Urls.Grade.get(11).getId();
        request(REFRESH_NO);
        for (int i = 0; i < Urls.Grade.size(); i++) {
            if (i > 10) {
                CompositionKind.DataBean.GradeBean gradeBean = Urls.Grade.get(i);
                gradeList.add(gradeBean);
            }
        }

        // Registration comes after the early return, so onLook gets events only when the grade
        // data was present.
        registerEventBus();
    }

    private void request(int refreshStatus) {
        // Set before the call so filter taps are ignored until one of the two callbacks resets it.
        isDataLoad = true;
        RequestManager.getInstance().compositionList(page, gradeBeanId, wordBeanId, typeBeanId, levelId, refreshStatus, this);
    }

    @Override
    public void onCompositionListSuccess(int refreshStatus, CompostionList compostionList) {
        isDataLoad = false;
        // Stored before the list is handled, so onLoadMore can compare page against it.
        totalPage = compostionList.getData().getPages();
        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);
        List<CompostionList.DataBean.ListBean> list = compostionList.getData().getList();
        // Cleared on every response so that only this page's items and ads are merged below.
        mCacheList.clear();
        mCacheList.addAll(list);

        //广告插入操作
        switch (2){
            case 1:
                //情况①:前三个广告位插入类型1的广告
                for (int i = 0; i < mCacheList.size(); i++) {
                    if(i < 3) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < mCacheList.size()) {
                            AdType bean = new AdType();
                            bean.setType(1);
                            mCacheList.add(index, bean);
                        }
                    }
                }
                break;
            case 2:

                //情况②:前三个广告位插入类型2的广告
                for (int i = 0; i < mCacheList.size(); i++) {
                    if(i < 3) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < mCacheList.size()) {
                            AdType bean = new AdType();
                            bean.setType(2);
                            mCacheList.add(index, bean);
                        }
                    }
                }
                break;
            case 3:

                //情况③:前六个广告位两种广告交替出现
                for (int i = 0; i < mCacheList.size(); i++) {
                    if(i < 6) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < mCacheList.size()) {
                            AdType bean = new AdType();
                            bean.setType(adFlg);
                            if (adFlg == 1){
                                adFlg = 2;
                            }
                            else{
                                adFlg = 1;
                            }
                            mCacheList.add(index, bean);
                        }
                    }
                }
                break;
        }
        // A pull-down replaces the whole list, and the refresh header is told the load succeeded.
        if (refreshStatus == REFRESH_ON_REFRESH) {
            mBaseDate.clear();
            refreshLayout.finishRefresh(true);
            mBaseDate.addAll(mCacheList);
        }
        // A load-more appends this page after the pages already shown.
        if (refreshStatus == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(true);
            mBaseDate.addAll(mCacheList);
        }
        if (refreshStatus == REFRESH_NO) {
            mBaseDate.clear();
            mBaseDate.addAll(mCacheList);
            Logger.outPut(TAG, "mBaseDate.size = " + mBaseDate.size());
        }
        // A single full notify covers replace and append alike, since mBaseDate is the adapter's
        // own list.
        mCompostionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompositionListFail(int code, String msg, int refreshStatus) {
        Logger.outPut("debug", "onCompositionListFail " + msg);
        isDataLoad = false;
        // After ending the pull-down as failed, control falls through to hide the list and show
        // the hint; onRefresh has already emptied mBaseDate.
        if (refreshStatus == REFRESH_ON_REFRESH) {
            refreshLayout.finishRefresh(false);
        }
        // A failed load-more keeps the pages shown, and the next load-more asks for the same page.
        if (refreshStatus == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(false);
            page--;
            return;
        }
        // A plain reload empties the list so rows from the old filter are not left behind the
        // hint.
        if (refreshStatus == REFRESH_NO) {
            mBaseDate.clear();
            mCompostionAdapter.notifyDataSetChanged();
        }
        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        // Code 0 shows the no-data picture and text; any other code shows the no-network picture
        // and text.
        if (code == 0) {
            ivDataHint.setImageResource(R.drawable.no_data);
            tvDataHint.setText("该年级暂未收录此类文章");
        } else {
            ivDataHint.setImageResource(R.drawable.no_net);
            tvDataHint.setText("暂无网络");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initRV();
        // 中间正文展示部分
        mCompostionAdapter = new CompostionListAdapter(getContext(), mBaseDate);
        //RecycleView设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mCompostionAdapter);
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
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是在加载的时候禁止列表的操作
        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 初始化适配器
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
            public void onClick(int currentPosition, int type) {
                // Taps are ignored while a request is in flight, so a filter change cannot overlap
                // the request already running.
                if (isDataLoad) {
                    return;
                }
                if (type == 1) {
                    CompositionKind.DataBean.GradeBean gradeBean = gradeList.get(currentPosition);
                    tvGradle.setText(gradeBean.getName());
                    gradeBeanId = gradeBean.getId();
                    page = 1;
                    // autoRefresh shows the refresh header and, through onRefresh, resets page,
                    // clears the list and requests again with REFRESH_ON_REFRESH.
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                if (type == 2) {
                    CompositionKind.DataBean.WordBean wordBean = Urls.Word.get(currentPosition);
                    tvWords.setText(wordBean.getName());
                    wordBeanId = wordBean.getId();
                    page = 1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                if (type == 3) {
                    // Genre positions above 3 open a dialog whose action plays a reward video
                    // through RewardVideoHelper. The label, typeBeanId and page are updated, but
                    // this branch issues no request; onLook issues one when a LookEvent with
                    // position 3 arrives.
                    if (currentPosition > 3) {
                        new CommonDialog(getContext(), getActivity(), "看视频解锁更多作文",
                                () -> RewardVideoHelper.create(getContext())
                                        .showVideo(getActivity(), 3)
                        ).show();

                        CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(currentPosition);
                        tvGenre.setText(typeBean.getName());
                        typeBeanId = typeBean.getId();
                        page = 1;

                    } else {
                        CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(currentPosition);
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

    // 展示布局
    @OnClick({R.id.ll_iv_gradle_layout, R.id.ll_words_layout, R.id.ll_genre_layout, R.id.ll_point_layout})
    public void onViewClicked(View view) {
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

    /*----------------下拉刷新部分----------------*/
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Turns auto load-more back on, because onLoadMore turns it off once the pages run out.
        // The list is emptied before requesting so old rows are not shown during the reload.
        refreshLayout.setEnableAutoLoadMore(true);
        page = 1;
        mBaseDate.clear();
        mCompostionAdapter.notifyDataSetChanged();
        request(REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page goes up before the check. With totalPage 3, a load-more from page 3 makes page 4 >
        // 3, so the footer shows no more data and auto load-more stays off until the next
        // onRefresh.
        page++;
        if (page > totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            request(REFRESH_ON_FINISH);
        }
    }

    /*----------------EventBus----------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookEvent event) {
        Logger.outPut("onLook", "onLook = " + event.getPos());
        if (event.getPos() == 3) {
            Logger.outPut(TAG, "请求高中作文");
            request(REFRESH_NO);
            refreshLayout.autoRefresh();
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Pairs with registerEventBus, and is called from onDestroy.
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }
}

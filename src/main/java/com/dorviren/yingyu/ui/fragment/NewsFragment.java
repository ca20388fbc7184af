/*
 * Shows news in seven category pages: a tab strip on top and a ViewPager below, with one child
 * fragment per tab. initWidget styles the toolbar, fills the fragment list and adds one
 * custom-view tab per title. processLogic then attaches the adapter, selects tab 0 and adds the
 * two listeners, so that a tap on a tab moves the pager and a swipe selects the tab. Selection is
 * shown by switching the tab's text style and showing its own indicator view. The TabLayout's
 * built-in underline is set to zero height. The setup relies on the tabs from initWidget existing
 * before processLogic runs.
 */
package com.dorviren.yingyu.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.application.App;
import com.dorviren.yingyu.ui.adapter.ViewPagerAdapter;
import com.dorviren.yingyu.ui.base.BaseFragment;
import com.dorviren.yingyu.ui.fragment.news.fragment.CaijingFragment;
import com.dorviren.yingyu.ui.fragment.news.fragment.KejiFragment;
import com.dorviren.yingyu.ui.fragment.news.fragment.ShehuiFragment;
import com.dorviren.yingyu.ui.fragment.news.fragment.ShishangFragment;
import com.dorviren.yingyu.ui.fragment.news.fragment.TiyuFragment;
import com.dorviren.yingyu.ui.fragment.news.fragment.ToutiaoFragment;
import com.dorviren.yingyu.ui.fragment.news.fragment.YuleFragment;

import java.util.ArrayList;

/**
 * 新闻
 */

public class NewsFragment extends BaseFragment {
    @BindView(R.id.tab_tl_indicator)
    TabLayout mTabLayout;  //选项标题
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.tool_title)
    TextView mToolbarTitle;
    @BindView(R.id.tool_back)
    ImageView mToolbarBack;
    @BindView(R.id.tool_layout)
    RelativeLayout mToolLayout;

    /**
     * Index i labels page i of mNewsFragmentList, so this array and the add order below must stay
     * in the same order.
     */
    private String[] tabTitles = {"头条", "时尚", "娱乐", "财经", "科技", "社会", "体育"};

    /**
     * Holds the pages in tab order; this same list is handed to the adapter in initAdapter.
     */
    private final ArrayList<Fragment> mNewsFragmentList = new ArrayList<>();

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mToolLayout.setBackgroundResource(R.color.color_tab);
        mToolbarTitle.setText(R.string.news);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setVisibility(View.INVISIBLE);
        mViewPager.setOffscreenPageLimit(1);
        CaijingFragment caijingFragment = new CaijingFragment();
        ToutiaoFragment toutiaoFragment = new ToutiaoFragment();
        ShishangFragment shishangFragment = new ShishangFragment();
        YuleFragment yuleFragment = new YuleFragment();
        KejiFragment kejiFragment = new KejiFragment();
        ShehuiFragment shehuiFragment = new ShehuiFragment();
        TiyuFragment tiyuFragment = new TiyuFragment();

        // The add order, not the creation order, sets each page's index: caijingFragment is
        // created first but sits at index 3.
        mNewsFragmentList.add(toutiaoFragment);
        mNewsFragmentList.add(shishangFragment);
        mNewsFragmentList.add(yuleFragment);
        mNewsFragmentList.add(caijingFragment);
        mNewsFragmentList.add(kejiFragment);
        mNewsFragmentList.add(shehuiFragment);
        mNewsFragmentList.add(tiyuFragment);
        // ViewPager keeps this many pages on each side of the current one. With seven pages the
        // farthest is 6 away, so a limit of 7 keeps every category fragment alive while swiping.
        mViewPager.setOffscreenPageLimit(7);
        // The count 7 must equal both tabTitles.length and mNewsFragmentList.size(), or getTabAt and
        // the title lookup go out of range.
        for (int i = 0; i < 7; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Each tab gets its own copy of tab_text_item, whose text1 and indicator views are
            // later restyled by selectTab and onTabUnselected.
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);
            ((TextView) tabView.findViewById(R.id.text1)).setText(tabTitles[i]);
            tab.setCustomView(tabView);
            mTabLayout.addTab(tab);
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        initAdapter();
        initTabListener();
        initViewPagerListener();
    }

    /**
     * Points both widgets at position and styles that tab's custom view as selected. When called
     * from onTabSelected the tab is already selected, so select() only causes a reselect callback,
     * which is empty, and the call does not re-enter. From initAdapter it runs before any listener
     * exists, so it alone styles tab 0.
     */
    private void selectTab(int position) {
        mTabLayout.getTabAt(position).select();
        // Hides the built-in underline; the per-tab indicator view shows the selection instead.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        // After the select() above, the selected position equals position. Passing false jumps
        // straight to the page without a scroll animation.
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        View tabView = tab.getCustomView();
        TextView text = tab.getCustomView().findViewById(R.id.text1);
        TextView indicator = tabView.findViewById(R.id.indicator);
        // Uses the two-argument setTextAppearance, which takes a Context, with the selected-tab
        // style.
        text.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
        indicator.setVisibility(View.VISIBLE);
    }

    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap jumps to the page without animation, then selectTab applies the selected
                // styling.
                mViewPager.setCurrentItem(tab.getPosition(), false);
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Undoes selectTab's styling: default text style and a hidden indicator on the tab
                // that lost selection.
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView text = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = view.findViewById(R.id.indicator);
                text.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Must run after initWidget has filled mNewsFragmentList and added the tabs, because selectTab(0)
     * reads tab 0's custom view.
     */
    private void initAdapter() {
        ViewPagerAdapter viewAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewAdapter.setFragmentList(mNewsFragmentList);
        mViewPager.setAdapter(viewAdapter);
        selectTab(0);
    }


    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab. That fires onTabSelected, which sets the pager
                // to the item it already shows, so the two listeners don't loop.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_news;
    }
}

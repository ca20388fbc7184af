/*
 * Checks the news page, fifth in the main pager: its tab strip and inner pager stay in step both
 * ways, each inner page lists its own category, and a failed fetch shows the hint.
 */
package com.dorviren.yingyu;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorviren.yingyu.https.Urls;
import com.dorviren.yingyu.ui.adapter.ViewPagerAdapter;
import com.dorviren.yingyu.ui.fragment.news.fragment.YuleFragment;

import org.junit.Test;

public class NewsTest extends AppTestBase {
    private TabLayout tabs;
    private ViewPager newsPager;

    private void openNews() {
        startApp();
        pager().setCurrentItem(4, false);
        View root = page(4).getView();
        tabs = root.findViewById(R.id.tab_tl_indicator);
        newsPager = root.findViewById(R.id.viewPager);
    }

    private int indicator(int tab) {
        // Each tab has a custom view holding an indicator; the selected tab's indicator is VISIBLE
        // and the one left becomes INVISIBLE.
        return tabs.getTabAt(tab).getCustomView().findViewById(R.id.indicator).getVisibility();
    }

    private View newsPage(int position) {
        return ((ViewPagerAdapter) newsPager.getAdapter()).getItem(position).getView();
    }

    private CharSequence firstTitle(int position) {
        RecyclerView list = newsPage(position).findViewById(R.id.recycler);
        // Waits for three laid-out rows, the number each category gets in these tests.
        waitFor(() -> list.getChildCount() == 3);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText();
    }

    @Test
    public void aTabTapMovesThePageAndTheIndicator() {
        openNews();
        assertEquals(7, tabs.getTabCount());
        assertEquals("财经", ((TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.text1)).getText());
        assertEquals(View.VISIBLE, indicator(0));
        // The TabLayout's first child is the strip of tab views; child 3 is the fourth tab.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        assertEquals(3, newsPager.getCurrentItem());
        assertEquals(View.VISIBLE, indicator(3));
        assertEquals(View.INVISIBLE, indicator(0));
    }

    @Test
    public void aSwipeSelectsItsTab() {
        openNews();
        // Setting the pager directly, as a swipe does, must select tab 5.
        newsPager.setCurrentItem(5);
        assertEquals(5, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, indicator(5));
        assertEquals(View.INVISIBLE, indicator(0));
    }

    @Test
    public void eachPageListsTheNewsOfItsCategory() {
        openNews();
        assertEquals(YuleFragment.class, ((ViewPagerAdapter) newsPager.getAdapter()).getItem(2).getClass());
        assertEquals("全国春运今日正式启动", firstTitle(0));
        newsPager.setCurrentItem(2, false);
        assertEquals("春节档电影票房创新高", firstTitle(2));
    }

    @Test
    public void aFailedFetchSaysSo() {
        // Set before startApp so the very first news request fails.
        Urls.BASE_URL = "http://127.0.0.1:1/";
        openNews();
        TextView hint = newsPage(0).findViewById(R.id.tv_data_hint);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("新闻加载失败", hint.getText());
    }
}

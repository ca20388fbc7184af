/*
 * Asks RequestManager for the composition kinds in onCreate and builds the pager in both listener
 * methods, so the tabs appear only once the request has ended, whether it succeeded or not. On
 * failure, Urls keeps the lists it already had, which are empty on a first start, and the pages
 * are still built.
 */
package com.dorviren.yingyu.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.entity.CompositionKind;
import com.dorviren.yingyu.https.RequestManager;
import com.dorviren.yingyu.https.Urls;
import com.dorviren.yingyu.https.listener.OnCompositionKindListener;
import com.dorviren.yingyu.ui.adapter.ViewPagerAdapter;
import com.dorviren.yingyu.ui.fragment.NewsFragment;
import com.dorviren.yingyu.ui.fragment.SearchFragment;
import com.dorviren.yingyu.ui.fragment.SettingFragment;
import com.dorviren.yingyu.ui.fragment.composition.CollegeFragment;
import com.dorviren.yingyu.ui.fragment.composition.GradeSchoolFragment;
import com.dorviren.yingyu.ui.fragment.composition.HighSchoolFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start: loads the composition kinds into Urls, then shows the six pages. The composition
 * lists read Urls once when they are made, so the pages are made only after the kinds arrive.
 */
public class MainActivity extends AppCompatActivity implements OnCompositionKindListener {
    /**
     * One title per page; the order must match the fragment list in initPages, since tab i gets
     * titles[i].
     */
    private final String[] titles = {"小学", "初中", "高中", "拍照搜", "新闻", "设置"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RequestManager.getInstance().compositionKind(this);
    }

    @Override
    public void onCompositionKindSuccess(CompositionKind compositionKind) {
        // Replaces the lists instead of filling them, so code that kept a reference to an earlier
        // list still sees the old contents.
        Urls.Grade = compositionKind.getData().getGrade();
        Urls.Word = compositionKind.getData().getWord();
        Urls.Type = compositionKind.getData().getType();
        // Called after the assignments, so the fragments made in initPages see the new lists.
        initPages();
    }

    @Override
    public void onCompositionKindFail(int code, String msg) {
        Toast.makeText(this, "作文分类加载失败", Toast.LENGTH_SHORT).show();
        initPages();
    }

    private void initPages() {
        ViewPager viewPager = findViewById(R.id.main_pager);
        TabLayout tabLayout = findViewById(R.id.main_tab);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(new ArrayList<Fragment>(Arrays.asList(new GradeSchoolFragment(), new HighSchoolFragment(),
                new CollegeFragment(), new SearchFragment(), new NewsFragment(), new SettingFragment())));
        // With six pages, a limit of five keeps every page alive, so each page's views and loaded
        // data survive tab switches.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.setAdapter(adapter);
        // Tabs are created from the adapter's page titles, which ViewPagerAdapter does not supply,
        // so the loop below sets each tab's text.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.length; i++) {
            // getTabAt(i) is non-null for every i below six because the adapter holds six pages.
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }
}

/*
 * Checks startup. The first test expects startApp to fill the static kind lists in Urls and to
 * show six tabs with their page fragments. The second points Urls at an address with no server and
 * expects a failure toast, while the six pages still appear. Both tests read or change static
 * fields of Urls, so any changes there must be made before startApp runs.
 */
package com.dorviren.yingyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorviren.yingyu.https.Urls;
import com.dorviren.yingyu.ui.fragment.NewsFragment;
import com.dorviren.yingyu.ui.fragment.SearchFragment;
import com.dorviren.yingyu.ui.fragment.SettingFragment;
import com.dorviren.yingyu.ui.fragment.composition.CollegeFragment;
import com.dorviren.yingyu.ui.fragment.composition.GradeSchoolFragment;
import com.dorviren.yingyu.ui.fragment.composition.HighSchoolFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {
    @Test
    public void startFillsTheKindsAndShowsTheSixPages() {
        startApp();
        // These sizes must match the kind data the app loads at start; a different data set
        // changes them.
        assertEquals(15, Urls.Grade.size());
        assertEquals("一年级", Urls.Grade.get(0).getName());
        assertEquals(5, Urls.Word.size());
        assertEquals(7, Urls.Type.size());
        TabLayout tabs = activity.findViewById(R.id.main_tab);
        String[] titles = {"小学", "初中", "高中", "拍照搜", "新闻", "设置"};
        Class<?>[] pages = {GradeSchoolFragment.class, HighSchoolFragment.class, CollegeFragment.class,
                SearchFragment.class, NewsFragment.class, SettingFragment.class};
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            assertEquals(pages[i], page(i).getClass());
        }
        RecyclerView list = page(0).getView().findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void withoutTheKindsItSaysSoAndStillShowsThePages() {
        // Port 1 on the loopback address is expected to refuse the connection, so loading the
        // kinds fails quickly.
        Urls.BASE_URL = "http://127.0.0.1:1/";
        // The list is emptied first so that kinds left over from an earlier test cannot hide the
        // failure; the check below confirms the load added none.
        Urls.Grade = new ArrayList<>();
        startApp();
        assertEquals("作文分类加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(6, pager().getAdapter().getCount());
        assertTrue(Urls.Grade.isEmpty());
        // The lists have no grades, yet their arrow rows still close the grid.
        for (int i = 0; i < 3; i++) {
            View root = page(i).getView();
            tap(root.findViewById(R.id.ll_point_layout));
            assertEquals(View.GONE, root.findViewById(R.id.recycleView_hint).getVisibility());
        }
    }
}

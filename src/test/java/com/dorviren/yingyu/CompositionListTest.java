/*
 * Drives the three composition list pages of the main pager against the in-process server. Each
 * test opens a page and waits until the adapter holds the expected row count, then reads rows,
 * taps filter headers and grid names, or drags the refresh layout. Row counts are compositions
 * plus ad rows, so ten compositions with ads at 1, 6 and 11 give 13. Setting BASE_URL to port 1 on
 * the loopback makes requests fail, and pointAtServer sets it back before each test.
 */
package com.dorviren.yingyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorviren.yingyu.https.Urls;
import com.dorviren.yingyu.ui.activity.CompositionDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CompositionListTest extends AppTestBase {
    /**
     * Content view of the page under test, set by open; every lookup below goes through it.
     */
    private View root;

    private RecyclerView list() {
        return root.findViewById(R.id.recycler);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens a list page and waits for its first page. */
    private void open(int position, int rows) {
        startApp();
        Fragment page = page(position);
        root = page.getView();
        pager().setCurrentItem(position, false);
        waitForRows(rows);
    }

    private void waitForRows(int rows) {
        // Requests done, the expected count, and at least one laid-out child; without the last
        // check rows could be read before layout.
        waitFor(() -> requestsDone() && list().getAdapter().getItemCount() == rows && list().getChildCount() > 0);
    }

    /** The title shown in a row, or 广告 for an ad row. */
    private String row(int position) {
        // Only laid-out positions have view holders, so the list scrolls there and waits for one.
        list().scrollToPosition(position);
        waitFor(() -> list().findViewHolderForAdapterPosition(position) != null);
        View item = list().findViewHolderForAdapterPosition(position).itemView;
        // Ad rows are a FrameLayout whose first child is a TextView; composition rows have
        // tv_title.
        return item instanceof FrameLayout
                ? ((TextView) ((FrameLayout) item).getChildAt(0)).getText().toString()
                : ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens the filter grid of a header and taps one of its names. */
    private void pick(int header, int position) {
        tap(root.findViewById(header));
        // The header tap shows this grid; the wait covers its layout before the tap on a name.
        RecyclerView grid = root.findViewById(R.id.recycleView_hint);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        tap(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    private void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves spread evenly between the two y values, so 300 to 50 steps through 250,
            // 200, 150, 100 and 50. An upward drag pulls up for more, and a downward one pulls
            // down to reload.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void eachListShowsTheFirstPageOfItsFirstGradeWithAdRows() {
        // 一年级: ten compositions with ads at 1, 6 and 11.
        open(0, 13);
        assertEquals("我的妈妈", row(0));
        assertEquals("广告", row(1));
        assertEquals("我的好朋友", row(2));
        assertEquals("广告", row(6));
        assertEquals("广告", row(11));
        closeApp();
        // 初一 and 高一: three compositions each, an ad after the first.
        open(1, 4);
        assertEquals("我的语文老师", row(0));
        assertEquals("广告", row(1));
        closeApp();
        open(2, 4);
        assertEquals("我的高中同学", row(0));
        assertEquals("广告", row(1));
    }

    @Test
    public void aFilterTapReloadsPageOneWithThatFilter() {
        open(0, 13);
        pick(R.id.ll_words_layout, 1);
        assertEquals("200字", text(R.id.tv_words));
        // Seven 200-word compositions of 一年级, ads at 1 and 6.
        waitForRows(9);
        pick(R.id.ll_iv_gradle_layout, 1);
        assertEquals("二年级", text(R.id.tv_gradle));
    }

    @Test
    public void theArrowRowClosesAndOpensTheGrid() {
        open(0, 13);
        View grid = root.findViewById(R.id.recycleView_hint);
        // The arrow row hides the grid; tapping a header shows it again, here with the genre
        // header's seven names.
        tap(root.findViewById(R.id.ll_point_layout));
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals("展开", text(R.id.tv_control));
        tap(root.findViewById(R.id.ll_genre_layout));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("收缩", text(R.id.tv_control));
        assertEquals(7, ((RecyclerView) grid).getAdapter().getItemCount());
    }

    @Test
    public void aLockedGenreReloadsAfterTheRewardVideo() {
        open(0, 13);
        // Genre name 4 is locked: a dialog asks first, and the label already reads 想象 while the 13
        // rows stay.
        pick(R.id.ll_genre_layout, 4);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("看视频解锁更多作文", shadowOf(ask).getMessage());
        assertEquals("想象", text(R.id.tv_genre));
        assertEquals(13, list().getAdapter().getItemCount());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the reward dialog show before it is read; only its confirm brings the
        // reload.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("奖励视频", shadowOf(video).getTitle());
        video.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Four 想象 compositions of 一年级, an ad after the first.
        waitForRows(5);
        assertEquals("广告", row(1));
    }

    @Test
    public void pullUpPagesToTheLastPageThenPullDownStartsAgain() {
        open(0, 13);
        // Scrolling far past the end loads page 2: 13 + 13 = 26 rows.
        list().scrollBy(0, 100000);
        waitForRows(26);
        list().scrollBy(0, 100000);
        // Page 3 holds three compositions: one ad.
        waitForRows(30);
        // At the last page a pull-up leaves the 30 rows as they are.
        list().scrollBy(0, 100000);
        View refresh = root.findViewById(R.id.refreshLayout);
        drag(refresh, 300, 50);
        waitFor(AppTestBase::requestsDone);
        assertEquals(30, list().getAdapter().getItemCount());
        list().scrollToPosition(0);
        // The drag starts only once the list is at its very top; the reload brings back the 13
        // rows of page one.
        waitFor(() -> !list().canScrollVertically(-1));
        drag(refresh, 50, 350);
        waitForRows(13);
    }

    /** A pull-up without network keeps the rows shown; the next pull-up loads the page that failed. */
    private void pullUpFailsThenSucceeds(int rowsBefore, int rowsAfter) {
        String url = Urls.BASE_URL;
        // Port 1 on the loopback makes the pull-up's request fail.
        Urls.BASE_URL = "http://127.0.0.1:1/";
        list().scrollBy(0, 100000);
        waitFor(AppTestBase::requestsDone);
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(rowsBefore, list().getAdapter().getItemCount());
        // The saved URL comes back, and the next pull-up asks again for the page that failed.
        Urls.BASE_URL = url;
        drag(root.findViewById(R.id.refreshLayout), 300, 50);
        waitForRows(rowsAfter);
    }

    @Test
    public void aFailedPullUpKeepsTheListAndItsPageLoadsOnTheNextPullUp() {
        open(0, 13);
        pullUpFailsThenSucceeds(13, 26);
        closeApp();
        // 高二: eleven compositions, the eleventh alone on page 2.
        open(2, 4);
        pick(R.id.ll_iv_gradle_layout, 1);
        // The first page of 高二 holds ten compositions plus three ads; the lone eleventh adds one
        // row, 13 + 1 = 14.
        waitForRows(13);
        pullUpFailsThenSucceeds(13, 14);
    }

    @Test
    public void noCompositionAndNoNetworkShowTheirHints() {
        open(0, 13);
        // Grade name 6 has no compositions here, so the hint shows and the list turns INVISIBLE,
        // not GONE.
        pick(R.id.ll_iv_gradle_layout, 6);
        waitFor(() -> requestsDone() && root.findViewById(R.id.ll_data_hint).getVisibility() == View.VISIBLE);
        assertEquals("该年级暂未收录此类文章", text(R.id.tv_data_hint));
        assertEquals(View.INVISIBLE, list().getVisibility());
        Urls.BASE_URL = "http://127.0.0.1:1/";
        pick(R.id.ll_iv_gradle_layout, 0);
        // With the request failing, the same hint reads 暂无网络 instead.
        waitFor(() -> text(R.id.tv_data_hint).equals("暂无网络"));
    }

    @Test
    public void aRowTapOpensTheDetail() {
        open(0, 13);
        // A plain click on row 0; the started intent carries that composition's id, name, writer
        // and date.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompositionDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));
        assertEquals("我的妈妈", intent.getStringExtra("name"));
        assertEquals("王小雨", intent.getStringExtra("writer"));
        assertEquals("2019-03-01", intent.getStringExtra("date"));
    }

    @Test
    public void juniorGradeTapKeepsTheGenreAndAnOpenGenreReloads() {
        open(1, 4);
        // A junior grade tap keeps the genre label at 体裁; 初二 gives two compositions plus one ad,
        // so 3 rows.
        pick(R.id.ll_iv_gradle_layout, 1);
        assertEquals("初二", text(R.id.tv_gradle));
        assertEquals("体裁", text(R.id.tv_genre));
        // 初二: two compositions of different genres.
        waitForRows(3);
        pick(R.id.ll_iv_gradle_layout, 0);
        waitForRows(4);
        pick(R.id.ll_genre_layout, 0);
        // Genre name 0 is open, so no dialog appeared anywhere in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 初一 写人: one composition, no ad.
        waitForRows(1);
        assertEquals("我的语文老师", row(0));
    }
}

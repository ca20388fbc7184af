/*
 * Follows a composition from the first list row to its detail screen, into the collection screen
 * and back. Robolectric records started intents without launching them, so each next screen is
 * built from the recorded intent. The collect label flips between 收藏 and 已收藏, and the collection
 * list follows it.
 */
package com.dorviren.yingyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorviren.yingyu.https.Urls;
import com.dorviren.yingyu.ui.activity.CollectionActivity;
import com.dorviren.yingyu.ui.activity.CompositionDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetailAndCollectionTest extends AppTestBase {
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the first composition of 小学 as a user taps it. */
    private CompositionDetailActivity openFirstComposition() {
        startApp();
        RecyclerView list = page(0).getView().findViewById(R.id.recycler);
        // Rows exist only after the first page has arrived and been laid out.
        waitFor(() -> list.getChildCount() > 0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return Robolectric.buildActivity(CompositionDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private CollectionActivity openCollection() {
        // The collection entry sits on the sixth main page.
        tap(page(5).getView().findViewById(R.id.ll_collection));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
    }

    @Test
    public void theDetailShowsTheExtrasAndTheFetchedText() {
        CompositionDetailActivity detail = openFirstComposition();
        assertEquals("我的妈妈", text(detail, R.id.tv_title));
        assertEquals("王小雨", text(detail, R.id.tv_info));
        assertEquals("2019-03-01", text(detail, R.id.tv_time));
        // Title, author and date come from the extras at once; the text comes from a request, so
        // the test waits.
        waitFor(() -> text(detail, R.id.tv_content).length() > 0);
        assertEquals("我的妈妈有一双大眼睛，她每天早上给我做早饭，送我去上学。我爱我的妈妈。", text(detail, R.id.tv_content));
    }

    @Test
    public void aFailedFetchSaysSo() {
        // Port 1 on the loopback fails the request; the extras are built by hand because no list
        // is loaded.
        Urls.BASE_URL = "http://127.0.0.1:1/";
        Intent intent = new Intent().putExtra("id", 1).putExtra("name", "我的妈妈");
        CompositionDetailActivity detail = Robolectric.buildActivity(CompositionDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.tv_content).equals("作文加载失败"));
    }

    @Test
    public void collectedCompositionsAreListedAndCollectingAgainTakesThemOut() {
        CompositionDetailActivity detail = openFirstComposition();
        assertEquals("收藏", text(detail, R.id.tv_collect));
        tap(detail.findViewById(R.id.tv_collect));
        assertEquals("已收藏", text(detail, R.id.tv_collect));

        CollectionActivity collection = openCollection();
        RecyclerView list = collection.findViewById(R.id.recycler);
        // One collected composition gives exactly one row.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("我的妈妈", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText());
        // The row's click carries the same extras as a list row.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(collection).getNextStartedActivity();
        assertEquals(CompositionDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));
        assertEquals("王小雨", intent.getStringExtra("writer"));

        // A detail screen built from the collection's intent already reads 已收藏; tapping it takes
        // the composition out, leaving the collection empty.
        CompositionDetailActivity again = Robolectric.buildActivity(CompositionDetailActivity.class, intent).setup().get();
        assertEquals("已收藏", text(again, R.id.tv_collect));
        tap(again.findViewById(R.id.tv_collect));
        assertEquals("收藏", text(again, R.id.tv_collect));
        assertEquals(0, openCollection().<RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount());
    }
}

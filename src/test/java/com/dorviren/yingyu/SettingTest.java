/*
 * Checks the settings page, the sixth page of the main pager. openSettings starts the app and
 * keeps that page's view in root, which tapRow needs, so every test calls it first. tapRow taps a
 * row and takes the intent that Robolectric recorded for the next started activity. The tests read
 * that intent's target and extras, and the last test also starts WebActivity and IssueHelpActivity
 * from those intents to check what they show.
 */
package com.dorviren.yingyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorviren.yingyu.ui.activity.CollectionActivity;
import com.dorviren.yingyu.ui.activity.IssueHelpActivity;
import com.dorviren.yingyu.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingTest extends AppTestBase {
    private View root;

    /**
     * getNextStartedActivity removes the intent it returns, so each tap yields its own intent. If
     * the tap started nothing it returns null, and the caller's next call on that intent throws.
     */
    private Intent tapRow(int row) {
        tap(root.findViewById(row));
        return shadowOf(activity).getNextStartedActivity();
    }

    private void openSettings() {
        startApp();
        // Index 5 is the sixth page; passing false switches without the scroll animation, so the
        // page is current at once.
        pager().setCurrentItem(5, false);
        root = page(5).getView();
    }

    @Test
    public void theVersionAndTheAdAreShown() {
        openSettings();
        assertEquals("1.0", ((TextView) root.findViewById(R.id.tv_version_code)).getText().toString());
        assertEquals(1, ((FrameLayout) root.findViewById(R.id.frame_ad)).getChildCount());
    }

    @Test
    public void eachRowStartsItsScreen() {
        openSettings();
        Intent privacy = tapRow(R.id.ll_yinsi);
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        // The flg extra tells WebActivity which document to show: 1 here and 2 for the agreement.
        // getIntExtra falls back to 0, so a missing extra fails the check.
        assertEquals("隐私声明", privacy.getStringExtra("title"));
        assertEquals(1, privacy.getIntExtra("flg", 0));
        Intent agreement = tapRow(R.id.ll_user);
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals(2, agreement.getIntExtra("flg", 0));
        assertEquals(IssueHelpActivity.class.getName(), tapRow(R.id.ll_issue).getComponent().getClassName());
        assertEquals(CollectionActivity.class.getName(), tapRow(R.id.ll_collection).getComponent().getClassName());
    }

    @Test
    public void eachDocumentOpensItsOwnFileAndTheHelpShowsItsText() throws Exception {
        openSettings();
        for (int row : new int[]{R.id.ll_yinsi, R.id.ll_user}) {
            Intent intent = tapRow(row);
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(intent.getStringExtra("title"), ((TextView) web.findViewById(R.id.tool_title)).getText());
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            // Removing the asset prefix leaves the path inside the assets folder, which open then
            // reads. The heading check ties each flg value to a file whose title matches the
            // toolbar.
            String document = url.substring("file:///android_asset/".length());
            String html = new String(web.getAssets().open(document).readAllBytes(), "UTF-8");
            assertTrue(html.contains("<h3>" + intent.getStringExtra("title") + "</h3>"));
        }
        IssueHelpActivity help = Robolectric.buildActivity(IssueHelpActivity.class, tapRow(R.id.ll_issue)).setup().get();
        assertEquals("问题帮助", ((TextView) help.findViewById(R.id.tool_title)).getText());
        assertTrue(help.getString(R.string.issue_help).contains("拍照搜"));
        tap(help.findViewById(R.id.tool_back));
        assertTrue(help.isFinishing());
    }
}

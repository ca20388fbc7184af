/*
 * Drives 拍照搜, the fourth main page: a tap on a label either starts the camera with an output file
 * or first asks for the camera permission. The test writes a photo into that output itself and
 * delivers the camera's result. It then checks that the search result screen gets the same path
 * and shows the picture.
 */
package com.dorviren.yingyu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorviren.yingyu.ui.activity.SearchResultActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class SearchTest extends AppTestBase {
    private View root;

    /** Shows 拍照搜 and taps its third label. */
    private void tapCell(boolean cameraAllowed) {
        if (cameraAllowed) {
            // Granted before the app starts, so the tap goes straight to the camera.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        startApp();
        pager().setCurrentItem(3, false);
        root = page(3).getView();
        RecyclerView cells = root.findViewById(R.id.recycleView);
        // Eight labels; the third reads 三角函数.
        waitFor(() -> cells.getChildCount() == 8);
        assertEquals("三角函数", ((TextView) cells.getChildAt(2)).getText());
        tap(cells.getChildAt(2));
    }

    /** The capture intent, after the camera "took" a photo into its output. */
    private Intent capture() throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output must lie under /data/composition/; a 300x200 JPEG is written there as a
        // camera would.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().contains("/data/composition/"));
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return capture;
    }

    @Test
    public void aTakenPhotoOpensTheSearchResult() throws Exception {
        tapCell(true);
        // The ad frame holds one view.
        assertEquals(1, ((FrameLayout) root.findViewById(R.id.fl_ad)).getChildCount());
        Intent capture = capture();
        String path = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // The result intent is empty, so the path handed on comes from the output file chosen
        // before the capture.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(path, result.getStringExtra("path"));

        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        assertEquals("搜索结果", ((TextView) screen.findViewById(R.id.tool_title)).getText());
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        // Width 300 shows that the written 300x200 photo reached the screen.
        assertEquals(300, shown.getWidth());
    }

    @Test
    public void aCancelStartsNothing() throws Exception {
        tapCell(true);
        shadowOf(activity).receiveResult(capture(), Activity.RESULT_CANCELED, null);
        // A canceled capture leaves nothing started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutThePermissionItIsAskedForAndTheCameraStartsOnceGranted() throws Exception {
        tapCell(false);
        // Without the permission the tap starts only the permission request, not the camera.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting and then reporting the result must start the camera; capture() checks that
        // intent.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        capture();
    }
}

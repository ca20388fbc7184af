/*
 * Runs the app under Robolectric with native graphics, so drawing yields real pixels. It waits
 * until the first page's list has data and visible rows, then prints every visible text and writes
 * the drawn window to target/start.png.
 */
package com.dorviren.yingyu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the app under Robolectric with the stand-in server. Prints the texts shown on the
 * screen and saves it as target/start.png (see README).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        startApp();
        RecyclerView list = page(0).getView().findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        View screen = activity.getWindow().getDecorView();
        // The second wait is for laid-out row views; with adapter items alone, the text dump and
        // the picture would still show an empty list.
        waitFor(() -> list.getChildCount() > 0);
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/start.png");
    }

    private static void print(View view) {
        // A view that is hidden or lies entirely off screen is skipped, together with all its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

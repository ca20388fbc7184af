package com.dorviren.yingyu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorviren.yingyu.https.RequestManager;
import com.dorviren.yingyu.https.Urls;
import com.dorviren.yingyu.ui.activity.MainActivity;
import com.dorviren.yingyu.ui.adapter.ViewPagerAdapter;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/**
 * Runs the stand-in server in-process and starts the app from MainActivity, as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static HttpServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void pointAtServer() {
        Urls.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Closes the app once the answers to its requests have arrived. */
    @After
    public void closeApp() {
        waitFor(AppTestBase::requestsDone);
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** True, with their answers handled, when no request is running or waiting. */
    protected static boolean requestsDone() {
        try {
            Field field = RequestManager.class.getDeclaredField("client");
            field.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) field.get(RequestManager.getInstance())).dispatcher();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                return false;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Starts the app and waits until its six pages are shown. */
    protected MainActivity startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> pager().getAdapter() != null && page(5).getView() != null);
        return activity;
    }

    protected ViewPager pager() {
        return activity.findViewById(R.id.main_pager);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T page(int position) {
        return (T) ((ViewPagerAdapter) pager().getAdapter()).getItem(position);
    }

    /** Runs the main looper until the condition holds; answers arrive from OkHttp's thread. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A tap, then the looper runs so ButterKnife's debounce lets the next tap through. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

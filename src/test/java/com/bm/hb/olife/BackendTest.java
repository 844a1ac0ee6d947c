package com.bm.hb.olife;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.hb.olife.activity.MainActivity;
import com.bm.hb.olife.fragment.OrderShopfragmeng;
import com.fir.mybase.http.RequestMsg;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs each test against the backend stand-in on loopback, as the start command does. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class BackendTest {
    protected Backend backend;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(0, new File("stubs/backend/data"));
        System.setProperty(RequestMsg.BACKEND, backend.url());
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        System.clearProperty(RequestMsg.BACKEND);
        backend.stop();
    }

    /** Starts the screen and closes it after the test. */
    protected <T extends android.app.Activity> T open(ActivityController<T> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /** Runs the main thread until the condition holds (answers arrive from worker threads). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out; backend saw " + backend.requests);
    }

    /** Waits until the backend got a request to the path and the answer has been handled. */
    protected Backend.Request waitForRequest(String pathEnd) throws InterruptedException {
        waitFor(() -> backend.last(pathEnd) != null);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return backend.last(pathEnd);
    }

    /** Gives the device a last known GPS location and the app the permission to read it. */
    protected static void locateDevice(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Opens the screen the given one started, with the intent it started it with. */
    protected <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(org.robolectric.Robolectric.buildActivity(type, intent));
    }

    /** Opens the main screen on its home tab once its channels came, passing over what it opened on its own. */
    protected MainActivity home() throws InterruptedException {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        waitForRequest("/page/category");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        return main;
    }

    /** Taps a channel of the home grid on the given page of its pager (8 channels, then 7). */
    protected static MainActivity tap(MainActivity main, int page, int position) {
        ViewPager pager = main.findViewById(R.id.myviewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            if (grid.getAdapter().getCount() == (page == 0 ? 8 : 7)) {
                grid.performItemClick(null, position, position);
            }
        }
        return main;
    }

    /** Opens the main screen and taps the home tab's mall tab (1 is the first mall); returns that mall's page. */
    protected Fragment mallPage(int tab) throws InterruptedException {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        waitForRequest("/page/mallNavigation");
        TabLayout malls = main.findViewById(R.id.id_stickynavlayout_indicator);
        malls.getTabAt(tab).view.performClick();
        waitForRequest("/otopic/new/marketDynamicWaterFlow");
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof OrderShopfragmeng && page.getUserVisibleHint()) return page;
            }
        }
        throw new AssertionError("no mall page shown");
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }
}

package com.bm.hb.olife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;

/**
 * The start command (see README): launches the manifest's launcher activity against the backend
 * stand-in and prints what the screen shows. Then it does what a user does: pages to the end of
 * the guide and taps it, and on the screen that opens taps each tab of its bottom bar, printing
 * the screen each time. The device is on Wi-Fi. Not part of the test run.
 */
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            System.out.println("The manifest has no launcher activity yet.");
            return;
        }
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + launchers.get(0).activityInfo.name + " is not in the build yet.");
            return;
        }
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(wifi);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        Activity screen = open(Robolectric.buildActivity(launcher, main));
        settle();
        show(screen);

        // the user pages to the last page of a pager (the guide) and taps what it shows
        ViewPager pager = find(screen.getWindow().getDecorView(), ViewPager.class);
        if (pager != null && pager.getAdapter() != null) {
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            settle();
            show(screen);
            View tap = findClickable(pager);
            if (tap != null) {
                System.out.println("-- tap " + name(tap));
                tap.performClick();
                settle();
            }
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return;
        }
        screen = open(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
        settle();
        show(screen);

        // the user taps each tab of the bottom bar
        RadioGroup tabs = find(screen.getWindow().getDecorView(), RadioGroup.class);
        if (tabs != null) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                View tab = tabs.getChildAt(i);
                if (tab instanceof RadioButton && tab.getVisibility() == View.VISIBLE) {
                    System.out.println("-- tap " + name(tab));
                    tab.performClick();
                    settle();
                    show(screen);
                }
            }
        }
    }

    /** Lets the answers arrive and a few seconds pass (banners, pull-to-refresh animations). */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            waitFor(() -> true);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        waitFor(() -> true);
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findClickable(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            // an id made at run time has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            // an id made at run time has no name
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // of a pager's pages only the one on screen
                if (!(view instanceof ViewPager) || (child.getRight() > view.getScrollX() && child.getLeft() < view.getScrollX() + view.getWidth())) {
                    print(child, indent + "  ");
                }
            }
        }
    }
}

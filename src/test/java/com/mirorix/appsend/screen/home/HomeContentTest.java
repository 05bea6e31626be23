/*
 * Robolectric tests of HomeActivity against StandInServer. They cover the launcher entry, every
 * options menu item, the app list loaded from the server, error and retry, and the dark theme
 * setting reaching screens opened after it. Each test swaps RxJava's io scheduler for trampoline
 * so loading runs on the test thread. start builds Home and then runs every queued main-looper
 * task, so the first load has finished when it returns. APPS holds one app with a rating and one
 * rated 0, so the list test can check both forms of a row.
 */
package com.mirorix.appsend.screen.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.appsend.R;
import com.mirorix.appsend.screen.about.AboutActivity;
import com.mirorix.appsend.screen.installed.InstalledActivity;
import com.mirorix.appsend.screen.settings.SettingsActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home against the stand-in server (TestAppSendApplication points the app at it). */
@RunWith(RobolectricTestRunner.class)
public class HomeContentTest {

    /**
     * Notes is rated 4.5 and Chess 0; a zero rating leads to a row with its rating group hidden.
     */
    private static final String APPS = "{\"apps\": ["
            + "{\"appId\": \"org.example.notes\", \"title\": \"Notes\", \"rating\": 4.5},"
            + "{\"appId\": \"org.example.chess\", \"title\": \"Chess\", \"rating\": 0}]}";

    @Before
    public void ioOnTheTestThread() {
        // Trampoline runs io work at once on the calling thread; resetRx restores RxJava's
        // defaults for later tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // runToEndOfTasks also runs delayed tasks, so the load and its view updates are done
        // before the activity is returned.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return activity;
    }

    /**
     * Reads the TextView with the given id under row; a missing id or a view that is not a
     * TextView throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theLauncherIsHomeAndEachMenuEntryIsHandled() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent the package manager resolves for this package must target
        // HomeActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.home_progress).getVisibility());

        // A MenuBuilder takes Home's menu directly, with no toolbar involved; Home must add 17
        // items to it.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(17, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            // Every item must return true, so no entry falls through unhandled.
            assertTrue(activity.onOptionsItemSelected(menu.getItem(i)));
        }
    }

    @Test
    public void showsTheServersAppsAndATapOpensTheApp() throws Exception {
        // Seeded before start, so the first load reads these two apps.
        StandInServer.shared().seed(APPS);
        HomeActivity activity = start();
        List<String> calls = new ArrayList<>();
        // A dynamic proxy is attached as the Listener and records each call as the method name
        // plus its arguments, so the test can see which navigation Home asked for.
        activity.presenter.attachView(activity, (HomeContract.Listener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {HomeContract.Listener.class},
                (proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args))));
        // Runs the tasks posted after the view is attached again.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();

        RecyclerView list = activity.findViewById(R.id.home_list);
        // Two rows, in the server's order.
        assertEquals(2, list.getChildCount());
        assertEquals("Notes", text(list.getChildAt(0), R.id.title));
        assertEquals("4.5", text(list.getChildAt(0), R.id.rating));
        // Chess is rated 0, so its rating group is gone.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.rating_group).getVisibility());
        list.getChildAt(1).performClick();
        // The tap reaches the listener as openApp with Chess's package name and title.
        assertEquals(Arrays.asList("openApp[org.example.chess, Chess]"), calls);
    }

    @Test
    public void aServerErrorShowsTheErrorAndRetryReloads() throws Exception {
        StandInServer.shared().seed(APPS);
        // Only the first request fails with 500, so Home's first load ends in the error state.
        StandInServer.shared().failNext(1, 500);
        HomeActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.home_list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_progress).getVisibility());
        // The adapter holds no items after the failure.
        assertEquals(0, list.getAdapter().getItemCount());

        // Retry loads again; with no failure queued, both apps arrive and the error view hides.
        activity.findViewById(R.id.home_retry).performClick();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(View.GONE, activity.findViewById(R.id.home_error).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theDarkThemeReachesEachScreenOpenedAfterItAndAboutShowsTheVersion() {
        HomeActivity activity = start();
        // openSettings records an intent; SettingsActivity is built from it and its dark theme
        // switch is tapped, which stores pref_dark_theme as true.
        activity.openSettings();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(SettingsActivity.class, settings).setup().get()
                .findViewById(R.id.settings_dark_theme).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_dark_theme", false));
        // A new Home, the installed screen it opens and a rebuilt settings screen are all created
        // after the preference is set, and each must report MODE_NIGHT_YES as its local night
        // mode.
        HomeActivity home = start();
        home.openInstalled();
        Activity installed = Robolectric.buildActivity(InstalledActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        for (Activity screen : Arrays.asList(home, installed, Robolectric.buildActivity(SettingsActivity.class, settings).setup().get())) {
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, ((AppCompatActivity) screen).getDelegate().getLocalNightMode());
        }

        // The first Home opens About, whose view shows the app name and a version line.
        activity.openAbout();
        View about = Robolectric.buildActivity(AboutActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        assertEquals("AppSend", text(about, R.id.about_name));
        assertEquals("Version 0.1.0 (1)", text(about, R.id.about_version));
    }
}

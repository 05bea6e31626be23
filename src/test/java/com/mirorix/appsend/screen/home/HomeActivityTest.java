package com.mirorix.appsend.screen.home;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.appsend.R;

import homelist.HomeAdapter;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Home loads its list on the io scheduler: here on the test thread, so setup() sees it done. */
    @Before
    public void ioOnTheTestThread() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theLauncherShowsHomeWithItsListAndEntries() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        RecyclerView list = activity.findViewById(R.id.home_list);
        assertTrue(list.getAdapter() instanceof HomeAdapter);
        assertNotNull(activity.presenter);
        assertEquals(View.GONE, activity.findViewById(R.id.home_progress).getVisibility());

        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(17, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            assertTrue(activity.onOptionsItemSelected(menu.getItem(i)));
        }
    }
}

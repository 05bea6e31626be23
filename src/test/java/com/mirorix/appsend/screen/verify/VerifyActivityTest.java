/*
 * Drives VerifyActivity in Robolectric against the shared StandInServer and the application's
 * AuthManager. start opens the screen with e-mail and name extras, and submit clicks and drains
 * the main looper. The tests then read field errors, the server's request log, stored sessions or
 * views. Io work is made synchronous before each test, and the After method closes the screen that
 * start kept and resets Rx.
 */
package com.mirorix.appsend.screen.verify;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.core.AuthManager;
import app.sources.SessionCredentials;

import com.google.android.material.textfield.TextInputLayout;
import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Request;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session and its e-mail verification against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest {

    private final AuthManager auth = ((AppSendApplication) RuntimeEnvironment.getApplication()).getAuthManager();

    @Before
    public void ioOnTheTestThread() {
        // Every Schedulers.io() lookup now returns the trampoline, so io work runs inline on the
        // test thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    private ActivityController<VerifyActivity> controller;

    /** Closing the screen lets its snackbar go (the snackbar queue outlives the test). */
    @After
    public void closeAndResetRx() {
        if (controller != null) {
            // Drives the rest of the lifecycle in order; draining the looper afterwards runs the
            // tasks the teardown posted.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
        // Restores the default schedulers so later tests get real io threads again.
        RxJavaPlugins.reset();
    }

    private VerifyActivity start(String email, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyActivity.class)
                .putExtra(VerifyActivity.EXTRA_EMAIL, email).putExtra(VerifyActivity.EXTRA_NAME, name);
        // The assignment records the controller for the After method; setup() takes the activity
        // through create, start and resume and makes it visible.
        return (controller = Robolectric.buildActivity(VerifyActivity.class, intent)).setup().get();
    }

    private static void submit(VerifyActivity activity) {
        activity.findViewById(R.id.submit).performClick();
        // The click may post results to the main thread; running the looper to the end lets the
        // assertions see them.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private static CharSequence error(VerifyActivity activity, int layout) {
        // Null when no error is set, as the name field expects at the second submit.
        return ((TextInputLayout) activity.findViewById(layout)).getError();
    }

    private static String text(VerifyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aMissingOrBadEmailOrNameShowsOnItsFieldAndSendsNothingAndBackLeaves() throws Exception {
        // A name of one space is expected to count as missing, like the empty e-mail.
        VerifyActivity activity = start("", " ");
        submit(activity);
        assertEquals("Enter your e-mail", error(activity, R.id.email_layout).toString());
        assertEquals("Enter your name", error(activity, R.id.name_layout).toString());

        ((TextView) activity.findViewById(R.id.email_field)).setText("ann@example");
        ((TextView) activity.findViewById(R.id.name_field)).setText("Ann");
        // ann@example has no dot after the @ and is expected to fail as not an e-mail, while Ann
        // clears the name error.
        submit(activity);
        assertEquals("This is not an e-mail address", error(activity, R.id.email_layout).toString());
        assertNull(error(activity, R.id.name_layout));
        assertTrue(StandInServer.shared().requests().isEmpty());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        navigationButton(toolbar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGoodEmailSendsTheCodeWithTheSessionsGuidAndStoresTheVerifiedSession() throws Exception {
        VerifyActivity activity = start("ann@example.org", "Ann");
        submit(activity);

        List<Request> requests = StandInServer.shared().requests();
        // The code request is the second of two. sessions.get(0) is the session whose guid it
        // carries, and sessions.get(1) is the one the app saved afterwards.
        assertEquals(2, requests.size());
        List<JsonObject> sessions = StandInServer.shared().store("sessions").page(0, 10);
        Request code = requests.get(1);
        assertEquals("/account/code", code.path);
        assertEquals(sessions.get(0).get("guid").getAsString(), code.query("guid"));
        assertEquals("Ann", code.query("code"));
        assertEquals("ann@example.org", code.query("email"));
        assertEquals(sessions.get(1).get("guid").getAsString(), auth.getStore().load().blockingGet().getGuid());
        assertEquals("We sent a link to ann@example.org. Open it to finish.", text(activity, R.id.message));
        assertEquals("Send another link", text(activity, R.id.submit));
    }

    @Test
    public void aFailedRequestKeepsTheSessionAndSaysSo() throws Exception {
        // A saved session and one failing request (failNext(1, 500)) set up the failure path; the
        // saved guid must survive it.
        auth.getStore().save(new SessionCredentials("kept")).blockingGet();
        StandInServer.shared().failNext(1, 500);
        VerifyActivity activity = start("ann@example.org", "Ann");
        submit(activity);

        assertEquals("kept", auth.session().blockingGet().getGuid());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        // The snackbar is attached under the window's decor view, so it is looked up there by
        // Material's snackbar_text id.
        TextView snackbar = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Could not send the code. Try again.", snackbar.getText().toString());
    }

    @Test
    public void theStoredSessionIsReadWithoutStayingOpenAndSignOutRemovesIt() throws Exception {
        auth.getStore().save(new SessionCredentials("g1")).blockingGet();
        // Counts this process's open file descriptors through Linux /proc. If each of the 50 loads
        // below left its file open, the count would rise by about 50; the bound allows a rise of
        // at most 24.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) assertEquals("g1", auth.getStore().load().blockingGet().getGuid());
        assertTrue(new File("/proc/self/fd").list().length < open + 25);
        auth.getStore().clear().blockingGet();
        // After clear, load fails with FileNotFoundException rather than giving a session.
        auth.getStore().load().test().assertError(FileNotFoundException.class);
    }

    /**
     * Returns the toolbar's first ImageButton child, which these tests take as the navigation
     * button; throws AssertionError when the toolbar has none.
     */
    public static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton) {
                return child;
            }
        }
        throw new AssertionError("no navigation button");
    }
}

package com.mirorix.appsend.screen.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.appsend.R;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static com.mirorix.appsend.screen.verify.VerifyActivityTest.navigationButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list editor against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ListEditorActivityTest {

    @Before
    public void setUp() throws Exception {
        // Io work runs on the calling thread, so the load finishes inside setup and the idle after
        // it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        StandInServer.shared().seed("{\"lists\": [{\"profile_id\": 7, \"pattern\": \"[a-z]+\", "
                + "\"entries\": [\"alpha\", \"beta\"]}]}");
    }

    /**
     * Set by start and read only by teardown. It stays null when a test never opens the screen,
     * and teardown then only resets Rx.
     */
    private ActivityController<ListEditorActivity> controller;

    /** Closing the screen lets its snackbar go (the snackbar queue outlives the test). */
    @After
    public void closeAndResetRx() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }
        RxJavaPlugins.reset();
    }

    private ListEditorActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListEditorActivity.class)
                .putExtra(ListEditorActivity.EXTRA_PROFILE_ID, 7);
        // setup runs create through resume, and idle then runs the main-thread work the load
        // posted.
        ListEditorActivity activity = (controller = Robolectric.buildActivity(ListEditorActivity.class, intent)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private static List<String> rows(ListEditorActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Measures and lays the list out at 1000×2000, so rows added or removed since the last
        // pass exist as children. Without this, getChildCount can lag behind the adapter.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            values.add(((TextView) list.getChildAt(i).findViewById(R.id.entry_value)).getText().toString());
        }
        return values;
    }

    private static View row(ListEditorActivity activity, int position) {
        // Returns the child as last laid out, so callers run rows first whenever the list has
        // changed.
        return ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(position);
    }

    private static String snackbar(ListEditorActivity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    private static void submit(ListEditorActivity activity) {
        // The toolbar's navigation button submits the pending changes.
        navigationButton((Toolbar) activity.findViewById(R.id.toolbar)).performClick();
        idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(String text) {
        AlertDialog input = dialog();
        ((TextView) input.findViewById(R.id.editText)).setText(text);
        // Fills the latest dialog's field, then confirms.
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void addsWhatThePatternAcceptsRefusesTheRestEditsInEditModeAndSubmits() {
        ListEditorActivity activity = start();
        assertEquals(Arrays.asList("alpha", "beta"), rows(activity));

        activity.findViewById(R.id.addButton).performClick();
        TextView field = dialog().findViewById(R.id.editText);
        // b2 holds a digit, which [a-z]+ refuses, so the confirm button stays disabled.
        field.setText("b2");
        assertFalse(dialog().getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        type("gamma");
        assertEquals(Arrays.asList("alpha", "beta", "gamma"), rows(activity));

        // Row 0 shows no remove control at this point. The latest dialog is then cancelled, which
        // leaves the list as it was.
        row(activity, 0).performClick();
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.entry_remove).getVisibility());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Lays the list out again, so row 1 shows its current views before its remove control is
        // tapped.
        rows(activity);
        // Removes beta. Row 0 then opens with alpha in the field, and alef replaces it.
        row(activity, 1).findViewById(R.id.entry_remove).performClick();
        row(activity, 0).performClick();
        assertEquals("alpha", ((TextView) dialog().findViewById(R.id.editText)).getText().toString());
        type("alef");
        assertEquals(Arrays.asList("alef", "gamma"), rows(activity));

        submit(activity);
        // Counted against the loaded list: gamma added, alpha changed to alef, beta removed.
        assertEquals("1 added, 1 updated, 1 removed", snackbar(activity));
        assertEquals(Arrays.asList("alef", "gamma"), rows(activity));
    }

    @Test
    public void aFailedLoadOffersRetryAndAnUnchangedListHasNothingToSubmit() throws Exception {
        // Makes the first load fail with status 500, so the screen starts with no rows.
        StandInServer.shared().failNext(1, 500);
        ListEditorActivity activity = start();
        assertEquals("No connection to the server", snackbar(activity));
        assertTrue(rows(activity).isEmpty());

        // The snackbar's action retries the load, which now succeeds.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals(Arrays.asList("alpha", "beta"), rows(activity));
        submit(activity);
        // Nothing was added, changed or removed since the load.
        assertEquals("Nothing to submit", snackbar(activity));
    }
}

/*
 * Robolectric tests of the chat screen as reached from HomeActivity's feedback entry, run against
 * the shared StandInServer seeded with one chat and three messages. Rx io work is moved to the
 * trampoline, and idle alternates running the main looper with polling the app's HTTP dispatcher
 * until no call is left. open seeds the server, starts Home, sets how many requests fail, then
 * builds ChatActivity from the intent Home started. The helpers read a row's text only when it is
 * shown, so hidden views come back as null.
 */
package com.mirorix.appsend.screen.chat;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;
import com.mirorix.appsend.screen.home.HomeActivity;

import app.info.ApiServiceHolder;
import app.injection.LegacyInjector;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The chat against the stand-in server, opened as Home's feedback entry opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ChatTest {

    // 2024-01-01 12:00 and 13:00 UTC, then 2024-01-02 12:00 UTC
    private static final String CHAT = "{\"users\": [{\"name\": \"Me\"}],"
            + "\"chats\": [{\"user_id\": 1, \"title\": \"Feedback\", \"subtitle\": \"The team\","
            + " \"status\": {\"name\": \"Support\", \"available\": true}}],"
            + "\"messages\": ["
            + "{\"content\": \"first\", \"timestamp\": 1704110400, \"sender_name\": \"Ann\"},"
            + "{\"content\": \"answer\", \"timestamp\": 1704114000, \"group_position\": 1,"
            + " \"quote\": {\"author\": \"Me\", \"text\": \"a question\", \"message_id\": 1}},"
            + "{\"content\": \"see you\", \"timestamp\": 1704196800, \"group_position\": 1, \"outgoing\": true}]}";

    @Before
    public void subscribeOnTheTestThread() {
        // The trampoline runs io work on the thread that subscribes instead of on a pool thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // Resets every Rx hook, so the scheduler override does not carry over into other tests.
        RxJavaPlugins.reset();
    }

    /**
     * Runs the main looper until no call of the app's HTTP client is left running (the app keeps
     * the client of its first Api for the process), at most 5 s.
     */
    private static void idle() throws Exception {
        // The client is reached through the private injector field of the ApiServiceHolder
        // instance by reflection, so renaming that field or changing its type breaks every test
        // here.
        Field injector = ApiServiceHolder.class.getDeclaredField("injector");
        injector.setAccessible(true);
        Dispatcher calls = ((LegacyInjector) injector.get(ApiServiceHolder.getInstance())).httpClient().dispatcher();
        // At most 200 rounds with 25 ms sleeps, about 5 s in all. Each round first drains the
        // looper, so callbacks that start new calls run before the count is checked.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            if (calls.runningCallsCount() == 0) {
                break;
            }
            Thread.sleep(25);
        }
        // A final drain handles anything posted by the last call after it finished.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** Home's feedback entry, with the seeded chat and the next [failures] requests failing. */
    private static ChatActivity open(int failures) throws Exception {
        // Seeding comes before Home starts, and failNext comes after Home's own loading has
        // settled, so the failures fall on requests made by the chat screen.
        StandInServer.shared().seed(CHAT);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        StandInServer.shared().failNext(failures, 500);
        // openFeedback only records a started intent; the chat activity is built from that intent
        // so that it receives the same extras.
        home.openFeedback();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return chat;
    }

    private static View row(ChatActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out; the
        // class's h1200dp qualifier gives a tall screen on which the few rows here fit.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // A hidden view reads as null, so assertions can tell a hidden date or quote apart from an
        // empty one.
        return text.isShown() ? text.getText().toString() : null;
    }

    /** The texts of the rows, newest (row 0, at the bottom) first. */
    private static List<String> contents(ChatActivity chat) {
        List<String> contents = new ArrayList<>();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // Row 0 holds the newest message, so this list comes out newest first, the reverse of the
        // order in the server's store.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            contents.add(text(row(chat, i), R.id.message_content));
        }
        return contents;
    }

    private static List<String> serverContents() throws Exception {
        List<String> contents = new ArrayList<>();
        // Reads the server's messages store directly, the first page of up to 100, in the order
        // the messages were stored.
        for (JsonObject message : StandInServer.shared().store("messages").page(0, 100)) {
            contents.add(message.get("content").getAsString());
        }
        return contents;
    }

    @Test
    public void feedbackOpensTheServersChatInOrderWithDaySeparatorsAndQuotes() throws Exception {
        ChatActivity chat = open(0);
        assertEquals("Feedback", ((TextView) chat.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(List.of("Back", "Refresh"), List.of(((TextView) chat.findViewById(R.id.button_back)).getText().toString(),
                ((TextView) chat.findViewById(R.id.add_button_container)).getText().toString()));
        // The seed order is first, answer, see you; the list shows them reversed, with the newest
        // at row 0.
        assertEquals(List.of("see you", "answer", "first"), contents(chat));
        // a date on the first message and where the day changes, none inside a day's group
        assertEquals(null, text(row(chat, 1), R.id.message_date));
        // answer is 3600 s after first and shares its day, so row 1 shows no date; see you comes
        // 82800 s after answer and falls on the next day, so row 0 shows one, as does row 2, the
        // first message.
        assertEquals(text(row(chat, 0), R.id.message_date).isEmpty(), false);
        assertEquals(text(row(chat, 2), R.id.message_date).isEmpty(), false);
        assertEquals("a question", text(row(chat, 1), R.id.message_quote_text));
        assertNull(text(row(chat, 2), R.id.message_quote_text));
        // The status name of the seeded chat shows as the profile label of row 0.
        assertEquals("Support", text(row(chat, 0), R.id.message_profile));
    }

    @Test
    public void sendingStoresTheMessageCopyAndDeleteReachTheirResults() throws Exception {
        ChatActivity chat = open(0);
        TextView field = chat.findViewById(R.id.search_field);
        field.setText("Hello there");
        // After the send and idle, the server's store ends with the new message, the list shows it
        // at row 0, and the input field is empty.
        chat.findViewById(R.id.footer_button_view).performClick();
        idle();
        assertEquals(List.of("first", "answer", "see you", "Hello there"), serverContents());
        assertEquals(List.of("Hello there", "see you", "answer", "first"), contents(chat));
        assertEquals("", field.getText().toString());

        // a long press selects the message; the toolbar's copy puts its text on the clipboard
        row(chat, 0).performLongClick();
        Toolbar toolbar = chat.findViewById(R.id.main_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_copy, 0);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello there", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a tap opens the item menu; its delete removes the message on the server and in the list
        row(chat, 1).performClick();
        idle();
        // The item menu is the most recent dialog shown; its rows sit in the bottom_sheet_items
        // container, which is scanned for the one titled Delete.
        Dialog menu = ShadowDialog.getLatestDialog();
        ViewGroup items = menu.findViewById(R.id.bottom_sheet_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals("Delete")) {
                items.getChildAt(i).performClick();
            }
        }
        idle();
        // Row 1 was see you, so deleting it leaves three messages, both on the server and in the
        // list.
        assertEquals(List.of("first", "answer", "Hello there"), serverContents());
        assertEquals(List.of("Hello there", "answer", "first"), contents(chat));
    }

    @Test
    public void refreshSyncsMessagesAddedAndDeletedOnTheServer() throws Exception {
        ChatActivity chat = open(0);
        // Changes the server behind the screen: adds a later message and deletes message 1 through
        // the app's Api, which blocks until it is done. The list only changes once Refresh is
        // tapped.
        StandInServer.shared().store("messages").add(JsonParser.parseString(
                "{\"content\": \"late news\", \"timestamp\": 1704200000}").getAsJsonObject());
        ((AppSendApplication) chat.getApplication()).getApi().deleteMessage(1).blockingGet();

        chat.findViewById(R.id.add_button_container).performClick();
        idle();
        // After the refresh the new message sits at row 0 and first, which was message 1, is gone.
        assertEquals(List.of("late news", "see you", "answer"), contents(chat));
    }

    @Test
    public void aFailingServerShowsTheRetrySnackbarWhoseRetryLoads() throws Exception {
        // With one failing request the first load fails: the flipper shows child 1 and the
        // snackbar carries the error text.
        ChatActivity chat = open(1);
        assertEquals(1, ((ViewFlipper) chat.findViewById(R.id.main_screen_flipper)).getDisplayedChild());
        assertEquals("The chat is not available right now",
                text(chat.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));

        // The retry runs after the single failure has been used up, so the flipper goes back to
        // child 0 and the seeded messages appear.
        chat.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals(0, ((ViewFlipper) chat.findViewById(R.id.main_screen_flipper)).getDisplayedChild());
        assertEquals(List.of("see you", "answer", "first"), contents(chat));
    }
}

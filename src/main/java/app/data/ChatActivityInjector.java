/*
 * Assigns a ChatActivity's adapter presenter, router, binder, chat state and presenter by writing
 * its fields directly, with one static setter per field. Each setter only stores the value, with
 * no null check and no required order between calls.
 */
package app.data;

import app.common.Router;

import com.mirorix.appsend.screen.chat.ChatActivity;
import com.mirorix.appsend.screen.chat.ChatPresenter;

import app.list.adapter.AdapterPresenter;
import app.list.adapter.Binder;

/**
 * Every member is static, so callers never need an instance.
 */
public final class ChatActivityInjector {

    public static void setAdapterPresenter(
            ChatActivity target,
            AdapterPresenter value
    ) {
        target.adapterPresenter = value;
    }

    public static void setRouter(
            ChatActivity target,
            Router value
    ) {
        target.router = value;
    }

    public static void setBinder(
            ChatActivity target,
            Binder value
    ) {
        target.binder = value;
    }

    public static void setChatState(
            ChatActivity target,
            Preferences value
    ) {
        target.chatState = value;
    }

    public static void setPresenter(
            ChatActivity target,
            ChatPresenter value
    ) {
        target.presenter = value;
    }
}

/*
 * Hosts the chat. onCreate fills the public fields through ChatComponent. It then wraps the
 * content view, the chat preferences and an ItemAdapter over the injected adapter presenter and
 * binder into a MainScreenView, and attaches that to the presenter with the activity as its
 * listener. onDestroy detaches the presenter, and the listener calls become finish or chooser
 * intents.
 */
package com.mirorix.appsend.screen.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.inject.ChatComponent;
import app.common.Router;
import app.common.ThemeHelper;
import app.data.MainScreenView;
import app.data.Preferences;
import app.list.adapter.AdapterPresenter;
import app.list.adapter.Binder;
import app.list.adapter.ItemAdapter;

import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;

/**
 * The chat: its view is MainScreenView over the activity's layout, its presenter the ChatScreen
 * that ChatComponent builds; links and texts leave through the system's chooser.
 */
public final class ChatActivity extends AppCompatActivity implements ChatPresenter.Listener {

    public AdapterPresenter adapterPresenter;

    public Router router;

    public Binder binder;

    public Preferences chatState;

    public ChatPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Injection must come before attachView below, since the fields stay null until it runs.
        new ChatComponent((AppSendApplication) getApplication()).injectChatActivity(this);
        presenter.attachView(new MainScreenView(findViewById(android.R.id.content), chatState,
                new ItemAdapter(adapterPresenter, binder)), this);
    }

    @Override
    protected void onDestroy() {
        // For ChatScreen, detaching clears its subscriptions and drops the view and listener, so
        // no later result reaches this activity.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void openLink(String link) {
        // The chooser is given a null title, and the link is parsed as it stands.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), null));
    }

    @Override
    public void share(String text) {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text), null));
    }
}

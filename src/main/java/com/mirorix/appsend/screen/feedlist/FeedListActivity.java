/*
 * Shows the feed list and carries out the side effects that FeedListPresenter asks of its Host.
 * onCreate builds the presenter from the application's Api, locale and schedulers, adding a time
 * formatter for actions and size and date formatting for the rows. It then attaches a FeedScreen
 * over the layout root together with this activity as the Host. The presenter calls the Host from
 * its menu, search and navigation handlers. onDestroy detaches the presenter, which clears those
 * subscriptions and drops its reference to the Host.
 */
package com.mirorix.appsend.screen.feedlist;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common.ThemeHelper;
import app.core.LocaleFormatter;
import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;
import com.mirorix.appsend.screen.details.AppDetailsActivity;
import com.mirorix.appsend.screen.feed.FeedActivity;

import app.actions.ResourceActionProvider;
import app.feed.screen.FeedResourceProvider;
import app.feed.screen.FeedScreen;
import app.info.RelativeTimeFormatterImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The feed of app updates (FeedScreen over FeedListPresenter); it carries out what the presenter
 * asks of its host: the clipboard, sharing, the browser, the app's page, a user's feed, a text to
 * send.
 */
public final class FeedListActivity extends AppCompatActivity implements FeedListPresenter.Host {

    private FeedListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_list);
        AppSendApplication app = (AppSendApplication) getApplication();
        // The same LocaleFormatter serves both formatSize and formatDate in the provider below.
        LocaleFormatter sizes = new LocaleFormatter(app.getLocale());
        presenter = new FeedListPresenter(app.getApi(), getPackageManager(), getResources(), app.getLocale(),
                new ResourceActionProvider(getResources(), app.getLocale(), new RelativeTimeFormatterImpl(this)),
                new FeedResourceProvider() {
                    @Override
                    public String formatSize(long size) {
                        return sizes.formatSize(size);
                    }

                    @Override
                    public String formatDate(long date) {
                        return sizes.formatTime(date);
                    }
                }, app.getSchedulers());
        // The dark-theme check is passed as a method reference, so FeedScreen reads the current
        // setting each time it asks.
        presenter.attach(new FeedScreen(findViewById(R.id.feed_list_root), app.getSettings()::isDarkTheme, presenter.getAdapter()), this);
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void copy(String url) {
        // The URL serves as both the clip's label and its text.
        getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(url, url));
    }

    @Override
    public void share(String title, String url) {
        // The title is both the shared subject and the chooser's heading; the URL travels as plain
        // text.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, url), title));
    }

    @Override
    public void openInBrowser(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void openApp(String packageName, String label) {
        startActivity(new Intent(this, AppDetailsActivity.class)
                .putExtra(AppDetailsActivity.EXTRA_PACKAGE_NAME, packageName)
                .putExtra(AppDetailsActivity.EXTRA_LABEL, label));
    }

    @Override
    public void openUser(int userId) {
        // The user id reaches FeedActivity under the "user_id" extra.
        startActivity(new Intent(this, FeedActivity.class).putExtra("user_id", userId));
    }

    @Override
    public void askText(int title, Function1<? super String, Unit> done) {
        // The dialog's only field. OK passes its current text to done, and Cancel calls nothing.
        EditText text = new EditText(this);
        new AlertDialog.Builder(this).setTitle(title).setView(text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> done.invoke(text.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

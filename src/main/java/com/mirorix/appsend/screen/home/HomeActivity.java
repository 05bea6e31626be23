package com.mirorix.appsend.screen.home;

import app.common.ThemeHelper;
import app.di.home.HomeComponent;

import home.HomePresenter;

import homelist.HomeAdapter;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;
import com.mirorix.appsend.screen.about.AboutActivity;
import com.mirorix.appsend.screen.chat.ChatActivity;
import com.mirorix.appsend.screen.profile.ProfileActivity;
import com.mirorix.appsend.screen.reviews.ReviewsActivity;
import com.mirorix.appsend.screen.gallery.GalleryActivity;
import com.mirorix.appsend.screen.post.PostActivity;
import com.mirorix.appsend.screen.post.PostPresenter;
import com.mirorix.appsend.screen.details.AppDetailsActivity;
import com.mirorix.appsend.screen.ratings.RatingsActivity;
import com.mirorix.appsend.screen.feedlist.FeedListActivity;
import com.mirorix.appsend.screen.installed.InstalledActivity;
import com.mirorix.appsend.screen.moderation.ModerationActivity;
import com.mirorix.appsend.screen.permissions.PermissionsActivity;
import com.mirorix.appsend.screen.search.SearchActivity;
import com.mirorix.appsend.screen.settings.SettingsActivity;
import com.mirorix.appsend.screen.upload.UploadActivity;
import com.mirorix.appsend.screen.subscriptions.SubscriptionsActivity;
import com.mirorix.appsend.screen.updates.UpdatesActivity;

/**
 * The launcher: the store front's list, and a menu entry for each place the Listener opens.
 */
public final class HomeActivity extends AppCompatActivity implements HomeContract, HomeContract.Listener {

    public HomePresenter presenter;

    private Listener listener;

    private RecyclerView list;

    private View progress;

    private View error;

    /** The signed-in account's role asked of the server; a moderator gets the moderation entry. */
    private Disposable account;

    private boolean moderator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        list = findViewById(R.id.home_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        progress = findViewById(R.id.home_progress);
        error = findViewById(R.id.home_error);
        findViewById(R.id.home_retry).setOnClickListener(v -> listener.refresh());
        AppSendApplication app = (AppSendApplication) getApplication();
        new HomeComponent(app).inject(this);
        account = app.getApi().profile(null).subscribeOn(app.getSchedulers().io()).observeOn(app.getSchedulers().mainThread())
                .subscribe(profile -> {
                    moderator = profile.getData().getInfo().getRole() == ModerationActivity.ROLE_MODERATOR;
                    invalidateOptionsMenu();
                }, error -> { });
    }

    @Override
    protected void onDestroy() {
        account.dispose();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public Bundle getArguments() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras : new Bundle();
    }

    @Override
    public void setAdapter(HomeAdapter adapter) {
        list.setAdapter(adapter);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        error.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        menu.findItem(R.id.home_moderation).setVisible(moderator);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.home_refresh) {
            listener.refresh();
        } else if (id == R.id.home_upload) {
            listener.openUpload();
        } else if (id == R.id.home_updates) {
            listener.openUpdates();
        } else if (id == R.id.home_installed) {
            listener.openInstalled();
        } else if (id == R.id.home_permissions) {
            listener.openPermissions();
        } else if (id == R.id.home_search) {
            listener.openSearch();
        } else if (id == R.id.home_post) {
            listener.openPost("");
        } else if (id == R.id.home_gallery) {
            listener.openGallery();
        } else if (id == R.id.home_profile) {
            listener.openProfile();
        } else if (id == R.id.home_reviews) {
            listener.openReviews();
        } else if (id == R.id.home_ratings) {
            listener.openRatings();
        } else if (id == R.id.home_subscriptions) {
            listener.openSubscriptions();
        } else if (id == R.id.home_feedback) {
            listener.openFeedback();
        } else if (id == R.id.home_settings) {
            listener.openSettings();
        } else if (id == R.id.home_about) {
            listener.openAbout();
        } else if (id == R.id.home_feed_list) {
            startActivity(new Intent(this, FeedListActivity.class));
        } else if (id == R.id.home_moderation) {
            startActivity(new Intent(this, ModerationActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void openApp(String packageName, String packageLabel) {
        startActivity(new Intent(this, AppDetailsActivity.class)
                .putExtra(AppDetailsActivity.EXTRA_PACKAGE_NAME, packageName)
                .putExtra(AppDetailsActivity.EXTRA_LABEL, packageLabel));
    }

    @Override
    public void openUpload() {
        startActivity(new Intent(this, UploadActivity.class));
    }

    @Override
    public void openUpdates() {
        startActivity(new Intent(this, UpdatesActivity.class));
    }

    @Override
    public void openInstalled() {
        startActivity(new Intent(this, InstalledActivity.class));
    }

    @Override
    public void openPermissions() {
        startActivity(new Intent(this, PermissionsActivity.class));
    }

    @Override
    public void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public void openFeedback() {
        startActivity(new Intent(this, ChatActivity.class));
    }

    @Override
    public void openAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @Override
    public void openSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public void openGallery() {
        startActivity(new Intent(this, GalleryActivity.class));
    }

    @Override
    public void openProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    @Override
    public void openReviews() {
        startActivity(new Intent(this, ReviewsActivity.class));
    }

    @Override
    public void openRatings() {
        startActivity(new Intent(this, RatingsActivity.class));
    }

    @Override
    public void openSubscriptions() {
        startActivity(new Intent(this, SubscriptionsActivity.class));
    }

    @Override
    public void openPost(String postId) {
        startActivity(new Intent(this, PostActivity.class).putExtra(PostPresenter.EXTRA_POST_ID, postId));
    }

    @Override
    public void refresh() {
        presenter.refresh();
    }
}

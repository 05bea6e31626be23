/*
 * Fills the screen with a ProfileFragment and acts as its router, turning each profile action into
 * an intent or a Router call. The fragment is added only on first creation. Share and report build
 * a public link to the profile from the settings' base URL and the user id.
 */
package com.mirorix.appsend.screen.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.common.Router;
import app.common.ThemeHelper;
import app.profile.DataPresenter;
import app.profile.ProfileFragment;

import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;
import com.mirorix.appsend.screen.details.AppDetailsActivity;
import com.mirorix.appsend.screen.editor.ListEditorActivity;
import com.mirorix.appsend.screen.feed.FeedActivity;
import com.mirorix.appsend.screen.home.HomeActivity;
import com.mirorix.appsend.screen.reviews.ReviewsActivity;
import com.mirorix.appsend.screen.verify.VerifyActivity;

/**
 * Hosts the profile (int extra "user_id", none for the signed-in user; boolean extra "auto",
 * default true, loads the user's card at once) and opens the screens it leads to.
 */
public final class ProfileActivity extends AppCompatActivity implements DataPresenter.ProfileRouter {

    public static final String EXTRA_USER_ID = ProfileFragment.ARG_USER_ID;

    private Router router;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        router = new Router(this);
        // On recreation the fragment manager restores the fragment itself, so adding another would
        // stack a second copy.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Copying the id only when it is present keeps a missing id apart from an explicit 0.
            if (getIntent().hasExtra(EXTRA_USER_ID)) {
                args.putInt(ProfileFragment.ARG_USER_ID, getIntent().getIntExtra(EXTRA_USER_ID, 0));
            }
            args.putBoolean(ProfileFragment.ARG_AUTO, getIntent().getBooleanExtra(ProfileFragment.ARG_AUTO, true));
            ProfileFragment fragment = new ProfileFragment();
            fragment.setArguments(args);
            // commitNow adds the fragment before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    /**
     * Builds a bundle holding one int under the given key.
     */
    private static Bundle user(String key, int id) {
        Bundle extras = new Bundle();
        extras.putInt(key, id);
        return extras;
    }

    private void send(String text) {
        // Opens a chooser for sending the text as plain text to another app.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text), null));
    }

    private String link(int id) {
        // For user 7 this gives the base URL followed by "users/profile?id=7".
        return ((AppSendApplication) getApplication()).getSettings().getBaseUrl() + "users/profile?id=" + id;
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void openProfileLink(String name) {
        send(name);
    }

    @Override
    public void openHome() {
        // CLEAR_TOP removes the screens above an existing home screen, and this screen finishes as
        // well.
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void openDetails(int id) {
        router.open(VerifyActivity.class, new Bundle());
    }

    @Override
    public void openReviews(int id) {
        router.open(ReviewsActivity.class, user(ReviewsActivity.EXTRA_USER_ID, id));
    }

    @Override
    public void openUploads(int id) {
        // The feed screen gets the id under the literal key "user_id".
        router.open(FeedActivity.class, user("user_id", id));
    }

    @Override
    public void openShare(int id) {
        send(link(id));
    }

    @Override
    public void openReport(int id) {
        // The mailto: data limits the chooser to mail apps, and the subject carries the profile
        // link.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.profile_report_subject, link(id))), null));
    }

    @Override
    public void openEdit(int id) {
        router.open(ListEditorActivity.class, user(ListEditorActivity.EXTRA_PROFILE_ID, id));
    }

    @Override
    public void openApp(String appId, String slug) {
        Bundle extras = new Bundle();
        extras.putString(AppDetailsActivity.EXTRA_PACKAGE_NAME, appId);
        extras.putString(AppDetailsActivity.EXTRA_LABEL, slug);
        router.open(AppDetailsActivity.class, extras);
    }

    @Override
    public void openPage(int page) {
        // Opens another profile screen with the given number as its user id extra.
        router.open(ProfileActivity.class, user(EXTRA_USER_ID, page));
    }
}

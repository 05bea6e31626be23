/*
 * Opens a comments screen for the user id passed in the intent and closes the activity on back.
 * The id is checked before anything else. The theme is applied before super.onCreate so inflated
 * views use it. The fragment is added only on a fresh start, because a recreated activity gets it
 * back from the fragment manager.
 */
package com.mirorix.appsend.screen.feed;

import app.actions.PostCommentsFragment;
import app.actions.PostCommentsFragmentFactory;
import app.common.ThemeHelper;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.mirorix.appsend.R;

public final class FeedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra yields 0, which throws.
        final int userId = getIntent().getIntExtra("user_id", 0);
        if (userId == 0) {
            throw new IllegalArgumentException("user ID must be provided");
        }

        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_activity);

        if (savedInstanceState == null) {
            PostCommentsFragment commentsFragment = PostCommentsFragmentFactory.newInstanceForPost(userId, 0, true);
            getSupportFragmentManager().beginTransaction().replace(R.id.comments_container, commentsFragment).commit();
        }

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FeedActivity.this.closeActivity();
            }
        });
    }

    private void closeActivity() {
        finish();
    }
}

package com.mirorix.appsend.screen.reviews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ThemeHelper;
import app.review2.ReviewItem;

import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;
import com.mirorix.appsend.screen.details.AppDetailsActivity;

import java.text.DateFormat;

/**
 * A user's reviews (int extra "user_id", none for the signed-in user); a review opens its app.
 */
public final class ReviewsActivity extends AppCompatActivity implements ReviewsContract, ReviewsContract.Listener {

    public static final String EXTRA_USER_ID = "user_id";

    public ReviewsPresenter presenter;

    private Listener listener;

    private RecyclerView list;

    private View progress;

    private View retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews);
        list = findViewById(R.id.reviews_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        progress = findViewById(R.id.reviews_progress);
        retry = findViewById(R.id.reviews_retry);
        retry.setOnClickListener(v -> listener.onRetry());
        AppSendApplication app = (AppSendApplication) getApplication();
        presenter = new ReviewsPresenter(app.getApi(), app.getSchedulers(),
                DateFormat.getDateInstance(DateFormat.MEDIUM, app.getLocale()), this);
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public Bundle getArguments() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras : new Bundle();
    }

    @Override
    public void loadReviews() {
        Bundle args = getArguments();
        // Without the extra the presenter gets null (the signed-in user); containsKey keeps that
        // apart from id 0.
        presenter.load(args.containsKey(EXTRA_USER_ID) ? args.getInt(EXTRA_USER_ID) : null);
    }

    @Override
    public void setAdapter(ReviewsAdapter adapter) {
        list.setAdapter(adapter);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
        // Retry stays hidden while loading.
        retry.setVisibility(View.GONE);
    }

    /** An empty list after loading (none, or it failed) offers a retry. */
    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        // Relies on setAdapter having run before the first hideProgress.
        retry.setVisibility(list.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(ReviewItem item) {
        // The app id and title become onReviewClick's reviewId and type, and from there the
        // details screen's package name and label.
        listener.onReviewClick(item.getAppId(), item.getTitle());
    }

    @Override
    public void onRetry() {
        // Retry loads again with the same arguments.
        loadReviews();
    }

    @Override
    public void onReviewClick(String reviewId, String type) {
        startActivity(new Intent(this, AppDetailsActivity.class)
                .putExtra(AppDetailsActivity.EXTRA_PACKAGE_NAME, reviewId)
                .putExtra(AppDetailsActivity.EXTRA_LABEL, type));
    }
}

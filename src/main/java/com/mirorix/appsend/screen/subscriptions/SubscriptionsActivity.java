package com.mirorix.appsend.screen.subscriptions;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.appdetail.AppDetailItemKt;
import app.common.ThemeHelper;
import app.user.UserBrief;

import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;

import java.util.ArrayList;
import java.util.List;

import subscriptionsdata.SubscriptionList;

/**
 * The signed-in user's subscriptions: whom they follow and who follows them, with a button that
 * follows back the followers they do not follow yet.
 */
public final class SubscriptionsActivity extends AppCompatActivity implements SubscriptionsContract {

    public SubscriptionsPresenter presenter;

    private Listener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);
        findViewById(R.id.subscriptions_subscribe).setOnClickListener(v -> listener.onSubscribe());
        AppSendApplication app = (AppSendApplication) getApplication();
        presenter = new SubscriptionsPresenter(app.getApi(), app.getSchedulers(), this);
        presenter.attachView();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void showUsers(int containerId, List<UserBrief> users) {
        ViewGroup container = findViewById(containerId);
        container.removeAllViews();
        for (UserBrief user : users) {
            TextView row = new TextView(this);
            row.setText(AppDetailItemKt.displayName(user, ((AppSendApplication) getApplication()).getLocale()));
            row.setPadding(0, 8, 0, 8);
            container.addView(row);
        }
    }

    @Override
    public void showSubscriptions(SubscriptionList subscriptionList) {
        List<UserBrief> publishers = new ArrayList<>();
        subscriptionList.getPublishers().forEach(entity -> publishers.add(entity.getUser()));
        List<UserBrief> subscribers = new ArrayList<>();
        subscriptionList.getSubscribers().forEach(entity -> subscribers.add(entity.getUser()));
        showUsers(R.id.subscriptions_publishers, publishers);
        showUsers(R.id.subscriptions_subscribers, subscribers);
        findViewById(R.id.subscriptions_subscribe).setVisibility(
                subscriptionList.notFollowedBack().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProgress() {
        findViewById(R.id.subscriptions_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.subscriptions_progress).setVisibility(View.GONE);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}

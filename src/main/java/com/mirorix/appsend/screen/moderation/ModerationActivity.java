package com.mirorix.appsend.screen.moderation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ThemeHelper;
import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;

import app.applist.AppItem;
import app.bottomsheet.BottomSheetBuilder;
import app.itemlist.ResourceStringProvider;
import app.listeners.AppItemListener;
import moderationlist.ModerationAdapter;

/**
 * The moderation queue: a tap on an app offers the reasons to report it for; the button confirms
 * the rest of the queue. Home shows it to a moderator (ROLE_MODERATOR).
 */
public final class ModerationActivity extends AppCompatActivity implements ModerationScreen, AppItemListener {

    /** The role (app.user.UserBrief.role) of a moderator. */
    public static final int ROLE_MODERATOR = 100;

    private ModerationPresenter presenter;

    private Listener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moderation);
        ((RecyclerView) findViewById(R.id.moderation_list)).setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.moderation_confirm).setOnClickListener(v -> listener.onConfirm());
        AppSendApplication app = (AppSendApplication) getApplication();
        presenter = new ModerationPresenter(new ModerationSource(app.getApi()), app.getApi(),
                new ResourceStringProvider(getResources()), app.getSchedulers(), this);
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
    public void setAdapter(ModerationAdapter adapter) {
        ((RecyclerView) findViewById(R.id.moderation_list)).setAdapter(adapter);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void showProgress() {
        findViewById(R.id.moderation_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.moderation_progress).setVisibility(View.GONE);
    }

    @Override
    public void loadQueue() {
        presenter.load();
    }

    /** The reasons to report the app for, in a sheet. */
    @Override
    public void onItemClicked(AppItem item) {
        String[] reasons = getResources().getStringArray(R.array.moderation_reasons);
        BottomSheetBuilder sheet = new BottomSheetBuilder(this, R.style.BottomSheetMenu).setMode(0);
        for (int i = 0; i < reasons.length; i++) {
            sheet.addItem(i, reasons[i], (Drawable) null);
        }
        sheet.setOnItemClickListener(entry -> listener.onReport(item.getAppId(), reasons[entry.getItemId()])).build().show();
    }

    /** The queue's rows never ask for more. */
    @Override
    public void onPendingUpdateHandled(AppItem item) {
    }
}

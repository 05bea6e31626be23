package com.mirorix.appsend.screen.editor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ThemeHelper;
import app.profile.ListEditorPresenter;
import app.profile.ListEditorViewImpl;

import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;

/**
 * The editor of a profile's list (int extra EXTRA_PROFILE_ID): entries added, edited, removed or
 * cleared here reach the server when submitted (the toolbar's navigation button).
 */
public final class ListEditorActivity extends AppCompatActivity {

    public static final String EXTRA_PROFILE_ID = "profile_id";

    public ListEditorPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the views inflated afterwards use the theme.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_editor);
        AppSendApplication app = (AppSendApplication) getApplication();
        // Without the extra, the profile id is 0.
        presenter = new ListEditorPresenter(getIntent().getIntExtra(EXTRA_PROFILE_ID, 0), app.getApi(),
                app.getSchedulers());
        presenter.attachView(new ListEditorViewImpl(findViewById(R.id.editor_root), presenter.getAdapter()));
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the presenter stops touching the views first.
        presenter.detachView();
        super.onDestroy();
    }
}

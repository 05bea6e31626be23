/*
 * Shows one package's permissions in a list, with a progress indicator and a continue button. The
 * activity is both the view and the listener for PermissionsPresenter. onCreate builds the
 * presenter and attaches itself, and the presenter then installs its adapter and listener, shows
 * progress and loads in the background. onDestroy detaches the presenter, which cancels that load.
 * The package name is read through getArguments, so an intent with no extras falls back to this
 * app's own package.
 */
package com.mirorix.appsend.screen.permissions;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ThemeHelper;
import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;

import app.resources.ResourceProvider;
import app.screen.installed.PackageManagerSource;

/**
 * The permissions an app asks for (String extra "package_name"; without it, this app's own), and
 * a button to go on.
 */
public final class PermissionsActivity extends AppCompatActivity implements PermissionsContract, PermissionsContract.Listener {

    public static final String EXTRA_PACKAGE = "package_name";

    private PermissionsPresenter presenter;

    private Listener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        RecyclerView list = findViewById(R.id.permissions_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The lambda reads the listener field only when clicked, so it can be wired before
        // attachView fills that field.
        findViewById(R.id.permissions_continue).setOnClickListener(v -> listener.onContinue());
        // The presenter gets a package source built on the cache directory, and this app's package
        // name as its fallback.
        presenter = new PermissionsPresenter(new PackageManagerSource(getPackageManager(), getCacheDir()), getPackageManager(),
                new ResourceProvider(getResources()), ((AppSendApplication) getApplication()).getSchedulers(), getPackageName());
        presenter.attachView(this, this);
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
    public void setAdapter(PermissionsAdapter adapter) {
        ((RecyclerView) findViewById(R.id.permissions_list)).setAdapter(adapter);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void showProgress() {
        findViewById(R.id.permissions_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.permissions_progress).setVisibility(View.GONE);
    }

    @Override
    public void onContinue() {
        // Continuing only closes the screen and returns no result.
        finish();
    }
}

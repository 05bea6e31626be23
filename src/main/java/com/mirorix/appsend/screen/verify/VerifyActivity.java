/*
 * Builds the verification screen: the presenter gets a code repository over the app's API, auth
 * store and schedulers, plus the auth manager, string resources and the e-mail and name from the
 * intent. Attaching the view also hands the presenter a callback that finishes the activity, and
 * onDestroy detaches the view again.
 */
package com.mirorix.appsend.screen.verify;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.verify.AndroidStringProvider;
import app.auth.verify.VerificationCodeRepository;
import app.auth.verify.VerifyPresenter;
import app.auth.verify.VerifyScreenView;
import app.common.ThemeHelper;
import app.core.AuthManager;

import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;

import kotlin.Unit;

/**
 * E-mail verification of the session: the user gives e-mail and name, the server sends the code
 * and answers with the verified session. Optional String extras EXTRA_EMAIL and EXTRA_NAME fill
 * the fields.
 */
public final class VerifyActivity extends AppCompatActivity {

    public static final String EXTRA_EMAIL = "email";

    public static final String EXTRA_NAME = "name";

    public VerifyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        AppSendApplication app = (AppSendApplication) getApplication();
        AuthManager auth = app.getAuthManager();
        presenter = new VerifyPresenter(
                new VerificationCodeRepository(app.getApi(), auth.getStore(), app.getSchedulers()),
                auth, new AndroidStringProvider(getResources()), app.getSchedulers(),
                extra(EXTRA_EMAIL), extra(EXTRA_NAME));
        // The presenter calls this lambda to close the screen; it returns Unit.INSTANCE because
        // Java implements a Kotlin function type here.
        presenter.attachView(new VerifyScreenView(findViewById(R.id.verify_root)), () -> {
            finish();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * A missing extra becomes an empty string, so the presenter never gets null.
     */
    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value != null ? value : "";
    }
}

/*
 * Shows the app's name and a version text built from the version name and code in the
 * application's AppInfo.
 */
package com.mirorix.appsend.screen.about;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ThemeHelper;
import app.info.AppInfo;

import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;

/**
 * The app's name and version, from AppInfo.
 */
public final class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, so the views are created with it.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // This cast requires the application to be AppSendApplication.
        AppInfo info = ((AppSendApplication) getApplication()).getAppInfo();
        ((TextView) findViewById(R.id.about_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.about_version))
                .setText(getString(R.string.about_version, info.getVersionName(), info.getVersionCode()));
    }
}

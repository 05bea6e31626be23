package com.mirorix.appsend.screen.settings;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ThemeHelper;
import app.info.Settings;

import com.mirorix.appsend.AppSendApplication;
import com.mirorix.appsend.R;

/**
 * The preferences the app reads: the dark theme (pref_dark_theme in the default preferences),
 * which the screens opened afterwards read when they start.
 */
public final class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Settings settings = ((AppSendApplication) getApplication()).getSettings();
        CompoundButton darkTheme = findViewById(R.id.settings_dark_theme);
        darkTheme.setChecked(settings.isDarkTheme());
        darkTheme.setOnCheckedChangeListener((button, checked) -> settings.setDarkTheme(checked));
    }
}

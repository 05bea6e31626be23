/*
 * View side of the installed-apps screen, extending BaseContract: it loads apps and takes an
 * adapter, a query and progress calls. Its Listener carries actions keyed by package name, list
 * clicks with their target, refresh, and result and error reporting.
 */
package com.mirorix.appsend.screen.installed;

import app.screen.installed.InstalledView;

import android.os.Bundle;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import items.ClickTarget;
import app.list.adapter.ListItem;

public interface InstalledContract extends BaseContract {

    interface Listener {

        void openMarket(String packageName);

        void shareApp(String packageName, String packageLabel);

        void openSettings(String packageName);

        void uninstallApp(String packageName);

        void removeApp(String packageName);

        void launchApp(String packageName);

        void setApps(List<String> packages);

        void onAppClick(ListItem item, ClickTarget target);

        void refresh();

        /**
         * Receives a Kotlin no-argument callback returning Unit to run for the result.
         */
        void showResult(Function0<Unit> resultCallback);

        void showError(String errorMessage);

		void openApp(String packageName, String packageLabel);
    }

    Bundle getArguments();

    void loadApps();

    void setAdapter(InstalledView adapter);

    void setListener(Listener listener);

    void setQuery(String query);

    void showProgress();

    void hideProgress();

	void finish();
}

/*
 * View side of the moderation queue, built on ModerationBaseContract: adapter, progress, queue
 * loading and finish, with Listener reporting a report with its reason or a confirmation.
 */
package com.mirorix.appsend.screen.moderation;

import moderationlist.ModerationAdapter;

import android.os.Bundle;

import moderationbase.ModerationBaseContract;

public interface ModerationScreen extends ModerationBaseContract {

    interface Listener {

        void onReport(String packageName, String reason);

        void onConfirm();
    }

    Bundle getArguments();

    void setAdapter(ModerationAdapter adapter);

    void setListener(Listener listener);

    void showProgress();

    void hideProgress();

    void loadQueue();

    void finish();
}

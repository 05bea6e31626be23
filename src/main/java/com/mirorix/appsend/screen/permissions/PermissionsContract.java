/*
 * View side of the permissions screen; its only listener event is continuing past it.
 */
package com.mirorix.appsend.screen.permissions;

import android.os.Bundle;

public interface PermissionsContract {

    interface Listener {

        void onContinue();
    }

    Bundle getArguments();

    void setAdapter(PermissionsAdapter adapter);

    void setListener(Listener listener);

    void showProgress();

    void hideProgress();

    void finish();

}

/*
 * View side of subscriptions: it shows a SubscriptionList with progress and reports a subscribe
 * request.
 */
package com.mirorix.appsend.screen.subscriptions;

import subscriptionsdata.SubscriptionList;

public interface SubscriptionsContract {

    interface Listener {

        void onSubscribe();
    }

    void showSubscriptions(SubscriptionList subscriptionList);

    void showProgress();

    void hideProgress();

    void finish();

    void setListener(Listener listener);
}

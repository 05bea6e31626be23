/*
 * Wires the Home screen for one activity. It makes a HomeModule around the activity and builds the
 * presenter from app-wide values read through providers. It sets that presenter on the activity,
 * then resolves the contract, which attaches the activity to the same presenter.
 */
package app.di.home

import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.screen.home.HomeActivity
import dagger.internal.Provider

/**
 * Builds the Home screen's graph from the app-wide one and fills the activity.
 */
class HomeComponent(private val app: AppSendApplication) : HomeActivityInjector {

    override fun inject(activity: HomeActivity) {
        val module = HomeModule(activity)
        val schedulers = Provider { app.schedulers }
        val presenter = HomePresenterProvider.create(
            module,
            Provider { app.api },
            Provider { app.settings },
            Provider { app.locale },
            Provider { app.appInfo },
            schedulers
        ).get()
        activity.presenter = presenter
        // get() is called only for its effect: HomeModule.provideContract attaches the activity as
        // the presenter's view. The returned contract is not kept.
        HomeContractProvider.create(module, Provider { presenter }, schedulers).get()
    }
}

package app.di.home

import app.common.SchedulerSet
import app.info.Api
import app.info.AppInfo
import app.info.Settings
import com.mirorix.appsend.screen.home.HomeActivity
import com.mirorix.appsend.screen.home.HomeContract
import home.HomePresenter
import java.util.Locale

/**
 * The Home screen's bindings: its presenter, and the activity as the contract the presenter
 * drives.
 */
class HomeModule(private val activity: HomeActivity) {

    fun providePresenter(
        api: Api,
        settings: Settings,
        locale: Locale,
        appInfo: AppInfo,
        schedulers: SchedulerSet
    ): HomePresenter = HomePresenter(api, schedulers)

    /**
     * Attaches the activity to the presenter, passed as both arguments, and returns the activity
     * itself as the contract, so each call attaches it again.
     */
    fun provideContract(presenter: HomePresenter, schedulers: SchedulerSet): HomeContract {
        presenter.attachView(activity, activity)
        return activity
    }
}

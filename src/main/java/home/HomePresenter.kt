package home

import app.common.SchedulerSet
import app.info.Api
import app.info.AppInfo
import app.info.Settings
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import com.mirorix.appsend.screen.home.HomeContract
import homelist.HomeAdapter
import java.util.Locale

/**
 * Drives the Home screen: its list and the listener its entries call.
 */
class HomePresenter(
    private val api: Api,
    private val settings: Settings,
    private val locale: Locale,
    private val appInfo: AppInfo,
    private val schedulers: SchedulerSet
) {

    private val binder = Binder.Builder().build()

    private val adapterPresenter = AdapterPresenterImpl(binder, binder)

    private val adapter = HomeAdapter(adapterPresenter, binder)

    private var view: HomeContract? = null

    fun attachView(view: HomeContract, listener: HomeContract.Listener) {
        this.view = view
        view.setAdapter(adapter)
        view.setListener(listener)
    }

    fun detachView() {
        view = null
    }

    fun refresh() {
    }
}

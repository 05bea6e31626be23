/*
 * Wires a search's app list into the fragment's lifecycle. onCreate builds the presenter, the row
 * binder and the adapter presenter, then sets the fields. Each onViewCreated attaches a new view,
 * and onDestroyView detaches it while a load may still run. onDestroy cancels that load. The
 * presenter's state goes into the saved bundle and returns as its constructor's state.
 */
package app.itemlist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.applist.AppItemDelegate
import app.applist.AppItemPresenter
import app.common.Router
import app.list.adapter.AdapterPresenter
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter
import com.mirorix.appsend.AppSendApplication
import com.mirorix.appsend.screen.details.AppDetailsActivity
import dagger.Lazy

/**
 * The app list of a search (argument [ItemListPresenterImpl.KEY_QUERY]): builds its graph from the
 * app-wide one, fills itself through ViewInjector and hands its view (ItemListView) to the
 * presenter.
 */
class ViewState : Fragment(R.layout.fragment_item_list), ItemListPresenter.Listener {

    lateinit var adapterPresenter: AdapterPresenter

    lateinit var router: Router

    lateinit var binder: Binder

    lateinit var themeSettings: ThemeSettings

    lateinit var presenter: ItemListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application as AppSendApplication
        val strings = ResourceStringProvider(resources)
        // Declared before the presenter because the binder needs the presenter, and the adapter
        // presenter needs the binder. The Lazy reads rows only when the presenter first shows
        // rows, which is after rows is set below.
        var rows: AdapterPresenter? = null
        // A missing query argument becomes an empty query. The saved bundle gives back the chosen
        // category.
        val presenter = ItemListPresenterImpl(
            SearchRepository(app.api, app.locale, app.schedulers), DefaultInstalledFactory(strings), Lazy { rows!! },
            app.schedulers, arguments?.getString(ItemListPresenterImpl.KEY_QUERY) ?: "", savedInstanceState
        )
        val binder = Binder.Builder().add(AppItemDelegate(AppItemPresenter(presenter, strings))).build()
        // One binder gives both the view types and the binding.
        rows = AdapterPresenterImpl(binder, binder)
        ViewInjector.setAdapterPresenter(this, rows)
        ViewInjector.setRouter(this, Router(requireActivity()))
        ViewInjector.setBinder(this, binder)
        ViewInjector.setThemeSettings(this, SharedThemeSettings(requireContext()))
        ViewInjector.setPresenter(this, presenter)
        presenter.setListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new view gets a new adapter over the same adapter presenter. attach shows rows
        // already loaded, or loads the first page.
        presenter.attach(ItemListView(view, themeSettings, ItemAdapter(adapterPresenter, binder)))
    }

    override fun onDestroyView() {
        // Drops the view but keeps a running load, whose rows show on the next attach.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels any load still in flight.
        presenter.stop()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Holds the query and the chosen category, which onCreate hands back to the presenter.
        outState.putAll(presenter.state)
    }

    /** Opens the app's page for [ItemListPresenterImpl.ACTION_OPEN] (the value is its package; the page shows the app's title). */
    override fun onAction(action: String, value: String) {
        // Any other action is ignored.
        if (action == ItemListPresenterImpl.ACTION_OPEN) {
            router.open(AppDetailsActivity::class.java, bundleOf(AppDetailsActivity.EXTRA_PACKAGE_NAME to value))
        }
    }
}

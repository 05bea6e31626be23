package homelist

import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter

/**
 * The Home screen's list adapter.
 */
class HomeAdapter(adapterPresenter: AdapterPresenter, binder: Binder) : ItemAdapter(adapterPresenter, binder)

package com.mirorix.appsend.screen.ratings

import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter

/**
 * The ratings screen's list adapter.
 */
class RatingsAdapter(adapterPresenter: AdapterPresenter, binder: Binder) : ItemAdapter(adapterPresenter, binder)

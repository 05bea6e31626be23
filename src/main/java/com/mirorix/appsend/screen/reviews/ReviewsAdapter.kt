package com.mirorix.appsend.screen.reviews

import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter

/**
 * The reviews screen's list adapter.
 */
class ReviewsAdapter(adapterPresenter: AdapterPresenter, binder: Binder) : ItemAdapter(adapterPresenter, binder)

package com.mirorix.appsend.screen.permissions

import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter

/**
 * The permissions screen's list adapter.
 */
class PermissionsAdapter(adapterPresenter: AdapterPresenter, binder: Binder) : ItemAdapter(adapterPresenter, binder)

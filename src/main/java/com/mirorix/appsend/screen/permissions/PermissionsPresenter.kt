/*
 * Reads the permission names of one package off the main thread, pairs each with its system
 * description, and shows them through an adapter with a single delegate. attachView hands the view
 * its adapter and listener, shows progress, and only then starts the load. detachView cancels the
 * load.
 */
package com.mirorix.appsend.screen.permissions

import android.content.pm.PackageManager
import app.permission.PermissionDelegate
import app.permission.PermissionItem
import app.permission.PermissionPresenter
import app.common.SchedulerSet
import app.list.ItemList
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.resources.ResourceProvider
import app.screen.installed.PackageRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Lists the permissions an app asks for (the one in the view's arguments, else [defaultPackage]),
 * each with its description where the system has one.
 */
class PermissionsPresenter(
    private val packages: PackageRepository,
    private val packageManager: PackageManager,
    texts: ResourceProvider,
    private val schedulers: SchedulerSet,
    private val defaultPackage: String
) {

    private val binder = Binder.Builder().add(PermissionDelegate(PermissionPresenter(texts))).build()

    /**
     * The one binder fills both constructor arguments. The adapter below shares this presenter, so
     * setItems on it changes what the list shows.
     */
    private val adapterPresenter = AdapterPresenterImpl(binder, binder)

    private val adapter = PermissionsAdapter(adapterPresenter, binder)

    private var loading: Disposable? = null

    fun attachView(view: PermissionsContract, listener: PermissionsContract.Listener) {
        view.setAdapter(adapter)
        view.setListener(listener)
        view.showProgress()
        // An absent extra, including the empty Bundle the view returns without extras, falls back
        // to defaultPackage.
        val packageName = view.arguments.getString(PermissionsActivity.EXTRA_PACKAGE) ?: defaultPackage
        loading = Single.fromCallable {
            // Each row's id is its position in the package's list, so the third permission gets id
            // 2.
            packages.getPermissions(packageName).mapIndexed { index, name -> PermissionItem(index.toLong(), description(name), name) }
        }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ items ->
                view.hideProgress()
                adapterPresenter.setItems(ItemList(items))
                adapter.notifyDataSetChanged()
            }, {
                // On failure the progress goes away and the list stays as it was, which is empty
                // on the first load.
                view.hideProgress()
            })
    }

    fun detachView() {
        // Disposing keeps the callbacks from reaching a destroyed view.
        loading?.dispose()
    }

    /**
     * An unknown permission makes getPermissionInfo throw NameNotFoundException, which becomes a
     * null description. A permission whose info has no description also gives null.
     */
    private fun description(permission: String): String? = try {
        packageManager.getPermissionInfo(permission, 0).loadDescription(packageManager)?.toString()
    } catch (unknown: PackageManager.NameNotFoundException) {
        null
    }
}

package com.mirorix.appsend.screen.moderation

import app.applist.AppItemDelegate
import app.applist.AppItemPresenter
import app.common.SchedulerSet
import app.info.Api
import app.itemlist.DefaultInstalledFactory
import app.itemlist.StringProvider
import app.list.ItemList
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.listeners.AppItemListener
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import moderationlist.ModerationAdapter

/**
 * The moderation queue (the view's "query" argument narrows it) as app rows, whose taps go to
 * [rows]; a report or the confirmation is sent to the server, then the queue is listed again.
 */
class ModerationPresenter(
    private val source: ModerationContract,
    private val api: Api,
    strings: StringProvider,
    private val schedulers: SchedulerSet,
    rows: AppItemListener
) : ModerationScreen.Listener {

    private val factory = DefaultInstalledFactory(strings)

    private val binder = Binder.Builder().add(AppItemDelegate(AppItemPresenter(rows, strings))).build()

    private val adapterPresenter = AdapterPresenterImpl(binder, binder)

    private val adapter = ModerationAdapter(adapterPresenter, binder)

    private var view: ModerationScreen? = null

    private var work: Disposable? = null

    fun attachView(view: ModerationScreen) {
        this.view = view
        view.setAdapter(adapter)
        view.setListener(this)
        view.loadQueue()
    }

    fun detachView() {
        work?.dispose()
        view = null
    }

    fun load() {
        run(source.listApps(view?.arguments?.getString(KEY_QUERY)).data()) { apps ->
            view?.hideProgress()
            adapterPresenter.setItems(ItemList(apps.map(factory::create)))
            adapter.notifyDataSetChanged()
        }
    }

    override fun onReport(packageName: String, reason: String) {
        run(api.report(mapOf("packageName" to packageName, "reason" to reason))) { view?.loadQueue() }
    }

    override fun onConfirm() {
        run(api.confirm()) { view?.loadQueue() }
    }

    private fun <T : Any> run(call: Single<T>, done: (T) -> Unit) {
        work?.dispose()
        view?.showProgress()
        work = call.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(done) { view?.hideProgress() }
    }

    companion object {
        const val KEY_QUERY = "query"
    }
}

package com.mirorix.appsend.screen.gallery

import app.common.SchedulerSet
import images.ImageDataSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Drives the gallery: lists the device's images, and reports each pick (showing the picked image)
 * and whether anything is picked to the listener.
 */
class GalleryPresenter(private val dataSource: ImageDataSource, private val schedulers: SchedulerSet) {

    private var view: GalleryContract? = null

    private var listener: GalleryContract.Listener? = null

    private var loading: Disposable? = null

    fun attachView(view: GalleryContract, listener: GalleryContract.Listener) {
        this.view = view
        this.listener = listener
        view.setListener(listener)
        view.showProgress()
        // Loaded on the io scheduler; the views are touched on the main thread.
        loading = Single.fromCallable { dataSource.load() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({
                view.hideProgress()
                view.setDataSource(it)
            }, {
                view.hideProgress()
                // On failure the grid still gets this presenter's own data source.
                view.setDataSource(dataSource)
            })
    }

    fun detachView() {
        loading?.dispose()
        view = null
        listener = null
    }

    fun onImageClick(position: Int) {
        val image = dataSource.getItem(position)
        // The preview shows only when toggle returns true; the listener hears of every click.
        if (dataSource.toggle(image)) view?.showImage(image.uri)
        listener?.onItemSelected(image.id.toString(), image.folder)
        listener?.onSelectionChanged(dataSource.hasSelection)
    }
}

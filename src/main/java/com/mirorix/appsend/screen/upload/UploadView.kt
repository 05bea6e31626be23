package com.mirorix.appsend.screen.upload

import app.model.AppInfo
import app.screen.UploadScreen
import installedlist.InstalledItem

/**
 * The upload screen as its presenter sees it: messages (UploadScreen), the progress, and the
 * choices it offers; a choice comes back as UploadContract.onItemClick.
 */
interface UploadView : UploadScreen {

    /**
     * Shown while the presenter is working; hideProgress ends it.
     */
    fun showProgress()

    fun hideProgress()

    /** The installed apps to upload one of. */
    fun showApps(apps: List<InstalledItem>)

    /**
     * The categories offered for the upload.
     */
    fun showCategories(categories: List<AppInfo>)

    /** Camera or gallery, for a new screenshot. */
    fun showImageSources()
}

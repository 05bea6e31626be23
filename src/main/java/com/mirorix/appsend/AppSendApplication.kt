package com.mirorix.appsend

import android.app.Application
import app.common.SchedulerSet
import app.info.Api
import app.info.ApiServiceHolder
import app.info.AppInfo
import app.info.AppVersionInfo
import app.info.Settings
import app.injection.LegacyInjector
import java.util.Locale

/**
 * The app-wide graph: what every screen's component takes from the app.
 */
open class AppSendApplication : Application() {

    val locale: Locale
        get() = Locale.getDefault()

    val schedulers: SchedulerSet = SchedulerSet()

    val settings: Settings by lazy { Settings(this) }

    val appInfo: AppInfo by lazy { AppVersionInfo(this, packageManager) }

    val api: Api by lazy { ApiServiceHolder.companion.newService }

    override fun onCreate() {
        super.onCreate()
        LegacyInjector.instance = LegacyInjector(this, settings)
    }
}

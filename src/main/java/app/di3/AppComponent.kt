/*
 * Provides the upload screen's objects for one activity. It caches only the adapter presenter;
 * every other method builds a new object on each call. Installed apps come through an
 * InstalledModule repository that caches in the activity's cache dir. Texts and preferences come
 * from the activity's resources and a private "upload" file. Each row presenter wraps the same
 * UploadPresenter, and each delegate wraps its row presenter.
 */
package app.di3

import android.app.Activity
import android.content.Context
import app.analytics.Analytics
import app.common.SchedulerSet
import app.core.AuthManager
import app.core.LocaleFormatter
import app.exclusive.ExclusiveItemDelegate
import app.exclusive.ExclusiveItemPresenter
import app.info.Api
import app.installed.inject.InstalledModule
import app.list.adapter.AdapterPresenter
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.list.adapter.ItemDelegate
import app.selectapp.SelectAppItemDelegate
import app.selectapp.SelectAppItemPresenter
import app.selectapp.SelectAppResourceProvider
import app.selectcategory.SelectCategoryBinder
import app.selectcategory.SelectCategoryPresenter
import app.selritro.SelriTroDelegate
import app.selritro.SelriTroPresenter
import app.upload.UploadInteractor
import app.upload.UploadItemsConverter
import app.upload.UploadPreferences
import app.upload.UploadResourceProvider
import com.mirorix.appsend.screen.upload.UploadPresenter
import dagger.Lazy
import description.DescriptionDelegate
import description.DescriptionPresenter
import installs.InstalledSorter
import notice.NoticeDelegate
import notice.NoticePresenter
import opensource.OpenSourceDelegate
import opensource.OpenSourcePresenter
import screenimage.ScreenImageDelegate
import screenimage.ScreenImagePresenter
import submit.list.SubmitItemDelegate
import submit.list.SubmitItemPresenter
import whatsnew.list.WhatsNewDelegate
import whatsnew.list.WhatsNewPresenter
import java.util.Locale

/**
 * The upload screen's bindings, for [activity]: its installed apps come from the activity's
 * PackageManager, its files from its ContentResolver; every row reports to the one UploadPresenter.
 * The list and the presenter share one adapter presenter.
 */
class AppComponent(private val activity: Activity) {

    /**
     * Null until the first provideAdapterPresenter or provideItemAdapterPresenter call. After
     * that, every call returns this instance, whatever binder is passed.
     */
    private var adapterPresenter: AdapterPresenter? = null

    fun provideAdapterPresenter(binder: Binder): AdapterPresenter =
        adapterPresenter ?: AdapterPresenterImpl(binder, binder).also { adapterPresenter = it }

    /**
     * Goes through the cache, so the list and the presenter get the same adapter presenter.
     */
    fun provideItemAdapterPresenter(binder: Binder): AdapterPresenter = provideAdapterPresenter(binder)

    /**
     * Adds the delegates to a builder in the set's iteration order and builds the binder. An empty
     * set gives a binder with no delegates.
     */
    fun provideBinder(delegates: Set<ItemDelegate<*, *>>): Binder =
        delegates.fold(Binder.Builder()) { builder, delegate -> builder.add(delegate) }.build()

    /**
     * The adapter presenter arrives as a Lazy, so UploadPresenter can be built before the binder
     * and rows exist.
     */
    fun provideUploadPresenter(
        interactor: UploadInteractor,
        authManager: AuthManager,
        formatter: LocaleFormatter,
        converter: UploadItemsConverter,
        adapterPresenter: Lazy<AdapterPresenter>,
        analytics: Analytics,
        preferences: UploadPreferences,
        schedulers: SchedulerSet
    ) = UploadPresenter(interactor, authManager, formatter, converter, adapterPresenter, analytics, preferences, schedulers)

    /**
     * Each call builds a new InstalledModule and repository. The installed list is cached under
     * the activity's cacheDir and ordered by InstalledSorter.
     */
    fun provideUploadInteractor(api: Api, locale: Locale, schedulers: SchedulerSet): UploadInteractor {
        val installed = InstalledModule(activity).provideRepository(api, activity.cacheDir, locale, InstalledSorter(), schedulers)
        // Besides the installed repository, the interactor gets the activity's PackageManager and
        // ContentResolver.
        return UploadInteractor(api, locale, schedulers, activity.packageManager, activity.contentResolver, installed)
    }

    fun provideUploadItemsConverter(resources: UploadResourceProvider) = UploadItemsConverter(resources)

    /**
     * Texts come from the activity's resources, written for the given locale.
     */
    fun provideUploadResourceProvider(locale: Locale) = UploadResourceProvider(activity.resources, locale)

    /**
     * A private preferences file named "upload", apart from the app's default preferences.
     */
    fun provideUploadPreferences() = UploadPreferences(activity.getSharedPreferences("upload", Context.MODE_PRIVATE))

    fun provideLocaleFormatter(locale: Locale) = LocaleFormatter(locale)

    /**
     * Uses the activity's resources without a locale, unlike the upload texts.
     */
    fun provideSelectAppResourceProvider() = SelectAppResourceProvider(activity.resources)

    fun provideSelectAppItemPresenter(presenter: UploadPresenter, resources: SelectAppResourceProvider) =
        SelectAppItemPresenter(presenter, resources)

    fun provideSelectAppItemDelegate(presenter: SelectAppItemPresenter): ItemDelegate<*, *> = SelectAppItemDelegate(presenter)

    /**
     * This and provideSelectCategoryPresenter build the same kind of presenter; each call makes a
     * new one.
     */
    fun provideCategoryItemPresenter(presenter: UploadPresenter) = SelectCategoryPresenter(presenter)

    fun provideSelectCategoryPresenter(presenter: UploadPresenter) = SelectCategoryPresenter(presenter)

    /**
     * The category row's delegate is SelectCategoryBinder, which wraps the category presenter.
     */
    fun provideCategoryItemDelegate(presenter: SelectCategoryPresenter): ItemDelegate<*, *> = SelectCategoryBinder(presenter)

    /**
     * Like every row presenter below, it wraps the one UploadPresenter it is passed, so all rows
     * report to one place.
     */
    fun provideDescriptionPresenter(presenter: UploadPresenter) = DescriptionPresenter(presenter)

    fun provideDescriptionItemDelegate(presenter: DescriptionPresenter): ItemDelegate<*, *> = DescriptionDelegate(presenter)

    fun provideWhatsNewItemPresenter(presenter: UploadPresenter) = WhatsNewPresenter(presenter)

    fun provideWhatsNewItemDelegate(presenter: WhatsNewPresenter): ItemDelegate<*, *> = WhatsNewDelegate(presenter)

    fun provideOpenSourcePresenter(presenter: UploadPresenter) = OpenSourcePresenter(presenter)

    fun provideOpenSourceItemDelegate(presenter: OpenSourcePresenter): ItemDelegate<*, *> = OpenSourceDelegate(presenter)

    /**
     * Wraps UploadPresenter for the exclusive row; a new instance on each call.
     */
    fun provideExclusiveItemPresenter(presenter: UploadPresenter) = ExclusiveItemPresenter(presenter)

    fun provideExclusiveItemDelegate(presenter: ExclusiveItemPresenter): ItemDelegate<*, *> = ExclusiveItemDelegate(presenter)

    fun provideNoticeItemPresenter(presenter: UploadPresenter) = NoticePresenter(presenter)

    fun provideNoticeItemDelegate(presenter: NoticePresenter): ItemDelegate<*, *> = NoticeDelegate(presenter)

    /**
     * Wraps UploadPresenter for the screenshot images row.
     */
    fun provideScreenImagePresenter(presenter: UploadPresenter) = ScreenImagePresenter(presenter)

    fun provideScreenImageItemDelegate(presenter: ScreenImagePresenter): ItemDelegate<*, *> = ScreenImageDelegate(presenter)

    fun provideSelriTroPresenter(presenter: UploadPresenter) = SelriTroPresenter(presenter)

    fun provideSelriTroItemDelegate(presenter: SelriTroPresenter): ItemDelegate<*, *> = SelriTroDelegate(presenter)

    /**
     * The submit row wraps UploadPresenter like the other rows.
     */
    fun provideSubmitItemPresenter(presenter: UploadPresenter) = SubmitItemPresenter(presenter)

    /**
     * Each delegate method returns ItemDelegate<*, *> so the result can go straight into the set
     * that provideBinder folds.
     */
    fun provideSubmitItemDelegate(presenter: SubmitItemPresenter): ItemDelegate<*, *> = SubmitItemDelegate(presenter)
}

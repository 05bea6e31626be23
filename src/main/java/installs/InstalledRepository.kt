package installs

import app.common.SchedulerSet
import app.info.Api
import app.screen.installed.InstalledFilter
import app.screen.installed.InstalledItemFactory
import app.screen.installed.InstalledPackage
import app.screen.installed.PackageSource
import app.screen.installed.SizeFormatter
import installedlist.InstalledItem
import io.reactivex.rxjava3.core.Single
import packages.PackageItem
import java.util.Locale

/**
 * The installed apps: from the device's [packages] with their sizes, each marked when the
 * server (Api) has it; and the part of them a filter and a search show, in the filter's order.
 */
class InstalledRepository(
    private val api: Api,
    private val packages: PackageSource,
    private val locale: Locale,
    private val sorter: InstalledSorter,
    private val schedulers: SchedulerSet,
    private val formatter: SizeFormatter
) : InstalledItemFactory {

    /** Every installed app, system apps too. */
    fun load(): Single<List<InstalledItem>> = packages.getInstalledPackages(true)
        .flatMap { all ->
            packages.getSizes(all.associate { it.packageName to it.updateTime }).map { sizes ->
                val byName = sizes.associateBy { it.packageName }
                // getValue throws NoSuchElementException when a package has no size, which fails
                // the load.
                all.map { create(it, byName.getValue(it.packageName)) }
            }
        }
        .firstOrError()
        .flatMap { items ->
            api.installed(items.map { it.appId }).map { response ->
                val onServer = response.data.map { it.appId }.toSet()
                // source is set on the same items; onEach returns the list unchanged.
                items.onEach { it.source = it.appId in onServer }
            }
        }
        .subscribeOn(schedulers.io())

    /** The [items] the filter shows (user and/or system apps) whose label or package holds [query]. */
    fun select(items: List<InstalledItem>, filter: InstalledFilter, query: String): List<InstalledItem> {
        // Trimmed and lowercased in the repository's locale; an empty query matches every app.
        val text = query.trim().lowercase(locale)
        // The package name is not lowercased, so a package name with uppercase letters never
        // matches.
        val shown = items.filter {
            (if (it.system) filter.isShowSystem else filter.isShowUser) &&
                (it.title.lowercase(locale).contains(text) || it.appId.contains(text))
        }
        // Filtering comes before sorting, so only the shown apps are sorted.
        return sorter.sort(shown, filter.sortOrder, locale)
    }

    /**
     * The id is the package name's hash, so two packages can share an id. The install time comes
     * from info, but the update time comes from item.
     */
    override fun create(info: InstalledPackage, item: PackageItem): InstalledItem = InstalledItem(
        info.packageName.hashCode().toLong(), info.packageName, info.label, info.versionName,
        formatter.formatSize(item.size), item.size, info.installTime, item.updateTime, info.system, info.launchable
    )
}

package loader

import app.listener.AppItemListener
import app.listing2.AppItem
import com.mirorix.appsend.screen.installed.InstalledScreen
import installedlist.InstalledItem
import installs.InstalledSorterProvider

/**
 * The installed-apps rows' side of their screen: it takes the rows' taps to the screen and gives
 * the rows their texts.
 */
class InstalledLoader(
    private val screen: InstalledScreen,
    val texts: InstalledSorterProvider
) : AppItemListener {

    /** The installed rows never raise the update flag. */
    override fun onUpdateReceived(item: AppItem) {}

    /**
     * Both casts require every row here to be an InstalledItem; any other AppItem throws
     * ClassCastException.
     */
    override fun onItemClick(item: AppItem) = screen.openApp(item as InstalledItem)

    override fun onActionClick(item: AppItem) = screen.showActions(item as InstalledItem)
}

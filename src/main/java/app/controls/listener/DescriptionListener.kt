package app.controls.listener

/**
 * What a controls row asks for: a refresh of the list, an app's update (download) or uninstall
 * by package, or its page by app id.
 */
interface DescriptionListener {

    fun refresh()

    fun update(packageName: String)

    fun uninstall(packageName: String)

    fun open(appId: String)
}

package app.common

object AppUris {

    fun toAppUri(packageName: String) = "app://" + packageName

}

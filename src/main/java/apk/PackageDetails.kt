package apk

/**
 * What an APK file holds for its user: its label and the permissions it asks for.
 */
class PackageDetails(val label: String, val permissions: List<String>)

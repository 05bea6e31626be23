package app.share

import android.net.Uri

/**
 * A picture handed to another screen: where it is, and its title and description.
 */
class ShareItem(val uri: Uri, val title: String?, val description: String?)

package app.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Opens the app's screens from the activity that holds it.
 */
class Router(private val activity: Activity) {

    /**
     * An empty Bundle by default, so the screen opens with no extras.
     */
    fun open(screen: Class<out Activity>, extras: Bundle = Bundle()) {
        // Started from an activity, so no new-task flag is needed.
        activity.startActivity(Intent(activity, screen).putExtras(extras))
    }
}

/*
 * Small View helpers for visibility and enabled toggles, for forwarding clicks to a relay, and for
 * fade and scale animations that report their end through an optional callback. The fades also set
 * visibility, so callers only need to start them.
 */
package app.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.TextUtils
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import com.jakewharton.rxrelay3.Relay

fun TextView.setTextOrHide(string: String?) {
    // Null or empty text hides the view with GONE and clears its text; any other text shows the
    // view.
    if (TextUtils.isEmpty(string)) {
        hide()
        text = ""
    } else {
        show()
        text = string
    }
}
/**
 * Every click pushes Unit to the relay, and this replaces any earlier click listener.
 */
fun View.bindClick(relay: Relay<Unit>) =
        setOnClickListener { relay.accept(Unit) }
fun View.disable() { isEnabled = false }
fun View.enable() { isEnabled = true }
fun View.hide() { visibility = View.GONE }
fun View.fadeOut(duration: Long = 250, reset: Boolean = true, callback: (() -> Unit)? = null): ViewPropertyAnimator {
    // With reset set to false, the fade starts from the current alpha.
    if (reset) alpha = 1f
    return animate()
            .setDuration(duration)
            .alpha(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Alpha goes back to 1 after hiding, so a later show() makes the view fully
                    // visible again.
                    hide()
                    alpha = 1f
                    callback?.invoke()
                }
            })
}

fun View.scaleTo(scale: Float, duration: Long = 350, callback: (() -> Unit)? = null): ViewPropertyAnimator {
    return animate()
            .setDuration(duration)
            .scaleX(scale)
            .scaleY(scale)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback?.invoke()
                }
            })
}
fun View.show() { visibility = View.VISIBLE }
fun View.fadeIn(duration: Long = 250, reset: Boolean = true, callback: (() -> Unit)? = null): ViewPropertyAnimator {
    if (reset) alpha = 0f
    // The view is made visible before animating, since a GONE view would not show the fade.
    show()
    return animate()
            .setDuration(duration)
            .alpha(1f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    alpha = 1f
                    show()
                    callback?.invoke()
                }
            })
}

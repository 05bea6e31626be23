package app.avatar

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import app.icon.UserIcon
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView

class UserIconViewImpl(view: View) : UserIconView {
    private val container: View = view.findViewById(R.id.container)
    private val iconImage: SVGImageView = view.findViewById(R.id.icon)

    override fun bind(userIcon: UserIcon) {
        // The background is mutated, so that other avatars of the same resource keep their own
        // color, and wrapped so the tint can be applied, then reassigned so the view draws the
        // tinted drawable.
        val bgDrawable: Drawable = DrawableCompat.wrap(container.background.mutate())
        DrawableCompat.setTint(bgDrawable, Color.parseColor(userIcon.color))
        container.background = bgDrawable

        // SVG.getFromString throws SVGParseException on malformed markup.
        val svg = SVG.getFromString(userIcon.svg)
        iconImage.setSVG(svg)
    }
}

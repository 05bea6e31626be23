/*
 * Draws a filled shape of one color whose outline depends on Corner. draw builds a Path at the
 * origin from the inset and radius fixed at construction, closes it, shifts it to the bounds and
 * fills it. The RIGHT and LEFT shapes narrow one side by the inset and join it to a sharp top
 * corner with a diagonal; NONE is a plain rounded rectangle.
 */
package app.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Which top corner of a [RoundedCornerDrawable] is cut into a tab; NONE rounds all four.
 */
enum class Corner { RIGHT, LEFT, NONE }

class RoundedCornerDrawable(
        context: Context,
        private val color: Int,
        private val corner: Corner) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Both sizes are converted from dp once, using the density of the construction context.
     */
    private val inset = context.dpToPx(8F).toFloat()
    private val radius = context.dpToPx(6F).toFloat()

    override fun draw(canvas: Canvas) {
        // The shape is drawn from a 0,0 origin and moved to the bounds' place below.
        val bounds = RectF(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat())
        // Only the NONE case reads insetBounds.
        val insetBounds = RectF(bounds).apply { inset(inset, inset) }
        val path = Path()
        when (corner) {
            // The top edge runs the full width to a point at the top-right, then slants in to the
            // inset right side; the other three corners are rounded.
            Corner.RIGHT -> {
                path.apply {
                    moveTo(radius, 0f)
                    lineTo(bounds.width(), 0f)
                    lineTo(bounds.width() - inset, inset)
                    lineTo(bounds.width() - inset, bounds.height() - radius)
                    arcTo(
                            RectF(
                                    bounds.right - radius * 2 - inset,
                                    bounds.bottom - radius * 2,
                                    bounds.right - inset,
                                    bounds.bottom),
                            0f, 90f)
                    lineTo(radius, bounds.height())
                    arcTo(
                            RectF(
                                    0f,
                                    bounds.bottom - radius * 2,
                                    0f + radius * 2,
                                    bounds.bottom),
                            90f, 90f)
                    lineTo(0f, radius)
                    arcTo(
                            RectF(
                                    0f,
                                    0f,
                                    radius * 2,
                                    radius * 2),
                            180f, 90f)
                }
            }
            // Starts at a sharp top-left point and keeps the left side at x = inset; the top-right
            // and both bottom corners are rounded.
            Corner.LEFT -> {
                path.apply {
                    moveTo(0f, 0f)
                    lineTo(bounds.width() - inset, 0f)
                    arcTo(
                            RectF(
                                    bounds.right - radius * 2,
                                    0f,
                                    bounds.right,
                                    radius * 2),
                            270f, 90f)
                    lineTo(bounds.width(), bounds.height() - inset)
                    arcTo(
                            RectF(
                                    bounds.right - radius * 2,
                                    bounds.bottom - radius * 2,
                                    bounds.right,
                                    bounds.bottom),
                            0f, 90f)
                    lineTo(radius, bounds.height())
                    arcTo(
                            RectF(
                                    inset,
                                    bounds.bottom - radius * 2,
                                    inset + radius * 2,
                                    bounds.bottom),
                            90f, 90f)
                    lineTo(inset, inset)
                }
            }
            Corner.NONE -> {
                // Undoes the inset applied above, so NONE rounds the full bounds.
                insetBounds.inset(-inset, -inset)
                path.addRoundRect(insetBounds, radius, radius, Path.Direction.CW)
            }
        }
        // For RIGHT the last arc already ends at the start point; for LEFT, closing adds the
        // diagonal from (inset, inset) back to the origin.
        path.close()
        path.offset(getBounds().left.toFloat(), getBounds().top.toFloat())
        // Color and style are set on every draw, so the paint needs no setup anywhere else.
        paint.run {
            color = this@RoundedCornerDrawable.color
            style = Paint.Style.FILL
        }
        canvas.drawPath(path, paint)
    }

    /**
     * Adding 0.5 rounds to the nearest pixel: 6dp at density 2.75 is 16.5, plus 0.5 gives 17px.
     */
    private fun Context.dpToPx(dp: Float): Int =
            (dp * this.resources.displayMetrics.density + 0.5).toInt()

    /**
     * Translucent: the shape leaves transparent corners. Alpha and color filters are ignored.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }
}

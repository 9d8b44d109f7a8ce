/*
 * Draws an unfilled arc whose start angle and sweep are public fields that an animator writes. The
 * host view is kept so that ArcSweepListener can invalidate it after each change. The fields are
 * read only at draw time, so nothing repaints until the host is invalidated.
 */
package animation

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

/** The spinning arc that a CircularProgressButton draws while it morphs into a circle. */
class ProgressIndicatorView(val hostView: View, color: Int) : Drawable() {
    var currentAngle = 0f
    /**
     * Starts as a full 360-degree circle until the animator lowers it.
     */
    var currentSweep = 360f
    /**
     * Starts false. ArcSweepListener sets it and never clears it.
     */
    var redrawEnabled = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6f; this.color = color }

    override fun draw(canvas: Canvas) {
        // Insets by the whole stroke width so the stroke, which straddles the arc path, stays
        // inside the bounds.
        val box = RectF(bounds).apply { inset(paint.strokeWidth, paint.strokeWidth) }
        canvas.drawArc(box, currentAngle, currentSweep, false, paint)
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

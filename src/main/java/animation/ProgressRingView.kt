/*
 * Draws an arc that starts at the top (-90 degrees) and runs clockwise for currentProgress
 * degrees, at the alpha held in currentAlpha. ArcSweepListener writes the progress and invalidates
 * hostView on every frame.
 */
package animation

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

/** The ring that closes around a CircularProgressButton's result icon: progress in degrees, and its alpha. */
class ProgressRingView(val hostView: View, color: Int) : Drawable() {
    var currentProgress = 0f
    /**
     * Starts at 0, so the ring stays fully transparent until an alpha is set.
     */
    var currentAlpha = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6f; this.color = color }

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds).apply { inset(paint.strokeWidth, paint.strokeWidth) }
        // The alpha is copied into the paint at each draw. setAlpha only stores it, and it shows
        // on the next draw.
        paint.alpha = currentAlpha
        canvas.drawArc(box, -90f, currentProgress, false, paint)
    }

    override fun setAlpha(alpha: Int) { currentAlpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

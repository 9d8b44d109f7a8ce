/*
 * Feeds each frame of a ValueAnimator into one of the two progress drawables and has that
 * drawable's host view redraw. The mode chooses which drawable type the cast expects, so a
 * drawable of the other type throws ClassCastException. The animated value must be a Float.
 */
package animation

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

/**
 * The mode is fixed at construction, so one listener always drives the same kind of drawable.
 */
class ArcSweepListener(val drawable: Drawable, val mode: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode){
            // Mode 0 animates a Float sweep and any other mode a Float progress.
            0 -> {
                (drawable as ProgressIndicatorView).currentSweep = animation.animatedValue as Float
                // Redrawing starts once the sweep falls below 5
                if(drawable.currentSweep < 5f){
                    drawable.redrawEnabled = true
                }
                // The flag is never cleared here, so once the sweep has dropped below 5, every
                // later frame redraws.
                if(drawable.redrawEnabled){
                    drawable.hostView.invalidate()
                }
            }
            else -> {
                (drawable as ProgressRingView).currentProgress = animation.animatedValue as Float
                // Progress mode invalidates on every frame, with no redraw flag.
                drawable.hostView.invalidate()
            }
        }
    }
}

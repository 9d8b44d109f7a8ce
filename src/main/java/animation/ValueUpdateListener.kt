/*
 * Routes each ValueAnimator frame to a target chosen by mode: an indicator's angle, a ring's
 * alpha, or a view's width.
 */
package animation

import android.animation.ValueAnimator
import android.view.View

class ValueUpdateListener(val mode: Int, val target: Any): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode){
            // Mode 0 needs Float frames and the other modes need Int frames, so a mismatched
            // animator fails at the cast.
            0 -> {
                (target as ProgressIndicatorView).currentAngle = animation.animatedValue as Float
            }
            1 -> {
                (target as ProgressRingView).currentAlpha = animation.animatedValue as Int
                // The host view is invalidated so the new alpha shows up in its next draw.
                target.hostView.invalidate()
            }
            else -> {
                val targetView = target as View
                val value = animation.animatedValue as Int
                // Reassigning layoutParams makes the view lay out again at the new width.
                targetView.layoutParams = targetView.layoutParams.apply {
                    width = value
                }
            }
        }
    }
}

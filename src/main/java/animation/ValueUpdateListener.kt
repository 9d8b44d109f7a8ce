package animation

import android.animation.ValueAnimator
import android.view.View

class ValueUpdateListener(val mode: Int, val view: Any): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The mode decides both the view type and the value type, so a mismatch throws
        // ClassCastException.
        when(mode){
            0 -> {
                (view as ProgressIndicatorView).currentAngle = animation.animatedValue as Float
            }
            1 -> {
                (view as ProgressRingView).currentAlpha = animation.animatedValue as Int
                view.hostView.invalidate()
            }
            else -> {
                val targetView = view as View
                val value = animation.animatedValue as Int
                // Reassigning layoutParams makes the view lay out again with the new width.
                targetView.layoutParams = targetView.layoutParams.apply {
                    width = value
                }
            }
        }
    }
}

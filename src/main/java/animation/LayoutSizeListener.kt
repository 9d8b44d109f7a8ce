/*
 * Animates a view's height: each Int frame from a ValueAnimator becomes the view's layout height.
 */
package animation

import android.animation.ValueAnimator
import android.view.View

class LayoutSizeListener(val view: View, val mode: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Mode 0 relies on the layoutParams setter to relayout; other modes edit the params in
        // place, so requestLayout is called explicitly.
        when(mode){
            0 -> {
                view.layoutParams = view.layoutParams.apply { height = animation.animatedValue as Int }
            }
            else -> {
                view.layoutParams.apply {
                    this.height = animation.animatedValue as Int
                    view.requestLayout()
                }
            }
        }
    }
}

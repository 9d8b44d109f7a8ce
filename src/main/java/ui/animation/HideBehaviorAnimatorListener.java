package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

/**
 * Clears the behavior's currentAnimator when the animation ends.
 */
public final class HideBehaviorAnimatorListener extends AnimatorListenerAdapter {

    public final HideBottomViewOnScrollBehavior behavior;

    public HideBehaviorAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    /**
     * Also runs after a cancel, because Animator calls onAnimationEnd after onAnimationCancel, so
     * currentAnimator is cleared however the animation stops.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        behavior.currentAnimator = null;
    }
}

package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Calls only bar.e() when the animation ends, with no content fade.
 */
public final class BarShownAnimatorListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public BarShownAnimatorListener(BaseTransientBottomBar paramBar) {
        this.bar = paramBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.e();
    }
}

package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Calls bar.d() once the animation it is attached to ends.
 */
public final class BarHideAnimatorListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    /**
     * The int argument is not stored.
     */
    public BarHideAnimatorListener(BaseTransientBottomBar paramBar, int unusedParam) {
        this.bar = paramBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.d();
    }
}

package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Mirror of BarShowAnimatorListener: fades the content's c and d views out, then calls bar.d()
 * when the animation ends.
 */
public final class BarFadeOutAnimatorListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    /**
     * The int argument is not stored.
     */
    public BarFadeOutAnimatorListener(BaseTransientBottomBar paramBar, int unusedParam) {
        this.bar = paramBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.d_3;
        long duration = 180;
        // The delay is set to 0 explicitly because a view's animator keeps its last start delay,
        // which could be 70 ms from the fade-in.
        long delay = 0;

        // fade out the message and, if shown, the action
        contentLayout.c.setAlpha(1.0F);
        contentLayout.c.animate().alpha(0.0F).setDuration(duration).setStartDelay(delay).start();
        if (contentLayout.d.getVisibility() == View.VISIBLE) {
            contentLayout.d.setAlpha(1.0F);
            contentLayout.d.animate().alpha(0.0F).setDuration(duration).setStartDelay(delay).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.d();
    }
}

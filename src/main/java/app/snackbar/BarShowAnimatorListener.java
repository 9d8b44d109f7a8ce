package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Fades in the content's c and d views when the bar's animation starts, then calls bar.e() when it
 * ends.
 */
public final class BarShowAnimatorListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public BarShowAnimatorListener(BaseTransientBottomBar paramBar) {
        this.bar = paramBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // bar.d_3 must be a SnackbarContentLayout, or the cast throws.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.d_3;
        long duration = 180;
        long delay = 70;

        // fade in the message and, if shown, the action
        contentLayout.c.setAlpha(0.0F);
        contentLayout.c.animate().alpha(1.0F).setDuration(duration).setStartDelay(delay).start();
        // An action view that is invisible or gone keeps its alpha and is not animated.
        if (contentLayout.d.getVisibility() == View.VISIBLE) {
            contentLayout.d.setAlpha(0.0F);
            contentLayout.d.animate().alpha(1.0F).setDuration(duration).setStartDelay(delay).start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.e();
    }
}

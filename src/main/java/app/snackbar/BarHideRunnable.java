package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Calls bar.d() on whichever thread runs it.
 */
public final class BarHideRunnable implements Runnable {

    public final BaseTransientBottomBar bar;

    public BarHideRunnable(BaseTransientBottomBar BaseTransientBottomBar) {
        this.bar = BaseTransientBottomBar;
    }

    @Override
    public final void run() {
        bar.d();
    }
}

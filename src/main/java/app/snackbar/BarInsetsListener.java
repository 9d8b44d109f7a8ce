package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import k0.o0_2;
import k0.r_2;

/**
 * Copies three values from each insets update into the bar, then calls bar.g().
 */
public final class BarInsetsListener implements r_2 {

    public final BaseTransientBottomBar bar;

    public BarInsetsListener(BaseTransientBottomBar paramBar) {
        this.bar = paramBar;
    }

    @Override
    public final o0_2 a(View view, o0_2 insetsCompat) {
        // All three fields are set before bar.g() runs.
        bar.g = insetsCompat.a();
        bar.h = insetsCompat.b();
        bar.i = insetsCompat.c();
        bar.g();

        // The same insets object is returned as received.
        return insetsCompat;
    }
}

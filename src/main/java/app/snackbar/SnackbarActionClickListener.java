/*
 * Runs the caller's action listener and then closes the snackbar, in that order, for each click it
 * receives.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Wraps an action click so the caller's listener runs before snackbar.dismiss().
 */
public final class SnackbarActionClickListener implements View.OnClickListener {

    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarActionClickListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // If the listener throws, dismiss is never reached and the snackbar stays shown.
        listener.onClick(view);

        snackbar.dismiss();
    }
}

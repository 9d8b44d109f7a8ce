/*
 * Forwards the platform back-invoked callback to the held settings activity by calling its
 * navigateBack, so a system back gesture takes the same path as other back handling.
 */
package app.settings;

import android.window.OnBackInvokedCallback;

import com.selmedor.benny.main.settings.ui.SettingsActivity;

public final class BackInvokedListener implements OnBackInvokedCallback {
    public final SettingsActivity activity;

    public BackInvokedListener(final SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onBackInvoked() {
        final SettingsActivity settingsActivity = activity;
        settingsActivity.navigateBack();
    }
}

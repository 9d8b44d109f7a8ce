/*
 * Watches the settings activity's fragment back stack and puts back the top-level settings title
 * when the stack becomes empty. While entries remain, the title is left unchanged.
 */
package app.settings;

import androidx.fragment.app.FragmentManager;

import com.selmedor.benny.R;
import com.selmedor.benny.main.settings.ui.SettingsActivity;


public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingsActivity activity;

    public BackStackChangeListener(final SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onBackStackChanged() {
        final SettingsActivity settingsActivity = activity;
        // The count is read after the change has happened, so zero means every pushed screen has
        // been popped.
        final int backStack = settingsActivity.getSupportFragmentManager().getBackStackEntryCount();
        // back at the top level of the settings
        if (backStack == 0) {
            settingsActivity.setTitle(R.string.title_activity_settings);
        }
    }
}

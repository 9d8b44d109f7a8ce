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
        // back at the top level of the settings
        if (settingsActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // The title is reset only at the top level; other depths leave it unchanged.
            settingsActivity.setTitle(R.string.title_activity_settings);
        }
    }
}

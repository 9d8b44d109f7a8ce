package app.settings;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.selmedor.benny.R;
import com.selmedor.benny.main.settings.ui.SettingsActivity;

import java.util.ArrayList;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingsActivity activity;

    public BackStackChangeListener(final SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onBackStackChanged() {
        final SettingsActivity settingsActivity = activity;
        // The back stack list may be null before any transaction; that is counted as an empty
        // stack.
        final ArrayList<BackStackRecord> backStack = settingsActivity.getSupportFragmentManager().mBackStack;
        // back at the top level of the settings
        if ((backStack != null ? backStack.size() : 0) == 0) {
            // The title is reset only at the top level; other depths leave it unchanged.
            settingsActivity.setTitle(R.string.title_activity_settings);
        }
    }
}

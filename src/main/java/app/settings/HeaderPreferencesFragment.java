/*
 * Top-level settings screen. It inflates the header preference hierarchy from XML and styles the
 * host activity's toolbar with the settings title, icon and light green theme.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.selmedor.benny.R;

import app.account.ColorTheme;
import uiutil.UiHelper;

public final class HeaderPreferencesFragment extends PreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        this.setPreferencesFromResource(R.xml.header_preferences, rootKey);
        // The toolbar belongs to the activity layout, so it is found through requireActivity,
        // which throws if the fragment is detached.
        final Toolbar toolbar = this.requireActivity().findViewById(R.id.toolbar);
        final Context context = this.requireContext();
        UiHelper.setupToolbar(context, toolbar, R.string.settings, null, R.drawable.ic_settings, ColorTheme.LightLightGreen);
    }
}

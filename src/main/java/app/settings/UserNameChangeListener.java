/*
 * Refreshes the user-name preference's summary whenever a shared preference changes. It does this
 * by setting the fragment's summary provider on that preference again, which makes the preference
 * redraw.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.selmedor.benny.main.settings.ui.GeneralPreferenceFragment;

public final class UserNameChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final GeneralPreferenceFragment fragment;

   public UserNameChangeListener(GeneralPreferenceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      // The key is not checked, so a change to any preference in the watched store triggers the
      // refresh.
      GeneralPreferenceFragment fragment = this.fragment;
      Preference preference = fragment.getUsername();
      preference.setSummaryProvider(fragment.getSummaryProviderEditTextPreference());
   }
}

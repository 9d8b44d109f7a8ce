/*
 * Sends a preference change to one of two fragment handlers chosen by kind. Kind 0 goes to the
 * general fragment's timeout handler. Any other kind sets the sync fragment's password visibility
 * icon.
 */
package app.settings

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.selmedor.benny.main.settings.ui.GeneralPreferenceFragment
import com.selmedor.benny.main.settings.ui.SyncPreferenceFragment
import java.io.Serializable

class PreferenceChangeListener(val fragment: PreferenceFragmentCompat, val kind: Int) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The fragment and newValue are cast without checks, so a mismatched kind throws
        // ClassCastException. The returned Boolean tells the preference whether to keep the new
        // value.
        return when(kind){
            0 -> GeneralPreferenceFragment.notifyTimeoutChanged(fragment as GeneralPreferenceFragment, preference, newValue as Serializable)
            else -> (fragment as SyncPreferenceFragment).setPasswordVisibilityIcon(preference, newValue as Boolean)
        }
    }
}

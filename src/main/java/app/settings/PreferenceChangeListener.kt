package app.settings

import androidx.preference.Preference
import androidx.preference.c_2
import com.selmedor.benny.main.settings.ui.GeneralPreferenceFragment
import com.selmedor.benny.main.settings.ui.SyncPreferenceFragment
import java.io.Serializable

class PreferenceChangeListener(val fragment: c_2, val kind: Int) :
    Preference.d {
    override fun a(preference: Preference, newValue: Serializable?): Boolean {
        return when(kind){
            // Kind 0 belongs to the general fragment. Any other kind is cast to the sync fragment
            // with a Boolean value, and the cast throws otherwise.
            0 -> GeneralPreferenceFragment.onPreferenceChange(fragment as GeneralPreferenceFragment, preference, newValue)
            else -> (fragment as SyncPreferenceFragment).setPasswordVisibilityIcon(preference, newValue as Boolean)
        }
    }
}

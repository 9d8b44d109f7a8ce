package com.selmedor.benny.main.settings.ui

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.dropbox.DropboxProxy
import app.landing.ActivityResultRouter
import app.settings.PreferenceChangeListener
import app.settings.SyncMethod
import app.settings.SyncMethodDialogFragment
import com.selmedor.benny.R
import uiutil.UiHelper

/** Sync settings: the sync method, the password-field visibility and unlinking Dropbox. */
class SyncPreferenceFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.sync_preferences, rootKey)
        UiHelper.setupToolbar(
            requireContext(),
            requireActivity().findViewById(R.id.toolbar),
            R.string.sync_header,
            homeAsUpIndicator = R.drawable.ic_sync_color
        )
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        findPreference<Preference>("sync_method")?.let { method ->
            method.summary = SyncMethod.values()[preferences.getInt("sync_method", 0)].label
            method.setOnPreferenceClickListener {
                val dialog = SyncMethodDialogFragment(preferences.getInt("sync_method", 0)) { picked ->
                    preferences.edit().putInt("sync_method", picked.ordinal).apply()
                    method.summary = picked.label
                }
                UiHelper.showDialog(childFragmentManager, dialog)
                true
            }
        }
        findPreference<SwitchPreferenceCompat>("password_field_visibility")?.let {
            setPasswordVisibilityIcon(it, it.isChecked)
            it.onPreferenceChangeListener = PreferenceChangeListener(this, 1)
        }
        findPreference<Preference>("unlink_dropbox")?.let {
            it.isEnabled = !preferences.getString("access-token", "").isNullOrEmpty()
            it.onPreferenceClickListener = ActivityResultRouter(1, this)
        }
    }

    /** True (the stored default) masks the password fields. */
    fun setPasswordVisibilityIcon(preference: Preference, visible: Boolean): Boolean {
        preference.setIcon(if (visible) R.drawable.ic_visibility_off else R.drawable.ic_visibility)
        return true
    }

    companion object {
        @JvmStatic
        fun onUnlinkDropboxClicked(fragment: SyncPreferenceFragment, preference: Preference): Boolean {
            DropboxProxy.unlink(fragment.requireContext())
            preference.isEnabled = false
            preference.summary = fragment.getString(R.string.dropbox_unlinked)
            return true
        }
    }
}

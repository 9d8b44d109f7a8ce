/*
 * Shows the biometric login settings screen and wires its three preferences: a switch that turns
 * fingerprint login on, and two buttons that save or clear the stored credentials. The two buttons
 * are enabled only while the switch is on, and enableSubButtons keeps them in step with every
 * change of the switch. The application context is captured in onAttach and cleared in onDetach.
 * The button handlers and the dialog callback read it and do nothing once it is null.
 */
package com.selmedor.benny.main.settings.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.dialog.ActionDialogFragment
import com.selmedor.benny.R
import uiutil.FingerprintKeyStore
import uiutil.UiHelper

class FingerprintPreferenceFragment : PreferenceFragmentCompat() {

    private var appContext: Context? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fingerprint_preferences, rootKey)
        initToolbar(requireActivity().findViewById(R.id.toolbar))

        val storeCredentials = findPreference<Preference>("fingerprint_credentials")
        storeCredentials?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { onCredentialsSaved(this, it) }

        val removeCredentials = findPreference<Preference>("fingerprint_credentials_remove")
        removeCredentials?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { onCredentialsDeleted(this, it) }

        val enableFingerprintLogin = findPreference<SwitchPreferenceCompat>("fingerprint_enabled")
        enableFingerprintLogin?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, on ->
                on as Boolean
                // Turning on proceeds only when FingerprintKeyStore reports fingerprint support.
                // Otherwise, and on every turn-off, control falls through to the lines below,
                // which disable the buttons and reject the change.
                if (on) {
                    if (FingerprintKeyStore.isAvailable(requireContext())) {
                        enableSubButtons(on)
                        // The buttons are enabled before the user answers. If the user declines,
                        // the callback unchecks the switch and disables the buttons again.
                        val dialog = ActionDialogFragment(
                            R.string.biometric_login,
                            R.drawable.ic_fingerprint_color,
                            { accept: Boolean ->
                                if (accept) {
                                    // The callback can run after the fragment has detached. In
                                    // that case appContext is null, so nothing is initialized and
                                    // no toast is shown.
                                    appContext?.let { context ->
                                        FingerprintKeyStore.initialize(context)
                                        UiHelper.showToast(
                                            context,
                                            context.getString(R.string.biometric_unlock_enabled_you_may_login_using_fingerprint)
                                        )
                                    }
                                } else {
                                    enableFingerprintLogin?.isChecked = false
                                    enableSubButtons(false)
                                }
                            },
                            2
                        )
                        UiHelper.showDialog(requireActivity().supportFragmentManager, dialog)
                        // Returning true lets the switch turn on right away, while the dialog is
                        // still open.
                        return@OnPreferenceChangeListener true
                    }
                }
                enableSubButtons(false)
                enableFingerprintLogin?.isChecked = false
                // Returning false tells the preference not to store the new value. The line above
                // has already forced the switch off.
                return@OnPreferenceChangeListener false
            }
        // Sets the buttons to match the switch state that was loaded from the preference XML and
        // the saved preferences.
        enableSubButtons(enableFingerprintLogin?.isChecked ?: false)
    }

    private fun initToolbar(toolbar: Toolbar) {
        UiHelper.setupToolbar(
            requireContext(),
            toolbar,
            R.string.biometric_login,
            homeAsUpIndicator = R.drawable.ic_fingerprint_color
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the application context is kept. The handlers use it in place of the fragment's own
        // context.
        appContext = context.applicationContext
    }

    override fun onDetach() {
        super.onDetach()
        this.appContext = null
    }

    private fun enableSubButtons(enable: Boolean) {
        findPreference<Preference?>("fingerprint_credentials")?.isEnabled = enable
        findPreference<Preference?>("fingerprint_credentials_remove")?.isEnabled = enable
    }

    companion object {
        @JvmStatic
        fun onCredentialsSaved(
            fragment: FingerprintPreferenceFragment,
            preference: Preference
        ): Boolean {
            // The click counts as handled only while the fragment is attached. When detached, no
            // keys are initialized and false is returned.
            fragment.appContext?.let { context ->
                FingerprintKeyStore.initialize(context)
                UiHelper.showToast(context, context.getString(R.string.credentials_saved_successfully))
                return true
            }
            return false
        }

        @JvmStatic
        fun onCredentialsDeleted(
            fragment: FingerprintPreferenceFragment,
            preference: Preference
        ): Boolean {
            // As in onCredentialsSaved, the toast and the overwrite happen only while appContext
            // is set. Otherwise the click is reported as unhandled.
            fragment.appContext?.let { context ->
                UiHelper.showToast(context, context.getString(R.string.credentials_deleted_successfully))
                // Store an empty value in place of the saved credentials
                FingerprintKeyStore.storeCredentials(context, "")
                return true
            }
            return false
        }
    }
}

/*
 * Keeps a copy of the login's encrypted master password in its own preference so fingerprint
 * sign-in can recover it: storeKey copies the Base64 cipher text, hasKey and storedPassword read
 * it, and readSecret Base64-decodes it and decrypts it with CryptoUtils.SECRET_KEY. The stored
 * value must therefore be unwrapped Base64 of CryptoUtils.encrypt output under that key.
 * isAvailable and isEnabled gate the feature on the device's biometrics and the settings switch.
 */
package uiutil

import android.content.Context
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.preference.PreferenceManager

/**
 * Fingerprint sign-in: the master password, encrypted as the login stores it, is kept as the
 * fingerprint credential and handed back once BiometricPrompt has recognised the user.
 */
object FingerprintKeyStore {
    private const val CREDENTIALS = "fingerprint_password"

    /**
     * A getter, so each read builds a fresh PromptInfo; BiometricPrompt requires the negative
     * button text when device credentials are not allowed.
     */
    val promptInfo: BiometricPrompt.PromptInfo
        get() = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Sign in with your fingerprint")
            .setNegativeButtonText("Use the password")
            .build()

    /** The device has a sensor and an enrolled fingerprint. */
    fun isAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS

    /** Fingerprint sign-in is switched on in the settings. */
    fun isEnabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean("fingerprint_enabled", false)

    /** Keeps the stored master password as the fingerprint credential. */
    fun storeKey(context: Context) {
        // A missing preference reads as "", which leaves hasKey false.
        val password = PreferenceManager.getDefaultSharedPreferences(context).getString("user_password_encrypted", "")
        storeCredentials(context, password ?: "")
    }

    fun initialize(context: Context) = storeKey(context)

    /** The credential as stored (encrypted), "" when there is none. */
    fun storedPassword(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(CREDENTIALS, "") ?: ""

    /** The master password that the credential holds. */
    @JvmStatic
    fun readSecret(context: Context): String =
        CryptoUtils.decrypt(Base64.decode(storedPassword(context), Base64.NO_WRAP), CryptoUtils.SECRET_KEY)

    /** Stores the credential; "" deletes it. */
    fun storeCredentials(context: Context, credentials: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(CREDENTIALS, credentials).apply()
    }

    /**
     * True for any non-empty value; only readSecret finds out whether it decrypts.
     */
    fun hasKey(context: Context): Boolean = storedPassword(context).isNotEmpty()

    fun deleteKey(context: Context) = storeCredentials(context, "")
}

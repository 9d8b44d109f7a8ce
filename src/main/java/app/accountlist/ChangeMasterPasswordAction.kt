/*
 * Changes the master password in three steps: it changes the database password, stores an
 * encrypted, Base64-encoded copy of the new password in the default shared preferences, and
 * deletes any fingerprint key. A toast on the main thread reports success or failure in every
 * case.
 */
package app.accountlist

import android.content.Context
import android.util.Base64
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.dao.AppDatabase
import com.selmedor.benny.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uiutil.CryptoUtils
import uiutil.FingerprintKeyStore
import uiutil.UiHelper

class ChangeMasterPasswordAction(private val context: Context, private val password: String) {

    suspend operator fun invoke() {
        var toastText = context.getString(R.string.master_password_changed_successfully)
        try {
            val appContext = context.applicationContext

            val db = AppDatabase.getInstance(appContext)
            // Runs first, so if it throws, the stored copy and the fingerprint key are left
            // untouched and the error toast is shown.
            db.changePassword(password)

            val encryptedPassword = CryptoUtils.encrypt(password, CryptoUtils.SECRET_KEY)
            // NO_WRAP keeps the encoded value on a single line.
            val encodedPassword = Base64.encodeToString(encryptedPassword, Base64.NO_WRAP)
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            sp.edit { putString("user_password_encrypted", encodedPassword) }

            if (FingerprintKeyStore.hasKey(context)) {
                FingerprintKeyStore.deleteKey(context)
            }
        }
        catch (e: Exception) {
            toastText = context.getString(R.string.error_when_trying_to_change_master_password)
        }
        finally {
            withContext(Dispatchers.Main) {
                UiHelper.showToast(context, toastText)
            }
        }
    }
}

/*
 * Closes the database, deletes the database file by name, and on success optionally clears the
 * default shared preferences; the outcome is shown as a toast and passed to onResult on the main
 * thread.
 */
package app.accountlist

import android.content.Context
import androidx.preference.PreferenceManager
import app.dao.AppDatabase
import com.selmedor.benny.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uiutil.UiHelper

internal suspend fun AccountListViewModel.deleteDatabase(
    context: Context,
    clearPreferences: Boolean,
    onResult: (Boolean) -> Unit
) {
    AccountListViewModel.closeDatabase(context)

    val result = context.deleteDatabase("pma.db")
    val message = if (result) {
        if (clearPreferences) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
        }
        R.string.database_deleted_successfully
    } else {
        // The database was already closed above, so after a failed delete it is opened again
        // through the AppDatabase instance.
        AppDatabase.getInstance(context.applicationContext).getDatabase()
        R.string.failed_to_deleted_database
    }
    val text = context.getString(message)

    withContext(Dispatchers.Main) {
        UiHelper.showToast(context, text)
        onResult(result)
    }
}

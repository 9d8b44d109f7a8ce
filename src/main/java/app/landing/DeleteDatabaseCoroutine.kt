/*
 * Deletes the app's database, clears default shared preferences only when asked and only after a
 * successful delete, then shows a toast and invokes the callback on the main thread.
 */
package app.landing

import android.content.Context
import androidx.preference.PreferenceManager
import uiutil.UiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteDatabaseCoroutine(
    context: Context,
    removePreferences: Boolean,
    viewModel: LandingViewModel,
    onResult: (Boolean) -> Unit,
) {
    val deleted = context.deleteDatabase("pma.db")
    val message: String
    if (deleted) {
        if (removePreferences) {
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .clear()
                .apply()
        }
        message = "Database deleted successfully"
    } else {
        message = "Failed to deleted database"
    }
    withContext(context = Dispatchers.Main) {
        UiHelper.showToast(context, message)
        onResult.invoke(deleted)
    }
    // Refreshes databaseState only when something was removed, and only after the callback has
    // already run.
    if (deleted) {
        viewModel.checkDatabaseState()
    }
}

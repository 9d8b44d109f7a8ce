/*
 * Imports a database backup file, rechecks the view model's database state only if the import
 * succeeded, and reports the result to a callback.
 */
package app.landing

import android.content.Context
import app.dialog.BackupRestoreDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun restoreDatabaseSuspend(
    context: Context,
    file: File,
    overwrite: Boolean,
    viewModel: LandingViewModel,
    callback: (success: Boolean) -> Unit
) {
    // Any Exception from the import counts as failure, so the caller only ever receives false.
    val success = try {
        BackupRestoreDatabase.importDatabase(context, file, overwrite)
    } catch (ex: Exception) {
        false
    }

    if (success) {
        viewModel.checkDatabaseState()
    }

    // The callback always runs on the main thread.
    withContext(Dispatchers.Main) {
        callback(success)
    }
}

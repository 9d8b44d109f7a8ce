/*
 * Asks BackupRestoreDatabase to run a restore from the chosen storage location, giving it a
 * fragment manager from the given context, and passes the file it delivers to the view model's
 * transfer.
 */
package app.landing

import android.content.Context
import app.dialog.BackupRestoreDatabase
import uiutil.UiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun restoreWithFallbackSuspend(
    context: Context,
    options: BackupRestoreDatabase.StorageLocation,
    viewModel: LandingViewModel,
    callback: (success: Boolean) -> Unit
) {
    // The restore and the transfer get the application context, while the fragment manager still
    // comes from the original context.
    with(context.applicationContext) {
        try {
            BackupRestoreDatabase.restoreDatabase(this, UiHelper.supportFragmentManagerOf(context), options) { backupFile ->
                viewModel.launchFileTransfer(this, backupFile, false, callback)
            }
        } catch (e: Exception) {
            // An exception thrown by the restore call itself only shows a toast; the callback is
            // not called.
            withContext(Dispatchers.Main) {
                UiHelper.showToast(this@with, "Oops, Something went wrong (Restore failed)")
            }
        }
    }
}

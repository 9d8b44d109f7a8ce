/*
 * Restores the account database from a configured storage location.
 * BackupRestoreDatabase.restoreDatabase gets the application context, the activity's fragment
 * manager and the location. Its callback passes the value it receives to
 * AccountListViewModel.restoreDatabase with a false flag, where the Uri import passes true.
 */
package app.accountlist

import android.content.Context
import app.dialog.BackupRestoreDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uiutil.UiHelper

class RestoreDatabaseAction(
    private val context: Context,
    private val backupConfig: BackupRestoreDatabase.StorageLocation,
    private val viewModel: AccountListViewModel,
    private val onResult: (Boolean) -> Unit
) {

    suspend fun restore() {
        // context must be a FragmentActivity, or supportFragmentManagerOf throws
        // ClassCastException. That exception, and any other Exception thrown while this call runs,
        // becomes a long failure toast instead of reaching the caller.
        try {
            BackupRestoreDatabase.restoreDatabase(
                context.applicationContext,
                UiHelper.supportFragmentManagerOf(context),
                backupConfig
            ) {
                AccountListViewModel.restoreDatabase(
                    context.applicationContext,
                    viewModel,
                    it,
                    onResult,
                    false
                )
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                UiHelper.showToast(
                    context.applicationContext,
                    "Oops, Something went wrong (Restore failed)",
                    UiHelper.LENGTH_LONG or UiHelper.CANCEL_PREVIOUS
                )
            }
        }
    }
}

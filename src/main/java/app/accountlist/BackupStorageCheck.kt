/*
 * Chooses where a backup goes from the storage locations that are available, then routes that
 * choice through one callback. If both locations are available, ExternalPathResolver runs on the
 * main thread and receives the callback. If only one is available, that location is passed
 * straight in, and if none is, null is passed. The callback then either starts
 * BackupDatabaseAction on the IO dispatcher or shows an error toast.
 */
package app.accountlist

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.dialog.BackupRestoreDatabase.StorageLocation
import app.dialog.ExternalPathResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uiutil.UiHelper

class BackupStorageCheck(private val viewModel: AccountListViewModel, private val context: Context) {

    suspend operator fun invoke() {
        val callback: (StorageLocation?) -> Unit = {
            if (it != null) {
                // Launched in the view model's scope, so the backup goes on after this call
                // returns and is bound to the view model's lifetime rather than the caller's.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    BackupDatabaseAction(context, it, viewModel)()
                }
            }
            else {
                val errorMsg = "Backup failed, Not found available storage. " +
                        "Please make sure Media storage exists and mounted"
                viewModel.viewModelScope.launch(Dispatchers.Main) { UiHelper.showToast(context, errorMsg) }
            }
        }

        val appContext = context.applicationContext
        val fm = UiHelper.supportFragmentManagerOf(context)

        val hasInternal = StorageLocation.INTERNAL.isAvailable(appContext)
        val hasSdcard = StorageLocation.SDCARD.isAvailable(appContext)

        if (hasSdcard && hasInternal) {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, ExternalPathResolver(appContext, fm, null, callback) as suspend CoroutineScope.() -> Unit)
        }
        else if (hasInternal) callback.invoke(StorageLocation.INTERNAL)
        else if (hasSdcard) callback.invoke(StorageLocation.SDCARD)
        else callback.invoke(null)
    }
}

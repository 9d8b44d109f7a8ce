/*
 * Restores the account database from a content Uri by getting a temporary file for it through
 * UriUtil and passing that file, the result callback and a true flag to
 * AccountListViewModel.restoreDatabase.
 */
package app.accountlist

import android.content.Context
import android.net.Uri
import app.dialog.UriUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uiutil.UiHelper

class ImportDatabaseFromUri(
    private val context: Context,
    private val uri: Uri,
    private val viewModel: AccountListViewModel,
    private val onResult: (Boolean) -> Unit
) {
    suspend fun importDatabase() {
        val tempFile = UriUtil.createTempFileFromUri(context, uri)
        // A null file means the Uri gave no usable copy. The user sees a long toast, and onResult
        // is never called on this path.
        if (tempFile != null) {
            AccountListViewModel.restoreDatabase(
                context,
                viewModel,
                tempFile,
                onResult,
                true
            )
        } else {
            // The toast is shown on the main thread because importDatabase may be called from any
            // dispatcher.
            withContext(Dispatchers.Main) {
            UiHelper.showToast(
                context,
                "Oops, Something went wrong (Restore failed)",
                UiHelper.LENGTH_LONG or UiHelper.CANCEL_PREVIOUS
            )
            }
        }
    }
}

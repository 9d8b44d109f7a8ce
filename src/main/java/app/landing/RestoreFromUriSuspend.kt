/*
 * Copies the content at a Uri into a temporary file and hands that file to the view model's
 * transfer, passing along the callback.
 */
package app.landing

import android.content.Context
import android.net.Uri
import app.dialog.UriUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uiutil.UiHelper

suspend fun restoreFromUriSuspend(
    context: Context,
    uri: Uri,
    viewModel: LandingViewModel,
    callback: (success: Boolean) -> Unit
) {
    // A null result means the copy failed.
    val backupFile = UriUtil.createTempFileFromUri(context, uri)

    if (backupFile != null) {
        viewModel.launchFileTransfer(context, backupFile, true, callback)
    } else {
        // On this path the callback is never called; the user only sees a toast on the main
        // thread.
        withContext(Dispatchers.Main) { UiHelper.showToast(context, "Oops, Something went wrong (Restore failed)") }
    }
}

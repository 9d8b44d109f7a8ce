/*
 * Lists the entries of the Dropbox app folder and treats any exception as a null list. On the main
 * thread it then shows a failure toast when the list is null, and in every case passes the result
 * to the callback.
 */
package app.landing

import android.content.Context
import app.dropbox.DropboxProxy
import uiutil.UiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun listDropboxFilesCoroutine(
    context: Context,
    onResult: (List<com.dropbox.core.v2.files.FileMetadata>?) -> Unit,
) {
    val files: List<com.dropbox.core.v2.files.FileMetadata>? = try {
        DropboxProxy.listFolderEntries()
    } catch (ex: Exception) {
        null
    }
    withContext(context = Dispatchers.Main) {
        if (files == null) {
            UiHelper.showToast(context, "Failed to access App Folder")
        }
        onResult.invoke(files)
    }
}

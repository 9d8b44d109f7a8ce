/*
 * Downloads one Dropbox file into a temp file named after it and reports the File, or null, to
 * onDownloaded on the main dispatcher.
 */
package app.accountlist

import android.content.Context
import app.dialog.UriUtil
import app.dropbox.DropboxProxy
import com.dropbox.core.v2.files.FileMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FileDownloadJob(
    private val appContext: Context,
    private val fileInfo: FileMetadata,
    private val onDownloaded: (File?) -> Unit
) {

    suspend fun run() {
        var file: File?
        try {
            val currentFile = UriUtil.getTempFile(appContext, fileInfo.name)
            file = DropboxProxy.downloadFile(appContext, fileInfo, currentFile)
        } catch (e: Exception) {
            file = null
        }

        withContext(Dispatchers.Main) {
            onDownloaded(file)
        }
    }
}

/*
 * Downloads one Dropbox file into a temp file named after it and turns any exception into a null
 * result. The File, or null, is then handed to the callback on the main thread.
 */
package app.landing

import android.content.Context
import app.dialog.UriUtil
import app.dropbox.DropboxProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun downloadFileCoroutine(
    context: Context,
    fileInfo: com.dropbox.core.v2.files.FileMetadata,
    onResult: (File?) -> Unit,
) {
    val file: File? = try {
        DropboxProxy.downloadFile(context, fileInfo, UriUtil.getTempFile(context, fileInfo.name))
    } catch (ex: Exception) {
        null
    }

    withContext(context = Dispatchers.Main) {
        onResult.invoke(file)
    }
}

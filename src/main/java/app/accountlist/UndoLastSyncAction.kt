/*
 * Uploads a local file to Dropbox under the configured database name and shows a toast if the
 * upload succeeds. It then calls the callback with false on the main thread.
 */
package app.accountlist

import android.content.Context
import androidx.preference.PreferenceManager
import app.dropbox.DropboxProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uiutil.UiHelper
import java.io.File

class UndoLastSyncAction(private val context: Context, private val file: File, private val callback: (Boolean) -> Unit) {

    suspend operator fun invoke() {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing or null preference falls back to "pma.db", and a stored name is trimmed first.
        val dbname = sp.getString("dbname", "pma.db")?.trim() ?: "pma.db"
        val uploaded = DropboxProxy.putFile(context, file, dbname)

        withContext(Dispatchers.Main) {
            if (uploaded)
                UiHelper.showToast(context, "Successfully updated: ${file.name}, on Dropbox")

            callback.invoke(false)
        }
    }
}

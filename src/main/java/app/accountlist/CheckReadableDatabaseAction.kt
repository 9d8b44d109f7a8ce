/*
 * Checks on the caller's dispatcher whether a file is a readable database, then passes the boolean
 * result to the callback on the main thread.
 */
package app.accountlist

import android.content.Context
import app.dialog.BackupRestoreDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CheckReadableDatabaseAction(private val context: Context, private val file: File, private val callback: (Boolean) -> Unit) {

    suspend operator fun invoke() {
        val result = BackupRestoreDatabase.isReadableDatabase(context, file)

        withContext(Dispatchers.Main) {
            callback.invoke(result)
        }
    }
}

/*
 * Reports whether the app's database file already holds data, judged by trying to open it
 * read-only and read its version. A file that opens this way counts as unencrypted, shows a toast
 * on the main thread and yields false.
 */
package app.landing.data

import android.content.Context
import com.selmedor.benny.R
import app.dao.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.sqlcipher.database.SQLiteDatabase
import uiutil.UiHelper

class LandingRepository(val context: Context) {

    suspend fun hasDatabase(): Boolean {
        AppDatabase.getInstance(context)
        val file = context.getDatabasePath("pma.db")
        val ret = if (!file.exists()) {
            DatabaseHasData.NOT_INIT // Not initialized
        } else {
            var db: SQLiteDatabase? = null
            try {
                db = SQLiteDatabase.openDatabase(
                    file.absolutePath,
                    "",
                    null,
                    SQLiteDatabase.OPEN_READONLY
                )
                // Reading the version makes the file actually be read, so a file that cannot be
                // opened this way fails here and lands in the catch.
                db.version
                DatabaseHasData.INIT_UNENCRYPTED
            } catch (e: Exception) {
                DatabaseHasData.HAS_DATA // Could not be opened without a key
            } finally {
                // The database stays null if openDatabase threw, so close runs only on a handle
                // that was opened.
                db?.close()
            }
        }.let {
            // Only HAS_DATA maps to true; a missing file and an unencrypted file both give false.
            when (it) {
                DatabaseHasData.HAS_DATA -> true
                DatabaseHasData.NOT_INIT -> false
                DatabaseHasData.INIT_UNENCRYPTED -> {
                    val message =
                        (context.getString(R.string.invalid_database_unencrypted))
                    // The toast is shown on Dispatchers.Main because this suspend function may be
                    // called from a background dispatcher.
                    withContext(Dispatchers.Main) {
                        UiHelper.showToast(context, message)
                    }
                    false
                }
            }
        }
        return ret
    }
}

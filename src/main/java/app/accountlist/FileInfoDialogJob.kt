package app.accountlist

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.dialog.BackupRestoreDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uiutil.UiHelper
import java.io.File

/**
 * Loads a file and shows FileInfoDialog for it.
 *
 * @param context Android context, we need this to load the file and show the dialog.
 *
 * @param folder StorageLocation: where the file we might be loading is located.
 */
suspend fun showFileInfoDialog(context: Context, folder: BackupRestoreDatabase.StorageLocation) {
    var fileName: String? = "pma.db"

    // Get name of current active database.
    val appContext = context.applicationContext
    // Reads the default preferences file through the application context, so the same "dbname"
    // value is found whichever context was passed in.
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
    val dbName = preferences.getString("dbname", "pma.db")
    // A null or missing name falls back to "pma.db"; surrounding whitespace is trimmed.
    if (dbName != null) {
        fileName = dbName.trim()
    }

    // Wrap this in a file object in selected folder.
    var file: File? = null
    val folderName = BackupRestoreDatabase.getStorageDir(appContext, folder)
    // When no storage directory is returned, no file is built and no dialog is shown.
    if (folderName != null) {
        val dir = File(folderName, "/database/")
        dir.mkdirs()
        file = File(dir, fileName!!)
    }
    if (file != null) {
        val fileItem = FileItem.FileItemFactory.fromLocalFile(appContext, file)
        // The file is loaded on the caller's dispatcher; only showing the dialog is switched to
        // the main thread.
        withContext(Dispatchers.Main) {
            val dialog = FileInfoDialog(fileItem, true)
            UiHelper.showDialog(UiHelper.supportFragmentManagerOf(context), dialog)
        }
    }
}

package app.accountlist

import android.content.Context
import androidx.lifecycle.viewModelScope
import android.preference.PreferenceManager
import app.dao.AppDatabase
import app.dropbox.DropboxProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dropbox.core.v2.files.FileMetadata
import java.util.Date
import java.util.Locale

/**
 * Syncs the current database with its counterpart on dropbox.
 *
 * @param context Android context.
 * @param dropboxFiles List of files on dropbox.
 * @param viewModel The AccountListViewModel.
 * @param onFinished Callback to run when we either know that download is not needed, or it has just finished.
 *                   Lambda will be called with whether the sync succeeded.
 */
suspend fun sync(
    context: Context,
    dropboxFiles: List<FileMetadata>,
    viewModel: AccountListViewModel,
    onFinished: (Boolean) -> Unit
) {
    var res = false

    // Always edit local file called "pma.db".
    val sharedPreferences = context.getSharedPreferences(
        PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
    // The trimmed name is used to match and name the upload, but the local file read and
    // overwritten is always "pma.db".
    val dbName = sharedPreferences.getString("dbname", "pma.db")
    var fileName: String = "pma.db"
    if (dbName != null) {
        fileName = dbName.trim()
    }
    val localFile = context.getDatabasePath("pma.db")
    var dropboxDb: FileMetadata? = null

    // If there's a database on dropbox with same name as current local database, grab it.
    for (info in dropboxFiles) {
        // Locale.ENGLISH keeps the case-insensitive match independent of the device locale; the
        // first match wins.
        if (info.name.lowercase(Locale.ENGLISH) == fileName.lowercase(Locale.ENGLISH)) {
            dropboxDb = info
            break
        }
    }

    // If local database is newer than it's counterpart on dropbox, upload local DB, overwriting
    // file on dropbox.
    // If dropbox database is newer than local DB, download it, overwriting local DB.
    var overwriteLocal = false
    // If the file does not exist, lastModified() is 0, so any counterpart counts as newer.
    val localDbModified = Date(context.getDatabasePath("pma.db").lastModified())

    // No counterpart, or a strictly newer local file, leads to upload. A strictly newer
    // counterpart leads to download, and equal times throw.
    if (dropboxDb != null && !localDbModified.after(dropboxDb.serverModified)) {
        if (localDbModified.before(dropboxDb.serverModified)) {
            overwriteLocal = true
        } else {
            throw RuntimeException("WTF !!! Can't determine which file is the newest." +
                    "localDbModified = $localDbModified vs dropboxDb = ${dropboxDb.serverModified}")
        }
    }

    if (overwriteLocal) {
        val preferences = context.getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
        if (preferences.getBoolean("last_sync_backup_enabled", true)) {
            // Back up the local database before it gets overwritten.
            val databaseFile = context.getDatabasePath("pma.db")
            // The backup runs as its own coroutine; the download waits for it.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = { BackupBeforeSyncCoroutine(context, databaseFile, 2, null).invokeSuspend(Unit) }).join()
        }
        // On success the database is reopened and the view model reinitialized; any exception
        // there reports false.
        val fileSyncCallback = { result: Boolean ->
            if (result) {
                res = true
                try {
                    AppDatabase.getInstance(context.applicationContext).getDatabase()
                    viewModel.initialize()
                } catch (err: Exception) {
                    res = false
                }
            }
            onFinished(res)
        }
        val callback = FileSelectedHandler(true, viewModel, context, fileSyncCallback)
        // The non-null assertion holds because overwriteLocal is only set when dropboxDb is
        // non-null.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { FileDownloadJob(context, dropboxDb!!, callback as (java.io.File?) -> Unit).run() })
    } else {
        // Fetch the dropbox copy first if last sync backup is enabled.
        val preferences = context.getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
        if (preferences.getBoolean("last_sync_backup_enabled", true) &&
            dropboxDb != null) {
            val backupHandler = BackupBeforeUploadHandler(context, viewModel)
            // The upload below waits for the download.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = { FileDownloadJob(context, dropboxDb, backupHandler as (java.io.File?) -> Unit).run() }).join()
        }

        // Upload local database to dropbox.
        res = DropboxProxy.putFile(context, localFile, fileName)

        // Finished
        withContext(Dispatchers.Main) {
            // In this branch onFinished runs on the main thread before returning. In the download
            // branch it runs later from the callback.
            onFinished(res)
        }
    }
}

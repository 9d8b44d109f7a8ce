/*
 * Backs up, lists, test-opens and imports the app's SQLCipher database file on external storage
 * volumes. Each location indexes getExternalFilesDirs(null), and a volume counts only while it is
 * mounted. Backup copies the live database into a "database" folder on the chosen volume under the
 * "dbname" preference name. Restore lists that folder and hands the files to RestoreFileResolver
 * on the main thread. isReadableDatabase swaps a candidate into the live path and always copies
 * the original back, while importDatabase overwrites the live file for good.
 */
package app.dialog

import android.content.Context
import android.os.Environment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import app.accountlist.ChooseStoragePathDialog
import app.dao.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.sqlcipher.database.SQLiteException
import uiutil.UiHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object BackupRestoreDatabase {

    /**
     * code is the index into getExternalFilesDirs(null). isAvailable answers true for BROWSE
     * without any lookup.
     */
    enum class StorageLocation(val code: Int) {
        INTERNAL(0), SDCARD(1), BROWSE(2);

        fun isAvailable(context: Context): Boolean {
            return when (this) {
                BROWSE -> true
                else -> getStorageDir(context, this) != null
            }
        }
    }

    /** Shows a dialog to choose a storage location: browse first, then the available media storages. */
    @JvmStatic
    fun showLocationPicker(
        context: Context,
        onSelected: (StorageLocation) -> Unit
    ) {
        val fragmentManager = UiHelper.supportFragmentManagerOf(context)
        // Only mounted volumes are offered, and BROWSE is always put first, so the list is never
        // empty; a device with a single volume gets [BROWSE, INTERNAL].
        val options = buildList {
            if (StorageLocation.INTERNAL.isAvailable(context))
                add(StorageLocation.INTERNAL)
            if (StorageLocation.SDCARD.isAvailable(context))
                add(StorageLocation.SDCARD)
        }
        UiHelper.showDialog(
            fragmentManager,
            ChooseStoragePathDialog(ArrayList(listOf(StorageLocation.BROWSE) + options), onSelected)
        )
    }

    suspend fun backup(context: Context, location: StorageLocation): Boolean {
        val storageDir = getStorageDir(context, location)
        if (storageDir == null) {
            toastMsg(
                context, "Can not backup to " + location +
                        ", Please make sure Media storage exists and mounted"
            )
            return false
        }

        // The child path is resolved under storageDir, not from the filesystem root.
        val localBackupDir = File(storageDir, "/database/")
        localBackupDir.mkdirs()

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The trimmed name falls back to "pma.db" when unset; importDatabase writes this key.
        val fileName: String = sharedPrefs.getString("dbname", "pma.db")?.trim() ?: "pma.db"
        val backupFile = File(localBackupDir, fileName)
        withContext(Dispatchers.IO) { backupFile.createNewFile() }
        // Returns true only when at least one byte was copied, so an empty source database reports
        // failure.
        return copyFile(getDatabaseFile(context), backupFile) > 0L
    }

    /**
     * Lists the backup files of the given storage location and hands them over
     * on the main thread for restoring.
     */
    suspend fun restoreDatabase(
        context: Context,
        fragmentManager: FragmentManager,
        location: StorageLocation,
        onRestored: (File) -> Unit
    ) {
        val storageDir = getStorageDir(context, location)
        if (storageDir == null) {
            toastMsg(
                context, "Can not restore from: " + location.name +
                        ", Please make sure Media storage exists and mounted"
            )
            return
        }

        val backupDir = File(storageDir, "/database/")
        backupDir.mkdirs()

        // listFiles gives null when the folder cannot be read, and subfolders are dropped; both
        // cases end in the toast below.
        val backupFiles = backupDir.listFiles()?.filterTo(mutableListOf()) {
            it.isFile && it.exists()
        }

        if (backupFiles.isNullOrEmpty()) {
            toastMsg(
                context,
                "Not found database, directory is empty: " + storageDir.path
            )
            return
        }

        // The resolver is built and invoked on the main thread, while the listing above ran on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            RestoreFileResolver(
                fragmentManager,
                backupFiles,
                context,
                onRestored, null
            ).invoke()
        }
    }

    /**
     * Not checked if it a valid database, use [isReadableDatabase] to validate it.
     */
    fun importDatabase(
        context: Context,
        importFile: File,
        isDeleteSource: Boolean
    ): Boolean {
        val fileName = importFile.name

        val currentDbFile: File = getDatabaseFile(context)

        // Create if not exists, in case.
        if (!currentDbFile.exists()) {
            currentDbFile.createNewFile()
        }

        // Copy file.
        val bytesWritten = copyFile(importFile, currentDbFile)

        // The source is deleted whatever the copy wrote.
        if (isDeleteSource) {
            importFile.delete()
        }

        // Setting the new database name
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString("dbname", fileName.trim())
            .apply()

        // The stored name only changes what later backups are called; the live database path stays
        // "pma.db".
        return bytesWritten > 0
    }

    @JvmStatic
    fun getStorageDir(
        context: Context,
        location: StorageLocation
    ): File? {
        // null/parameter of getExternalFilesDir(String type) is used to get root of that volume.
        // So to determine storages it's a good practice to use getExternalFilesDirs(null).
        val externalStorageVolumes = context.getExternalFilesDirs(null)

        // getOrNull gives null when the device has fewer volumes, e.g. SDCARD on a single-volume
        // device; null entries for absent volumes pass through the safe call below.
        val storageDir = externalStorageVolumes.getOrNull(location.code)

        return storageDir?.takeIf { Environment.getExternalStorageState(it) == Environment.MEDIA_MOUNTED }
    }

    suspend fun isReadableDatabase(context: Context, file: File): Boolean {
        val currentDbFile: File = getDatabaseFile(context)
        val originalDbCopy = File(currentDbFile.parent, "backup.db")
        val db = AppDatabase.getInstance(context.applicationContext)
        // The live file is saved to backup.db and the candidate copied over it, and reset reopens
        // it; an SQLiteException here, such as from a wrong format or encryption key, yields
        // false. The finally block always copies backup.db back and resets again, so the original
        // database returns on success and on failure.
        try {
            db.close()

            if (!originalDbCopy.exists()) {
                withContext(Dispatchers.IO) { originalDbCopy.createNewFile() }
            }
            copyFile(currentDbFile, originalDbCopy)

            copyFile(file, currentDbFile)
            db.reset()

            // Closing here means the copy in finally does not replace a file that is still open.
            db.close()

        } catch (e: SQLiteException) {
            toastMsg(
                context,
                "Sync failed and not continue. Is it a valid database (" + file.name + ") and with the same encryption key?"
            )
            return false
        } catch (e: Exception) {
            toastMsg(context, "Oops, Something went wrong")
            return false
        } finally {
            // Restoring the original file.
            try {
                copyFile(originalDbCopy, currentDbFile)
                originalDbCopy.delete()
                db.reset()
            } catch (_: Exception) {
                toastMsg(context, "Oops, Something went wrong")
            }
        }
        return true
    }

    /**
     * Toasts go through the main dispatcher, so this can be called from any coroutine context.
     */
    suspend fun toastMsg(context: Context, msg: String) {
        withContext(Dispatchers.Main) { UiHelper.showToast(context, msg) }
    }

    // Internal

    @JvmStatic
    fun copyFile(fromFile: File, toFile: File): Long {
        // Returns the byte count from copyTo. Both streams are closed even when copying throws,
        // and FileOutputStream truncates an existing target.
        return FileInputStream(fromFile).use { input ->
            FileOutputStream(toFile).use { output ->
                input.copyTo(output)
            }
        }
    }

    /**
     * File of the main sqlite database.
     */
    fun getDatabaseFile(context: Context): File {
        // The name is fixed, whatever the "dbname" preference holds.
        return context.getDatabasePath("pma.db")
    }

    @JvmStatic
    fun getBackupDir(context: Context, forSync: Boolean): File {
        val internalCacheDir = context.cacheDir

        // For a sync the folder is emptied: deleteRecursively removes it with its contents, then
        // it is recreated; otherwise an earlier backup is kept.
        if (forSync) {
            // Backup to this path as backup before sync
            val oldBackupDir = File(internalCacheDir, "backup_before_sync")
            oldBackupDir.mkdirs()
            oldBackupDir.deleteRecursively()
            oldBackupDir.mkdirs()
        }

        val backupDir = File(internalCacheDir, "backup_before_sync")
        backupDir.mkdirs()

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The file name comes from "last_sync_database_name", falling back to
        // "last_sync_backup.db".
        val backupName =
            sharedPrefs.getString("last_sync_database_name", "last_sync_backup.db") ?: "last_sync_backup.db"

        return File(backupDir, backupName)
    }
}

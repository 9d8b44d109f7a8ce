/*
 * Backs up the database to the given storage location and reports the outcome: a toast when the
 * backup throws, or a snackbar with a Details action when it returns true. Nothing is shown when
 * the backup returns false without throwing.
 */
package app.accountlist

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.BackupRestoreDatabase
import app.dialog.BackupRestoreDatabase.StorageLocation
import com.google.android.material.snackbar.Snackbar
import com.selmedor.benny.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uiutil.UiHelper

class BackupDatabaseAction(private val context: Context, private val location: StorageLocation,
                           private val viewModel: AccountListViewModel) {

    /**
     * Must be called from a coroutine. The backup runs on the caller's dispatcher, and only the UI
     * work switches to the main dispatcher.
     */
    suspend operator fun invoke() {
        val appContext = context.applicationContext

        var success = false
        try {
            success = BackupRestoreDatabase.backup(appContext, location)
        }
        catch (e: Exception) {
            withContext(Dispatchers.Main) {
                UiHelper.showToast(appContext, "Oops, Something went wrong (Backup failed)")
            }
        }

        if (success) {
            withContext(Dispatchers.Main) {
                // Requires context to be a FragmentActivity, because the snackbar is anchored to
                // that activity's content root.
                val view = (context as FragmentActivity).findViewById<View>(android.R.id.content)
                val snackbar = Snackbar.make(view, context.getString(R.string.backup_successfully), Snackbar.LENGTH_LONG)

                snackbar.setAction("Details", PathClickListener(viewModel, context, location))

                snackbar.show()
            }
        }
    }
}

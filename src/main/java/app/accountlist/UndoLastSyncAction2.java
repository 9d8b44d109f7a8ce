package app.accountlist;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;

import androidx.preference.PreferenceManager;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.util.AppUtils;
import app.dialog.BackupRestoreDatabase;
import enums.EnumUtils;

import java.io.File;
import java.util.NoSuchElementException;

/**
 * Undoes the last sync, choosing how from the stored "last_sync_location".
 */
public final class UndoLastSyncAction2 extends m5.g_2 implements l5.a_2 {
    public UndoLastSyncAction2(AccountListActivity accountListActivity) {
        super(0, accountListActivity, AccountListActivity.class, "undoLastSyncChanges", "undoLastSyncChanges()V");
    }

    @Override
    public final Object b() {
        AccountListActivity accountListActivity = (AccountListActivity) this.d_3;
        ProgressBar progressBar = accountListActivity.progressBarMain;
        // progressBarMain must be set before this runs, or the call throws.
        if (progressBar == null) {
            m5.h_2.m("progressBarMain");
            throw null;
        }
        AccountListActivity.setViewsVisible(true, new View[]{progressBar});
        final AccountListViewModel viewModel = accountListActivity.getViewModel();
        final SyncProgressCallback syncProgressCallback = new SyncProgressCallback(accountListActivity);
        viewModel.getClass();
        BackupRestoreDatabase backupRestoreDatabase = BackupRestoreDatabase.instance;
        backupRestoreDatabase.getClass();
        final File backupDir = BackupRestoreDatabase.getBackupDir(accountListActivity, false);
        // With no backup directory there is nothing to undo. The callback gets false, which hides
        // the progress bar and stays on this screen.
        if (backupDir.exists()) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(accountListActivity);
            m5.h_2.e(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
            // Defaults to 0 when nothing was stored.
            int lastSyncLocation = defaultSharedPreferences.getInt("last_sync_location", 0);
            // Look up the stored location among the three known ones
            int[] locations = EnumUtils.values(3);
            Integer location = null;
            int length = locations.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                int candidate = locations[index];
                // The match is on ordinal, so the stored int must be an ordinal of one of the
                // three locations.
                if (EnumUtils.ordinal(candidate) == lastSyncLocation) {
                    location = candidate;
                    break;
                }
                index++;
            }
            if (location != null) {
                int ordinal = EnumUtils.ordinal(location);
                // Ordinal 0 fails at once. Ordinal 1 checks that the backup is readable before
                // downloading and restoring. Ordinal 2 runs UndoLastSyncAction on the backup.
                if (ordinal == 0) {
                    syncProgressCallback.e(Boolean.FALSE);
                    return a5.i_2.a;
                } else if (ordinal == 1) {
                    final DownloadAndRestoreCallback downloadAndRestoreCallback = new DownloadAndRestoreCallback(viewModel, accountListActivity, backupDir, syncProgressCallback);
                    AppUtils.launchCoroutine(AppUtils.getViewModelScope(viewModel), u5.g0_2.b, new CheckReadableDatabaseAction(accountListActivity, backupDir, downloadAndRestoreCallback, null), 2);
                    return a5.i_2.a;
                } else if (ordinal == 2) {
                    AppUtils.launchCoroutine(AppUtils.getViewModelScope(viewModel), u5.g0_2.b, new UndoLastSyncAction(accountListActivity, backupDir, syncProgressCallback, null), 2);
                    return a5.i_2.a;
                }
                return a5.i_2.a;
            } else {
                // A stored value that matches no location throws instead of falling back to a
                // default.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        }
        syncProgressCallback.e(Boolean.FALSE);
        return a5.i_2.a;
    }
}

/*
 * The undo handler given to SyncInfoDialog: a function reference bound to an AccountListActivity.
 * Its invoke shows the main progress bar, then picks an undo path from the backup directory and
 * the stored last sync location. Each path either reports false at once through
 * SyncProgressCallback or starts a coroutine on the view model's scope with the IO dispatcher, and
 * that coroutine is handed the same callback. The activity therefore gets the outcome the same way
 * whether or not undo work ran.
 */
package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;

import androidx.preference.PreferenceManager;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.util.AppUtils;
import app.dialog.BackupRestoreDatabase;
import enums.SyncLocations;

import java.io.File;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Undoes the last sync, choosing how from the stored "last_sync_location".
 */
public final class UndoLastSyncFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public UndoLastSyncFunction(AccountListActivity accountListActivity) {
        // The activity passed here becomes this.receiver, which invoke casts back. The name and
        // signature strings describe the referenced activity method.
        super(0, accountListActivity, AccountListActivity.class, "undoLastSyncChanges", "undoLastSyncChanges()V", 0);
    }

    @Override
    public final Object invoke() {
        AccountListActivity accountListActivity = (AccountListActivity) this.receiver;
        ProgressBar progressBar = accountListActivity.progressBarMain;
        // progressBarMain must be set before this runs, or the call throws.
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBarMain");
            throw null;
        }
        // The progress bar is shown before the directory check, so it is already visible on the
        // paths that report failure at once.
        AccountListActivity.setViewsVisible(true, new View[]{progressBar});
        final AccountListViewModel viewModel = accountListActivity.getViewModel();
        final SyncProgressCallback syncProgressCallback = new SyncProgressCallback(accountListActivity);
        final File backupDir = BackupRestoreDatabase.getBackupDir(accountListActivity, false);
        // With no backup directory there is nothing to undo. The callback gets false, which hides
        // the progress bar and stays on this screen.
        if (backupDir.exists()) {
            // Preferences are read only after the directory check, so a missing directory never
            // consults the stored location.
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(accountListActivity);
            Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
            // Defaults to 0 when nothing was stored.
            int lastSyncLocation = defaultSharedPreferences.getInt("last_sync_location", 0);
            // Look up the stored location among the three known ones
            int[] locations = SyncLocations.values(3);
            Integer location = null;
            int length = locations.length;
            // A linear search that stops at the first match, so it makes at most three
            // comparisons. Example: a stored 1 matches the entry whose ordinal is 1 and leads to
            // the download-and-restore branch.
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                int candidate = locations[index];
                // The match is on ordinal, so the stored int must be an ordinal of one of the
                // three locations.
                if (SyncLocations.ordinal(candidate) == lastSyncLocation) {
                    location = candidate;
                    break;
                }
                index++;
            }
            if (location != null) {
                int ordinal = SyncLocations.ordinal(location);
                // Ordinal 0 fails at once. Ordinal 1 checks that the backup is readable before
                // downloading and restoring. Ordinal 2 runs UndoLastSyncAction on the backup.
                if (ordinal == 0) {
                    syncProgressCallback.invoke(Boolean.FALSE);
                    return kotlin.Unit.INSTANCE;
                } else if (ordinal == 1) {
                    final DownloadAndRestoreCallback downloadAndRestoreCallback = new DownloadAndRestoreCallback(viewModel, accountListActivity, backupDir, syncProgressCallback);
                    // Runs on the IO dispatcher within the view model's scope, so the work is
                    // cancelled with that scope. The lambda drops its scope argument and passes
                    // only the continuation to the action.
                    AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), (scope, continuation) -> new CheckReadableDatabaseAction(accountListActivity, backupDir, downloadAndRestoreCallback).invoke(continuation), 2);
                    return kotlin.Unit.INSTANCE;
                } else if (ordinal == 2) {
                    AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), (scope, continuation) -> new UndoLastSyncAction(accountListActivity, backupDir, syncProgressCallback).invoke(continuation), 2);
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            } else {
                // A stored value that matches no location throws instead of falling back to a
                // default.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        }
        // Reached only when the backup directory is missing, because every branch inside the if
        // either returns or throws first.
        syncProgressCallback.invoke(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}

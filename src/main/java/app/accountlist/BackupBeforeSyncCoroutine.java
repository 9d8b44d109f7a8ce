/*
 * Backs up the given file before a sync and records what was synced in the default shared
 * preferences. It first stores a database name under "last_sync_database_name", then copies the
 * file into the backup directory. When the copy reports a positive result it stores the mapped
 * sync location under "last_sync_location"; otherwise it stores 0. invoke builds a fresh instance
 * through create and runs invokeSuspend once with Unit; the body makes no suspending call, so that
 * one call does all the work.
 */
package app.accountlist;

import kotlin.ResultKt;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.dialog.BackupRestoreDatabase;
import enums.SyncLocations;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

@DebugMetadata(c = "com.selmedor.benny.main.ui.AccountListViewModel$backupBeforeSync$2", f = "AccountListViewModel.kt", l = {}, m = "invokeSuspend")
public final class BackupBeforeSyncCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Captured inputs: the context for preferences and backup paths, the file to copy, and the
    // sync location code that picks the name source and is stored on success.
    public final Context context;
    public final File file;
    public final int location;

    public BackupBeforeSyncCoroutine(Context context, File file, int location, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.file = file;
        this.location = location;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Throws if the value handed in is a failed Result; with the Unit passed by invoke the
            // work goes ahead.
            ResultKt.throwOnFailure(obj);
            Context context = this.context;
            File sourceFile = this.file;
            int syncLocation = this.location;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(sourceFile, "file");
            // Location 2 stores the app's database name from AppUtils; any other value stores the
            // source file's own name, so a file named x.db stores "x.db".
            if (syncLocation == 2) {
                String databaseName = AppUtils.getDatabaseName(context);
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_sync_database_name", databaseName).apply();
            } else {
                String name = sourceFile.getName();
                Intrinsics.checkNotNullExpressionValue(name, "file.name");
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
                defaultSharedPreferences.edit().putString("last_sync_database_name", name).apply();
            }
            File backupDir = BackupRestoreDatabase.getBackupDir(context, true);
            if (!backupDir.exists()) {
                backupDir.createNewFile();
            }
            // The copy counts as done only when copyFile returns more than zero; zero or a
            // negative value takes the else branch.
            boolean copied = BackupRestoreDatabase.copyFile(sourceFile, backupDir) > 0;
            SharedPreferences.Editor edit;
            if (copied) {
                Context prefsContext = this.context;
                int savedLocation = this.location;
                Intrinsics.checkNotNullParameter(prefsContext, "context");
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(prefsContext);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
                edit = defaultSharedPreferences.edit();
                // The stored int is SyncLocations.ordinal of the location, not the raw location
                // value held in the field.
                edit.putInt("last_sync_location", SyncLocations.ordinal(savedLocation));
            } else {
                Context prefsContext = this.context;
                Intrinsics.checkNotNullParameter(prefsContext, "context");
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(prefsContext);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
                edit = defaultSharedPreferences.edit();
                // A copy that reported nothing resets the stored location to 0, while the database
                // name written above stays.
                edit.putInt("last_sync_location", 0);
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            edit.apply();
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // rethrow lets any throwable, checked ones included, leave invokeSuspend unchanged;
            // the throw keyword is only there because rethrow never returns normally.
            throw rethrow(throwable);
        }
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the three captured values into a new instance bound to the given continuation;
        // the scope argument is not used.
        BackupBeforeSyncCoroutine backupBeforeSyncCoroutine = new BackupBeforeSyncCoroutine(this.context, this.file, this.location, continuation);
        return (Continuation<Unit>) (Continuation) backupBeforeSyncCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        BackupBeforeSyncCoroutine backupBeforeSyncCoroutine = (BackupBeforeSyncCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit returned, which matches because the body
        // either returns Unit or throws.
        backupBeforeSyncCoroutine.invokeSuspend(unit);
        return unit;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

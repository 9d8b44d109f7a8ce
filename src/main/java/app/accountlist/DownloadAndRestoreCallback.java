/*
 * Receives a boolean and starts a database restore from the captured file through
 * AccountListViewModel.restoreDatabase. It hands that call a RestoreBackupCallback that reports to
 * the caller's callback. The boolean becomes that callback's useLocal flag, and the final true is
 * passed through unchanged.
 */
package app.accountlist;

import android.content.Context;

import com.selmedor.benny.main.ui.AccountListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class DownloadAndRestoreCallback extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> callback;
    public final Context context;
    public final File file;
    public final AccountListViewModel viewModel;

    public DownloadAndRestoreCallback(AccountListViewModel viewModel, AccountListActivity accountListActivity, File file, Function1<Boolean, Unit> callback) {
        super(1);
        this.viewModel = viewModel;
        this.context = accountListActivity;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean useLocal = ((Boolean) obj).booleanValue();
        AccountListViewModel viewModel = this.viewModel;
        Context context = this.context;
        File file = this.file;
        // The activity is kept only as a Context and serves both the restore call and the
        // follow-up callback's toasts.
        AccountListViewModel.restoreDatabase(context, viewModel, file, new RestoreBackupCallback(context, viewModel, file, this.callback, useLocal), true);
        return Unit.INSTANCE;
    }
}

package app.accountlist;

import android.content.Context;

import com.selmedor.benny.main.ui.AccountListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

/**
 * Runs after a download and restores the database from the file. The incoming flag becomes
 * RestoreBackupCallback's useLocal, so true triggers an immediate database reopen.
 */
public final class DownloadAndRestoreCallback extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> callback;
    public final Context context;
    public final File file;
    public final AccountListViewModel viewModel;

    public DownloadAndRestoreCallback(AccountListViewModel accountListViewModel, AccountListActivity accountListActivity, File file2, Function1<Boolean, Unit> downloadResultCallback) {
        super(1);
        this.viewModel = accountListViewModel;
        this.context = accountListActivity;
        this.file = file2;
        this.callback = downloadResultCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AccountListViewModel accountListViewModel = this.viewModel;
        Context context2 = this.context;
        File file2 = this.file;
        // The restore outcome is reported through a new RestoreBackupCallback that wraps this
        // callback.
        AccountListViewModel.restoreDatabase(context2, accountListViewModel, file2, new RestoreBackupCallback(context2, accountListViewModel, file2, this.callback, booleanValue), true);
        return Unit.INSTANCE;
    }
}

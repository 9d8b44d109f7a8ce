package app.accountlist;

import android.content.Context;

import app.util.AppUtils;

import java.io.File;

/**
 * Handles a chosen file. A null file means nothing was chosen, and then callback is never called.
 */
public final class FileSelectedHandler extends m5.i_2 implements l5.l_2 {
    public final l5.l_2<Boolean, a5.i_2> callback;
    public final Context context;
    public final boolean copyMode;
    public final AccountListViewModel syncManager;


    public FileSelectedHandler(boolean copyMode, AccountListViewModel accountListViewModel, Context context, l5.l_2<? super Boolean, a5.i_2> callback) {
        super(1);
        this.copyMode = copyMode;
        this.syncManager = accountListViewModel;
        this.context = context;
        this.callback = (l5.l_2<Boolean, a5.i_2>) callback;
    }

    @Override
    public final Object e(Object obj) {
        File file = (File) obj;
        if (file != null) {
            // In copy mode the file is first checked for readability, and SyncResultCallback
            // restores only when the check passes. Otherwise the file is restored directly.
            if (this.copyMode) {
                AccountListViewModel accountListViewModel = this.syncManager;
                SyncResultCallback syncResultCallback = new SyncResultCallback(accountListViewModel, this.context, file, this.callback);
                accountListViewModel.getClass();
                AppUtils.launchCoroutine(AppUtils.getViewModelScope(accountListViewModel), u5.g0_2.b, new CheckReadableDatabaseAction(this.context, file, syncResultCallback, null), 2);
            } else {
                AccountListViewModel.restoreDatabase(this.context, this.syncManager, file, this.callback, true);
            }
        }
        return a5.i_2.a;
    }
}

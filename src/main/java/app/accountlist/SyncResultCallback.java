package app.accountlist;

import android.content.Context;

import java.io.File;

/**
 * Receives the result of a readability check. True restores the database from file, and false goes
 * straight to callback.
 */
public final class SyncResultCallback extends m5.i_2 implements l5.l_2 {
    public final l5.l_2<Boolean, a5.i_2> callback;
    public final Context context;
    public final File file;
    public final AccountListViewModel syncManager;

    public SyncResultCallback(AccountListViewModel accountListViewModel, Context context, File file, l5.l_2<? super Boolean, a5.i_2> callback) {
        super(1);
        this.syncManager = accountListViewModel;
        this.context = context;
        this.file = file;
        this.callback = (l5.l_2<Boolean, a5.i_2>) callback;
    }

    @Override
    public final Object e(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (booleanValue) {
            // On the restore path, callback is handed to restoreDatabase and is not called here.
            AccountListViewModel.restoreDatabase(this.context, this.syncManager, this.file, this.callback, true);
        } else {
            this.callback.e(Boolean.valueOf(booleanValue));
        }
        return a5.i_2.a;
    }
}

package app.accountlist;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.content.Context;

import java.io.File;

/**
 * Receives the result of a readability check. True restores the database from file, and false goes
 * straight to callback.
 */
public final class SyncResultCallback extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> callback;
    public final Context context;
    public final File file;
    public final AccountListViewModel syncManager;

    public SyncResultCallback(AccountListViewModel accountListViewModel, Context context, File file, Function1<? super Boolean, Unit> callback) {
        super(1);
        this.syncManager = accountListViewModel;
        this.context = context;
        this.file = file;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (booleanValue) {
            // On the restore path, callback is handed to restoreDatabase and is not called here.
            AccountListViewModel.restoreDatabase(this.context, this.syncManager, this.file, this.callback, true);
        } else {
            this.callback.invoke(Boolean.valueOf(booleanValue));
        }
        return Unit.INSTANCE;
    }
}

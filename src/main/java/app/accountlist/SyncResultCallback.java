/*
 * Receives the result of the readability check on a chosen file and continues to a restore only
 * when that result is true. On false the outer callback gets false directly, so the restore never
 * runs on a file that failed the check. The context, file and view model are held only to make
 * that restore call.
 */
package app.accountlist;

import android.content.Context;

import java.io.File;

public final class SyncResultCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;
    public final Context context;
    public final File file;
    public final AccountListViewModel viewModel;

    public SyncResultCallback(AccountListViewModel accountListViewModel, Context context, File file, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        super(1);
        this.viewModel = accountListViewModel;
        this.context = context;
        this.file = file;
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) callback;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean readable = ((Boolean) obj).booleanValue();
        if (readable) {
            // The same callback is handed to the restore, with the final argument true as on the
            // direct restore path.
            AccountListViewModel.restoreDatabase(this.context, this.viewModel, this.file, this.callback, true);
        } else {
            this.callback.invoke(Boolean.valueOf(readable));
        }
        return kotlin.Unit.INSTANCE;
    }
}

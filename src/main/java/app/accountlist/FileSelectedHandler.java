/*
 * Routes a chosen backup file either through a readability check before restoring or straight to
 * the restore, reporting the outcome as a Boolean to the caller's callback.
 */
package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;

import app.util.AppUtils;

import java.io.File;

/**
 * Handles a chosen file. A null file means nothing was chosen or the download failed: callback gets false.
 */
public final class FileSelectedHandler extends Lambda implements Function1 {
    /**
     * Holds the final outcome handler; it is passed on to the restore or the readability check, or
     * called with false here when no file is given.
     */
    public final Function1<Boolean, Unit> callback;
    public final Context context;
    /**
     * True puts a readability check before the restore; false restores at once.
     */
    public final boolean copyMode;
    public final AccountListViewModel viewModel;


    public FileSelectedHandler(boolean copyMode, AccountListViewModel accountListViewModel, Context context, Function1<? super Boolean, Unit> callback) {
        super(1);
        this.copyMode = copyMode;
        this.viewModel = accountListViewModel;
        this.context = context;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object obj) {
        File file = (File) obj;
        if (file != null) {
            if (this.copyMode) {
                AccountListViewModel accountListViewModel = this.viewModel;
                SyncResultCallback syncResultCallback = new SyncResultCallback(accountListViewModel, this.context, file, this.callback);
                // The check runs on the IO dispatcher in the view model's scope;
                // SyncResultCallback then restores when the file is readable or passes false to
                // callback.
                AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(accountListViewModel), Dispatchers.getIO(), (scope, continuation) -> new CheckReadableDatabaseAction(this.context, file, syncResultCallback).invoke(continuation), 2);
            } else {
                // Restores without the check, with the same true final argument that
                // SyncResultCallback passes.
                AccountListViewModel.restoreDatabase(this.context, this.viewModel, file, this.callback, true);
            }
        }
        else this.callback.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}

/*
 * A one-argument callback that receives a backup File and starts the pre-upload backup coroutine
 * for it on the IO dispatcher. The file work runs off the caller's thread and is cancelled along
 * with the view model's scope.
 */
package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;

import java.io.File;

import app.util.AppUtils;

public final class BackupBeforeUploadHandler extends Lambda implements Function1 {
    public final AccountListViewModel viewModel;
    public final Context context;

    public BackupBeforeUploadHandler(Context context, AccountListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-null argument that is not a File throws ClassCastException.
        File file = (File) obj;
        // A null file does nothing. Otherwise the backup coroutine is launched in the view model's
        // scope and this returns immediately.
        if (file != null) {
            AccountListViewModel viewModel = this.viewModel;
            Context context = this.context;
            AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), new BackupBeforeSyncCoroutine(context, file, 3, null), 2);
        }
        // The launched job is not returned, so callers cannot wait on it.
        return Unit.INSTANCE;
    }
}

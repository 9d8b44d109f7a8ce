package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;
import android.view.View;

import app.dialog.BackupRestoreDatabase;
import app.util.AppUtils;

public final class PathClickListener implements View.OnClickListener {
    public final Context context;
    public final BackupRestoreDatabase.StorageLocation path;
    public final AccountListViewModel viewModel;

    public PathClickListener(AccountListViewModel viewModel, Context context, BackupRestoreDatabase.StorageLocation path) {
        this.viewModel = viewModel;
        this.context = context;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        AccountListViewModel viewModel = this.viewModel;
        Context context = this.context;
        BackupRestoreDatabase.StorageLocation path = this.path;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(path, "$path");
        // Each click launches a new FileInfoDialogJob in the view model's scope, so repeated taps
        // start separate jobs. The click handler itself returns at once.
        AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), (scope, continuation) -> FileInfoDialogJobKt.showFileInfoDialog(context, path, continuation), 2);
    }
}

/*
 * On click, opens the file info dialog for one storage location by launching a coroutine on the IO
 * dispatcher in the view model's scope. The view model, context and location are fixed at
 * construction and reused on every click.
 */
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
    public final BackupRestoreDatabase.StorageLocation location;
    public final AccountListViewModel viewModel;

    public PathClickListener(AccountListViewModel viewModel, Context context, BackupRestoreDatabase.StorageLocation location) {
        this.viewModel = viewModel;
        this.context = context;
        this.location = location;
    }

    @Override
    public final void onClick(View view) {
        AccountListViewModel viewModel = this.viewModel;
        Context context = this.context;
        BackupRestoreDatabase.StorageLocation location = this.location;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(location, "$path");
        // The work runs in viewModelScope, so a pending dialog job is cancelled when the view
        // model is cleared.
        AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), (scope, continuation) -> FileInfoDialogJobKt.showFileInfoDialog(context, location, continuation), 2);
    }
}

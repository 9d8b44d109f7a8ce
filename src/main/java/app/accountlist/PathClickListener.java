package app.accountlist;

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
        m5.h_2.f(viewModel, "this$0");
        m5.h_2.f(context, "$context");
        m5.h_2.f(path, "$path");
        // Each click launches a new FileInfoDialogJob in the view model's scope, so repeated taps
        // start separate jobs. The click handler itself returns at once.
        AppUtils.launchCoroutine(AppUtils.getViewModelScope(viewModel), u5.g0_2.b, new FileInfoDialogJob(context, path, null), 2);
    }
}

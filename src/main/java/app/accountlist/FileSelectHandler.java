package app.accountlist;

import android.content.Context;

import java.io.File;

import app.util.AppUtils;

public final class FileSelectHandler extends m5.i_2 implements l5.l_2 {
    public final AccountListViewModel viewModel;
    public final Context context;

    public FileSelectHandler(Context context, AccountListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object e(Object obj) {
        File file = (File) obj;
        // A null file does nothing. Otherwise the backup coroutine is launched in the view model's
        // scope and this returns immediately.
        if (file != null) {
            AccountListViewModel viewModel = this.viewModel;
            Context context = this.context;
            viewModel.getClass();
            AppUtils.launchCoroutine(AppUtils.getViewModelScope(viewModel), u5.g0_2.b, new BackupBeforeSyncCoroutine(context, file, 3, null), 2);
        }
        return a5.i_2.a;
    }
}

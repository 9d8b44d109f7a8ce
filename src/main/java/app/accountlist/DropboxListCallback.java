/*
 * Handles the folder list that comes back from Dropbox. A null list means the app folder could not
 * be read, so it shows a toast and reports false to the sync result handler. A non-null list
 * starts SyncJobKt.sync on the IO dispatcher in the view model's scope and passes it the same
 * handler.
 */
package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import uiutil.UiHelper;

import java.util.List;

public final class DropboxListCallback extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> callback;
    public final Context context;
    public final AccountListViewModel viewModel;

    public DropboxListCallback(Context context, AccountListViewModel viewModel, AccountListActivity.SyncResultHandler syncResultHandler) {
        super(1);
        this.context = context;
        this.callback = syncResultHandler;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        List folders = (List) obj;
        if (folders == null) {
            UiHelper.showToast(this.context, "Sync failed, Cannot access Dropbox App folder", UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
            this.callback.invoke(Boolean.FALSE);
        } else {
            AccountListViewModel accountListViewModel = this.viewModel;
            // Because the coroutine runs in viewModelScope, it is cancelled when the view model is
            // cleared; an empty list is not filtered out and still goes to sync.
            AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(accountListViewModel), Dispatchers.getIO(), (scope, continuation) -> SyncJobKt.sync(this.context, folders, accountListViewModel, this.callback, continuation), 2);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Handles the choice made in the delete-database dialog for the activity it is bound to. CANCEL
 * does nothing. Any other choice launches deleteDatabase on the IO dispatcher in the view model's
 * scope, with settings cleared as well only for DELETE_DATABASE_AND_SETTINGS.
 */
package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteDatabaseStateFunction extends FunctionReferenceImpl implements Function1 {
    public DeleteDatabaseStateFunction(AccountListActivity activity) {
        super(1, activity, AccountListActivity.class, "handleDeleteDatabaseState", "handleDeleteDatabaseState(Lcom/selmedor/benny/main/ui/AlertDeleteDatabaseDialog$State;)V", 0);
    }

    @Override
    public Object invoke(Object deleteChoice) {
        DeleteDatabaseDialog.DeleteChoice state = (DeleteDatabaseDialog.DeleteChoice) deleteChoice;
        Intrinsics.checkNotNullParameter(state, "p0");
        // receiver is the activity given to the constructor.
        AccountListActivity accountListActivity = (AccountListActivity) this.receiver;
        // A cancelled choice falls through to the return with no work started.
        if (state == DeleteDatabaseDialog.DeleteChoice.CANCEL) {
        } else {
            // Because the job runs in the view model's scope, it is cancelled when the view model
            // is cleared, not when the activity is rebuilt.
            AccountListViewModel viewModel = accountListActivity.getViewModel();
            Context applicationContext = accountListActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            // True only for the choice that also clears settings. Every other non-cancel choice
            // passes false.
            boolean clearSettings = state == DeleteDatabaseDialog.DeleteChoice.DELETE_DATABASE_AND_SETTINGS;
            DatabaseDeletedCallback deletedCallback = new DatabaseDeletedCallback(accountListActivity);
            // Runs with the application context so the job does not depend on the activity. The
            // activity is reached again through DatabaseDeletedCallback.
            AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), (scope, continuation) -> DeleteDatabaseContinuationKt.deleteDatabase(viewModel, applicationContext, clearSettings, deletedCallback, continuation), 2);
        }
        return Unit.INSTANCE;
    }
}

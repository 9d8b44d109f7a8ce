/*
 * Reacts to a group picked in the category dialog. It shows the activity's main progress bar, then
 * runs an AccountDetailJob for that group on the default dispatcher in the view model's scope. The
 * job is handed a ShowAccountDetailFunction bound to the activity.
 */
package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import com.selmedor.benny.main.ui.AccountListActivity;

import app.account.AccountGroup;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DialogItemClickFunction extends FunctionReferenceImpl implements Function1 {
    public DialogItemClickFunction(Object obj) {
        super(1, obj, AccountListActivity.class, "onDialogItemClick", "onDialogItemClick(Lcom/selmedor/benny/main/data/Category;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        AccountGroup category = (AccountGroup) obj;
        // A null group throws here, before the progress bar is shown.
        Intrinsics.checkNotNullParameter(category, "p0");
        AccountListActivity accountListActivity = (AccountListActivity) this.receiver;
        // Shown before the launch so it is already visible when the job starts.
        AccountListActivity.setViewsVisible(true, accountListActivity.progressBarMain);
        AccountListViewModel viewModel = accountListActivity.getViewModel();
        ShowAccountDetailFunction showAccountDetailFunction = new ShowAccountDetailFunction(accountListActivity);
        AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), (scope, continuation) -> new AccountDetailJob(0L, viewModel, category, accountListActivity, showAccountDetailFunction).run(continuation), 2);
        return Unit.INSTANCE;
    }
}

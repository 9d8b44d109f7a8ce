/*
 * Handles the boolean outcome of deleting one account: it shows a long toast that names the
 * account, then refreshes the account list in the activity.
 */
package app.accountlist;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selmedor.benny.R;
import com.selmedor.benny.main.ui.AccountListActivity;

import app.account.AccountDescription;
import uiutil.UiHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteResultHandler extends Lambda implements Function1 {
    public final AccountListActivity activity;
    public final AccountDescription account;

    public DeleteResultHandler(AccountListActivity activity, AccountDescription account) {
        super(1);
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final Object invoke(Object obj) {
        // True picks the success string and false the failure string; both take the account name
        // as their format argument.
        int message = ((Boolean) obj).booleanValue() ? R.string.account_s_deleted_successfully : R.string.account_s_deletes_failed;
        AccountListActivity activity = this.activity;
        String string = activity.getString(message, account.name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(msg, accountDescription.name)");
        UiHelper.showToast(activity, string, UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
        // The list is refreshed after either outcome, not only after a successful delete.
        AccountListActivity.refreshAccountList(this.activity, null, false, 7);
        return Unit.INSTANCE;
    }
}

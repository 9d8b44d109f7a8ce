/*
 * A no-argument callback that refreshes the account list and then passes each held account to
 * handleSavedAccount as a successful category insert.
 */
package app.accountlist;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.selmedor.benny.main.ui.AccountListActivity;

import app.account.AccountDetail;
import app.account.InsertStatus;

import java.util.ArrayList;

public final class CategoriesUpdatedCallback extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The list is held by reference, so items added or removed before invoke runs are seen by the
     * loop.
     */
    public final ArrayList<AccountDetail> accounts;
    public final AccountListActivity activity;

    public CategoriesUpdatedCallback(AccountListActivity activity, ArrayList<AccountDetail> list) {
        super(0);
        this.activity = activity;
        this.accounts = list;
    }

    @Override
    public final Unit invoke() {
        // The list is refreshed first, then handleSavedAccount runs for each account with
        // INSERT_CATEGORY_SUCCESS. An empty list only triggers the refresh.
        AccountListActivity.refreshAccountList(activity, null, true, 3);
        ArrayList<AccountDetail> arrayList = this.accounts;
        AccountListActivity accountListActivity = this.activity;
        // The list must not be changed while this loop runs, or the ArrayList iterator throws
        // ConcurrentModificationException.
        for (AccountDetail accountDetail : arrayList) {
            AccountListActivity.handleSavedAccount(accountListActivity, accountDetail, InsertStatus.INSERT_CATEGORY_SUCCESS);
        }
        return Unit.INSTANCE;
    }
}

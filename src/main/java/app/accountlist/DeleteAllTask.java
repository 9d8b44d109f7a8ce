package app.accountlist;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.account.AccountDetail;
import app.account.InsertResultState;

import java.util.ArrayList;

public final class DeleteAllTask extends m5.i_2 implements l5.a_2 {
    public final ArrayList<AccountDetail> accounts;
    public final AccountListActivity activity;

    public DeleteAllTask(AccountListActivity activity, ArrayList<AccountDetail> list) {
        super(0);
        this.activity = activity;
        this.accounts = list;
    }

    @Override
    public final Object b() {
        // The list is refreshed first, then handleSavedAccount runs for each account with
        // INSERT_CATEGORY_SUCCESS. An empty list only triggers the refresh.
        AccountListActivity.refreshAccountList(activity, null, true, 3);
        ArrayList<AccountDetail> arrayList = this.accounts;
        AccountListActivity accountListActivity = this.activity;
        for (AccountDetail accountDetail : arrayList) {
            AccountListActivity.handleSavedAccount(accountListActivity, accountDetail, InsertResultState.INSERT_CATEGORY_SUCCESS);
        }
        return a5.i_2.a;
    }
}

package app.accountlist;

import com.selmedor.benny.main.ui.AccountListActivity;
import app.account.AccountDetail;
import app.account.InsertResultState;

/**
 * Does the same forwarding as SavedAccountHandler. It passes the AccountDetail and
 * InsertResultState to AccountListActivity.handleSavedAccount for the activity given at
 * construction, and returns a5.i_2.a.
 */
public final class SavedAccountHandler2 extends m5.g_2 implements l5.p_2 {
    @Override
    public final Object d(Object first, Object second) {
        AccountDetail accountDetail = (AccountDetail) first;
        InsertResultState insertResultState = (InsertResultState) second;
        m5.h_2.f(accountDetail, "p0");
        m5.h_2.f(insertResultState, "p1");
        AccountListActivity.handleSavedAccount((AccountListActivity) this.d_3, accountDetail, insertResultState);
        return a5.i_2.a;
    }

    public SavedAccountHandler2(AccountListActivity accountListActivity) {
        super(2, accountListActivity, AccountListActivity.class, "onSavedAccount", "onSavedAccount(Lcom/selmedor/benny/main/data/AccountDetail;Lcom/selmedor/benny/main/data/InsertResultState;)V");
    }
}

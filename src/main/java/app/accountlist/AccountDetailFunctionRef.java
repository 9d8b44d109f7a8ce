package app.accountlist;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.account.AccountDetail;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to showAccountDetailActivity on the given activity. The signature string must
 * match that method.
 */
public final class AccountDetailFunctionRef extends m5.g_2 implements Function1 {
    public AccountDetailFunctionRef(AccountListActivity accountListActivity) {
        super(1, accountListActivity, AccountListActivity.class, "showAccountDetailActivity", "showAccountDetailActivity(Lcom/selmedor/benny/main/data/AccountDetail;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        AccountDetail accountDetail = (AccountDetail) obj;
        // A null detail throws here before the activity is called.
        Intrinsics.checkNotNullParameter(accountDetail, "p0");
        AccountListActivity accountListActivity = (AccountListActivity) this.d_3;
        accountListActivity.showAccountDetailActivity(accountDetail);
        return Unit.INSTANCE;
    }
}

/*
 * Wraps AccountListActivity.showAccountDetailActivity as a one-argument Kotlin function object, so
 * code that expects a Function1 can open the detail screen for an AccountDetail. invoke casts the
 * argument, rejects null, calls the method on the bound activity and returns Unit.
 */
package app.accountlist;

import kotlin.jvm.internal.FunctionReferenceImpl;
import com.selmedor.benny.main.ui.AccountListActivity;

import app.account.AccountDetail;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AccountDetailFunctionRef extends FunctionReferenceImpl implements Function1 {
    public AccountDetailFunctionRef(AccountListActivity accountListActivity) {
        // The arity 1 and the activity passed here as receiver become this.receiver, which invoke
        // casts back to AccountListActivity.
        super(1, accountListActivity, AccountListActivity.class, "showAccountDetailActivity", "showAccountDetailActivity(Lcom/selmedor/benny/main/data/AccountDetail;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        AccountDetail accountDetail = (AccountDetail) obj;
        Intrinsics.checkNotNullParameter(accountDetail, "p0");
        AccountListActivity accountListActivity = (AccountListActivity) this.receiver;
        accountListActivity.showAccountDetailActivity(accountDetail);
        return Unit.INSTANCE;
    }
}

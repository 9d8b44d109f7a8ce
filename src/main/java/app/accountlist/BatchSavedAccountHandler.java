/*
 * A bound function reference that lets the activity's saved-account handling be passed as a
 * two-argument callback.
 */
package app.accountlist;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.selmedor.benny.main.ui.AccountListActivity;
import app.account.AccountDetail;
import app.account.InsertStatus;

/**
 * Does the same forwarding as SavedAccountHandler. It passes the AccountDetail and
 * InsertStatus to AccountListActivity.handleSavedAccount for the activity given at
 * construction, and returns Unit.INSTANCE.
 */
public final class BatchSavedAccountHandler extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        AccountDetail accountDetail = (AccountDetail) first;
        InsertStatus status = (InsertStatus) second;
        // A null argument throws NullPointerException before the activity is reached. An argument
        // of another type has already thrown ClassCastException at the casts above.
        Intrinsics.checkNotNullParameter(accountDetail, "p0");
        Intrinsics.checkNotNullParameter(status, "p1");
        // The receiver is the activity bound in the constructor, stored as Object and cast back
        // here.
        AccountListActivity.handleSavedAccount((AccountListActivity) this.receiver, accountDetail, status);
        return Unit.INSTANCE;
    }

    public BatchSavedAccountHandler(AccountListActivity accountListActivity) {
        // The name and signature strings serve reflection and the reference's equality only.
        // invoke calls handleSavedAccount whatever they say.
        super(2, accountListActivity, AccountListActivity.class, "onSavedAccount", "onSavedAccount(Lcom/selmedor/benny/main/data/AccountDetail;Lcom/selmedor/benny/main/data/InsertResultState;)V", 0);
    }
}

/*
 * Wraps an activity as a one-argument function that opens the detail screen for an account: invoke
 * casts its argument to an AccountDetail and passes it to the activity bound as receiver.
 */
package app.accountlist;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.account.AccountDetail;
import com.selmedor.benny.main.ui.AccountListActivity;

/**
 * Function reference to {@link AccountListActivity#showAccountDetailActivity(AccountDetail)},
 * which displays the details of the specified account.
 */
public final class ShowAccountDetailFunction extends FunctionReferenceImpl implements Function1 {
	public ShowAccountDetailFunction(final AccountListActivity activity) {
		// The name and signature passed here describe the target method for the function
		// reference; invoke calls it directly.
		super(1, activity, AccountListActivity.class,
				"showAccountDetailActivity",
				"showAccountDetailActivity(Lcom/selmedor/benny/main/data/AccountDetail;)V", 0);
	}

	@Override
	public final Object invoke(final Object o) {
		final AccountDetail accountDetail = (AccountDetail) o;
		final AccountListActivity activity = (AccountListActivity) this.receiver;
		activity.showAccountDetailActivity(accountDetail);
		return Unit.INSTANCE;
	}
}

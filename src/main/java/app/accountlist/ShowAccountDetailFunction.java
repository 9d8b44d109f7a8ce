package app.accountlist;

import app.account.AccountDetail;
import com.selmedor.benny.main.ui.AccountListActivity;

/**
 * Function reference to {@link AccountListActivity#showAccountDetailActivity(AccountDetail)},
 * which displays the details of the specified account.
 */
public final class ShowAccountDetailFunction extends m5.g_2 implements l5.l_2 {
	public ShowAccountDetailFunction(final AccountListActivity activity) {
		super(1, activity, AccountListActivity.class,
				"showAccountDetailActivity",
				"showAccountDetailActivity(Lcom/selmedor/benny/main/data/AccountDetail;)V");
	}

	/**
	 * The argument must be an AccountDetail, or the cast fails. The call is forwarded to the
	 * activity unchanged.
	 */
	@Override
	public final Object e(final Object o) {
		final AccountDetail accountDetail = (AccountDetail) o;
		final AccountListActivity activity = (AccountListActivity) this.d_3;
		activity.showAccountDetailActivity(accountDetail);
		return a5.i_2.a;
	}
}

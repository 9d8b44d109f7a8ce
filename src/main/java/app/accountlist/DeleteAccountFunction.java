package app.accountlist;

import app.account.AccountDescription;
import app.util.AppUtils;
import com.selmedor.benny.main.ui.AccountListActivity;

/**
 * Function reference to the activity's deleteAccount: deletes the given account through the
 * view model and hands the result to a {@link DeleteResultHandler}.
 */
public final class DeleteAccountFunction extends m5.g_2 implements l5.l_2 {

	/**
	 * Arity 1, plus the name and JVM signature of the referenced activity method.
	 */
	public DeleteAccountFunction(final AccountListActivity activity) {
		super(1, activity, AccountListActivity.class, "deleteAccount",
				"deleteAccount(Lcom/selmedor/benny/main/data/AccountDescription;)V");
	}

	/**
	 * The argument must be an AccountDescription. The delete runs in a coroutine in the view
	 * model's scope, keyed by the account id, so this returns before the delete finishes.
	 * DeleteResultHandler receives the outcome.
	 */
	@Override
	public final Object e(final Object o) {
		final AccountDescription description = (AccountDescription) o;
		final DeleteResultHandler deleteResultHandler
				= new DeleteResultHandler((AccountListActivity) this.d_3, description);
		final AccountListActivity activity = (AccountListActivity) this.d_3;
		final AccountListViewModel viewModel = activity.getViewModel();
		AppUtils.launch(AppUtils.getViewModelScope(viewModel), u5.g0_2.b,
				new DeleteAccountCoroutine(viewModel, description.id, deleteResultHandler, null), 2);
		return a5.i_2.a;
	}
}

/*
 * Wraps an activity as a one-argument function that deletes an account description. invoke builds
 * a DeleteResultHandler holding the activity and the full description, then launches a coroutine
 * in the view model's scope on the IO dispatcher that deletes by the description's id and reports
 * to that handler.
 */
package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import app.account.AccountDescription;
import app.util.AppUtils;
import com.selmedor.benny.main.ui.AccountListActivity;

/**
 * Function reference to the activity's deleteAccount: deletes the given account through the
 * view model and hands the result to a {@link DeleteResultHandler}.
 */
public final class DeleteAccountFunction extends FunctionReferenceImpl implements Function1 {

	public DeleteAccountFunction(final AccountListActivity activity) {
		super(1, activity, AccountListActivity.class, "deleteAccount",
				"deleteAccount(Lcom/selmedor/benny/main/data/AccountDescription;)V", 0);
	}

	@Override
	public final Object invoke(final Object o) {
		final AccountDescription description = (AccountDescription) o;
		final DeleteResultHandler deleteResultHandler
				= new DeleteResultHandler((AccountListActivity) this.receiver, description);
		final AccountListActivity activity = (AccountListActivity) this.receiver;
		final AccountListViewModel viewModel = activity.getViewModel();
		// Only the id goes to the delete call; the handler keeps the whole description for
		// reporting the outcome.
		AppUtils.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
				(scope, continuation) -> DeleteAccountContinuationKt.deleteAccount(viewModel, description.id, deleteResultHandler, continuation), 2);
		return Unit.INSTANCE;
	}
}

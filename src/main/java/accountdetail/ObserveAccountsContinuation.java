/*
 * Coroutine block that publishes a fixed list of accounts to the view model's details LiveData.
 * create copies the captured view model and list into a fresh instance, and invoke runs that copy
 * at once, so each start begins from unused state.
 */
package accountdetail;

import java.util.List;

import app.account.Account;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.selmedor.benny.main.manage.ui.accountdetails.AccountDetailsViewModel$observeAccounts$2", f = "AccountDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ObserveAccountsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
	public final List<Account> accounts;
	public final AccountDetailsViewModel viewModel;
	
	public ObserveAccountsContinuation(AccountDetailsViewModel accountDetailsViewModel, List<Account> list, Continuation<? super ObserveAccountsContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.viewModel = accountDetailsViewModel;
		this.accounts = list;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows if the resumed value is a failed Result, before the LiveData is touched;
		// setValue must run on the main thread, so the block needs a main-thread dispatcher.
		ResultKt.throwOnFailure(obj);
		((androidx.lifecycle.MutableLiveData<List<Account>>) this.viewModel.getDetails()).setValue(this.accounts);
		return Unit.INSTANCE;
	}
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new ObserveAccountsContinuation(this.viewModel, this.accounts, (Continuation) continuation);
	}
	
	@Override
	public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
		ObserveAccountsContinuation instance = (ObserveAccountsContinuation) (Object) create(coroutineScope, continuation);
		Unit unit = Unit.INSTANCE;
		// The block never suspends, so its result is dropped and Unit is returned directly.
		instance.invokeSuspend(unit);
		return unit;
	}
}

package app.accountlist;

import kotlin.ResultKt;
import android.content.Context;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import runnables.DispatchRunnable;

/**
 * Coroutine that cancels the pending login timeout task of the {@link AccountListViewModel} and
 * schedules a new one when a timeout is configured.
 */
@DebugMetadata(c = "com.selmedor.benny.main.ui.AccountListViewModel$getTimeoutObserver$1", f = "AccountListViewModel.kt", l = {}, m = "invokeSuspend")
public final class TimeoutObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final AccountListViewModel viewModel;
	public final Context context;

	public TimeoutObserverCoroutine(final Context context, final AccountListViewModel viewModel, final Continuation continuation) {
		super (2, continuation);
		this.viewModel = viewModel;
		this.context = context;
	}
	
	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		// Builds a fresh coroutine for this call and runs its body immediately.
		return ((TimeoutObserverCoroutine) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new TimeoutObserverCoroutine(this.context, this.viewModel, continuation);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		// Cancel the pending timeout task
		AccountListViewModel accountListViewModel = this.viewModel;
		// The previous task is cancelled with interruption and cleared first, so at most one
		// timeout task is ever pending.
		Future future = accountListViewModel.scheduledTask;
		if (future != null) future.cancel(true);
		accountListViewModel.scheduledTask = null;
		accountListViewModel.loginTimeout = 0L;
		AccountListViewModel viewModel = this.viewModel;
		Context applicationContext = this.context.getApplicationContext();
		// loginTimeout holds the login timeout in minutes, not a point in time. For example, a
		// timeout of 5 runs the task five minutes from now.
		viewModel.loginTimeout = AppUtils.getLoginTimeout(applicationContext);
		AccountListViewModel timeoutViewModel = this.viewModel;
		// A timeout of zero or less disables the timer. In that case scheduledTask stays null.
		if (timeoutViewModel.loginTimeout <= 0L) return Unit.INSTANCE;
		ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
		// Shut down below, so its thread ends once the task has run or been cancelled.
		executor.setRemoveOnCancelPolicy(true);
		final AccountListViewModel taskViewModel = this.viewModel;
		final Context taskContext = this.context;
		// The task is scheduled on a new single-thread executor, and the returned Future is kept
		// so the next run can cancel it.
		timeoutViewModel.scheduledTask = executor.schedule(
				new DispatchRunnable(2, taskViewModel, taskContext),
				taskViewModel.loginTimeout, TimeUnit.MINUTES);
		executor.shutdown();
		return Unit.INSTANCE;
	}
}

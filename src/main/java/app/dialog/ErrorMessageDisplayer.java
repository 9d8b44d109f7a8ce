/*
 * A coroutine body that shows message as a long toast, cancelling any toast already showing. It
 * never suspends: invoke builds a fresh copy through create and runs invokeSuspend at once with
 * Unit. The toast is therefore shown from whatever thread calls invoke.
 */
package app.dialog;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import uiutil.UiHelper;

@DebugMetadata(c = "com.selmedor.benny.main.manage.UriUtil$showErrorMessage$2", f = "UriUtil.kt", l = {}, m = "invokeSuspend")
public final class ErrorMessageDisplayer extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Context context;
	public final String message;

	public ErrorMessageDisplayer(Context context,
	                             String message,
	                             Continuation<? super ErrorMessageDisplayer> continuation) {
		super(2, (Continuation) continuation);
		this.context = context;
		this.message = message;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Rethrows the failure if the value passed in is a failed Result; Unit passes through.
		ResultKt.throwOnFailure(result);
		UiHelper.showToast(this.context, this.message, UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		((ErrorMessageDisplayer) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		// The copy keeps context and message and takes the new continuation; the scope argument is
		// not used.
		return (Continuation<Unit>) (Continuation) new ErrorMessageDisplayer(this.context, this.message,
				(Continuation<? super ErrorMessageDisplayer>) continuation);
	}
}

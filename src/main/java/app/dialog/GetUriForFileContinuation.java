/*
 * The resumption object for UriUtil.getFileUri: on resume it stores the delivered value in result
 * and re-enters getFileUri with itself.
 */
package app.dialog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.selmedor.benny.main.manage.UriUtil", f = "UriUtil.kt", l = {210}, m = "getUriForFile")
public final class GetUriForFileContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public final UriUtil owner;

	public GetUriForFileContinuation(UriUtil owner, Continuation<? super GetUriForFileContinuation> continuation) {
		super((Continuation) continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets only the top bit and keeps the low bits of label, before passing this object back
		// with null arguments.
		this.label |= Integer.MIN_VALUE;
		return this.owner.getFileUri(null, null, this);
	}
}

/*
 * Forwards a file URI and a String callback to the host's readDisplayName; invoke itself returns
 * only Unit, so any name has to come back through that callback.
 */
package accountdetail;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GetFileNameCallback extends kotlin.jvm.internal.Lambda<Unit> implements Function2<Uri, Function1<? super String, Unit>, Unit> {
	private final Object receiver;
	public GetFileNameCallback(Object receiver){
		super(2);
		this.receiver = receiver;
	}
	
	@Override
	public Unit invoke(Uri uri, Function1<? super String, Unit> onResult){
		((FieldAdapter)this.receiver).callback.readDisplayName(uri, onResult);
		return Unit.INSTANCE;
	}
}

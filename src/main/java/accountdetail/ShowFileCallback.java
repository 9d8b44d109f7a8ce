package accountdetail;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Invoking this passes the URI straight on to the host's openFile.
 */
public final class ShowFileCallback extends kotlin.jvm.internal.Lambda<Unit> implements Function1<Uri, Unit> {
	private final Object receiver;
	public ShowFileCallback(Object receiver){
		super(1);
		this.receiver = receiver;
	}
	
	@Override
	public Unit invoke(Uri uri){
		((FieldAdapter)this.receiver).callback.openFile(uri);
		return Unit.INSTANCE;
	}
}

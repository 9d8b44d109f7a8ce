package accountdetail;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Invoking this passes the URI straight on to the host's pickFile.
 */
public final class ShowFileCallback extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1<Uri, Unit> {
	public ShowFileCallback(Object receiver){
		super(1, receiver, FieldAdapter.class, "showFile", "showFile(Landroid/net/Uri;)V", 0);
	}
	
	@Override
	public Unit invoke(Uri uri){
		((FieldAdapter)this.receiver).callback.pickFile(uri);
		return Unit.INSTANCE;
	}
}

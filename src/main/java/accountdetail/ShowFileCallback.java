package accountdetail;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Invoking this passes the URI straight on to the host's pickFile.
 */
public final class ShowFileCallback extends m5.g_2 implements Function1<Uri, Unit> {
	public ShowFileCallback(Object receiver){
		super(1, receiver, FieldAdapter.class, "showFile", "showFile(Landroid/net/Uri;)V");
	}
	
	@Override
	public Unit invoke(Uri uri){
		((FieldAdapter)this.d_3).callback.pickFile(uri);
		return Unit.INSTANCE;
	}
}

/*
 * A coroutine body that asks the user where backups live. It collects the storage locations that
 * report themselves available, internal storage first and then the SD card. It then shows a
 * ChooseStoragePathDialog over them, and the user's pick reaches callback through that dialog.
 * invoke runs the body at once on a fresh copy made by create, without suspending.
 */
package app.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.accountlist.ChooseStoragePathDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import uiutil.UiHelper;

import java.util.ArrayList;

@DebugMetadata(c = "com.selmedor.benny.main.manage.BackupRestoreDatabase$getOrAskUserExternalPath$2", f = "BackupRestoreDatabase.kt", l = {}, m = "invokeSuspend")
public final class ExternalPathResolver extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Context context;
	public final FragmentManager fragmentManager;
	// Handed unchanged to ChooseStoragePathDialog; this class never calls it itself.
	public final Function1<BackupRestoreDatabase.StorageLocation, Unit> callback;

	public ExternalPathResolver(Context context,
	                            FragmentManager fragmentManager,
	                            Continuation<? super ExternalPathResolver> continuation,
	                            Function1<? super BackupRestoreDatabase.StorageLocation, Unit> callback) {
		super(2, (Continuation) continuation);
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.callback = (Function1<BackupRestoreDatabase.StorageLocation, Unit>) callback;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Rethrows if a failed Result was passed in.
		ResultKt.throwOnFailure(result);
		// List order fixes the order the dialog shows, with INTERNAL before SDCARD. If neither is
		// available, the dialog is still shown, with an empty list.
		ArrayList locations = new ArrayList();
		if (BackupRestoreDatabase.StorageLocation.INTERNAL.isAvailable(this.context)) {
			locations.add(BackupRestoreDatabase.StorageLocation.INTERNAL);
		}
		if (BackupRestoreDatabase.StorageLocation.SDCARD.isAvailable(this.context)) {
			locations.add(BackupRestoreDatabase.StorageLocation.SDCARD);
		}
		UiHelper.showDialog(this.fragmentManager, new ChooseStoragePathDialog(locations, this.callback));
		return Unit.INSTANCE;
	}

	// Ignores what the body returns and always returns Unit; the passed continuation goes only to
	// the copy.
	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		((ExternalPathResolver) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		// Only the captured context, fragmentManager and callback carry over; the scope argument is
		// unused.
		return (Continuation<Unit>) (Continuation) new ExternalPathResolver(this.context, this.fragmentManager,
				(Continuation<? super ExternalPathResolver>) continuation, this.callback);
	}
}

/*
 * Wraps an activity as a one-argument function that takes a storage location and acts by its
 * ordinal. Ordinals 0 and 1 start a restore coroutine in the view model's scope on the IO
 * dispatcher, whose outcome reaches a RestoreResultHandler; ordinal 2 opens a system document
 * picker through the activity's launcher; any other ordinal does nothing and still returns Unit.
 */
package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import android.content.Intent;

import app.dialog.BackupRestoreDatabase;
import app.util.AppUtils;
import com.selmedor.benny.main.ui.AccountListActivity;

/**
 * Function reference to the activity's onChooseFromPath: the first two paths restore through the
 * view model, the third opens a document picker.
 */
public final class ChooseFromPathFunction extends FunctionReferenceImpl implements Function1 {
	public ChooseFromPathFunction(AccountListActivity activity) {
		super(1, activity, AccountListActivity.class, "onChooseFromPath",
				"onChooseFromPath(Lcom/selmedor/benny/main/manage/BackupRestoreDatabase$PATH;)V", 0);
	}

	@Override
	public final Object invoke(final Object o) {
		final BackupRestoreDatabase.StorageLocation location = (BackupRestoreDatabase.StorageLocation) o;
		final AccountListActivity activity = (AccountListActivity) this.receiver;
		int ordinal = location.ordinal();
		if (ordinal != 0 && ordinal != 1) {
			if (ordinal == 2) {
				// Limits the picker to openable documents of generic binary type; the chosen file
				// returns through the activity's launcher.
				Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
				intent.addCategory("android.intent.category.OPENABLE");
				intent.setType("application/octet-stream");
				activity.openDocumentLauncher.launch(intent);
			}
		} else {
			AccountListViewModel viewModel = activity.getViewModel();
			RestoreResultHandler callback = new RestoreResultHandler(activity);
			// The view model's scope cancels the restore if the view model is cleared.
			AppUtils.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
					(scope, continuation) -> new RestoreDatabaseAction(activity, location, viewModel, callback).restore(continuation), 2);
		}
		return Unit.INSTANCE;
	}
}

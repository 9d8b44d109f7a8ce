/*
 * A coroutine body that lets the user pick a backup file to restore. It turns each candidate File
 * into a FileItem, in the same order, and shows them in a FileChooserDialog. That dialog's
 * selection handler is a DatabaseFileValidator over the same list. The validator looks the chosen
 * index up in files, checks that the file exists and does not open without a password, and only
 * then passes it to onRestored; other files get a toast. invoke runs the body at once without
 * suspending.
 */
package app.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.accountlist.FileItem;
import app.accountlist.FileChooserDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import uiutil.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

@DebugMetadata(c = "com.selmedor.benny.main.manage.BackupRestoreDatabase$getFileToRestore$2", f = "BackupRestoreDatabase.kt", l = {}, m = "invokeSuspend")
public final class RestoreFileResolver extends SuspendLambda implements Function2<Object, Object, Object> {
	public final FragmentManager fragmentManager;
	public final List<File> files;
	public final Context context;
	// Receives the chosen file; only DatabaseFileValidator calls it.
	public final Function1<File, Unit> onRestored;

	public RestoreFileResolver(FragmentManager fragmentManager,
	                           List<? extends File> files,
	                           Context context,
	                           Function1<? super File, Unit> onRestored,
	                           Continuation<? super RestoreFileResolver> continuation) {
		super(2, (Continuation) continuation);
		this.fragmentManager = fragmentManager;
		this.files = (List<File>) files;
		this.context = context;
		this.onRestored = (Function1<File, Unit>) onRestored;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		Iterable<File> fileIterable = this.files;
		// collectionSizeOrDefault presizes the list to the size of files, or to 10 if files is not
		// a Collection.
		ArrayList<FileItem> fileItemList = new ArrayList(CollectionsKt.collectionSizeOrDefault(fileIterable, 10));
		// Items keep the order of files, which lets the validator map a chosen index back to
		// files.get(index).
		for (File it : fileIterable) {
			fileItemList.add(FileItem.FileItemFactory.fromLocalFile(this.context, it));
		}
		UiHelper.showDialog(this.fragmentManager,
				new FileChooserDialog(fileItemList, new DatabaseFileValidator(this.context, this.files, this.onRestored)));
		return Unit.INSTANCE;
	}

	/** Runs the body directly; the Kotlin caller is already on the main dispatcher. */
	public final Object invoke() {
		return invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invoke(Object coroutineScope, Object continuation) {
		((RestoreFileResolver) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new RestoreFileResolver(this.fragmentManager, this.files, this.context, this.onRestored,
				(Continuation<? super RestoreFileResolver>) continuation);
	}

	// The selection handler for the chooser: it receives the picked position and its FileItem,
	// ignores the item and works from the index alone.
	public static final class DatabaseFileValidator extends Lambda implements Function2 {
		public final List<File> files;
		public final Context context;
		public final Function1<File, Unit> onRestored;

		public DatabaseFileValidator(Context context,
		                             List<? extends File> files,
		                             Function1<? super File, Unit> onRestored) {
			super(2);
			this.files = (List<File>) files;
			this.context = context;
			this.onRestored = (Function1<File, Unit>) onRestored;
		}

		@Override
		public final Object invoke(Object indexObj, Object fileItemObj) {
			invoke(((Number) indexObj).intValue(), (FileItem) fileItemObj);
			return Unit.INSTANCE;
		}

		public final void invoke(int index, FileItem fileItem) {
			Intrinsics.checkNotNullParameter(fileItem, "<anonymous parameter 1>");
			// An index outside files throws IndexOutOfBoundsException.
			File file = this.files.get(index);
			if (!file.exists()) {
				UiHelper.showToast(this.context, "File not exists", UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
				return;
			}
			Context context = this.context;
			Intrinsics.checkNotNullParameter(context, "context");
			// 1: file missing, 2: opened without a password, 3: could not be opened without a password
			int databaseState;
			if (file.exists()) {
				SQLiteDatabase database = null;
				try {
					// Opens read-only with an empty password. getVersion then reads from the file,
					// so a file that needs a password, or is not a database, fails inside the try.
					SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(file.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READONLY);
					Intrinsics.checkNotNull(openDatabase);
					database = openDatabase;
					openDatabase.getVersion();
					databaseState = 2;
				} catch (Exception e) {
					// Any Exception from opening or reading gives state 3; the handle, if it was
					// opened, is closed after the try.
					databaseState = 3;
				} catch (Throwable throwable) {
					// For errors that are not Exceptions, the handle is closed here before
					// rethrowing.
					if (database != null) {
						database.close();
					}
					throw throwable;
				}
				if (database != null) {
					database.close();
				}
			} else {
				databaseState = 1;
			}
			// Example: an encrypted backup fails to open with the empty password, so the state is
			// 3 and the file goes to onRestored. A plain SQLite file opens, so the state is 2 and
			// the toast below is shown.
			if (databaseState == 3) {
				Function1<File, Unit> callback = this.onRestored;
				File databaseFile = this.files.get(index);
				Intrinsics.checkNotNullExpressionValue(databaseFile, "listFiles[index]");
				callback.invoke(databaseFile);
				return;
			}
			UiHelper.showToast(this.context, "File is not a database.", UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
		}
	}
}

/*
 * Reports the result of a database restore to a Boolean callback whose value means a login is
 * needed. A failed restore shows a toast and reports false. A successful restore with useLocal
 * opens the database through the AppDatabase singleton and reinitializes the view model, then
 * reports false; if opening throws, it reports true. A successful restore without useLocal always
 * reports true.
 */
package app.accountlist;

import android.content.Context;

import app.dao.AppDatabase;
import app.dao.SingletonHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import uiutil.UiHelper;

import java.io.File;

public final class RestoreBackupCallback extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> callback;
    public final Context context;
    public final File file;
    public final boolean useLocal;
    public final AccountListViewModel viewModel;

    public RestoreBackupCallback(Context context, AccountListViewModel viewModel, File file, Function1 callback, boolean useLocal) {
        super(1);
        this.context = context;
        this.callback = callback;
        this.useLocal = useLocal;
        this.file = file;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Function1<Boolean, Unit> callback;
        Boolean needsLogin;
        boolean loginRequired;
        // The argument is the restore's success flag; a failure reports false even though nothing
        // was restored, so the caller does not ask for a login.
        if (!((Boolean) obj).booleanValue()) {
            UiHelper.showToast(this.context, "Failed to restore from backup database", UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
            callback = this.callback;
            needsLogin = Boolean.FALSE;
            callback.invoke(needsLogin);
        } else if (this.useLocal) {
            try {
                // getDatabase is called only to open the database; any Exception from it or from
                // getInstance is treated as needing a login and skips initialize.
                SingletonHolder singletonHolder = AppDatabase.INSTANCE;
                Context applicationContext = this.context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                ((AppDatabase) singletonHolder.getInstance(applicationContext)).getDatabase();
                UiHelper.showToast(this.context, "Successfully updated local database: " + this.file.getName(), UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
                // Runs only after the database opened without an exception.
                this.viewModel.initialize();
                loginRequired = false;
            } catch (Exception unused) {
                UiHelper.showToast(this.context, "Successfully updated local database: " + this.file.getName() + ", login required", UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
                loginRequired = true;
            }
            this.callback.invoke(Boolean.valueOf(loginRequired));
        } else {
            // Without useLocal the restored data is not reopened here, so the callback always gets
            // true.
            UiHelper.showToast(this.context, "Successfully updated local database: " + this.file.getName() + ", login required", UiHelper.LENGTH_LONG | UiHelper.CANCEL_PREVIOUS);
            callback = this.callback;
            needsLogin = Boolean.TRUE;
            callback.invoke(needsLogin);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Function reference bound to the landing activity's handleDeleteDatabaseState. Given the dialog's
 * DeleteChoice, it starts deleteDatabaseCoroutine on the IO dispatcher in the landing view model's
 * scope. Only DELETE_DATABASE_AND_SETTINGS sets deleteAllSettings to true; any other choice passes
 * false.
 */
package app.landing;

import com.selmedor.benny.landing.ui.LandingActivity;

import app.accountlist.DeleteDatabaseDialog;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;
import androidx.lifecycle.ViewModelKt;

public final class DeleteDatabaseStateLambda extends FunctionReferenceImpl implements Function1 {

    @Override
    public final Object invoke(Object p0) {
        DeleteDatabaseDialog.DeleteChoice deleteChoice = (DeleteDatabaseDialog.DeleteChoice) p0;
        Intrinsics.checkNotNullParameter(deleteChoice, "p0");

        LandingActivity activity = (LandingActivity) this.receiver;
        LandingViewModel viewModel = activity.getViewModel();
        boolean deleteAllSettings =
                deleteChoice ==
                DeleteDatabaseDialog.DeleteChoice.DELETE_DATABASE_AND_SETTINGS;
        // The outcome is discarded, because NoOpBooleanLambda ignores the boolean it receives.
        NoOpBooleanLambda callback = NoOpBooleanLambda.INSTANCE;

        AppUtils.launchCoroutine(
                ViewModelKt.getViewModelScope(viewModel),
                Dispatchers.getIO(),
                (scope, completion) -> DeleteDatabaseCoroutineKt.deleteDatabaseCoroutine(activity, deleteAllSettings, viewModel, callback, (Continuation) completion), 2);
        return Unit.INSTANCE;
    }

    /**
     * The strings name and describe the referenced method. The activity is stored as receiver, and
     * invoke casts it back to LandingActivity.
     */
    public DeleteDatabaseStateLambda(Object activity) {
        super(1, activity, LandingActivity.class, "handleDeleteDatabaseState",
                "handleDeleteDatabaseState(Lapp/accountlist/DeleteDatabaseDialog$DeleteChoice;)V", 0);
    }
}

package app.landing;

import com.selmedor.benny.landing.ui.LandingActivity;

import accountlist.AlertDeleteDatabaseDialog;
import base.Unit;
import eventloop.Dispatchers;
import functional.Function1;
import runtime.FunctionReference;
import runtime.Intrinsics;
import app.util.AppUtils;

/**
 * Function reference to LandingActivity.handleDeleteDatabaseState. The receiver must be a
 * LandingActivity, or invoke throws ClassCastException.
 */
public final class DeleteDatabaseStateLambda extends FunctionReference implements Function1 {

    @Override
    public final Object invoke(Object p0) {
        AlertDeleteDatabaseDialog.State deleteChoice = (AlertDeleteDatabaseDialog.State) p0;
        Intrinsics.checkNotNullParameter(deleteChoice, "p0");

        LandingActivity activity = (LandingActivity) this.receiver;
        int i = LandingActivity.NO_STATE;
        LandingViewModel viewModel = activity.getViewModel();
        // Only DELETE_DATABASE_AND_SETTINGS passes true, and every other state passes false.
        boolean deleteAllSettings =
                deleteChoice ==
                AlertDeleteDatabaseDialog.State.DELETE_DATABASE_AND_SETTINGS;
        // The completion result is ignored.
        NoOpBooleanLambda callback = NoOpBooleanLambda.INSTANCE;
        viewModel.getClass();

        AppUtils.launchCoroutine(
                AppUtils.getViewModelScope(viewModel),
                Dispatchers.IO,
                new DeleteDatabaseCoroutine(activity, deleteAllSettings, viewModel, callback, null), 2);
        return Unit.INSTANCE;
    }

    public DeleteDatabaseStateLambda(Object activity) {
        super(1, activity, LandingActivity.class, "handleDeleteDatabaseState",
                "handleDeleteDatabaseState(Lcom/selmedor/benny/main/ui/AlertDeleteDatabaseDialog$State;)V");
    }
}

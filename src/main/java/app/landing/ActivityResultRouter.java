/*
 * Sends activity results and preference clicks to one of several screens. The screen is chosen by
 * the integer kind fixed at construction, and target holds that screen. In onActivityResult, a
 * document picked on the landing screen is restored on an IO coroutine, a file picked in account
 * details fills the pending field, and an account returned to settings goes to AccountDetailJob.
 * Accounts returned to the account list update its categories, and then the login timeout task is
 * brought in line. onPreferenceClick hands kind 2 to the fingerprint fragment and any other kind
 * to the sync fragment. Each branch casts target to its own screen type.
 */
package app.landing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import kotlin.coroutines.Continuation;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.selmedor.benny.landing.ui.LandingActivity;
import com.selmedor.benny.main.settings.ui.FingerprintPreferenceFragment;
import com.selmedor.benny.main.settings.ui.SettingsActivity;
import com.selmedor.benny.main.settings.ui.SyncPreferenceFragment;
import com.selmedor.benny.main.ui.AccountListActivity;

import java.util.ArrayList;
import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.account.AccountDetail;
import app.account.Field;
import accountdetail.AccountDetailsFragment;
import accountdetail.FieldAdapter;
import app.accountlist.AccountListViewModel;
import app.accountlist.CategoriesUpdatedCallback;
import app.accountlist.UpdateCategoriesContinuationKt;
import kotlin.Pair;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import app.settings.AccountDetailJob;
import uiutil.UiHelper;
import app.util.AppUtils;
import androidx.lifecycle.ViewModelKt;

// Handles activity results and preference clicks; the kind selects the target
public final class ActivityResultRouter implements ActivityResultCallback, Preference.OnPreferenceClickListener {

    /**
     * The screen this router acts on. Its runtime type must be the type that the kind's branch
     * casts to, or a ClassCastException follows.
     */
    public final Object target;

    /**
     * For results, 0 is the landing activity, 1 is account details, 3 is settings, and any other
     * value is the account list. For preference clicks, 2 is the fingerprint fragment and any
     * other value is the sync fragment.
     */
    public final int kind;

    @Override
    public final void onActivityResult(Object result) {
        // Every branch casts result to ActivityResult and casts target to its own screen type.
        switch (kind) {
            case 0: {
                LandingActivity activity = (LandingActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only RESULT_OK is handled. Any other value, a null intent or a null URI does
                // nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        Uri selectedUri = data.getData();
                        if (selectedUri != null) {
                            Context context = activity;
                            // Asking for both read and write grants lets the document stay
                            // reachable across restarts. takePersistableUriPermission throws if
                            // the picker gave no persistable grant. That exception is swallowed,
                            // so the restore still runs.
                            int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                            try {
                                context.getContentResolver().takePersistableUriPermission(selectedUri, takeFlags);
                            } catch (Exception e) {
                                // ignore exception
                            }

                            // The restore runs on the IO dispatcher in the view model's scope, so
                            // clearing the view model cancels it. LandingBooleanLambda reports the
                            // boolean outcome on the activity.
                            LandingViewModel viewModel = activity.getViewModel();
                            LandingBooleanLambda callback = new LandingBooleanLambda(activity);
                            Context appContext = activity.getApplicationContext();
                            AppUtils.launchCoroutine(
                                    ViewModelKt.getViewModelScope(viewModel),
                                    Dispatchers.getIO(),
                                    (scope, completion) -> RestoreFromUriSuspendKt.restoreFromUriSuspend(appContext, selectedUri, viewModel, callback, (Continuation) completion), 2);
                        }
                    }
                }
                break;
            }
            case 1: {
                AccountDetailsFragment fragment = (AccountDetailsFragment) target;
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        Uri selectedUri = data.getData();
                        if (selectedUri != null) {
                            // The grant is handled the same way as in the landing branch. A
                            // failure to persist it is ignored, and the field is still filled with
                            // the URI.
                            Context context = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                            try {
                                context.getContentResolver().takePersistableUriPermission(selectedUri, takeFlags);
                            } catch (Exception e) {
                                // ignore exception
                            }
                            // The pending field must be set before the picker returns, or this
                            // throws. first is the field to fill and second is its adapter
                            // position.
                            Pair fieldPositionPair = fragment.getPendingField();
                            if (fieldPositionPair == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyFileField");
                                throw null;
                            }

                            Field emptyField = (Field) fieldPositionPair.getFirst();
                            String uriString = selectedUri.toString();
                            Intrinsics.checkNotNullExpressionValue(uriString, "it.toString()");
                            // Builds the replacement field from the pending field and the URI
                            // string.
                            Field newField = Field.FieldFactory.copy(
                                    emptyField,
                                    null, uriString, 3);

                            FieldAdapter adapter = fragment.getAdapter();
                            // The pending pair is fetched again to get its position, so the null
                            // check is repeated for this second read.
                            Pair pendingField = fragment.getPendingField();
                            if (pendingField == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyFileField");
                                throw null;
                            }

                            int pos = ((Number) pendingField.getSecond()).intValue();
                            // Replacing the list entry and then calling notifyItemChanged redraws
                            // only that row. pos must be a valid index into adapter.fields, or set
                            // throws.
                            adapter.fields.set(pos, newField);
                            adapter.notifyItemChanged(pos);
                        }
                    }
                }
                break;
            }
            case 3: {
                SettingsActivity activity = (SettingsActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    // A null account skips the job, and nothing else happens for this result.
                    AccountDetail account = UiHelper.getAccountDetail(data);
                    if (account != null) {
                        // AccountDetailJob gets the activity and the account, and runs on IO in
                        // the settings view model's scope.
                        AppUtils.launchCoroutine(
                                ViewModelKt.getViewModelScope(activity.getViewModel()),
                                Dispatchers.getIO(),
                                new AccountDetailJob(activity, account, null), 2);
                    }
                }
                break;
            }
            default: {
                // Reached for kind 2 and for every kind other than 0, 1 and 3.
                AccountListActivity activity = (AccountListActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    ArrayList accounts = UiHelper.getAccountsDetail(data);
                    // A null accounts list returns from the method here. The timeout check below
                    // is then skipped as well, even for RESULT_OK.
                    if (accounts == null) {
                        return;
                    }

                    // Both progress bars must be initialised. If one is unset, this throws before
                    // anything is shown.
                    View[] views = new View[2];
                    ProgressBar progressBarMain = activity.progressBarMain;
                    if (progressBarMain == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBarMain");
                        throw null;
                    }
                    views[0] = progressBarMain;
                    ProgressBar progressBarDrawer = activity.progressBarDrawer;
                    if (progressBarDrawer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBarDrawer");
                        throw null;
                    }
                    views[1] = progressBarDrawer;
                    // Both progress bars are shown before the update starts, and CategoriesUpdatedCallback
                    // receives the same accounts list.
                    AccountListActivity.setViewsVisible(true, views);
                    AccountListViewModel viewModel = activity.getViewModel();
                    CategoriesUpdatedCallback callback = new CategoriesUpdatedCallback(activity, accounts);
                    // Unlike the other branches, which use IO, the categories update runs on the
                    // main dispatcher.
                    AppUtils.launchCoroutine(
                            ViewModelKt.getViewModelScope(viewModel),
                            Dispatchers.getMain(),
                            (scope, completion) -> UpdateCategoriesContinuationKt.updateCategoriesList(viewModel, accounts, callback, (Continuation) completion), 2);
                }

                // The timeout check runs for every result, not only for RESULT_OK.
                AccountListViewModel viewModel = activity.getViewModel();

                Context context = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "context.applicationContext");
                // timeout is the configured value. The branches below compare it with the stored
                // value in viewModel.loginTimeout and with the state of viewModel.scheduledTask.
                long timeout = AppUtils.getLoginTimeout(context);
                Future scheduledTask = viewModel.scheduledTask;
                // Keeps the scheduled task in step with the configured timeout
                cancel: {
                    reschedule: {
                        // Control reaches the code after reschedule when the task is done or
                        // cancelled, when the stored timeout differs from the configured one, or
                        // when the delay has run out. A live task with an unchanged timeout
                        // returns at once, unless that timeout is 0, which jumps straight to the
                        // cancel step.
                        if (!(scheduledTask != null && scheduledTask.isDone())) {
                            Future scheduledTask2 = viewModel.scheduledTask;
                            if (!(scheduledTask2 != null && scheduledTask2.isCancelled())
                                    && viewModel.loginTimeout == timeout) {
                                // Example: the task is live, the stored and configured timeouts
                                // are both 300, and the delay is 120 s, so the method returns.
                                // With a delay of 0 instead, control breaks to reschedule and
                                // calls refreshState.
                                Delayed scheduledTask3 = viewModel.scheduledTask;
                                Long delayInSeconds = scheduledTask3 != null ?
                                        Long.valueOf(scheduledTask3.getDelay(TimeUnit.SECONDS)) :
                                        null;
                                if (delayInSeconds != null) {
                                    Delayed scheduledTask4 = viewModel.scheduledTask;
                                    Intrinsics.checkNotNull(scheduledTask4);
                                    if (scheduledTask4.getDelay(TimeUnit.SECONDS) <= 0L) {
                                        break reschedule;
                                    }
                                }
                                if (timeout == 0L) {
                                    break cancel;
                                }
                                return;
                            }
                        }
                    }

                    // Example: a finished task with a configured timeout of 5 calls refreshState.
                    // A configured timeout of 0 with a stored one of 5 falls through to the cancel
                    // step. Both at 0 returns, and a negative configured timeout also returns
                    // without change.
                    if (timeout > 0L) {
                        viewModel.refreshState(activity);
                        return;
                    }
                    if (timeout != 0L || timeout == viewModel.loginTimeout) {
                        return;
                    }
                }

                // Clearing both fields makes the next check see no task and a stored timeout of
                // 0.
                Future runningTask = viewModel.scheduledTask;
                if (runningTask != null) {
                    // cancel(true) interrupts the task's thread if the task is running.
                    runningTask.cancel(true);
                }
                viewModel.scheduledTask = null;
                viewModel.loginTimeout = 0L;
                return;
            }
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The handler's boolean tells the preference framework whether the click was handled.
        switch (kind) {
            case 2: {
                return FingerprintPreferenceFragment
                        .onCredentialsDeleted(((FingerprintPreferenceFragment) target), preference);
            }
            // Every kind other than 2 casts target to SyncPreferenceFragment.
            default: {
                return SyncPreferenceFragment
                        .onUnlinkDropboxClicked(((SyncPreferenceFragment) target), preference);
            }
        }
    }

    /**
     * Nothing checks that kind matches the type of target. A mismatch fails only at the first
     * callback, with a ClassCastException.
     */
    public ActivityResultRouter(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }
}

/*
 * Takes a string and starts ChangeMasterPasswordAction with it on the Default dispatcher in the
 * view model's scope. It returns before the change finishes.
 */
package app.accountlist;

import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;

/**
 * Hands the entered string and the application context to ChangeMasterPasswordAction on the view
 * model scope. The application context keeps the job from holding the activity.
 */
public final class ChangeMasterPasswordFunction extends Lambda<Unit> implements Function1<String, Unit> {
    public final AccountListActivity activity;

    public ChangeMasterPasswordFunction(AccountListActivity accountListActivity) {
        super(1);
        this.activity = accountListActivity;
    }

    @Override
    public Unit invoke(String password) {
        // An empty string is not filtered and is passed on as well.
        Intrinsics.checkNotNullParameter(password, "it");
        // The view model is fetched at call time, and the job lives in its scope, so it is
        // cancelled when that view model is cleared.
        AccountListViewModel viewModel = this.activity.getViewModel();
        // Read on the calling thread before launching, so the coroutine captures the context and
        // never touches the activity.
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The lambda builds the action inside the coroutine and passes it the coroutine's
        // continuation, so the action's suspending work runs under that scope's cancellation.
        AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), (scope, continuation) -> new ChangeMasterPasswordAction(applicationContext, password).invoke(continuation), 2);
        return Unit.INSTANCE;
    }
}

package app.landing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import base.Unit;
import common.context.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;
import app.dropbox.DropboxProxy;
import app.eventloop.CoroutineScope;
import functional.BiFunction;
import runtime.Intrinsics;
import app.util.AppUtils;

/**
 * Stores the Dropbox account's display name under "your_name" in the default shared preferences.
 */
@DebugMetadata(c = "com.selmedor.benny.landing.ui.LandingViewModel$updateUsernameFromDropbox$1", f = "LandingViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateUsernameCoroutine extends ContinuationImpl implements BiFunction {

    public final Context context;

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);

        // Any exception while reading the account leaves displayName empty. An empty name leaves
        // the stored preference untouched.
        String displayName = "";
        try {
            DropboxProxy.INSTANCE.getClass();
            displayName = DropboxProxy.getCurrentAccount().name.displayName;
        } catch (Exception e) {
            // ignore
        }

        // A null display name from the account throws here.
        Intrinsics.checkNotNullExpressionValue(displayName, "displayName");
        boolean updateUsername = displayName.length() > 0;
        if (updateUsername) {
            Context context = this.context;

            Intrinsics.checkNotNullParameter(context, "context");
            // Uses the same file name and mode (0, MODE_PRIVATE) as
            // PreferenceManager.getDefaultSharedPreferences, so readers of the default preferences
            // see this value.
            SharedPreferences sp = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);
            Intrinsics.checkNotNullExpressionValue(sp, "getDefaultSharedPreferences(context)");

            String yourName = "your_name";
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(yourName, displayName);
            // apply writes to disk asynchronously, but the in-memory value is visible at once.
            editor.apply();
        }

        return Unit.INSTANCE;
    }

    public UpdateUsernameCoroutine(
            Context context,
            Continuation<? super UpdateUsernameCoroutine> completion) {
        super(completion);
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UpdateUsernameCoroutine coroutine =
                (UpdateUsernameCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateUsernameCoroutine(
                this.context,
                (Continuation) completion);
    }
}

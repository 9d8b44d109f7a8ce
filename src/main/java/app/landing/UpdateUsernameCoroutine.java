/*
 * Coroutine body that copies the current Dropbox account's display name into the default shared
 * preferences under your_name. A lookup that throws leaves the name empty. An empty name writes
 * nothing, so any name already stored is kept. invoke builds a fresh copy and runs invokeSuspend
 * directly, so the account lookup happens on the caller's thread.
 */
package app.landing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.dropbox.DropboxProxy;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@DebugMetadata(c = "com.selmedor.benny.landing.ui.LandingViewModel$updateUsernameFromDropbox$1", f = "LandingViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateUsernameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Starts empty, so an exception in the lookup leaves nothing to store.
        String displayName = "";
        try {
            displayName = DropboxProxy.INSTANCE.getCurrentAccount().getName().getDisplayName();
        } catch (Exception e) {
            // ignore
        }

        // This check sits outside the try, so a null display name from the lookup throws here.
        Intrinsics.checkNotNullExpressionValue(displayName, "displayName");
        // Example: a 5-character name has length 5 and is stored, while an empty string skips the
        // write.
        boolean updateUsername = displayName.length() > 0;
        if (updateUsername) {
            Context context = this.context;

            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            Intrinsics.checkNotNullExpressionValue(sp, "getDefaultSharedPreferences(context)");

            String yourName = "your_name";
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(yourName, displayName);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, without reporting failure.
            editor.apply();
        }

        return Unit.INSTANCE;
    }

    public UpdateUsernameCoroutine(
            Context context,
            Continuation<? super UpdateUsernameCoroutine> completion) {
        super(2, (Continuation) completion);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UpdateUsernameCoroutine coroutine =
                (UpdateUsernameCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Only the context is carried over, so a re-created instance writes to the same
        // preferences.
        return (Continuation<Unit>) (Continuation) new UpdateUsernameCoroutine(
                this.context,
                (Continuation) completion);
    }
}

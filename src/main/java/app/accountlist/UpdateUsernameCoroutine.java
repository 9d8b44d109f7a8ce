/*
 * Reads the display name of the current Dropbox account through DropboxProxy and, when it is
 * non-empty, stores it under "your_name" in the default shared preferences. Any exception from the
 * lookup leaves the name empty, so nothing is written. invoke builds a fresh instance with create
 * and runs invokeSuspend once with Unit; the body does not suspend, so it completes in that call.
 */
package app.accountlist;

import kotlin.ResultKt;
import android.content.Context;
import android.content.SharedPreferences;

import app.dropbox.DropboxProxy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.selmedor.benny.main.ui.AccountListViewModel$updateUsernameFromDropbox$1", f = "AccountListViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateUsernameCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public UpdateUsernameCoroutine(Context context, Continuation<? super UpdateUsernameCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Starts empty so a lookup that throws falls through to the length check and writes
        // nothing.
        String displayName = "";
        try {
            displayName = DropboxProxy.INSTANCE.getCurrentAccount().getName().getDisplayName();
        } catch (Exception unused) {
        }
        // This check sits outside the try, so a lookup that returns null throws here and the
        // exception leaves invokeSuspend.
        Intrinsics.checkNotNullExpressionValue(displayName, "displayName");
        if (displayName.length() > 0) {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            // getDefaultSharedPreferencesName gives the same file that
            // PreferenceManager.getDefaultSharedPreferences opens, here in private mode.
            SharedPreferences defaultSharedPreferences = context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
            defaultSharedPreferences.edit().putString("your_name", displayName).apply();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies only the context into a new instance bound to the given continuation; the first
        // argument is ignored.
        return (Continuation<Unit>) (Continuation) new UpdateUsernameCoroutine(this.context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateUsernameCoroutine updateUsernameCoroutine = (UpdateUsernameCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped; invoke always answers Unit unless the body
        // throws.
        updateUsernameCoroutine.invokeSuspend(unit);
        return unit;
    }
}

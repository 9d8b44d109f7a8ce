/*
 * Coroutine body that turns an authentication result into a LoginResult and hands it to the
 * callback. A Success wraps its UserSession with no error. Any other AuthResult gives no session
 * and the login_failed string resource. invoke builds a fresh copy through create and runs
 * invokeSuspend at once. Nothing suspends, so the callback runs on whichever thread calls invoke.
 */
package app.landing;

import com.selmedor.benny.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.login.LoginResult;
import app.result.AuthResult;
import app.session.UserSession;
import kotlin.ResultKt;

@DebugMetadata(c = "com.selmedor.benny.landing.ui.LandingViewModel$setLoginResult$2", f = "LandingViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetLoginResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AuthResult<UserSession> result;

    public final Function1<LoginResult, Unit> callback;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in carries a failure. invoke always passes Unit, so nothing
        // is rethrown on that path.
        ResultKt.throwOnFailure(result);

        AuthResult<UserSession> loginResponse = this.result;
        if (loginResponse instanceof AuthResult.Success) {
            UserSession data = (UserSession) ((AuthResult.Success) loginResponse).data;
            LoginResult loginResult = new LoginResult(data, null, 2);
            callback.invoke(loginResult);
        } else {
            // A failure keeps no detail from the AuthResult, so every result that is not a Success
            // gets the same message.
            Integer errorMsg = new Integer(R.string.login_failed);
            LoginResult loginResult = new LoginResult(null, errorMsg, 1);
            callback.invoke(loginResult);
        }

        return Unit.INSTANCE;
    }

    public SetLoginResultCoroutine(
            AuthResult<UserSession> result,
            Function1<? super LoginResult, Unit> callback,
            Continuation<? super SetLoginResultCoroutine> completion) {
        super(2, (Continuation) completion);
        this.result = result;
        this.callback = (Function1<LoginResult, Unit>) callback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create returns a new instance, so the captured result and callback are read from that
        // copy rather than from this one.
        SetLoginResultCoroutine coroutine =
                (SetLoginResultCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // value is ignored. The new instance copies result and callback and is tied to completion,
        // so each launch gets its own state.
        return (Continuation<Unit>) (Continuation) new SetLoginResultCoroutine(result, callback, (Continuation) completion);
    }
}

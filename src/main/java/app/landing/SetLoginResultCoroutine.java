package app.landing;

import com.selmedor.benny.R;

import base.Unit;
import common.context.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;
import app.eventloop.CoroutineScope;
import functional.BiFunction;
import functional.Function1;
import app.login.LoginResult;
import result.Result;
import user.LoginUser;
import app.util.AppUtils;

/**
 * Turns a login Result into a LoginResult for callback. Success yields the user, and any other
 * Result yields R.string.login_failed.
 */
@DebugMetadata(c = "com.selmedor.benny.landing.ui.LandingViewModel$setLoginResult$2", f = "LandingViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetLoginResultCoroutine extends ContinuationImpl implements BiFunction {

    public final Result<LoginUser> result;

    public final Function1<LoginResult, Unit> callback;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value before the callback runs.
        AppUtils.throwOnFailure(result);

        Result<LoginUser> loginResponse = this.result;
        if (loginResponse instanceof Result.Success) {
            LoginUser data = (LoginUser) ((Result.Success) loginResponse).data;
            LoginResult loginResult = new LoginResult(data, null, 2);
            callback.invoke(loginResult);
        } else {
            Integer errorMsg = new Integer(R.string.login_failed);
            LoginResult loginResult = new LoginResult(null, errorMsg, 1);
            callback.invoke(loginResult);
        }

        return Unit.INSTANCE;
    }

    public SetLoginResultCoroutine(
            Result<LoginUser> result,
            Function1<? super LoginResult, Unit> callback,
            Continuation<? super SetLoginResultCoroutine> completion) {
        super(completion);
        this.result = result;
        this.callback = (Function1<LoginResult, Unit>) callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh coroutine for the given scope and runs its body directly with Unit.
        SetLoginResultCoroutine coroutine =
                (SetLoginResultCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SetLoginResultCoroutine(result, callback, (Continuation) completion);
    }
}

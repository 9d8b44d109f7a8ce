/*
 * Coroutine body that reloads the repository's account list from the ACCOUNT table. It reads every
 * row through TableDao and hands the rows, with the shared list, to UiHelper.replaceContents.
 * There is no suspension point, so invokeSuspend runs straight through in one step, and invoke
 * makes a fresh instance bound to the same repository and runs it once.
 */
package app.account;

import app.dao.TableDao;
import app.model.AccountTable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import uiutil.UiHelper;
import kotlin.ResultKt;

@DebugMetadata(
        c = "com.example.app.main.data.AbstractAccountRepository$fetchAccountEntity$2",
        f = "AbstractAccountRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FetchAccountEntityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractAccountRepository repository;

    public FetchAccountEntityCoroutine(AbstractAccountRepository repository, Continuation<? super FetchAccountEntityCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        UiHelper.INSTANCE.replaceContents(this.repository.accounts, new TableDao(this.repository.sqlHelper.getDatabase(), AccountTable.ACCOUNT).selectAll());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored; only the repository and the completion are carried into
        // the new instance.
        return (Continuation) new FetchAccountEntityCoroutine(this.repository, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((FetchAccountEntityCoroutine) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}

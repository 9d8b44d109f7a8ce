/*
 * Adapts a one-argument function onto AccountIdFieldView, passing each entered string to that
 * view's onEnteredAccountId.
 */
package app.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AccountIdChangeListener extends kotlin.jvm.internal.Lambda<Unit> implements Function1<String, Unit> {
	private final Object receiver;
    public AccountIdChangeListener(AccountIdFieldView accountIdFieldView) {
        super(1);
		this.receiver = accountIdFieldView;
    }

    @Override
    public final Unit invoke(String str) {
        String accountId = str;
        // A null string throws here, before the view is reached.
        Intrinsics.checkNotNullParameter(accountId, "p0");
        ((AccountIdFieldView) this.receiver).onEnteredAccountId(accountId);
        return Unit.INSTANCE;
    }
}

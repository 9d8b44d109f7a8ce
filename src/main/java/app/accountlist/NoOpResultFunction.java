/*
 * Shared callback that accepts an AccountGroup, does nothing and returns Unit. A null group still
 * throws from the parameter check.
 */
package app.accountlist;

import app.account.AccountGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpResultFunction extends Lambda<Unit> implements Function1<AccountGroup, Unit> {
    public static final NoOpResultFunction INSTANCE = new NoOpResultFunction();

    public NoOpResultFunction() {
        super(1);
    }

    @Override
    public Unit invoke(AccountGroup category) {
        Intrinsics.checkNotNullParameter(category, "it");
        return Unit.INSTANCE;
    }
}

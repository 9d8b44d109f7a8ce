/*
 * A one-argument Kotlin function object that tests an Account against the AccountEntity fixed at
 * construction, comparing only their ids.
 */
package app.account;

import app.dao.AccountEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps Accounts whose id equals the held entity's id. No category value is compared.
 */
public final class AccountIdMatcher extends Lambda implements Function1 {
    public final AccountEntity accountEntity;

    public AccountIdMatcher(AccountEntity accountEntity) {
        super(1);
        this.accountEntity = accountEntity;
    }

    @Override
    public Object invoke(Object value) {
        // The untyped entry point casts to Account, so any other type throws ClassCastException.
        return invoke((Account)value);
    }

    public final boolean invoke(Account it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AccountEntity accountEntity = this.accountEntity;
        return it.id == accountEntity.id;
    }
}

/*
 * A Kotlin Function1 predicate that matches AccountDescription items whose id equals the id of the
 * AccountEntity fixed at construction.
 */
package app.account;

import app.dao.AccountEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies the same id test as AccountIdMatcher to AccountDescription items.
 */
public final class DescriptionIdMatcher extends Lambda implements Function1 {
    public final AccountEntity accountEntity;

    public DescriptionIdMatcher(AccountEntity accountEntity) {
        super(1);
        this.accountEntity = accountEntity;
    }

    @Override
    public Object invoke(Object value) {
        // Casts to AccountDescription, so an Account or any other type throws ClassCastException.
        // This class and AccountIdMatcher cannot be swapped for each other.
        return invoke((AccountDescription)value);
    }

    public final boolean invoke(AccountDescription it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AccountEntity accountEntity = this.accountEntity;
        return it.id == accountEntity.id;
    }
}

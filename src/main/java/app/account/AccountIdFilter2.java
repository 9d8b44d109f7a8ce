package app.account;

import app.dao.AccountEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies the same id test as CategoryIdFilter to AccountDescription items.
 */
public final class AccountIdFilter2 extends Lambda implements Function1 {
    public final AccountEntity categoryEntity;

    public AccountIdFilter2(AccountEntity categoryEntity) {
        super(1);
        this.categoryEntity = categoryEntity;
    }

    @Override
    public Object invoke(Object value) {
        return invoke((AccountDescription)value);
    }

    public final boolean invoke(AccountDescription it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AccountEntity categoryEntity = this.categoryEntity;
        return it.id == categoryEntity.id;
    }
}

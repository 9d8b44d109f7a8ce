/*
 * Raw Predicate that casts its argument inside test by the kind code, so the caller must pass
 * objects of the class that kind expects or get a ClassCastException.
 */
package app.account;

import java.util.function.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 tests an AccountDetail, any other kind a AccountGroup. Both compare only the
 * category type with the held detail.
 */
public final class AccountDetailPredicate implements Predicate {
    public final int kind;
    public final AccountDetail detail;

    public AccountDetailPredicate(AccountDetail detail, int kind) {
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public final boolean test(Object o) {
        boolean result;
        switch (this.kind) {
            default:
                AccountGroup category = (AccountGroup) o;
                // Reads the group's type through getType and compares it with the held detail's
                // category type.
                result = category.getType() == detail.categoryType;
                return result;
            case 0:
                AccountDetail accountDetail = (AccountDetail) o;
                AccountDetail expected = detail;
                // Both null checks throw before the comparison if either detail is null.
                Intrinsics.checkNotNullParameter(expected, "$accountDetail");
                Intrinsics.checkNotNullParameter(accountDetail, "it");
                result = accountDetail.categoryType == expected.categoryType;
        }
        return result;
    }
}

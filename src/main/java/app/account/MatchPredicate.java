/*
 * Predicate whose kind code picks one of three matches. Kind 0 matches an AccountDescription whose
 * id equals a held Account's id. Kind 1 matches an AccountDetail against the account of a held
 * AccountDetailsFragment. Any other kind matches a TimeoutTask equal to the held one. The payload
 * must be of the type its kind expects.
 */
package app.account;

import accountdetail.AccountDetailsFragment;
import java.util.function.Predicate;
import kotlin.jvm.internal.Intrinsics;
import uiutil.TimeoutRegistry;

public final class MatchPredicate implements Predicate {
    public final int kind;
    public final Object payload;

    @Override
    public final boolean test(Object o) {
        boolean result;
        switch (this.kind) {
            default:
                TimeoutRegistry.TimeoutTask callback = (TimeoutRegistry.TimeoutTask) this.payload;
                TimeoutRegistry.TimeoutTask it = (TimeoutRegistry.TimeoutTask) o;
                // Intrinsics.areEqual handles nulls, so a null item matches only a null payload.
                result = Intrinsics.areEqual(it, callback);
                return result;
            case 1:
                AccountDetailsFragment fragment = (AccountDetailsFragment) this.payload;
                AccountDetail detail = (AccountDetail) o;
                // Reads the fragment's account at each test, so the match follows the account the
                // fragment holds at that moment.
                result = detail.id == fragment.getAccount().id;
                return result;
            case 0:
                Account account = (Account) this.payload;
                AccountDescription description = (AccountDescription) o;
                result = description.id == account.id;
        }
        return result;
    }

    public MatchPredicate(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}

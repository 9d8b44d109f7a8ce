package app.form;

import a5.i_2;
import functional.l_2;
import m5.g_2;
import m5.h_2;

/**
 * Forwards entered text to onEnteredAccountId. The argument must be a String, or the cast throws.
 */
public final class AccountIdChangeListener extends g_2 implements l_2 {
    public AccountIdChangeListener(AccountIdFieldView accountIdFieldView) {
        super(1, accountIdFieldView, AccountIdFieldView.class, "onEnteredAccountId", "onEnteredAccountId(Ljava/lang/String;)V");
    }

    @Override
    public final Object e(Object str) {
        String accountId = (String) str;
        h_2.f(accountId, "p0");
        ((AccountIdFieldView) this.d_3).onEnteredAccountId(accountId);
        return i_2.a;
    }
}

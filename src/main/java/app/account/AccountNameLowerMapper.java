/*
 * Kotlin function object that maps an AccountDescription to its name lowercased in the device's
 * default locale, shared through INSTANCE.
 */
package app.account;

import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountNameLowerMapper extends Lambda implements Function1 {

    public static final AccountNameLowerMapper INSTANCE = new AccountNameLowerMapper();

    public AccountNameLowerMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // Bridge for generic Function1 callers; any argument that is not an AccountDescription
        // throws ClassCastException.
        return invoke((AccountDescription)value);
    }

    public final String invoke(AccountDescription it) {
        Intrinsics.checkNotNullParameter(it, "it");

        String name = it.name;

        // The default locale decides case rules, so results can differ by device; in Turkish, for
        // example, "I" lowercases to a dotless i.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");

        String lower = name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(locale)");

        return lower;
    }
}

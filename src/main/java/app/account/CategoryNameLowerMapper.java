/*
 * Kotlin function object that maps an AccountDescription to its category's title, obtained through
 * AccountGroup.getTitle with the held Context and lowercased in the default locale.
 */
package app.account;

import android.content.Context;
import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryNameLowerMapper extends Lambda implements Function1 {

    /**
     * Passed to getTitle on every call, so it must stay valid while the mapper is in use.
     */
    public final Context context;

    public CategoryNameLowerMapper(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object value) {
        // Bridge for generic Function1 callers; the argument must be an AccountDescription.
        return invoke((AccountDescription)value);
    }

    public final String invoke(AccountDescription it) {
        Intrinsics.checkNotNullParameter(it, "it");

        String title = it.category.getTitle(this.context);

        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");

        String lower = title.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(locale)");

        return lower;
    }
}

/*
 * Kotlin function object that is true for an AccountDetail whose category type equals the one
 * given at construction.
 */
package app.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryTypeFilter extends Lambda implements Function1 {
    public final int categoryType;

    public CategoryTypeFilter(int categoryType) {
        super(1);
        this.categoryType = categoryType;
    }

    @Override
    public Object invoke(Object value) {
        // Bridge for generic callers; a non-AccountDetail argument throws ClassCastException.
        return invoke((AccountDetail)value);
    }

    public final boolean invoke(AccountDetail it) {
        Intrinsics.checkNotNullParameter(it, "it");
        int categoryType = this.categoryType;
        return it.categoryType == categoryType;
    }
}

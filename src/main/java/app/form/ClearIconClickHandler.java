/*
 * Adapts a one-argument view callback to clear the account chosen in an AccountIdFieldView: the
 * clicked view is only checked for null, then clearAccount empties the text, drops the id tag and
 * restores the add icon.
 */
package app.form;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClearIconClickHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function1<View, Unit> {
    public final AccountIdFieldView fieldView;

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        this.fieldView.clearAccount();
        return Unit.INSTANCE;
    }

    public ClearIconClickHandler(AccountIdFieldView accountIdFieldView) {
        super(1);
        this.fieldView = accountIdFieldView;
    }
}

package app.form;

import android.view.View;

import functional.l_2;
import m5.h_2;

/**
 * Invoked with the clicked view, which is otherwise ignored. The click clears the selected
 * account.
 */
public final class ClearIconClickHandler extends m5.i_2 implements l_2 {
    public final AccountIdFieldView fieldView;

    @Override
    public final Object e(Object obj) {
        h_2.f((View) obj, "it");
        this.fieldView.clearAccount();
        return a5.i_2.a;
    }

    public ClearIconClickHandler(AccountIdFieldView accountIdFieldView) {
        super(1);
        this.fieldView = accountIdFieldView;
    }
}

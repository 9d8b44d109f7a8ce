/*
 * A one-argument callback that takes a boxed Boolean import outcome, reports it on the held
 * AccountListActivity through UiHelper.showImportResult, and returns Unit as Function1 requires.
 */
package app.accountlist;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.selmedor.benny.main.ui.AccountListActivity;

import uiutil.UiHelper;

public final class ImportResultHandler extends Lambda implements Function1 {
    public final AccountListActivity activity;

    public ImportResultHandler(AccountListActivity accountListActivity) {
        super(1);
        this.activity = accountListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast and unboxing throw if the argument is null or not a Boolean, so callers must
        // pass exactly a Boolean.
        boolean success = ((Boolean) obj).booleanValue();
        AccountListActivity accountListActivity = this.activity;
        UiHelper.INSTANCE.showImportResult(accountListActivity, success);
        // The import result is shown for both outcomes. Only success moves on to the landing
        // screen.
        if (success) {
            accountListActivity.goToLanding();
        }
        return Unit.INSTANCE;
    }
}

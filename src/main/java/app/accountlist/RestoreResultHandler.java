/*
 * Does the same work as ImportResultHandler: it unboxes the Boolean outcome, hands it to
 * UiHelper.showImportResult on the held activity, and returns Unit after any navigation.
 */
package app.accountlist;

import com.selmedor.benny.main.ui.AccountListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import uiutil.UiHelper;

/**
 * Shows the import result on both success and failure, but leaves for the landing screen only on
 * success.
 */
public final class RestoreResultHandler extends Lambda implements Function1 {
    public final AccountListActivity activity;

    public RestoreResultHandler(AccountListActivity accountListActivity) {
        super(1);
        this.activity = accountListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws here, before anything is shown.
        boolean success = ((Boolean) obj).booleanValue();
        AccountListActivity accountListActivity = this.activity;
        UiHelper.INSTANCE.showImportResult(accountListActivity, success);
        if (success) {
            accountListActivity.goToLanding();
        }
        return Unit.INSTANCE;
    }
}

/*
 * A Boolean callback that leaves the account list for the landing screen only when its argument is
 * true.
 */
package app.accountlist;

import com.selmedor.benny.main.ui.AccountListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the landing screen on true and does nothing on false. A null argument throws on unboxing.
 */
public final class DatabaseDeletedCallback extends Lambda implements Function1 {
    public final AccountListActivity activity;

    public DatabaseDeletedCallback(AccountListActivity accountListActivity) {
        super(1);
        this.activity = accountListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument throws ClassCastException from the cast.
        if (((Boolean) obj).booleanValue()) {
            // Runs on whichever thread invokes this callback.
            this.activity.goToLanding();
        }
        return Unit.INSTANCE;
    }
}

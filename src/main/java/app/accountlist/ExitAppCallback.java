/*
 * A no-argument callback that finishes the activity it holds. Finishing removes that activity from
 * its task, and any screens below it stay.
 */
package app.accountlist;

import com.selmedor.benny.main.ui.AccountListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The "Yes" of the exit dialog: leaves the account list.
 */
public final class ExitAppCallback extends Lambda<Unit> implements Function0<Unit> {
    public final AccountListActivity activity;

    public ExitAppCallback(AccountListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}

/*
 * Handles the platform back gesture for one of two activities, chosen by an integer tag. Tag 0
 * sends the back to an AccountDetailsActivity's goBack. Any other tag sends it to an
 * AccountListActivity's showMenuOrExit.
 */
package app.dialog;

import android.window.OnBackInvokedCallback;

import com.selmedor.benny.main.manage.AccountDetailsActivity;
import com.selmedor.benny.main.ui.AccountListActivity;

import activity.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AccountBackCallback implements OnBackInvokedCallback {
    /**
     * 0 selects the account-details route and every other value selects the account-list route.
     */
    public final int type;
    public final BaseActivity target;

    public AccountBackCallback(BaseActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void onBackInvoked() {
        switch (this.type) {
            case 0:
                // The cast throws ClassCastException if the stored activity is not the class that
                // matches the tag, so type and target must be set as a pair.
                AccountDetailsActivity accountDetailsActivity = (AccountDetailsActivity) this.target;
                Intrinsics.checkNotNullParameter(accountDetailsActivity, "this$0");
                accountDetailsActivity.goBack();
                return;
            default:
                // Reached for every type other than 0, for example 1, 2 or -1.
                AccountListActivity accountListActivity = (AccountListActivity) this.target;
                Intrinsics.checkNotNullParameter(accountListActivity, "this$0");
                accountListActivity.showMenuOrExit();
                return;
        }
    }
}

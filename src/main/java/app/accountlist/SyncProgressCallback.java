/*
 * Callback that ends a sync step: it hides the main progress bar and, when given true, sends the
 * activity to its landing screen. On false the bar is still hidden and the screen stays.
 */
package app.accountlist;

import android.view.View;
import android.widget.ProgressBar;

import com.selmedor.benny.main.ui.AccountListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SyncProgressCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AccountListActivity activity;

    public SyncProgressCallback(AccountListActivity accountListActivity) {
        super(1);
        this.activity = accountListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean success = ((Boolean) obj).booleanValue();
        AccountListActivity accountListActivity = this.activity;
        ProgressBar progressBar = accountListActivity.progressBarMain;
        if (progressBar != null) {
            // Only the main bar is hidden here; progressBarDrawer is left as it is.
            AccountListActivity.setViewsVisible(false, new View[]{progressBar});
            if (success) {
                this.activity.goToLanding();
            }
            return kotlin.Unit.INSTANCE;
        }
        // An unset progressBarMain throws before any view is touched or any navigation happens.
        Intrinsics.throwUninitializedPropertyAccessException("progressBarMain");
        throw null;
    }
}

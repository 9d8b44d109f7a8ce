/*
 * A no-argument callback that builds a SyncInfoDialog for the held activity and shows it. The
 * database name and sync location are read from AppUtils each time it is invoked. The success flag
 * is the one fixed at construction. The dialog's undo action is bound to the same activity.
 */
package app.accountlist;

import androidx.fragment.app.FragmentManager;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.util.AppUtils;
import uiutil.UiHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a SyncInfoDialog built from the current database name, the sync result and the sync
 * location.
 */
public final class ShowSyncInfoAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AccountListActivity activity;
    public final boolean succeeded;

    public ShowSyncInfoAction(AccountListActivity accountListActivity, boolean succeeded) {
        super(0);
        this.activity = accountListActivity;
        this.succeeded = succeeded;
    }

    @Override
    public final Object invoke() {
        AccountListActivity accountListActivity = this.activity;
        boolean succeeded = this.succeeded;
        // The dialog's action is UndoLastSyncFunction, which undoes the last sync based on the
        // stored location.
        SyncInfoDialog syncInfoDialog = new SyncInfoDialog(AppUtils.getDatabaseName(accountListActivity), succeeded, AppUtils.getSyncLocation(accountListActivity), new UndoLastSyncFunction(accountListActivity));
        FragmentManager supportFragmentManager = accountListActivity.getSupportFragmentManager();
        // A null fragment manager fails here, with a message naming supportFragmentManager,
        // instead of failing later inside showDialog.
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Shown through the support fragment manager, so the dialog is managed by the fragment
        // manager.
        UiHelper.showDialog(supportFragmentManager, syncInfoDialog);
        return kotlin.Unit.INSTANCE;
    }
}

package app.accountlist;

import androidx.fragment.app.FragmentManager;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.util.AppUtils;
import uiutil.UiHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a SyncInfoDialog built from the current database name, keepSelection and the sync
 * location.
 */
public final class ShowFileChooserAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AccountListActivity activity;
    public final boolean keepSelection;

    public ShowFileChooserAction(AccountListActivity accountListActivity, boolean keepSelection) {
        super(0);
        this.activity = accountListActivity;
        this.keepSelection = keepSelection;
    }

    @Override
    public final Object invoke() {
        AccountListActivity accountListActivity = this.activity;
        boolean keepSelection = this.keepSelection;
        int defaultMode = AccountListActivity.DEFAULT_MODE;
        accountListActivity.getClass();
        // The dialog's action is UndoLastSyncAction2, which undoes the last sync based on the
        // stored location.
        SyncInfoDialog syncInfoDialog = new SyncInfoDialog(AppUtils.getDatabaseName(accountListActivity), keepSelection, AppUtils.getSyncLocation(accountListActivity), new UndoLastSyncAction2(accountListActivity));
        UiHelper uiHelper = UiHelper.INSTANCE;
        FragmentManager supportFragmentManager = accountListActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        uiHelper.getClass();
        // Shown through the support fragment manager, so the dialog is managed by the fragment
        // manager.
        UiHelper.showDialog(supportFragmentManager, syncInfoDialog);
        return kotlin.Unit.INSTANCE;
    }
}

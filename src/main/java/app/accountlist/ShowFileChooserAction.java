package app.accountlist;

import androidx.fragment.app.FragmentManager;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.util.AppUtils;
import uiutil.UiHelper;

/**
 * Shows a SyncInfoDialog built from the current database name, keepSelection and the sync
 * location.
 */
public final class ShowFileChooserAction extends m5.i_2 implements l5.a_2 {
    public final AccountListActivity activity;
    public final boolean keepSelection;

    public ShowFileChooserAction(AccountListActivity accountListActivity, boolean keepSelection) {
        super(0);
        this.activity = accountListActivity;
        this.keepSelection = keepSelection;
    }

    @Override
    public final Object b() {
        AccountListActivity accountListActivity = this.activity;
        boolean keepSelection = this.keepSelection;
        int defaultMode = AccountListActivity.DEFAULT_MODE;
        accountListActivity.getClass();
        // The dialog's action is UndoLastSyncAction2, which undoes the last sync based on the
        // stored location.
        SyncInfoDialog syncInfoDialog = new SyncInfoDialog(AppUtils.getDatabaseName(accountListActivity), keepSelection, AppUtils.getSyncLocation(accountListActivity), new UndoLastSyncAction2(accountListActivity));
        UiHelper uiHelper = UiHelper.INSTANCE;
        FragmentManager supportFragmentManager = accountListActivity.getSupportFragmentManager();
        m5.h_2.e(supportFragmentManager, "supportFragmentManager");
        uiHelper.getClass();
        // Shown through the support fragment manager, so the dialog is managed by the fragment
        // manager.
        UiHelper.showDialog(supportFragmentManager, syncInfoDialog);
        return a5.i_2.a;
    }
}

/*
 * Handles taps on the boom menu of the account list activity. The tapped code is mapped to a
 * SettingsOption, and that option's ordinal picks the action: a change-master-password dialog, a
 * backup storage check on the IO dispatcher, a location picker, a Dropbox restore, a help dialog
 * or a delete-database dialog.
 */
package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.MapsKt;

import androidx.fragment.app.FragmentManager;

import com.selmedor.benny.R;
import com.selmedor.benny.main.ui.AccountListActivity;
import app.account.SettingsOption;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import app.dialog.ActionDialogFragment;
import app.dialog.BackupRestoreDatabase;
import app.dropbox.DropboxProxy;
import app.ui.listeners.HelpDialogFragment;
import app.util.AppUtils;
import uiutil.UiHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MenuOptionListener implements OnBMClickListener {
    public final AccountListActivity activity;

    @Override
    public final void onBoomButtonClick(int optionCode) {
        AccountListActivity accountListActivity = this.activity;
        Intrinsics.checkNotNullParameter(accountListActivity, "this$0");
        SettingsOption[] values = SettingsOption.values();
        // Look up the selected option by its code
        int capacity = MapsKt.mapCapacity(values.length);
        // mapCapacity sizes the map for the number of options, and the result is raised to at
        // least 16.
        Map optionsByCode = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (SettingsOption settingsOption : values) {
            optionsByCode.put(settingsOption.code, settingsOption);
        }
        // getValue throws NoSuchElementException when no option has the tapped code. The cases
        // follow declaration order in SettingsOption, so reordering its constants changes which
        // action each button runs.
        switch (((SettingsOption) MapsKt.getValue(optionsByCode, optionCode)).ordinal()) {
            case 0:
                FragmentManager supportFragmentManager = accountListActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                ActionDialogFragment actionDialogFragment = new ActionDialogFragment(R.string.change_master_password_title, R.drawable.ic_vpn_key, new ChangeMasterPasswordFunction(accountListActivity), 1);
                UiHelper.showDialog(supportFragmentManager, actionDialogFragment);
                return;
            case 1:
                AccountListViewModel viewModel = accountListActivity.getViewModel();
                // The check runs on the IO dispatcher in the view model's scope, so it is
                // cancelled when the view model is cleared, not when the activity is destroyed.
                AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), (scope, continuation) -> new BackupStorageCheck(viewModel, accountListActivity).invoke(continuation), 2);
                return;
            case 2:
                BackupRestoreDatabase backupRestoreDatabase = BackupRestoreDatabase.INSTANCE;
                ChooseFromPathFunction chooseFromPathFunction = new ChooseFromPathFunction(accountListActivity);
                backupRestoreDatabase.showLocationPicker(accountListActivity, chooseFromPathFunction);
                return;
            case 3:
                // Dropbox is used at once when a stored access token is
                // non-empty. Otherwise pendingAction is set to 2 before checkAuthRedirect, and
                // restoreFromDropbox is not called here.
                if (DropboxProxy.INSTANCE.loadAccessToken(accountListActivity).length() == 0) {
                    accountListActivity.pendingAction = 2;
                    AppUtils.checkAuthRedirect(accountListActivity);
                    return;
                }
                // With a stored token, the restore starts at once and pendingAction is left
                // unchanged.
                accountListActivity.restoreFromDropbox();
                return;
            case 4:
                FragmentManager helpFragmentManager = accountListActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(helpFragmentManager, "supportFragmentManager");
                HelpDialogFragment helpDialogFragment = new HelpDialogFragment(new ContactOptionsFunction(accountListActivity));
                UiHelper.showDialog(helpFragmentManager, helpDialogFragment);
                return;
            case 5:
                FragmentManager deleteFragmentManager = accountListActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(deleteFragmentManager, "supportFragmentManager");
                // The dialog receives a DeleteDatabaseStateFunction built for this activity as its
                // callback.
                DeleteDatabaseDialog deleteDatabaseDialog = new DeleteDatabaseDialog(new DeleteDatabaseStateFunction(accountListActivity));
                UiHelper.showDialog(deleteFragmentManager, deleteDatabaseDialog);
                return;
            // Ordinals above 5 do nothing.
            default:
                return;
        }
    }

    public MenuOptionListener(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }
}

/*
 * Reports the user's storage choice from ChooseStoragePathDialog. Each button gets its own
 * instance with a fixed mode, and a click passes a StorageLocation to the dialog's onComplete
 * callback and then dismisses the dialog. The mode is final and read only in onClick, so one
 * instance always reports the same location.
 */
package app.accountlist;

import android.view.View;

import app.dialog.BackupRestoreDatabase.StorageLocation;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves two buttons: the mode chosen at construction decides which location is
 * reported.
 */
public final class StoragePathClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never changed, so a listener never switches buttons.
     */
    public final int mode;
    public final ChooseStoragePathDialog dialog;

    public StoragePathClickListener(ChooseStoragePathDialog chooseStoragePathDialog, int mode) {
        this.mode = mode;
        this.dialog = chooseStoragePathDialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ChooseStoragePathDialog chooseStoragePathDialog = this.dialog;
        // Mode 0 is the internal storage button, any other mode the browse button
        switch (mode) {
            case 0:
                // A null dialog throws here before any location is reported.
                Intrinsics.checkNotNullParameter(chooseStoragePathDialog, "this$0");
                chooseStoragePathDialog.onComplete.invoke(StorageLocation.INTERNAL);
                // Dismissed only after onComplete runs, so the callback sees the dialog still
                // attached.
                chooseStoragePathDialog.dismiss();
                break;
            // Only 0 is tested, so every other value, negative or large, reports BROWSE, including
            // values no button uses.
            default:
                Intrinsics.checkNotNullParameter(chooseStoragePathDialog, "this$0");
                chooseStoragePathDialog.onComplete.invoke(StorageLocation.BROWSE);
                chooseStoragePathDialog.dismiss();
                break;
        }
    }
}

package app.accountlist;

import android.view.View;

import app.dialog.BackupRestoreDatabase.StorageLocation;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves two buttons: the mode chosen at construction decides which location is
 * reported.
 */
public final class StoragePathClickListener implements View.OnClickListener {
    public final int mode;
    public final ChooseStoragePathDialog dialog;

    public StoragePathClickListener(ChooseStoragePathDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ChooseStoragePathDialog dialog = this.dialog;
        // Mode 0 is the internal storage button, any other mode the browse button
        switch (mode) {
            case 0:
                // A null dialog throws here before any location is reported.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.onComplete.invoke(StorageLocation.INTERNAL);
                // Dismissed only after onComplete runs, so the callback sees the dialog still
                // attached.
                dialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.onComplete.invoke(StorageLocation.BROWSE);
                dialog.dismiss();
                break;
        }
    }
}

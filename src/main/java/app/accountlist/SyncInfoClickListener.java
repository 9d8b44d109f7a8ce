package app.accountlist;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for SyncInfoDialog. Action 0 confirms and dismisses, 1 copies the name field, and
 * any other value copies the location field.
 */
public final class SyncInfoClickListener implements View.OnClickListener {
    public final int action;
    public final SyncInfoDialog owner;

    public SyncInfoClickListener(SyncInfoDialog syncInfoDialog, int action) {
        this.action = action;
        this.owner = syncInfoDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SyncInfoDialog syncInfoDialog = this.owner;
                Intrinsics.checkNotNullParameter(syncInfoDialog, "this$0");
                // Confirmation runs before dismissal, so the callback fires while the dialog is
                // still attached.
                syncInfoDialog.callback.invoke();
                syncInfoDialog.dismiss();
                return;
            }
            case 1: {
                SyncInfoDialog syncInfoDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(syncInfoDialog2, "this$0");
                TextInputEditText textInputEditText2 = syncInfoDialog2.editTextName;
                if (textInputEditText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextName");
                    throw null;
                }
                syncInfoDialog2.copyText(textInputEditText2);
                return;
            }
            default: {
                SyncInfoDialog syncInfoDialog3 = this.owner;
                Intrinsics.checkNotNullParameter(syncInfoDialog3, "this$0");
                // editTextLocation must be set by the dialog before this click, or the check below
                // throws.
                TextInputEditText textInputEditText3 = syncInfoDialog3.editTextLocation;
                if (textInputEditText3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextLocation");
                    throw null;
                }
                syncInfoDialog3.copyText(textInputEditText3);
                return;
            }
        }
    }
}

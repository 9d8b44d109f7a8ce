/*
 * Handles three more SyncInfoDialog clicks, chosen by an action number fixed at construction:
 * confirm, copy the name, or copy the location. Each branch reads the dialog's state only when
 * clicked. Both copy branches go through the dialog's copyText with the matching field, the same
 * path SyncInfoButtonListener uses for the result field.
 */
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

    public SyncInfoClickListener(SyncInfoDialog dialog, int action) {
        this.action = action;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Values other than 0 and 1, including negatives, all take the location branch.
        switch (this.action) {
            case 0: {
                SyncInfoDialog dialog = this.owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Confirmation runs before dismissal, so the callback fires while the dialog is
                // still attached.
                dialog.callback.invoke();
                dialog.dismiss();
                return;
            }
            case 1: {
                SyncInfoDialog dialog = this.owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // editTextName must be set before a name copy click. If it is still null, the call
                // throws with the property name instead of copying.
                TextInputEditText editText = dialog.editTextName;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextName");
                    throw null;
                }
                dialog.copyText(editText);
                return;
            }
            default: {
                SyncInfoDialog dialog = this.owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // editTextLocation must be set by the dialog before this click, or the check below
                // throws.
                TextInputEditText editText = dialog.editTextLocation;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextLocation");
                    throw null;
                }
                dialog.copyText(editText);
                return;
            }
        }
    }
}

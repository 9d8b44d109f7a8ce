/*
 * Handles two button clicks in SyncInfoDialog. One listener type serves both, with the action
 * number fixed per instance: it either closes the dialog or copies the result field through the
 * dialog's copyText. The dialog's fields are read only at click time, so the dialog must have set
 * up its views first.
 */
package app.accountlist;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for SyncInfoDialog. Action 0 dismisses the dialog; any other value copies the
 * result field's text.
 */
public final class SyncInfoButtonListener implements View.OnClickListener {
    public final int action;
    public final SyncInfoDialog owner;

    public SyncInfoButtonListener(SyncInfoDialog syncInfoDialog, int action) {
        this.action = action;
        this.owner = syncInfoDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                DialogFragment dialogFragment = this.owner;
                // Each branch checks the owner for null before using it, so a listener built with
                // a null dialog throws on click, not at construction.
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                return;
            }
            default: {
                SyncInfoDialog dialog = this.owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // editTextResult must be set by the dialog before this click, or the check below
                // throws.
                TextInputEditText editText = dialog.editTextResult;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextResult");
                    throw null;
                }
                dialog.copyText(editText);
                return;
            }
        }
    }
}

/*
 * Handles two clicks in the help dialog, chosen by the action code given at construction: code 0
 * reports FALSE through the fragment's callback and then dismisses it, and any other code only
 * dismisses.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final HelpDialogFragment fragment;

    public DismissClickListener(HelpDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.action;
        switch (type) {
            case 0: {
                HelpDialogFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // setupContent wires code 0 to the contact-us row and code 1 to the close button.
                fragment.callback.invoke(Boolean.FALSE);
                fragment.dismiss();
                return;
            }
            default: {
                DialogFragment dialog = this.fragment;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
        }
    }
}

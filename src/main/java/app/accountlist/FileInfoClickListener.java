/*
 * One click listener class serves FileInfoDialog's controls, told apart by the kind given at
 * construction. Kind 0 closes the dialog, and any other kind copies the size text.
 */
package app.accountlist;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;

public final class FileInfoClickListener implements View.OnClickListener {
    public final int kind;
    public final FileInfoDialog dialog;

    public FileInfoClickListener(FileInfoDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 dismisses the dialog. Any other kind copies the size field to the clipboard.
        switch (this.kind) {
            case 0:
                androidx.fragment.app.DialogFragment dialog = this.dialog;
                // Throws NullPointerException if the listener was built with a null dialog.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            default:
                FileInfoDialog fileInfoDialog = this.dialog;
                Intrinsics.checkNotNullParameter(fileInfoDialog, "this$0");
                // editTextSize is read from the dialog at click time, so it must already be
                // assigned when the button is pressed.
                TextInputEditText editTextSize = fileInfoDialog.editTextSize;
                // If editTextSize was never assigned, throwUninitializedPropertyAccessException is called
                // with the field name and throws.
                if (editTextSize == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextSize");
                    // Never reached, because the call above always throws. It tells the compiler
                    // that the branch ends here.
                    throw null;
                }
                fileInfoDialog.copyToClipboard(editTextSize);
                return;
        }
    }
}

/*
 * When clicked, copies the text of one of FileInfoDialog's two fields to the clipboard: kind 0
 * copies the name field and any other kind copies the path field. The fields are read at click
 * time, not at construction, so a listener can be built before they are assigned, as long as they
 * are set before the first click.
 */
package app.accountlist;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class NameOrPathClickListener implements View.OnClickListener {
    public final int kind;
    public final FileInfoDialog dialog;

    public NameOrPathClickListener(FileInfoDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FileInfoDialog fileInfoDialog = this.dialog;
                Intrinsics.checkNotNullParameter(fileInfoDialog, "this$0");
                TextInputEditText nameEditText = fileInfoDialog.editTextName;
                // An unassigned field makes throwUninitializedPropertyAccessException run with the
                // field's name and throw instead of copying.
                if (nameEditText != null) {
                    fileInfoDialog.copyToClipboard(nameEditText);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextName");
                    throw null;
                }
            default:
                FileInfoDialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                TextInputEditText pathEditText = dialog.editTextPath;
                // The same rule as the name case applies here, for editTextPath.
                if (pathEditText != null) {
                    dialog.copyToClipboard(pathEditText);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextPath");
                    throw null;
                }
        }
    }
}

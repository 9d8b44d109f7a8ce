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
        // Kind 0 copies the name field; any other kind copies the path field.
        switch (this.kind) {
            case 0:
                FileInfoDialog fileInfoDialog = this.dialog;
                Intrinsics.checkNotNullParameter(fileInfoDialog, "this$0");
                TextInputEditText textInputEditText = fileInfoDialog.editTextName;
                // An unassigned field makes throwUninitializedPropertyAccessException run with the
                // field's name and throw instead of copying.
                if (textInputEditText != null) {
                    fileInfoDialog.copyToClipboard(textInputEditText);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextName");
                    throw null;
                }
            default:
                FileInfoDialog fileInfoDialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(fileInfoDialog2, "this$0");
                TextInputEditText textInputEditText2 = fileInfoDialog2.editTextPath;
                if (textInputEditText2 != null) {
                    fileInfoDialog2.copyToClipboard(textInputEditText2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextPath");
                    throw null;
                }
        }
    }
}

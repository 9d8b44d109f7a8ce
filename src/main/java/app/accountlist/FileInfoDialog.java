/*
 * Shows a file's name, size and path in text fields, with an optional database backup warning and
 * a cancel button. The constructor saves the file and the warning flag as fragment arguments, and
 * onCreate reads them back. That way the no-argument constructor used on recreation ends up with
 * the same state before onCreateDialog runs. onCreateDialog inflates the layout, checks that each
 * required child exists, fills the fields and attaches click listeners that receive this dialog.
 * copyToClipboard puts a given field's text on the clipboard. The binding is dropped again in
 * onDestroyView.
 */
package app.accountlist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import app.binding.AccountDetailBinding;
import app.account.ColorTheme;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import uiutil.UiHelper;

public final class FileInfoDialog extends DialogFragment {
    /**
     * Set in onCreateDialog and reset to null in onDestroyView, so it holds views only between
     * those two calls.
     */
    public AccountDetailBinding binding;
    /**
     * Whatever the constructor stored is replaced in onCreate by a FileItem rebuilt from the
     * arguments.
     */
    public FileItem file;
    /**
     * These three point at the binding's text fields once onCreateDialog has run; before that,
     * reading them throws the uninitialized-property exception.
     */
    public TextInputEditText editTextName;
    public TextInputEditText editTextPath;
    public TextInputEditText editTextSize;
    /**
     * Title, icon and colour are fixed per class and handed to UiHelper.bindItemView together with
     * the root layout.
     */
    public final int iconRes = R.drawable.ic_info_colored;
    public final ColorTheme color = ColorTheme.White;
    public final int titleRes = R.string.file_info;
    /**
     * Chooses whether the backup warning text is VISIBLE or GONE.
     */
    public boolean showBackupWarning;

    public FileInfoDialog(FileItem file, boolean showBackupWarning) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.showBackupWarning = showBackupWarning;
        // Kept in the arguments too, so the framework can build the dialog again after a restart.
        Bundle arguments = new Bundle();
        // The order name, size, path, modified must match the indices 0 to 3 that onCreate reads
        // back.
        arguments.putStringArray("file", new String[]{file.name, file.size, file.path, file.modified});
        arguments.putBoolean("showBackupWarning", showBackupWarning);
        setArguments(arguments);
    }

    /**
     * The framework recreates a shown dialog through this constructor; onCreate takes the file
     * from the arguments.
     */
    public FileInfoDialog() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws IllegalStateException when no arguments are set, so this dialog
        // cannot be created through the no-argument constructor without arguments.
        String[] file = requireArguments().getStringArray("file");
        // The array needs at least four entries; fewer would throw ArrayIndexOutOfBoundsException
        // here.
        this.file = new FileItem(file[0], file[1], file[2], file[3]);
        this.showBackupWarning = requireArguments().getBoolean("showBackupWarning");
    }

    /**
     * Copies the field's current text, not the FileItem value. requireContext throws if the
     * fragment is not attached, so this works only while the dialog is shown.
     */
    public final void copyToClipboard(TextInputEditText editText) {
        UiHelper uiHelper = UiHelper.INSTANCE;
        Context applicationContext = requireContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireContext().applicationContext");
        uiHelper.copyToClipboard(applicationContext, editText.getText().toString());
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        View view = getLayoutInflater().inflate(R.layout.dialog_file_info, null, false);
        // id follows each lookup so the exception after the nested checks names the first missing
        // view; if the path field is absent, id is text_input_edit_text_path when the lookups
        // stop.
        int id = R.id.button_cancel;
        Button buttonCancel = (Button) ViewBindings.findChildViewById(view, R.id.button_cancel);
        if (buttonCancel != null) {
            id = R.id.text_input_edit_text_name;
            TextInputEditText editName = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.text_input_edit_text_name);
            if (editName != null) {
                id = R.id.text_input_edit_text_path;
                TextInputEditText editPath = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.text_input_edit_text_path);
                if (editPath != null) {
                    id = R.id.text_input_edit_text_size;
                    TextInputEditText editSize = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.text_input_edit_text_size);
                    if (editSize != null) {
                        id = R.id.text_input_layout_name;
                        TextInputLayout layoutName = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.text_input_layout_name);
                        if (layoutName != null) {
                            id = R.id.text_input_layout_path;
                            TextInputLayout layoutPath = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.text_input_layout_path);
                            if (layoutPath != null) {
                                id = R.id.text_input_layout_size;
                                TextInputLayout layoutSize = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.text_input_layout_size);
                                if (layoutSize != null) {
                                    id = R.id.textView_db_backup_warn;
                                    MaterialTextView backupWarning = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_db_backup_warn);
                                    if (backupWarning != null) {
                                        LinearLayout linearLayout = (LinearLayout) view;
                                        // All eight children were found, so the binding can be
                                        // built; the cast needs the layout's root to be a
                                        // LinearLayout.
                                        this.binding = new AccountDetailBinding(linearLayout, buttonCancel, editName, editPath, editSize, layoutName, layoutPath, layoutSize, backupWarning);
                                        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                                        UiHelper.bindItemView(linearLayout, this.titleRes, this.iconRes, this.color);
                                        AccountDetailBinding nameBinding = this.binding;
                                        // The binding was assigned just above, so these checks
                                        // pass here; they guard the nullable field that
                                        // onDestroyView clears.
                                        Intrinsics.checkNotNull(nameBinding);
                                        TextInputEditText nameText = (TextInputEditText) nameBinding.nameText;
                                        Intrinsics.checkNotNullExpressionValue(nameText, "binding.textInputEditTextName");
                                        this.editTextName = nameText;
                                        AccountDetailBinding sizeBinding = this.binding;
                                        Intrinsics.checkNotNull(sizeBinding);
                                        TextInputEditText sizeText = (TextInputEditText) sizeBinding.sizeText;
                                        Intrinsics.checkNotNullExpressionValue(sizeText, "binding.textInputEditTextSize");
                                        this.editTextSize = sizeText;
                                        AccountDetailBinding pathBinding = this.binding;
                                        Intrinsics.checkNotNull(pathBinding);
                                        TextInputEditText pathText = (TextInputEditText) pathBinding.pathText;
                                        Intrinsics.checkNotNullExpressionValue(pathText, "binding.textInputEditTextPath");
                                        this.editTextPath = pathText;
                                        AccountDetailBinding warningBinding = this.binding;
                                        Intrinsics.checkNotNull(warningBinding);
                                        View textViewDbBackupWarn = warningBinding.backupWarningView;
                                        Intrinsics.checkNotNullExpressionValue(textViewDbBackupWarn, "binding.textViewDbBackupWarn");
                                        // The warning follows the flag read in onCreate, not the
                                        // constructor value, since onCreate overwrites it.
                                        textViewDbBackupWarn.setVisibility(this.showBackupWarning ? View.VISIBLE : View.GONE);
                                        TextInputEditText editTextName = this.editTextName;
                                        // The field was assigned a few lines up, so this throw is
                                        // only reached if that assignment is skipped.
                                        if (editTextName == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("editTextName");
                                            throw null;
                                        }
                                        editTextName.setText(this.file.name);
                                        TextInputEditText editTextSize = this.editTextSize;
                                        if (editTextSize == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("editTextSize");
                                            throw null;
                                        }
                                        editTextSize.setText(this.file.size);
                                        TextInputEditText editTextPath = this.editTextPath;
                                        if (editTextPath == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("editTextPath");
                                            throw null;
                                        }
                                        // Paths longer than 40 characters get at least six lines
                                        // and others three, so a 41-character path gets 6 and a
                                        // 40-character one gets 3.
                                        editTextPath.setMinLines(this.file.path.length() > 40 ? 6 : 3);
                                        editTextPath.setText(this.file.path);
                                        // The name and path layouts get NameOrPathClickListener
                                        // with selectors 0 and 1, while the size layout and the
                                        // cancel button get FileInfoClickListener with 1 and 0.
                                        AccountDetailBinding nameLayoutBinding = this.binding;
                                        Intrinsics.checkNotNull(nameLayoutBinding);
                                        ((TextInputLayout) nameLayoutBinding.nameLayout).setStartIconOnClickListener(new NameOrPathClickListener(this, 0));
                                        AccountDetailBinding sizeLayoutBinding = this.binding;
                                        Intrinsics.checkNotNull(sizeLayoutBinding);
                                        ((TextInputLayout) sizeLayoutBinding.sizeLayout).setStartIconOnClickListener(new FileInfoClickListener(this, 1));
                                        AccountDetailBinding pathLayoutBinding = this.binding;
                                        Intrinsics.checkNotNull(pathLayoutBinding);
                                        ((TextInputLayout) pathLayoutBinding.pathLayout).setStartIconOnClickListener(new NameOrPathClickListener(this, 1));
                                        AccountDetailBinding cancelBinding = this.binding;
                                        Intrinsics.checkNotNull(cancelBinding);
                                        ((Button) cancelBinding.cancelButton).setOnClickListener(new FileInfoClickListener(this, 0));
                                        AccountDetailBinding contentBinding = this.binding;
                                        Intrinsics.checkNotNull(contentBinding);
                                        // The inflated root becomes the content of the dialog that
                                        // super.onCreateDialog built.
                                        dialog.setContentView((LinearLayout) contentBinding.root);
                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's resource, and
        // getResourceName gives its package:type/entry form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is cleared; a later onCreateDialog builds a new one and reassigns the
        // three text field references.
        this.binding = null;
    }
}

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

/**
 * Dialog showing a file's name, size and path, with copy actions and an optional database backup
 * warning.
 */
public final class FileInfoDialog extends DialogFragment {
    /**
     * Holds the views from onCreateDialog until onDestroyView and is null outside that span.
     */
    public AccountDetailBinding binding;
    public FileItem file;
    /**
     * These are set in onCreateDialog. Reading one earlier throws an uninitialized-property
     * exception below.
     */
    public TextInputEditText editTextName;
    public TextInputEditText editTextPath;
    public TextInputEditText editTextSize;
    public final int iconRes = R.drawable.ic_info_colored;
    public final ColorTheme color = ColorTheme.White;
    public final int titleRes = R.string.file_info;
    public boolean showBackupWarning;

    public FileInfoDialog(FileItem file, boolean showBackupWarning) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.showBackupWarning = showBackupWarning;
        // Kept in the arguments too, so the framework can build the dialog again after a restart.
        Bundle arguments = new Bundle();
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
        String[] file = requireArguments().getStringArray("file");
        this.file = new FileItem(file[0], file[1], file[2], file[3]);
        this.showBackupWarning = requireArguments().getBoolean("showBackupWarning");
    }

    /**
     * Copies through the application context. requireContext throws if the fragment is not
     * attached.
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
        // id always names the view being looked up, so a failed lookup reports exactly which view
        // is missing.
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
                                        // The layout root must be a LinearLayout, or this cast
                                        // throws.
                                        LinearLayout linearLayout = (LinearLayout) view;
                                        this.binding = new AccountDetailBinding(linearLayout, buttonCancel, editName, editPath, editSize, layoutName, layoutPath, layoutSize, backupWarning);
                                        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                                        UiHelper.bindItemView(linearLayout, this.titleRes, this.iconRes, this.color);
                                        AccountDetailBinding accountDetailBinding2 = this.binding;
                                        Intrinsics.checkNotNull(accountDetailBinding2);
                                        TextInputEditText textInputEditText4 = (TextInputEditText) accountDetailBinding2.nameText;
                                        Intrinsics.checkNotNullExpressionValue(textInputEditText4, "binding.textInputEditTextName");
                                        this.editTextName = textInputEditText4;
                                        AccountDetailBinding accountDetailBinding3 = this.binding;
                                        Intrinsics.checkNotNull(accountDetailBinding3);
                                        TextInputEditText textInputEditText5 = (TextInputEditText) accountDetailBinding3.sizeText;
                                        Intrinsics.checkNotNullExpressionValue(textInputEditText5, "binding.textInputEditTextSize");
                                        this.editTextSize = textInputEditText5;
                                        AccountDetailBinding accountDetailBinding4 = this.binding;
                                        Intrinsics.checkNotNull(accountDetailBinding4);
                                        TextInputEditText textInputEditText6 = (TextInputEditText) accountDetailBinding4.pathText;
                                        Intrinsics.checkNotNullExpressionValue(textInputEditText6, "binding.textInputEditTextPath");
                                        this.editTextPath = textInputEditText6;
                                        AccountDetailBinding accountDetailBinding5 = this.binding;
                                        Intrinsics.checkNotNull(accountDetailBinding5);
                                        View textViewDbBackupWarn = accountDetailBinding5.backupWarningView;
                                        Intrinsics.checkNotNullExpressionValue(textViewDbBackupWarn, "binding.textViewDbBackupWarn");
                                        // 0 is View.VISIBLE and 8 is View.GONE, so without the
                                        // warning the text takes no space.
                                        textViewDbBackupWarn.setVisibility(this.showBackupWarning ? View.VISIBLE : View.GONE);
                                        TextInputEditText textInputEditText7 = this.editTextName;
                                        if (textInputEditText7 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("editTextName");
                                            throw null;
                                        }
                                        textInputEditText7.setText(this.file.name);
                                        TextInputEditText textInputEditText8 = this.editTextSize;
                                        if (textInputEditText8 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("editTextSize");
                                            throw null;
                                        }
                                        textInputEditText8.setText(this.file.size);
                                        TextInputEditText textInputEditText9 = this.editTextPath;
                                        if (textInputEditText9 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("editTextPath");
                                            throw null;
                                        }
                                        // Paths longer than 40 characters get at least 6 lines,
                                        // others 3. For example, a 41-character path gets 6 lines
                                        // and a 40-character path gets 3.
                                        textInputEditText9.setMinLines(this.file.path.length() > 40 ? 6 : 3);
                                        textInputEditText9.setText(this.file.path);
                                        AccountDetailBinding accountDetailBinding6 = this.binding;
                                        Intrinsics.checkNotNull(accountDetailBinding6);
                                        ((TextInputLayout) accountDetailBinding6.nameLayout).setStartIconOnClickListener(new NameOrPathClickListener(this, 0));
                                        AccountDetailBinding accountDetailBinding7 = this.binding;
                                        Intrinsics.checkNotNull(accountDetailBinding7);
                                        ((TextInputLayout) accountDetailBinding7.sizeLayout).setStartIconOnClickListener(new FileInfoClickListener(this, 1));
                                        AccountDetailBinding accountDetailBinding8 = this.binding;
                                        Intrinsics.checkNotNull(accountDetailBinding8);
                                        ((TextInputLayout) accountDetailBinding8.pathLayout).setStartIconOnClickListener(new NameOrPathClickListener(this, 1));
                                        AccountDetailBinding accountDetailBinding9 = this.binding;
                                        Intrinsics.checkNotNull(accountDetailBinding9);
                                        ((Button) accountDetailBinding9.cancelButton).setOnClickListener(new FileInfoClickListener(this, 0));
                                        AccountDetailBinding accountDetailBinding10 = this.binding;
                                        Intrinsics.checkNotNull(accountDetailBinding10);
                                        // The content view is the inflated root, so the dialog
                                        // shows exactly the views bound above.
                                        dialog.setContentView((LinearLayout) accountDetailBinding10.root);
                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; the message names the resource of the last
        // id tried.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the binding does not outlive the view hierarchy.
        this.binding = null;
    }
}

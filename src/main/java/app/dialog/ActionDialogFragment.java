/*
 * Builds one of three dialogs from a single fragment class, chosen by variant. Variant 0 is the
 * add-account form, variant 1 is the change-master-password form, and any other value is a
 * fingerprint-enabled alert. onCreateDialog inflates the chosen layout and checks each required
 * child view. It then stores the matching binding in the shared binding field and calls
 * setupListeners, which reads that field back. onDestroyView clears the field again. The variant
 * must stay fixed for the fragment's life, because each step casts binding to the type its own
 * branch expects.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import app.account.ColorTheme;
import app.binding.AccountItemBinding;
import app.binding.DialogBinding;
import kotlin.jvm.functions.Function1;
import holder.FingerprintDialogBinding;
import app.landing.ViewClickListener;
import app.ui.listeners.DispatchingClickListener;
import kotlin.jvm.internal.Intrinsics;
import app.settings.DialogKeyListener;
import uiutil.UiHelper;
import androidx.viewbinding.ViewBindings;

public final class ActionDialogFragment extends CallbackDialogFragment {
    /**
     * The same value drives onCreateDialog, setupListeners and onDestroyView, so each of them
     * takes the branch that matches the stored binding.
     */
    public final int variant;
    public final int titleRes;
    public final int iconRes;
    public final Function1 onConfirm;
    /**
     * Holds an AccountItemBinding for variant 0, a DialogBinding for variant 1, or a
     * FingerprintDialogBinding otherwise. It is null before onCreateDialog assigns it and again
     * after onDestroyView.
     */
    public Object binding;

    /**
     * titleRes and iconRes are only passed on to UiHelper.bindItemView.
     */
    public ActionDialogFragment(int titleRes, int iconRes, Function1 onConfirm, int variant) {
        this.variant = variant;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.onConfirm = onConfirm;
    }

    /** The system makes the dialog anew with this after a rotation or a restart. */
    public ActionDialogFragment() {
        // With these defaults a recreated instance takes the variant-0 add-account path, with
        // resource IDs of 0 passed to the header binding.
        this(0, 0, null, 0);
    }

    /**
     * Precondition: binding must already hold the type for the current variant. Otherwise the
     * getters' null check or cast throws. Each branch first styles the header, then attaches
     * listeners to the dialog's two buttons.
     */
    public final void setupListeners() {
        switch (variant) {
            case 0:
                // Looks up the toolbar from the inflated root. The following check throws if the
                // layout has no view with that ID.
                View addAccountToolbar = getAddAccountBinding().getRootLayout().findViewById(R.id.toolbar);
                Intrinsics.checkNotNullExpressionValue(addAccountToolbar, "binding.root.findViewById(R.id.toolbar)");
                tintToolbar(addAccountToolbar);
                ((Button) getAddAccountBinding().cardView).setOnClickListener(new ViewClickListener(2, this));
                getAddAccountBinding().button.setOnClickListener(new DispatchingClickListener(1, this));
                break;
            case 1:
                View changePasswordToolbar = getChangeMasterPasswordBinding().getRootLayout().findViewById(R.id.toolbar);
                Intrinsics.checkNotNullExpressionValue(changePasswordToolbar, "binding.root.findViewById(R.id.toolbar)");
                tintToolbar(changePasswordToolbar);
                getChangeMasterPasswordBinding().positiveButton.setOnClickListener(new ViewClickListener(3, this));
                getChangeMasterPasswordBinding().negativeButton.setOnClickListener(new DispatchingClickListener(3, this));
                break;
            default:
                // The fingerprint branch reads the field directly, because neither getter returns
                // this binding type.
                FingerprintDialogBinding fingerprintBinding = (FingerprintDialogBinding) this.binding;
                Intrinsics.checkNotNull(fingerprintBinding);
                LinearLayout fingerprintRoot = (LinearLayout) fingerprintBinding.root;
                Intrinsics.checkNotNullExpressionValue(fingerprintRoot, "binding.root");
                // The fingerprint header is bound with ColorTheme.Cyan, while the two form
                // variants get ColorTheme.LightBlue through tintToolbar.
                UiHelper.INSTANCE.bindItemView(fingerprintRoot, this.titleRes, this.iconRes, ColorTheme.Cyan);

                ((Button) fingerprintBinding.cancelButton).setOnClickListener(new DispatchingClickListener(7, this));
                ((Button) fingerprintBinding.enableButton).setOnClickListener(new ViewClickListener(6, this));
                break;
        }
    }

    /**
     * Binds the stored title and icon resources onto the given header view with the light-blue
     * theme.
     */
    public final void tintToolbar(View view) {
        UiHelper.INSTANCE.bindItemView(view, this.titleRes, this.iconRes, ColorTheme.LightBlue);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog comes from the superclass. Each branch below only replaces its content
        // and adjusts behaviour.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        switch (variant) {
            case 0: {
                // Inflates with no parent and attachToRoot false, so the view stays detached until
                // setContentView places it in the dialog.
                View addAccountView = getLayoutInflater().inflate(R.layout.dialog_add_account_id, null, false);
                // missingId always names the view currently being looked up and advances after
                // each successful lookup. If button_ok is absent, for example, control falls out
                // of the nested ifs with missingId equal to button_ok, and the exception names
                // that view.
                int missingId = R.id.button_cancel;
                Button cancelButton = (Button) ViewBindings.findChildViewById(addAccountView, R.id.button_cancel);
                if (cancelButton != null) {
                    missingId = R.id.button_ok;
                    Button okButton = (Button) ViewBindings.findChildViewById(addAccountView, R.id.button_ok);
                    if (okButton != null) {
                        missingId = R.id.editText;
                        TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(addAccountView, R.id.editText);
                        if (editText != null) {
                            missingId = R.id.text_input_layout_content;
                            // The text input layout must exist for the dialog to build, but the
                            // binding constructor below does not receive it.
                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(addAccountView, R.id.text_input_layout_content);
                            if (textInputLayout != null) {
                                missingId = R.id.textView;
                                MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(addAccountView, R.id.textView);
                                if (textView != null) {
                                    missingId = R.id.textView_note;
                                    MaterialTextView noteView = (MaterialTextView) ViewBindings.findChildViewById(addAccountView, R.id.textView_note);
                                    if (noteView != null) {
                                        binding = new AccountItemBinding((LinearLayout) addAccountView, cancelButton, okButton, editText, textView, noteView, 0);
                                        // setupListeners runs only after binding is assigned,
                                        // because it reads the field through getAddAccountBinding.
                                        setupListeners();
                                        dialog.setContentView(getAddAccountBinding().getRootLayout());
                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the integer ID into its full resource name, so the message
                // names the first missing view rather than a bare number.
                throw new NullPointerException("Missing required view with ID: ".concat(addAccountView.getResources().getResourceName(missingId)));
            }

            case 1: {
                // Uses the same lookup chain as variant 0, but checks seven views, including the
                // confirmation field and its layout.
                View changeMasterPasswordView = getLayoutInflater().inflate(R.layout.dialog_change_master_password, null, false);
                int missingId = R.id.button_cancel;
                Button btnCancel = (Button) ViewBindings.findChildViewById(changeMasterPasswordView, R.id.button_cancel);
                if (btnCancel != null) {
                    missingId = R.id.button_ok;
                    Button btnOk = (Button) ViewBindings.findChildViewById(changeMasterPasswordView, R.id.button_ok);
                    if (btnOk != null) {
                        missingId = R.id.editText;
                        TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(changeMasterPasswordView, R.id.editText);
                        if (editText != null) {
                            missingId = R.id.editText_confirmation;
                            TextInputEditText editTextConfirmation = (TextInputEditText) ViewBindings.findChildViewById(changeMasterPasswordView, R.id.editText_confirmation);
                            if (editTextConfirmation != null) {
                                missingId = R.id.text_input_layout_content;
                                TextInputLayout textInputLayoutContent = (TextInputLayout) ViewBindings.findChildViewById(changeMasterPasswordView, R.id.text_input_layout_content);
                                if (textInputLayoutContent != null) {
                                    missingId = R.id.text_input_layout_content_confirmation;
                                    TextInputLayout textInputLayoutContentConfirmation = (TextInputLayout) ViewBindings.findChildViewById(changeMasterPasswordView, R.id.text_input_layout_content_confirmation);
                                    if (textInputLayoutContentConfirmation != null) {
                                        missingId = R.id.textView_note;
                                        MaterialTextView textNote = (MaterialTextView) ViewBindings.findChildViewById(changeMasterPasswordView, R.id.textView_note);
                                        if (textNote != null) {
                                            // Both input layouts and the note view are only
                                            // checked for presence; this binding stores the root,
                                            // two buttons and both edit texts.
                                            binding = new DialogBinding((LinearLayout) changeMasterPasswordView, btnCancel, btnOk, editText, editTextConfirmation, 0);
                                            setupListeners();
                                            dialog.setContentView(getChangeMasterPasswordBinding().getRootLayout());
                                            return dialog;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(changeMasterPasswordView.getResources().getResourceName(missingId)));
            }

            default: {
                // Builds the fingerprint alert, which checks three views: a cancel button, an
                // enable button and a note.
                View fingerprintAlertView = getLayoutInflater().inflate(R.layout.dialog_alert_fingerprint_enabled, null, false);
                int missingId = R.id.button_cancel;
                Button cancelButton = (Button) ViewBindings.findChildViewById(fingerprintAlertView, R.id.button_cancel);
                if (cancelButton != null) {
                    missingId = R.id.button_enable;
                    Button enableButton = (Button) ViewBindings.findChildViewById(fingerprintAlertView, R.id.button_enable);
                    if (enableButton != null) {
                        missingId = R.id.textView_note;
                        MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(fingerprintAlertView, R.id.textView_note);
                        if (textView != null) {
                            binding = new FingerprintDialogBinding((LinearLayout) fingerprintAlertView, cancelButton, enableButton, textView);
                            setupListeners();
                            // The field is cast back and null-checked so the root that
                            // setupListeners just used can be set as the dialog content.
                            FingerprintDialogBinding fingerprintBinding = (FingerprintDialogBinding) binding;
                            Intrinsics.checkNotNull(fingerprintBinding);
                            dialog.setContentView((LinearLayout) fingerprintBinding.root);
                            // Touching outside does not dismiss it, and setCancelable(false) also
                            // blocks the back key. The dialog then closes only through its own
                            // buttons or the key listener set next.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.setOnKeyListener(new DialogKeyListener(0));
                            return dialog;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(fingerprintAlertView.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // All three branches do the same thing: run the superclass teardown, then drop the binding
        // so the destroyed views are not kept. Any getter called after this throws.
        switch (variant) {
            case 0:
                super.onDestroyView();
                this.binding = null;
                break;
            case 1:
                super.onDestroyView();
                binding = null;
                break;
            default:
                super.onDestroyView();
                binding = null;
                break;
        }
    }

    /**
     * Casts and null-checks the shared field. It throws ClassCastException if the variant stored a
     * different binding type, or throws if the field is null.
     */
    public final AccountItemBinding getAddAccountBinding() {
        AccountItemBinding addAccountBinding = (AccountItemBinding) binding;
        Intrinsics.checkNotNull(addAccountBinding);
        return addAccountBinding;
    }

    /**
     * Valid only for variant 1, after onCreateDialog and before onDestroyView. Outside that window
     * the cast or the null check throws.
     */
    public final DialogBinding getChangeMasterPasswordBinding() {
        DialogBinding changeMasterPasswordBinding = (DialogBinding) binding;
        Intrinsics.checkNotNull(changeMasterPasswordBinding);
        return changeMasterPasswordBinding;
    }
}

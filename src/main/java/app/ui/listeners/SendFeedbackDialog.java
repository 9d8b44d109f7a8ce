/*
 * Builds a dialog where the user types feedback text, under a header title and icon chosen by the
 * caller. onCreateDialog inflates the layout, checks its five required children and stores the
 * binding. It then styles the header, wires the cancel and send buttons and keeps the text field
 * in editText. onDestroyView drops the binding while editText stays set.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.dialog.CallbackDialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import app.accountlist.SendFeedbackEmailFunction;
import binding.SendFeedbackBinding;
import app.landing.ViewClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import uiutil.UiHelper;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class SendFeedbackDialog extends CallbackDialogFragment {
    /**
     * Set in onCreateDialog from the binding and left set after onDestroyView.
     */
    public TextInputEditText editText;
    /**
     * Non-null only between onCreateDialog and onDestroyView.
     */
    public SendFeedbackBinding binding;
    /**
     * String and drawable resource IDs for the header; both are 0 when made through the
     * no-argument constructor.
     */
    public final int titleRes;
    public final int iconRes;
    /**
     * Takes the feedback as a String and returns nothing.
     */
    public final Function1<String, Unit> callback;

    public SendFeedbackDialog(int titleRes, int iconRes, SendFeedbackEmailFunction callback) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.callback = callback;
    }

    /** The system makes the dialog anew with this after a rotation or a restart. */
    public SendFeedbackDialog() {
        // Zero resource IDs and a null callback, so a remade dialog keeps none of the caller's
        // header or callback.
        this(0, 0, null);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_send_feedback, null, false);
        // id always holds the child being looked up, so the exception below names the first of the
        // five required views that is missing.
        int id = R.id.button_cancel;
        Button buttonCancel = (Button) ViewBindings.findChildViewById(view, R.id.button_cancel);
        if (buttonCancel != null) {
            id = R.id.button_send;
            Button buttonSend = (Button) ViewBindings.findChildViewById(view, R.id.button_send);
            if (buttonSend != null) {
                id = R.id.editText;
                TextInputEditText inputText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.editText);
                if (inputText != null) {
                    id = R.id.text_input_layout_content;
                    TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.text_input_layout_content);
                    if (inputLayout != null) {
                        id = R.id.textView_note;
                        MaterialTextView textViewNote = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_note);
                        if (textViewNote != null) {
                            // Assigns the field and a local in one step; later steps re-read the
                            // field and null-check it each time.
                            SendFeedbackBinding sendFeedbackBinding = this.binding = new SendFeedbackBinding((LinearLayout) view, buttonCancel, buttonSend, inputText, inputLayout, textViewNote);
                            LinearLayout root = sendFeedbackBinding.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            // Applies the caller's title and icon resources to the header root.
                            UiHelper.bindWhiteItem(root, this.titleRes, this.iconRes);
                            // Cancel goes to ViewClickListener with code 1 and send goes to
                            // DispatchingClickListener with code 0, each given this dialog.
                            SendFeedbackBinding binding1 = this.binding;
                            Intrinsics.checkNotNull(binding1);
                            ((Button) binding1.buttonCancel).setOnClickListener(new ViewClickListener(1, this));
                            SendFeedbackBinding binding2 = this.binding;
                            Intrinsics.checkNotNull(binding2);
                            ((Button) binding2.buttonSend).setOnClickListener(new DispatchingClickListener(0, this));
                            // The start icon's tint mode is set to PorterDuff DST, which keeps the
                            // destination pixels, so any tint is not drawn over the icon.
                            SendFeedbackBinding binding3 = this.binding;
                            Intrinsics.checkNotNull(binding3);
                            ((TextInputLayout) binding3.textInputLayout).setStartIconTintMode(PorterDuff.Mode.DST);
                            SendFeedbackBinding binding4 = this.binding;
                            Intrinsics.checkNotNull(binding4);
                            TextInputEditText input = (TextInputEditText) binding4.editText;
                            Intrinsics.checkNotNullExpressionValue(input, "binding.editText");
                            this.editText = input;
                            SendFeedbackBinding binding5 = this.binding;
                            Intrinsics.checkNotNull(binding5);
                            dialog.setContentView(binding5.getRoot());
                            return dialog;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // super runs first, then the binding is cleared so its views are not held after the view
        // is destroyed.
        super.onDestroyView();
        this.binding = null;
    }
}

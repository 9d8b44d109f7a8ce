package binding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** Binding of dialog_send_feedback. */
public final class SendFeedbackBinding {
    public final LinearLayout root;
    public final Button buttonCancel;
    public final Button buttonSend;
    public final TextInputEditText editText;
    public final TextInputLayout textInputLayout;
    public final MaterialTextView textViewNote;

    public SendFeedbackBinding(LinearLayout root, Button buttonCancel, Button buttonSend,
                               TextInputEditText editText, TextInputLayout textInputLayout,
                               MaterialTextView textViewNote) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonSend = buttonSend;
        this.editText = editText;
        this.textInputLayout = textInputLayout;
        this.textViewNote = textViewNote;
    }

    public LinearLayout getRoot() {
        return root;
    }
}

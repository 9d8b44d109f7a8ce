/*
 * Holds the root, the cancel and enable buttons and the note text of the fingerprint-enable
 * dialog, already looked up by the caller and fixed for the binding's life.
 */
package holder;

import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

/** Views of layout/dialog_alert_fingerprint_enabled. */
public final class FingerprintDialogBinding {
    public final LinearLayout root;
    public final Button cancelButton;
    public final Button enableButton;
    public final MaterialTextView note;

    public FingerprintDialogBinding(LinearLayout root, Button cancelButton, Button enableButton, MaterialTextView note) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.enableButton = enableButton;
        this.note = note;
    }
}

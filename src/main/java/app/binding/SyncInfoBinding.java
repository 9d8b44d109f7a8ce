/*
 * Holds the sync info dialog layout's views: the cancel and undo buttons, plus a text field and
 * its layout for each of location, name and result. The caller looks up every view and passes it
 * in, and the constructor stores each one and checks nothing.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of dialog_sync_info. */
public final class SyncInfoBinding {
    public final LinearLayout root;
    public final Button buttonCancel, buttonUndo;
    public final TextInputEditText textInputEditTextLocation, textInputEditTextName, textInputEditTextResult;
    public final TextInputLayout textInputLayoutLocation, textInputLayoutName, textInputLayoutResult;

    /**
     * Argument order matters: the three edit texts come before the three layouts, each group in
     * location, name, result order. Swapping two arguments of the same type still compiles.
     */
    public SyncInfoBinding(LinearLayout root, Button buttonCancel, Button buttonUndo,
                           TextInputEditText textInputEditTextLocation, TextInputEditText textInputEditTextName,
                           TextInputEditText textInputEditTextResult, TextInputLayout textInputLayoutLocation,
                           TextInputLayout textInputLayoutName, TextInputLayout textInputLayoutResult) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonUndo = buttonUndo;
        this.textInputEditTextLocation = textInputEditTextLocation;
        this.textInputEditTextName = textInputEditTextName;
        this.textInputEditTextResult = textInputEditTextResult;
        this.textInputLayoutLocation = textInputLayoutLocation;
        this.textInputLayoutName = textInputLayoutName;
        this.textInputLayoutResult = textInputLayoutResult;
    }
}

/*
 * Base class for dialogs that take a callback. onCreate checks for saved state, which exists only
 * when the fragment is being re-created, and closes such an instance at once.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A dialog shown with a callback in its constructor. The system makes it anew through its
 * no-argument constructor after a rotation or a restart; the callback is gone then, so the dialog
 * closes instead of showing.
 */
abstract class CallbackDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            showsDialog = false
            dismiss()
        }
    }
}

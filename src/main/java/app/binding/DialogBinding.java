/*
 * Holds a dialog's root, positive and negative buttons, message view and divider, plus a variant
 * chosen by the caller that nothing here validates.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DialogBinding
{
    /** Used by {@link #getRootLayout()}. */
    public final int variant;

    public final LinearLayout root;
    public final Button positiveButton;
    public final Button negativeButton;
    public final TextView messageView;
    public final View divider;

    public DialogBinding(LinearLayout root, Button positiveButton, Button negativeButton,
                         TextView messageView, View divider, int variant)
    {
        this.variant = variant;
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageView = messageView;
        this.divider = divider;
    }

    public final LinearLayout getRootLayout()
    {
        // Every branch yields root, so the result is the same for any variant, including values
        // other than 0 and 1.
        return (variant == 0) ? root :
                (variant == 1) ? root : root;
    }
}

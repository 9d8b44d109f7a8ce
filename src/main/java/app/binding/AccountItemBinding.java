/*
 * Holds the views of an account row built from one of two layouts. The CardView constructor fixes
 * variant at 2 and stores a radio button in button and a text view in divider; the LinearLayout
 * constructor takes variant from its caller and stores a Button in cardView.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class AccountItemBinding
{
    /** 2 from the CardView constructor, else as the caller gives it. */
    public final int variant;

    public final ViewGroup root;
    /**
     * A CardView only when the first constructor ran; the second constructor puts a Button here.
     */
    public final View cardView;
    public final Button button;
    public final View divider;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;

    public AccountItemBinding(CardView root, CardView cardView, MaterialTextView titleView,
                              MaterialTextView subtitleView, MaterialRadioButton button,
                              MaterialTextView divider)
    {
        this.variant = 2;
        this.root = root;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.button = button;
        this.divider = divider;
    }

    public AccountItemBinding(LinearLayout root, Button layout, Button button,
                              View divider, MaterialTextView titleView,
                              MaterialTextView subtitleView, int variant)
    {
        // Nothing checks this value, so a caller passing 2 gets variant 2 with a Button in
        // cardView; variant alone does not tell which constructor ran.
        this.variant = variant;
        this.root = root;
        this.cardView = layout;
        this.button = button;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /** The root as the caller types it: a CardView from the first constructor, else a LinearLayout. */
    @SuppressWarnings("unchecked")
    public final <T extends ViewGroup> T getRootLayout()
    {
        // The cast is erased, so a mismatched T fails only where the caller assigns the result.
        return (T) root;
    }
}

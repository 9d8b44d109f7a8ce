/*
 * Holds the views of one of three form layouts behind a single set of fields. Each constructor
 * stamps its own variant (1, 2 or 0) and maps differently typed widgets onto the same fields, so a
 * field's runtime type depends on variant: listView is a RecyclerView in variant 1, a
 * MaterialTextView in variant 2 and a Button in variant 0. Callers read variant before casting a
 * field, and getRootLayout returns root as whatever ViewGroup type they ask for.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class AccountFormBinding
{
    /** Which constructor built the binding. */
    public final int variant;

    public final ViewGroup root;
    public final ViewGroup footer;
    public final View imageView;
    public final View buttonView;
    public final MaterialTextView titleView;
    public final View listView;
    /**
     * A LinearLayout container in variant 1, an EditText in variant 0 and an unspecified View in
     * variant 2, so casting it to a text field is valid only when variant is 0.
     */
    public final View inputView;
    public final View secondaryView;
    public final View actionView;

    public AccountFormBinding(LinearLayout root, Button imageView, Button buttonView,
                              LinearLayout footer, RecyclerView listView,
                              LinearLayout inputContainer, MaterialTextView titleView,
                              MaterialTextView secondaryView, View actionView)
    {
        this.variant = 1;
        this.root = root;
        this.footer = footer;
        this.imageView = imageView;
        this.buttonView = buttonView;
        this.titleView = titleView;
        this.listView = listView;
        // The container itself is stored here, not an input field inside it.
        this.inputView = inputContainer;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
    }

    public AccountFormBinding(CardView root, CardView footer, ImageView imageView,
                              ConstraintLayout buttonView, MaterialTextView titleView,
                              MaterialTextView listView, View inputView, View secondaryView,
                              View actionView)
    {
        this.variant = 2;
        this.root = root;
        this.footer = footer;
        this.imageView = imageView;
        // In this layout buttonView is a ConstraintLayout rather than a Button, so code that sets
        // button text must check variant first.
        this.buttonView = buttonView;
        this.titleView = titleView;
        this.listView = listView;
        this.inputView = inputView;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
    }

    public AccountFormBinding(LinearLayout root, Button imageView, Button buttonView, Button listView,
            EditText inputView, ImageButton actionView, LinearLayout footer, MaterialTextView titleView,
            EditText secondaryView)
    {
        this.variant = 0;
        this.root = root;
        this.imageView = imageView;
        this.buttonView = buttonView;
        this.listView = listView;
        this.inputView = inputView;
        this.actionView = actionView;
        this.footer = footer;
        this.titleView = titleView;
        this.secondaryView = secondaryView;
    }

    /** The root as the caller types it: a LinearLayout in variants 0 and 1, a CardView in variant 2. */
    @SuppressWarnings("unchecked")
    public final <T extends ViewGroup> T getRootLayout()
    {
        // The generic type is erased, so a wrong T does not fail here; the ClassCastException
        // surfaces where the caller assigns the result, for example when asking for a CardView
        // while variant is 1.
        return (T) root;
    }
}

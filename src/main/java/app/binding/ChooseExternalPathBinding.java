/*
 * Holds the external path dialog's three buttons and two text views. The caller has already found
 * every view and passes them in, so nothing here inflates a layout or looks anything up.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of dialog_choose_external_path. Every argument is stored as given.
 */
public final class ChooseExternalPathBinding
{
    public final LinearLayout root;
    public final Button buttonBrowse;
    public final Button buttonInternal;
    public final Button buttonSdcard;
    public final MaterialTextView textViewNote;
    public final MaterialTextView textViewTitle;

    public ChooseExternalPathBinding(LinearLayout root, Button buttonBrowse, Button buttonInternal,
                                     Button buttonSdcard, MaterialTextView textViewNote,
                                     MaterialTextView textViewTitle)
    {
        this.root = root;
        this.buttonBrowse = buttonBrowse;
        this.buttonInternal = buttonInternal;
        this.buttonSdcard = buttonSdcard;
        this.textViewNote = textViewNote;
        this.textViewTitle = textViewTitle;
    }

    /**
     * Returns the same root stored at construction, for code that expects a binding to have a
     * getRoot accessor.
     */
    public LinearLayout getRoot()
    {
        return root;
    }
}

/*
 * Holds a list dialog's root, positive and negative buttons and RecyclerView. The constructor
 * stores whatever it is given, while inflate takes the root and recycler view from a header list
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListDialogBinding
{
    public final LinearLayout root;
    public final Button positiveButton;
    public final Button negativeButton;
    public final RecyclerView recyclerView;

    public ListDialogBinding(LinearLayout root, Button positiveButton, Button negativeButton,
                             RecyclerView recyclerView)
    {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates dialog_header_list (HeaderListBinding), a list under a header (image and title)
     * with no buttons: both stay null.
     */
    public static ListDialogBinding inflate(LayoutInflater inflater)
    {
        HeaderListBinding list = HeaderListBinding.inflate(inflater);
        // A caller that expects buttons must null-check them first, since calling a method on
        // either one throws NullPointerException.
        return new ListDialogBinding(list.root, null, null, list.recyclerView);
    }
}

/*
 * Holds the views of one row in a file choice list: the row's root and card views, three text
 * views for name, size and modification time, and a radio button for selection. The caller finds
 * the views and passes them in. This class only keeps them, and it checks none of them.
 */
package app.binding;

import androidx.cardview.widget.CardView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of file_choose_list_item. Every argument is stored as given.
 */
public final class FileChooseListItemBinding
{
    public final CardView rootView;
    public final CardView cardView;
    public final MaterialTextView modified;
    public final MaterialTextView name;
    public final MaterialRadioButton radioButton;
    public final MaterialTextView size;

    public FileChooseListItemBinding(CardView rootView, CardView cardView, MaterialTextView modified,
                                     MaterialTextView name, MaterialRadioButton radioButton,
                                     MaterialTextView size)
    {
        this.rootView = rootView;
        this.cardView = cardView;
        this.modified = modified;
        this.name = name;
        this.radioButton = radioButton;
        this.size = size;
    }
}

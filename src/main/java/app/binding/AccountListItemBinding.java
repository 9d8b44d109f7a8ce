/*
 * Binds an account list row. inflate builds it from the account_list_item layout, whose root is a
 * CardView stored as both root and cardView with layoutType 0. It looks up the image, name and
 * divider children in that order and throws on the first one that is absent. The LinearLayout
 * constructor fixes layoutType at 1 and holds Buttons, while the general constructor takes
 * layoutType as given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import androidx.viewbinding.ViewBindings;

public final class AccountListItemBinding
{
    public final int layoutType;

    public final ViewGroup root;
    public final View cardView;
    public final View imageView;
    public final View nameView;
    public final View dividerView;

    public AccountListItemBinding(ViewGroup root, View cardView, View imageView,
                                  TextView nameView, View dividerView,
                                  int layoutType)
    {
        this.layoutType = layoutType;
        this.root = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.nameView = nameView;
        this.dividerView = dividerView;
    }

    public AccountListItemBinding(LinearLayout root, Button cardView, Button imageView,
                                  Button dividerView, MaterialTextView nameView)
    {
        this.layoutType = 1;
        this.root = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.dividerView = dividerView;
        this.nameView = nameView;
    }

    /** The root as the caller types it: a CardView from inflate, else the LinearLayout given. */
    @SuppressWarnings("unchecked")
    public final <T extends ViewGroup> T getRootLayout()
    {
        return (T) root;
    }


    public static AccountListItemBinding inflate(LayoutInflater inflater, RecyclerView parent)
    {
        // Passing false keeps the row unattached so the RecyclerView can add it itself, while the
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.account_list_item, parent, false);
        // Throws ClassCastException if the layout's top view is not a CardView.
        CardView cardView = (CardView) root;

        // id always holds the id looked up most recently, so when a lookup returns null the
        // exception below names that view; for example, image found but name missing leaves id at
        // R.id.name.
        int id = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
        if (imageView != null)
        {
            id = R.id.name;
            MaterialTextView nameView = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (nameView != null)
            {
                id = R.id.viewDivider;
                View dividerView = ViewBindings.findChildViewById(root, id);
                if (dividerView != null)
                {
                    // The CardView fills both root and cardView.
                    return new AccountListItemBinding(cardView, cardView, imageView, nameView,
                            dividerView, 0);
                }
            }
        }

        String name = root.getResources().getResourceName(id);

        // No partial binding is returned; any absent child aborts the whole inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Binds a selectable account row inflated from account_list_item_selectable. inflate requires four
 * children, checked in the order image, name, radio_button, viewDivider, and throws naming the
 * first one absent. Only the first three and the root CardView are kept in the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import androidx.viewbinding.ViewBindings;

public final class AccountListItemSelectableBinding
{
    public final CardView cardView;
    public final ImageView imageView;
    public final MaterialTextView nameView;
    public final RadioButton radioButton;

    public AccountListItemSelectableBinding(CardView cardView, ImageView imageView,
                                            MaterialTextView nameView, RadioButton radioButton)
    {
        this.cardView = cardView;
        this.imageView = imageView;
        this.nameView = nameView;
        this.radioButton = radioButton;
    }


    public static AccountListItemSelectableBinding inflate(LayoutInflater inflater, RecyclerView parent)
    {
        View root = inflater.inflate(R.layout.account_list_item_selectable, parent, false);
        // Throws ClassCastException if the layout's top view is not a CardView.
        CardView cardView = (CardView) root;

        int id = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
        if (imageView != null)
        {
            id = R.id.name;
            MaterialTextView nameView = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (nameView != null)
            {
                id = R.id.radio_button;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(root, id);
                if (radioButton != null)
                {
                    id = R.id.viewDivider;
                    // The divider must exist for the bind to succeed but is not stored, so callers
                    // cannot reach it through this binding.
                    if (ViewBindings.findChildViewById(root, id) != null)
                    {
                        return new AccountListItemSelectableBinding(cardView, imageView, nameView,
                                radioButton);
                    }
                }
            }
        }

        // id still holds the lookup that failed, for example R.id.radio_button when only the radio
        // button is absent.
        String name = root.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Holds a list item's root LinearLayout, divider and text view together with a layoutType chosen
 * by the caller; all four are stored as given, without checks.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class ItemLayoutBinding
{
    public final int layoutType;

    public final LinearLayout root;
    public final View divider;
    public final AppCompatTextView textView;

    public ItemLayoutBinding(LinearLayout root, View divider, AppCompatTextView textView,
                             int layoutType)
    {
        this.layoutType = layoutType;
        this.root = root;
        this.divider = divider;
        this.textView = textView;
    }
}

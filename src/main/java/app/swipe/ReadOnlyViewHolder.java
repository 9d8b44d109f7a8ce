/*
 * Adds no state or behaviour to RecyclerView.ViewHolder, and being abstract it is only ever
 * created through subclasses.
 */
package app.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row holder that FieldAdapter records as the clicked one. */
public abstract class ReadOnlyViewHolder extends RecyclerView.ViewHolder {
    protected ReadOnlyViewHolder(View itemView) {
        super(itemView);
    }
}

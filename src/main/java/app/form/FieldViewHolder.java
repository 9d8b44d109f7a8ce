/*
 * Common root of all field rows. It keeps the row's view and marks the view activated while a drag
 * or swipe is in progress, then clears the mark when the gesture ends.
 */
package app.form;

import android.view.View;


import app.account.Field;
import app.swipe.ItemTouchHelperViewHolder;
import app.swipe.ReadOnlyViewHolder;

/** Base of every row of FieldAdapter: binds one field, with or without edit mode. */
public abstract class FieldViewHolder extends ReadOnlyViewHolder implements ItemTouchHelperViewHolder {
    public final View view;

    protected FieldViewHolder(View view) {
        super(view);
        this.view = view;
    }

    /**
     * editMode comes from the adapter. In BaseFieldView it decides whether the name is shown and
     * editable.
     */
    public abstract void bind(Field field, boolean editMode);

    @Override
    public void onItemSelected() {
        view.setActivated(true);
    }

    @Override
    public void onItemCleared() {
        view.setActivated(false);
    }
}

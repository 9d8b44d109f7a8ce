/*
 * onItemSelected and onItemCleared bracket one gesture; FieldViewHolder sets and clears view
 * activation between them.
 */
package app.swipe;

/** A row that SwipeCallback may drag or swipe while isTouchable, told when a gesture starts and ends. */
public interface ItemTouchHelperViewHolder {
    boolean isTouchable();

    void onItemSelected();

    void onItemCleared();
}

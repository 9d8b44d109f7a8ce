/*
 * onItemMove receives the source and target positions of a drag, and onItemDismiss the position of
 * a swiped row.
 */
package app.swipe;

/** The adapter side of SwipeCallback: whether drag and swipe are on, and what they do to the list. */
public interface ItemTouchAdapter {
    boolean isEditEnabled();

    boolean hasNoClickedHolder();

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

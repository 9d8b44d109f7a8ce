package app.swipe;

/** A row holder that FieldAdapter records as the clicked one. */
public interface ReadOnlyViewHolder {
}

package app.list;

import u3.Category;

/**
 * Callback interface for item selection events.
 */
public interface SelectionListener {
    /**
     * selected tells whether the category was selected or deselected.
     */
    void onSelected(Category category, boolean selected);
}

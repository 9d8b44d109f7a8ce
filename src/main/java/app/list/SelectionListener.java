package app.list;

import com.maltaisn.icondialog.data.Icon;

/**
 * Callback interface for item selection events.
 */
public interface SelectionListener {
    /**
     * selected tells whether the category was selected or deselected.
     */
    void onSelected(Icon category, boolean selected);
}

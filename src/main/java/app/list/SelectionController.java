/*
 * Declares list and selection operations over indexed items: binding an item to a
 * SelectionListener, delivering an index's data to a ResultListener, filtering, reloading, saving
 * and restoring state through a Bundle, and selecting or removing items.
 */
package app.list;

import android.os.Bundle;

import app.account.EntityIdFilter;
public interface SelectionController {
    void bindItem(int index, SelectionListener listener);
    int getCount();
    void requestData(int index, ResultListener callback);
    void setFilter(String keyword);
    void setQuery(String query);
    void setTitle(String title);
    void reload();
    void refresh();

    /**
     * Takes an EntityIdFilter alongside the outgoing Bundle, while restoreState receives only the
     * Bundle.
     */
    void saveState(EntityIdFilter categories, Bundle outState);
    void restoreState(Bundle savedInstanceState);

    // Selection Info
    int getSectionIndex(int position);
    long getItemId(int position);
    int getPositionOf(int id);
    int compareItems(int id, int another);

    // Selection Actions
    void selectAll();
    void clearSelection();
    void removeItem(int position);


    public void finishSelection();

    public void exitSelectionMode() ;
    boolean isItemSelected(int position);
}

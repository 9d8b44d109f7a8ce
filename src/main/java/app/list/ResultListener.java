/*
 * Callback that receives a single Category; SelectionController.requestData takes one as its
 * result target.
 */
package app.list;

import com.maltaisn.icondialog.data.Category;

public interface ResultListener {
    void onResult(Category result);
}

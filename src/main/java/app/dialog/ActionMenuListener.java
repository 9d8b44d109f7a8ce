/*
 * Callbacks for a menu's visibility check and its edit and delete actions.
 */
package app.dialog;

import android.content.Context;

public interface ActionMenuListener {
    boolean onActionMenuVisibility(Context context);

    void onActionMenuEdit(Context context);

    void onActionMenuDelete(Context context);
}

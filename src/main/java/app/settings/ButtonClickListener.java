/*
 * Click handler shared by the delete-category dialog's buttons: kind picks the action, and each
 * click closes the dialog and then passes that action to the dialog's onAction callback.
 */
package app.settings;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteCategoryDialogFragment owner;

    public ButtonClickListener(final DeleteCategoryDialogFragment deleteCategoryDialogFragment, final int kind) {
        this.kind = kind;
        this.owner = deleteCategoryDialogFragment;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 sends CANCEL; any other value, such as 1, sends DELETE_CATEGORY, so
        // DELETE_ACCOUNTS never comes from this class.
        switch (kind) {
            case 0: {
                final DeleteCategoryDialogFragment fragment = this.owner;
                // Dismissing comes first, so the dialog is already closing when onAction starts
                // any work.
                fragment.dismiss();
                fragment.onAction.invoke(DeleteCategoryDialogFragment.DeleteCategoryAction.CANCEL);
                return;
            }
            default: {
                final DeleteCategoryDialogFragment fragment = this.owner;
                fragment.dismiss();
                fragment.onAction.invoke(DeleteCategoryDialogFragment.DeleteCategoryAction.DELETE_CATEGORY);
                return;
            }
        }
    }
}

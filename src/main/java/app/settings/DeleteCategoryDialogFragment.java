/*
 * Builds the confirmation dialog for deleting an account category. onCreateDialog inflates the
 * layout, binds its root and eight child views by ID into an AccountFormBinding, fills in the
 * category's icon, title and account count, and wires the buttons. ButtonClickListener reports the
 * user's DeleteCategoryAction to onAction, which the constructor takes as a DeleteActionHandler.
 * The binding exists from onCreateDialog until onDestroyView clears it.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.dialog.CallbackDialogFragment;

import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import java.util.Arrays;

import kotlin.Unit;
import app.binding.AccountFormBinding;
import kotlin.jvm.functions.Function1;
import app.account.AccountGroup;
import app.account.CategoryType;
import app.account.ColorTheme;
import app.ui.listeners.DispatchingClickListener;
import uiutil.UiHelper;
import androidx.viewbinding.ViewBindings;

public final class DeleteCategoryDialogFragment extends CallbackDialogFragment {
    /**
     * Set in onCreateDialog and cleared in onDestroyView; outside that span it is null.
     */
    public AccountFormBinding binding;
    /**
     * Header title and icon, fixed by the constructor and drawn by UiHelper.bindItemView.
     */
    public final int titleRes;
    public final int iconRes;
    public final AccountGroup category;
    /**
     * Receives the user's choice; ButtonClickListener calls it right after dismissing the dialog.
     */
    public final Function1<DeleteCategoryAction, Unit> onAction;

    /**
     * The declared order matters: DeleteActionHandler branches on ordinals 1 and 2, so
     * DELETE_ACCOUNTS and DELETE_CATEGORY must keep these positions.
     */
    public enum DeleteCategoryAction {
        CANCEL,
        DELETE_ACCOUNTS,
        DELETE_CATEGORY
    }

    /**
     * The handler is stored as a plain Function1, so onAction can be called with any
     * DeleteCategoryAction.
     */
    public DeleteCategoryDialogFragment(final AccountGroup category, final DeleteActionHandler onAction) {
        this.titleRes = R.string.delete_category_title;
        this.iconRes = R.drawable.ic_delete_forever_color;

        this.category = category;
        this.onAction = onAction;
    }

    /** The system makes the dialog anew with this after a rotation or a restart. */
    public DeleteCategoryDialogFragment() {
        this(null, null);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        // The base dialog is created first, and its content view is replaced at the end with the
        // inflated layout.
        final Dialog dialog = super.onCreateDialog(bundle);
        final View view = this.getLayoutInflater().inflate(R.layout.dialog_alert_delete_category, null, false);
        // id always holds the ID about to be looked up, and each lookup runs only after the one
        // before it succeeded. When a lookup returns null, the exception below therefore names
        // exactly that view. For example, a layout without button_delete_category fails with that
        // name.
        int id = R.id.button_cancel;
        final Button cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.button_cancel);
        if (cancelButton != null) {
            id = R.id.button_delete_accounts;
            final Button deleteAccountsButton = (Button) ViewBindings.findChildViewById(view, R.id.button_delete_accounts);
            if (deleteAccountsButton != null) {
                id = R.id.button_delete_category;
                final Button deleteCategoryButton = (Button) ViewBindings.findChildViewById(view, R.id.button_delete_category);
                if (deleteCategoryButton != null) {
                    id = R.id.edit_text_content;
                    final EditText titleEditText = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text_content);
                    if (titleEditText != null) {
                        id = R.id.image_button_account;
                        final ImageButton accountImageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.image_button_account);
                        if (accountImageButton != null) {
                            id = R.id.layout;
                            final LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout);
                            if (layout != null) {
                                id = R.id.textView_note;
                                final MaterialTextView noteTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_note);
                                if (noteTextView != null) {
                                    id = R.id.total_accounts;
                                    final EditText totalAccountsEditText = (EditText) ViewBindings.findChildViewById(view, R.id.total_accounts);
                                    if (totalAccountsEditText != null) {
                                        // The root is cast to LinearLayout, so the layout's top
                                        // element has to be one.
                                        this.binding = new AccountFormBinding((LinearLayout)view, cancelButton, deleteAccountsButton, deleteCategoryButton, titleEditText, accountImageButton, layout, noteTextView, totalAccountsEditText);
                                        final LinearLayout rootView = this.binding.getRootLayout();
                                        // Draws the dialog header from titleRes and iconRes with
                                        // the lime color theme.
                                        UiHelper.bindItemView(rootView, this.titleRes, this.iconRes, ColorTheme.Lime);
                                        ((Button)this.binding.imageView).setOnClickListener(new ButtonClickListener(this, 0));
                                        final Button actionView = (Button) this.binding.buttonView;
                                        // With 0 accounts this button is disabled; with 3 accounts
                                        // it is enabled.
                                        actionView.setEnabled(this.category.getTotalAccounts() > 0);
                                        actionView.setText(this.requireContext().getString(R.string.delete_accounts));
                                        actionView.setOnClickListener(new DispatchingClickListener(6, this));
                                        final Button button = (Button) this.binding.listView;
                                        // The type code is compared with the code of each
                                        // CategoryType constant in turn. The loop stops at the
                                        // first match, and any match disables the button.
                                        final int type = this.category.getType();
                                        final CategoryType[] categoryTypes = CategoryType.values();
                                        final Object[] typesCopy = Arrays.copyOf(categoryTypes, categoryTypes.length);
                                        // categories of a predefined type cannot be deleted
                                        boolean matchesCategoryType = false;
                                        for (final Object categoryType : typesCopy) {
                                            if (((CategoryType) categoryType).code == type) {
                                                matchesCategoryType = true;
                                                break;
                                            }
                                        }
                                        button.setEnabled(!matchesCategoryType);
                                        // Kind 1 makes this button report DELETE_CATEGORY.
                                        button.setOnClickListener(new ButtonClickListener(this, 1));
                                        // A count above 0 picks the combined category-and-accounts
                                        // label, so the user sees that the accounts go too.
                                        // Otherwise the plain delete-category title is used.
                                        if (this.category.getTotalAccounts() > 0) {
                                            button.setText(this.requireContext().getString(R.string.delete_category_and_accounts));
                                        }
                                        else {
                                            button.setText(R.string.delete_category_title);
                                        }
                                        final ImageButton iconButton = (ImageButton) this.binding.actionView;
                                        final Context context = this.requireContext();
                                        final AccountGroup category = this.category;
                                        final Context iconContext = this.requireContext();
                                        // The category's icon is loaded with the category's own
                                        // theme resource.
                                        final Drawable drawable = UiHelper.loadThemedDrawable(context, category.getIconRes(iconContext), this.category.getThemeRes());
                                        iconButton.setImageDrawable(drawable);
                                        final EditText inputView = (EditText) this.binding.inputView;
                                        final AccountGroup titleCategory = this.category;
                                        final Context titleContext = this.requireContext();
                                        // The title and the account count are written into edit
                                        // text views as display text.
                                        inputView.setText(titleCategory.getTitle(titleContext));
                                        final EditText secondaryView = (EditText) this.binding.secondaryView;
                                        // The count fills the placeholder of
                                        // contains_total_accounts; for example, 5 accounts gives a
                                        // text with 5 in it.
                                        secondaryView.setText(this.getString(R.string.contains_total_accounts, Integer.valueOf(this.category.getTotalAccounts())));
                                        dialog.setContentView(this.binding.getRootLayout());
                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing; getResourceName turns the last tried
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the views are not held past the view's destruction; the next
        // onCreateDialog makes a new one.
        this.binding = null;
    }
}

/*
 * Builds one of three dialogs, picked by the constructor through a fixed variant number: a support
 * dialog with FAQ rows and contact and feedback entries, a picker for field input types, or a
 * prompt to delete an account. onCreateDialog inflates and checks the variant's layout and stores
 * its binding. It then wires clicks and content, through setupContent for the first two variants;
 * setupContent and the require helpers depend on binding already being set. data and callback
 * carry the variant's input and result, and onDestroyView drops the binding so views are not kept
 * once the dialog's view is gone.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dialog.CallbackDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import java.util.ArrayList;
import java.util.Map;

import app.account.AccountDescription;
import app.account.AccountGroup;
import app.accountlist.ContactOptionsFunction;
import app.accountlist.DeleteAccountFunction;
import app.binding.AccountItemBinding;
import binding.HelpAndFeedbackBinding;
import app.form.InputTypeFieldListener;
import app.form.StorageLocations;
import app.form.FieldTypePicker;
import app.landing.ViewClickListener;
import app.binding.HeaderListBinding;
import kotlin.jvm.functions.Function1;
import uiutil.UiHelper;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

/** Dialog that shows help and FAQ (variant 0), field input types (variant 1) or the delete-account prompt (variant 2). */
public final class HelpDialogFragment extends CallbackDialogFragment {
    /**
     * Holds the FaqAdapter in variant 0, StorageLocations in variant 1 and the AccountDescription
     * in variant 2. Each cast must match the variant.
     */
    public Object data;
    /**
     * Receives the result: in the support variant it gets FALSE for the contact-us row and TRUE
     * for send feedback, and in variant 1 it is handed to FieldTypePicker.
     */
    public final Function1 callback;
    /**
     * Holds a HelpAndFeedbackBinding, HeaderListBinding or AccountItemBinding by variant; it is
     * null before onCreateDialog and after onDestroyView.
     */
    public Object binding;
    /**
     * Set only by the constructors: 0 support, 1 field input types, 2 delete account; every switch
     * below branches on it.
     */
    public final int variant;

    /**
     * Delete-account variant; the description must not be null and later supplies the account's
     * name and category for the prompt.
     */
    public HelpDialogFragment(AccountDescription accountDescription, DeleteAccountFunction function) {
        this.variant = 2;
        Intrinsics.checkNotNullParameter(accountDescription, "accountDescription");
        this.data = accountDescription;
        this.callback = function;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each branch calls super.onCreateDialog first and then replaces its content with the
        // variant's inflated layout.
        switch (this.variant) {
            case 0: {
                Dialog dialog = super.onCreateDialog(savedInstanceState);
                View view = getLayoutInflater().inflate(R.layout.dialog_help_and_feedback, null, false);
                // id always holds the child being looked up, so if any of the eight required views
                // is missing, the exception below names that one.
                int id = R.id.button;
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.button);
                if (button != null) {
                    id = R.id.button_load_more;
                    Button buttonLoadMore = (Button) ViewBindings.findChildViewById(view, R.id.button_load_more);
                    if (buttonLoadMore != null) {
                        id = R.id.contact_us_container;
                        LinearLayout contactUsContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contact_us_container);
                        if (contactUsContainer != null) {
                            id = R.id.recycler_view;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                            if (recyclerView != null) {
                                id = R.id.send_feedback_container;
                                LinearLayout sendFeedbackContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.send_feedback_container);
                                if (sendFeedbackContainer != null) {
                                    id = R.id.textView_articles;
                                    MaterialTextView textViewArticles = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_articles);
                                    if (textViewArticles != null) {
                                        id = R.id.textView_send_feed_back;
                                        MaterialTextView textViewSendFeedBack = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_send_feed_back);
                                        if (textViewSendFeedBack != null) {
                                            id = R.id.viewDivider;
                                            View viewDivider = ViewBindings.findChildViewById(view, R.id.viewDivider);
                                            if (viewDivider != null) {
                                                // The binding must be stored before setupContent,
                                                // whose requireHelpBinding calls throw a
                                                // NullPointerException while it is null.
                                                this.binding = new HelpAndFeedbackBinding((LinearLayout) view, button, buttonLoadMore, contactUsContainer, recyclerView, sendFeedbackContainer, textViewArticles, textViewSendFeedBack, viewDivider);
                                                setupContent();
                                                dialog.setContentView(requireHelpBinding().getRoot());
                                                return dialog;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null; id then names the first missing
                // view.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                Dialog dialog = super.onCreateDialog(savedInstanceState);
                // This layout comes from the binding's own inflate, so no child lookups are done
                // here; setupContent casts binding back to HeaderListBinding.
                this.binding = HeaderListBinding.inflate(getLayoutInflater());
                setupContent();
                HeaderListBinding fieldTypeBinding = (HeaderListBinding) this.binding;
                Intrinsics.checkNotNull(fieldTypeBinding);
                dialog.setContentView(fieldTypeBinding.getRoot());
                return dialog;
            }
            default: {
                Dialog dialog = super.onCreateDialog(savedInstanceState);
                View view = getLayoutInflater().inflate(R.layout.dialog_alert_delete_account, null, false);
                // Same pattern as variant 0: id tracks the child being checked among the six
                // required views.
                int id = R.id.button_cancel;
                Button buttonCancel = (Button) ViewBindings.findChildViewById(view, R.id.button_cancel);
                if (buttonCancel != null) {
                    id = R.id.button_delete;
                    Button buttonDelete = (Button) ViewBindings.findChildViewById(view, R.id.button_delete);
                    if (buttonDelete != null) {
                        id = R.id.image_button_account;
                        ImageButton imageButtonAccount = (ImageButton) ViewBindings.findChildViewById(view, R.id.image_button_account);
                        if (imageButtonAccount != null) {
                            id = R.id.layout;
                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout) != null) {
                                id = R.id.textView_account;
                                MaterialTextView textViewAccount = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_account);
                                if (textViewAccount != null) {
                                    id = R.id.textView_note;
                                    MaterialTextView textViewNote = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_note);
                                    if (textViewNote != null) {
                                        this.binding = new AccountItemBinding((LinearLayout) view, buttonCancel, buttonDelete, imageButtonAccount, textViewAccount, textViewNote, 1);
                                        // setupHeader sets the delete-account title and icon here,
                                        // since this branch never runs setupContent.
                                        LinearLayout root = requireAccountBinding().getRootLayout();
                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                        setupHeader(root);
                                        ((Button) requireAccountBinding().cardView).setOnClickListener(new DispatchingClickListener(8, this));
                                        requireAccountBinding().button.setOnClickListener(new ViewClickListener(7, this));
                                        // The account icon view is reached through the binding's
                                        // divider field; its drawable is built from the account
                                        // category's icon resource and theme resource via
                                        // UiHelper.loadThemedDrawable.
                                        ImageView accountIcon = (ImageButton) requireAccountBinding().divider;
                                        Context context = requireContext();
                                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                        // data is cast to AccountDescription, which holds only in
                                        // variant 2.
                                        AccountGroup group = ((AccountDescription) this.data).category;
                                        Context iconContext = requireContext();
                                        Intrinsics.checkNotNullExpressionValue(iconContext, "requireContext()");
                                        int color = group.getThemeRes();
                                        int icon = ((AccountDescription) this.data).category.getIconRes(iconContext);
                                        accountIcon.setImageDrawable(UiHelper.loadThemedDrawable(context, icon, color));
                                        requireAccountBinding().titleView.setText(((AccountDescription) this.data).name);
                                        // The same root that setupHeader styled becomes the
                                        // dialog's content.
                                        dialog.setContentView(requireAccountBinding().getRootLayout());
                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    /**
     * Variant 0 gets the support title and icon; any other value gets the delete-account title and
     * icon.
     */
    public final void setupHeader(View view) {
        switch (this.variant) {
            case 0:
                UiHelper.bindWhiteItem((LinearLayout) view, R.string.support, R.drawable.ic_support);
                return;
            default:
                UiHelper.bindWhiteItem((LinearLayout) view, R.string.delete_account, R.drawable.ic_delete_forever_color);
                return;
        }
    }

    /**
     * Must run after binding is set. Variant 0 fills the support dialog; any other value sets up
     * the field-type list, which fits variant 1 only, as it casts binding to HeaderListBinding.
     */
    public final void setupContent() {
        switch (this.variant) {
            case 0: {
                LinearLayout root = requireHelpBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                setupHeader(root);
                View closeButton = (Button) requireHelpBinding().button;
                // Code 1 only dismisses; code 0 on the contact-us row first reports FALSE through
                // callback.
                closeButton.setOnClickListener(new DismissClickListener(this, 1));
                View contactUs = (LinearLayout) requireHelpBinding().contactUsContainer;
                contactUs.setOnClickListener(new DismissClickListener(this, 0));
                ((LinearLayout) requireHelpBinding().sendFeedbackContainer).setOnClickListener(new FaqClickListener(this, 1));
                Map<Integer, Integer> baseFaqs = FaqData.baseFaqs;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Starts with the four base FAQs; the load-more button swaps in the full nine.
                ArrayList list = FaqData.buildFaqList(context, FaqData.baseFaqs);
                // The adapter is kept in data so FaqClickListener can refill it later.
                this.data = new FaqAdapter(list);
                RecyclerView recyclerView = (RecyclerView) requireHelpBinding().recyclerView;
                // Tells the RecyclerView that its own size does not depend on the adapter's
                // contents.
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                FaqAdapter faqAdapter = (FaqAdapter) this.data;
                if (faqAdapter != null) {
                    recyclerView.setAdapter(faqAdapter);
                    View buttonView = (Button) requireHelpBinding().buttonLoadMore;
                    // Action 0 loads the remaining FAQs and hides this button.
                    buttonView.setOnClickListener(new FaqClickListener(this, 0));
                    FaqAdapter faqAdapter2 = (FaqAdapter) this.data;
                    if (faqAdapter2 != null) {
                        // "Load more" is hidden once every FAQ is shown
                        buttonView.setVisibility(faqAdapter2.faqCount() == FaqData.allFaqs.size() ? View.GONE : View.VISIBLE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("faqAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("faqAdapter");
                throw null;
            }
            default: {
                // Casts binding and data as the variant 1 constructor sets them; a null binding
                // throws here.
                HeaderListBinding fieldTypeBinding = (HeaderListBinding) this.binding;
                Intrinsics.checkNotNull(fieldTypeBinding);
                LinearLayout root = fieldTypeBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                // Sets the field-input-type title and icon on the dialog's header.
                UiHelper.bindWhiteItem(root, R.string.field_input_type_title, R.drawable.ic_text_fields_settings);
                RecyclerView recyclerView = fieldTypeBinding.recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The activity's inflater is passed to FieldTypePicker together with data and
                // callback.
                LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "requireActivity().layoutInflater");
                // data must be StorageLocations here, as set by the variant 1 constructor.
                UiHelper.setupRecyclerView(recyclerView, context, new FieldTypePicker(this, layoutInflater, (StorageLocations) this.data, this.callback));
                return;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Every variant does the same: after super's cleanup the binding is dropped, so the
        // require helpers throw if used after this.
        switch (this.variant) {
            case 0:
                super.onDestroyView();
                this.binding = null;
                return;
            case 1:
                super.onDestroyView();
                this.binding = null;
                return;
            default:
                super.onDestroyView();
                this.binding = null;
                return;
        }
    }

    /**
     * Field input type variant. Its data and callback are passed on to FieldTypePicker.
     */
    public HelpDialogFragment(StorageLocations formData, InputTypeFieldListener formCallback) {
        this.variant = 1;
        this.data = formData;
        this.callback = formCallback;
    }

    /**
     * Support variant; data stays null until setupContent creates the FaqAdapter, and callback is
     * null when made through the no-argument constructor.
     */
    public HelpDialogFragment(ContactOptionsFunction callback) {
        this.variant = 0;
        this.callback = callback;
    }

    /** The system makes the dialog anew with this after a rotation or a restart. */
    public HelpDialogFragment() {
        // Resolves to the one-argument support constructor, so a remade dialog is variant 0 with a
        // null callback.
        this(null);
    }

    /**
     * Throws a NullPointerException when binding is null, and a ClassCastException if it holds
     * another variant's binding.
     */
    public final AccountItemBinding requireAccountBinding() {
        AccountItemBinding accountItemBinding = (AccountItemBinding) this.binding;
        Intrinsics.checkNotNull(accountItemBinding);
        return accountItemBinding;
    }

    /**
     * Same checks as requireAccountBinding, for the support variant's binding.
     */
    public final HelpAndFeedbackBinding requireHelpBinding() {
        HelpAndFeedbackBinding helpAndFeedbackBinding = (HelpAndFeedbackBinding) this.binding;
        Intrinsics.checkNotNull(helpAndFeedbackBinding);
        return helpAndFeedbackBinding;
    }
}

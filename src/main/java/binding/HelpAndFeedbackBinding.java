/*
 * Holds the views of the help and FAQ dialog as public final fields, all handed in through the
 * constructor, so callers reach each view without findViewById. getRoot returns the same
 * LinearLayout that the root field holds.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/** Binding of dialog_help_and_feedback, the help and FAQ dialog. */
public final class HelpAndFeedbackBinding {
    public final LinearLayout root;
    public final Button button;
    public final Button buttonLoadMore;
    public final LinearLayout contactUsContainer;
    public final RecyclerView recyclerView;
    public final LinearLayout sendFeedbackContainer;
    public final MaterialTextView textViewArticles;
    public final MaterialTextView textViewSendFeedBack;
    public final View viewDivider;

    /**
     * Takes the views in field order and stores each one unchanged; nothing is looked up or
     * checked here.
     */
    public HelpAndFeedbackBinding(LinearLayout root, Button button, Button buttonLoadMore,
                                  LinearLayout contactUsContainer, RecyclerView recyclerView,
                                  LinearLayout sendFeedbackContainer, MaterialTextView textViewArticles,
                                  MaterialTextView textViewSendFeedBack, View viewDivider) {
        this.root = root;
        this.button = button;
        this.buttonLoadMore = buttonLoadMore;
        this.contactUsContainer = contactUsContainer;
        this.recyclerView = recyclerView;
        this.sendFeedbackContainer = sendFeedbackContainer;
        this.textViewArticles = textViewArticles;
        this.textViewSendFeedBack = textViewSendFeedBack;
        this.viewDivider = viewDivider;
    }

    /**
     * Returns the root field itself, not a new lookup, so repeated calls give the same view.
     */
    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Shows a list of question-and-answer rows, each in a collapsible layout. The adapter owns a
 * mutable item list, which the load-more click refills in place. It also owns a set of expanded
 * positions that each row's expand listener toggles and that binding reads back, so a row keeps
 * its open or closed state when its view is recycled.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;
import com.selmedor.benny.main.feedback.ExpandableLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mutable, and refilled in place by FaqClickListener; its size drives getItemCount.
     */
    public final List<FaqItem> items;
    /**
     * Positions of the rows that are open; it starts empty, so every row binds collapsed at first.
     */
    public final HashSet<Integer> expandedPositions;

    public static final class FaqViewHolder extends RecyclerView.ViewHolder {
        public FaqViewHolder(ExpandableLayout itemView) {
            super(itemView);
        }
    }

    public FaqAdapter(ArrayList items) {
        this.items = items;
        this.expandedPositions = new HashSet<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_expandable_layout, parent, false);
        int id = R.id.answer_layout;
        // Each required child is checked in turn and id is advanced first, so the exception below
        // names the first one missing, e.g. the question layout if only the answer layout exists.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.answer_layout) != null) {
            ExpandableLayout layout = (ExpandableLayout) view;
            id = R.id.question_layout;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.question_layout) != null) {
                id = R.id.textView_answer;
                if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_answer) != null) {
                    id = R.id.textView_question;
                    if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView_question) != null) {
                        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
                        return new FaqViewHolder(layout);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Fills the question text and parses the answer as HTML in legacy mode so its markup
        // renders. It then replaces the row's expand listener with one tied to this holder and
        // sets the open state from expandedPositions for this position.
        FaqViewHolder holder = (FaqViewHolder) viewHolder;
        ((TextView) holder.itemView.findViewById(R.id.textView_question)).setText(this.items.get(holder.getBindingAdapterPosition()).question);
        ((TextView) holder.itemView.findViewById(R.id.textView_answer)).setText(HtmlCompat.fromHtml(this.items.get(holder.getBindingAdapterPosition()).answer, HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((ExpandableLayout) holder.itemView.findViewById(R.id.expand_layout)).setOnExpandListener(new FaqExpandListener(this, holder));
        ((ExpandableLayout) holder.itemView.findViewById(R.id.expand_layout)).setExpand(this.expandedPositions.contains(Integer.valueOf(position)));
    }

    /**
     * Also read by HelpDialogFragment to hide the load-more button once the list holds every FAQ.
     */
    public final int faqCount() {
        return this.items.size();
    }

    @Override
    public final int getItemCount() {
        return faqCount();
    }
}

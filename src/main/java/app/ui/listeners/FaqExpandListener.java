/*
 * Keeps the adapter's set of open FAQ rows in step with user taps: each expand event flips whether
 * the holder's current position is in the set.
 */
package app.ui.listeners;

import com.selmedor.benny.main.feedback.ExpandableLayout;

/** Remembers which FAQ positions are expanded. */
public final class FaqExpandListener implements ExpandableLayout.OnExpandListener {
    public final FaqAdapter adapter;
    public final FaqAdapter.FaqViewHolder holder;

    public FaqExpandListener(FaqAdapter faqAdapter, FaqAdapter.FaqViewHolder holder) {
        this.adapter = faqAdapter;
        this.holder = holder;
    }

    @Override
    public final void onExpand() {
        // Reads the position at event time, not bind time, so it follows the row if it has moved.
        if (this.adapter.expandedPositions.contains(Integer.valueOf(this.holder.getBindingAdapterPosition()))) {
            this.adapter.expandedPositions.remove(Integer.valueOf(this.holder.getBindingAdapterPosition()));
        } else {
            this.adapter.expandedPositions.add(Integer.valueOf(this.holder.getBindingAdapterPosition()));
        }
    }
}

package app.list;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the header of the section owning the top visible row over the list, and consumes
 * touch-downs that land in the header's band at the top.
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    // Adapter callback to interact with the RecyclerView adapter
    public final HeaderAdapter adapterCallback;

    // View type used when creating the header view holder
    public final int headerViewType;

    // Cached view holder for header views
    public RecyclerView.ViewHolder cachedViewHolder;

    // Height of the header view, -1 until measured
    public int headerHeight;

    // Interface for adapter to implement header-specific logic

    public interface HeaderAdapter {
        RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType);
        void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position);
        int getHeaderPosition(int itemPosition);
        boolean hasHeader(int position);
    }

    // Constructor
    public StickyHeaderDecoration(RecyclerView parent, HeaderAdapter callback) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Initialize properties
        this.adapterCallback = callback;
        // Fixed view type passed to createHeaderViewHolder.
        this.headerViewType = 2;
        // -1 means not yet measured. Until a header is measured, onInterceptTouchEvent intercepts no touch at y >=
        // 0.
        this.headerHeight = -1;

        // Register this decoration for touch events of the RecyclerView
        parent.addOnItemTouchListener(this);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state ) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder viewHolder;
        // Get the top-most visible child view
        View topChild = recyclerView.getChildAt(0);
        if (topChild == null) return;

        // Find the position of the top child in the adapter
        int topChildAdapterPosition = -1;
        RecyclerView.ViewHolder topChildViewHolder = recyclerView.getChildViewHolder(topChild);
        if (topChildViewHolder != null) {
            topChildAdapterPosition = topChildViewHolder.getAdapterPosition();
        }

        if (topChildAdapterPosition == -1) return;

        // Retrieve or create a cached view holder for headers
        viewHolder = cachedViewHolder;
        if (viewHolder == null) {
            // Created once and reused for every section; only rebinding changes its content.
            viewHolder = adapterCallback.createHeaderViewHolder(recyclerView, headerViewType);
            cachedViewHolder = viewHolder;
        }

        // Bind header view holder to the current position
        int headerPosition = adapterCallback.getHeaderPosition(topChildAdapterPosition);
        // -1 means the top item belongs to no section, so no header is drawn this frame.
        if (headerPosition != -1) {
            adapterCallback.bindHeaderViewHolder(viewHolder, headerPosition);

            if (headerHeight == -1) {
                // Measure and layout the header view
                int parentWidth = recyclerView.getWidth() + recyclerView.getPaddingLeft() + recyclerView.getPaddingRight();
                int measuredWidth = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
                // UNSPECIFIED lets the header take its natural height, bounded only by its own
                // layout params.
                int measuredHeight = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);

                View headerView = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(headerView, "viewHolder.itemView");
                int widthSpec = ViewGroup.getChildMeasureSpec(measuredWidth, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), headerView.getLayoutParams().width);
                int heightSpec = ViewGroup.getChildMeasureSpec(measuredHeight, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), headerView.getLayoutParams().height);

                // Measure the header view with the calculated specs
                headerView.measure(widthSpec, heightSpec);
                // Measured only once. Later sections are bound into the same view but not
                // re-measured, so every header is drawn and hit-tested with this height.
                headerHeight = headerView.getMeasuredHeight();
                // Layout the header view to its measured dimensions
                headerView.layout(0, 0, headerView.getMeasuredWidth(), headerHeight);
            }
        } else {
            viewHolder = null;
        }

        // Handle transformations for sticky header
        if (viewHolder != null) {
            View headerView = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(headerView, "viewHolder.itemView");

            // Find the next visible child view below the header
            View nextChild = null;
            // Finds the first child whose top lies inside the header band (top exclusive, bottom
            // inclusive), i.e. the row the header overlaps.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View childView = recyclerView.getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(childView, "child");
                if (childView.getTop() > headerView.getTop() && childView.getTop() <= headerView.getBottom()) {
                    nextChild = childView;
                    break;
                }
            }

            if (nextChild != null) {
                // Determine the position of the next child view
                int nextChildPosition = -1;
                RecyclerView.ViewHolder nextChildViewHolder = recyclerView.getChildViewHolder(nextChild);
                if (nextChildViewHolder != null) {
                    nextChildPosition = nextChildViewHolder.getAdapterPosition();
                }
                // When the overlapped row starts a new section, the old header is pushed up by the
                // incoming one. Example: header height 48 and next top 30 give a shift of -18.
                if (nextChildPosition != -1 && adapterCallback.hasHeader(nextChildPosition)) {
                    // Returns before canvas.save, so no restore is owed and no header is drawn
                    // this frame.
                    if (nextChildPosition == 0) return; // Do not shift the top item
                    // Push the header up vertically by the next header
                    canvas.save();
                    float nextTop = nextChild.getTop();
                    View headerItemView = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(headerItemView, "viewHolder.itemView");
                    canvas.translate(0.0f, nextTop - headerItemView.getHeight());
                } else {
                    canvas.save();
                    // A zero translation keeps the save/restore pairing the same on every branch.
                    canvas.translate(0.0f, 0.0f);
                }
            } else {
                canvas.save();
                canvas.translate(0.0f, 0.0f);
            }

            // Draw the header view
            viewHolder.itemView.draw(canvas);
            // Matches the single save made in whichever branch ran.
            canvas.restore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // Intercept touch events on the header view
        return motionEvent.getAction() == MotionEvent.ACTION_DOWN && motionEvent.getY() <= headerHeight;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

/*
 * Adapts ItemTouchHelper to a FieldAdapter so that rows can be dragged vertically and swiped
 * sideways. Each gesture is allowed only while editing is enabled and no holder is clicked. It
 * also works only on holders that implement ItemTouchHelperViewHolder and report themselves
 * touchable. Moves and swipes go to the adapter by adapter position, and a swiped row fades as it
 * slides.
 */
package app.swipe

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import accountdetail.FieldAdapter
import kotlin.math.abs

class SwipeCallback(delegate: FieldAdapter) : ItemTouchHelper.Callback() {
    /**
     * Stored as ItemTouchAdapter, so only that interface's methods are called on the adapter.
     */
    private val delegate: ItemTouchAdapter = delegate

    override fun isLongPressDragEnabled(): Boolean = delegate.isEditEnabled() && delegate.hasNoClickedHolder()

    override fun isItemViewSwipeEnabled(): Boolean = delegate.isEditEnabled() && delegate.hasNoClickedHolder()

    /**
     * Non-touchable holders get 0, so they cannot be dragged or swiped at all.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (isTouchViewHolder(viewHolder)) {
            ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    ItemTouchHelper.START or ItemTouchHelper.END)
        } else 0

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Rejects the move when editing is off or either row is not touchable. Returning false
        // leaves both rows in place.
        if (!delegate.isEditEnabled() || !isTouchViewHolder(source) || !isTouchViewHolder(target)) return false
        delegate.onItemMove(source.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Editing is checked again because it may have been turned off after the swipe began.
        if (isTouchViewHolder(viewHolder) && delegate.isEditEnabled())
            delegate.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with distance. On a 400 px wide row, dX of -100 gives 0.75, and
            // a full-width swipe gives 0.
            val alpha = 1.0f - abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = dX
        } else super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state is skipped here, because clearView handles the end of a gesture.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is ItemTouchHelperViewHolder) {
            viewHolder.onItemSelected()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Only touch-capable holders get the default reset and the cleared callback.
        if (viewHolder is ItemTouchHelperViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1.0f//Item views are reused, so restore the alpha changed while swiping
            viewHolder.onItemCleared()
        }
    }

    companion object {
        fun isTouchViewHolder(viewHolder: RecyclerView.ViewHolder) =
            viewHolder is ItemTouchHelperViewHolder && viewHolder.isTouchable
    }
}

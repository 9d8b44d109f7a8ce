/*
 * On long press, shows a popup listing the owner's quick actions for this account and returns true
 * so the press is consumed. One vertical item is inflated per action into the popup's container;
 * tapping an item hands it to the popup's selection handler, which is built from an
 * EditActionHandler, and then dismisses the window. The window is then sized and placed next to
 * the pressed view, either above or below it depending on which side has more room. An arrow
 * points at the view, and the animation is chosen by where that arrow falls across the screen's
 * quarters.
 */
package app.accountlist

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.account.AccountDescription
import app.popup.ItemAction
import app.popup.ActionPopup
import app.popup.ItemClickHandler
import uiutil.UiHelper
import com.google.android.material.textview.MaterialTextView
import com.selmedor.benny.R

class AccountLongClickListener(val owner: AccountListAdapter, val account: AccountDescription) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val actions = owner.quickActions(account.id)
        val actionHandler = EditActionHandler(owner, account)
        val context = v.context
        val clickHandler = ItemClickHandler(actionHandler)
        val popup = ActionPopup(context, clickHandler)
        val iterator: Iterator<*> = actions.iterator()

        while (iterator.hasNext()) {
            val item = iterator.next() as ItemAction
            val itemView = popup.inflater.inflate(R.layout.action_item_vertical, null, false)
            // Resolve the item's child views, reporting the first one that is missing
            var missingId = R.id.iv_icon
            val ivIcon: ImageView? = ViewBindings.findChildViewById(itemView, R.id.iv_icon)
            if (ivIcon != null) {
                missingId = R.id.tv_title
                val tvTitle: MaterialTextView? = ViewBindings.findChildViewById(itemView, R.id.tv_title)
                if (tvTitle != null) {
                    val root = itemView as LinearLayout
                    val rootContext = popup.rootView.context
                    ivIcon.setImageDrawable(UiHelper.loadThemedDrawable(rootContext, item.iconRes, item.tint.styleRes))
                    tvTitle.text = popup.rootView.context.getString(item.titleRes)
                    root.setOnClickListener { popup.onItemSelected(item); popup.window.dismiss() }
                    // The post-increment of the popup's shared childPosition keeps the items in
                    // the same order as the actions.
                    popup.tracksContainer.addView(root, popup.childPosition++)
                    continue
                }
            }
            // Reached only when a child view is missing; missingId names the first one that was
            // not found.
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
        popup.window.setBackgroundDrawable(null as Drawable?)
        popup.window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.window.isTouchable = true
        popup.window.isFocusable = true
        popup.window.isOutsideTouchable = true
        popup.window.contentView = popup.rootView
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val anchorRect = Rect(location[0], location[1], location[0] + v.width, location[1] + v.height)
        popup.rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val rootHeight = popup.rootView.measuredHeight
        // The width is measured once and cached, so later shows reuse the first measured width.
        if (popup.savedWidth == 0) {
            popup.savedWidth = popup.rootView.measuredWidth
        }
        val displayFrame = Rect()
        popup.rootView.getWindowVisibleDisplayFrame(displayFrame)
        val screenWidth = displayFrame.width()
        val screenHeight = displayFrame.height()
        // Example: screenWidth 1080, left 900, savedWidth 300, view width 100 gives 1200 > 1080,
        // so shifted = 700 and the popup's right edge lines up with the view's right edge at 1000;
        // negative results clamp to 0.
        val xPos = if (anchorRect.left + popup.savedWidth > screenWidth) {
            val shifted = anchorRect.left - (popup.savedWidth - v.getWidth())
            if (shifted < 0) 0 else shifted
        } else {
            // A view wider than the popup gets the popup centred under it; otherwise the two share
            // a left edge.
            if  (v.getWidth() > popup.savedWidth) anchorRect.centerX() - popup.savedWidth / 2 else anchorRect.left
        }
        // Measured from the popup's left edge, so the arrow lands under the view's centre.
        val arrowPos = anchorRect.centerX() - xPos
        val dyTop = anchorRect.top
        var yPos = anchorRect.bottom
        val dyBottom = screenHeight - anchorRect.bottom
        // Ties go below the view.
        val onTop = dyTop > dyBottom
        if (onTop) {
            if (rootHeight > dyTop) {
                // The popup does not fit above, so its scroller is shrunk and the window is pinned
                // near the top of the screen.
                popup.scroller.layoutParams.height = dyTop - v.height
                yPos = 15
            } else {
                // The popup's bottom edge meets the view's top edge.
                yPos = dyTop - rootHeight
            }
        } else if (rootHeight > dyBottom) {
            // Below the view, only the scroller height is capped; yPos stays at the view's bottom.
            popup.scroller.layoutParams.height = dyBottom
        }

        val arrowId = if (onTop) R.id.arrow_down else R.id.arrow_up
        val shownArrow = if (arrowId == R.id.arrow_up) popup.arrowUp else popup.arrowDown
        val hiddenArrow = if (arrowId == R.id.arrow_up) popup.arrowDown else popup.arrowUp
        val arrowWidth = popup.arrowUp.measuredWidth
        shownArrow.setVisibility(View.VISIBLE)
        val arrowParams = shownArrow.layoutParams as ViewGroup.MarginLayoutParams
        // The arrow is centred on arrowPos, using arrowUp's width for either arrow.
        arrowParams.leftMargin = arrowPos - arrowWidth / 2
        hiddenArrow.setVisibility(View.INVISIBLE)
        val arrowCenter = anchorRect.centerX() - popup.arrowUp.measuredWidth / 2
        val quarterWidth = screenWidth / 4

        // With screenWidth 1080 the quarter is 270: an arrowCenter of 200 picks Left, 500 picks
        // Center and 900 picks Right.
        val animationStyle = if (arrowCenter > quarterWidth) {
            if (arrowCenter > quarterWidth && arrowCenter < quarterWidth * 3) {
                if (onTop) R.style.Animations_PopUpMenu_Center else R.style.Animations_PopDownMenu_Center
            } else {
                if (onTop) R.style.Animations_PopUpMenu_Right else R.style.Animations_PopDownMenu_Right
            }
        } else {
            if (onTop) R.style.Animations_PopUpMenu_Left else R.style.Animations_PopDownMenu_Left
        }
        popup.window.setAnimationStyle(animationStyle)
        popup.window.showAtLocation(v, Gravity.NO_GRAVITY, xPos, yPos)
        return true
    }
}

/*
 * A RecyclerView adapter over a public, mutable list of AccountGroup items that marks one row as
 * selected with a radio button. Callers fill items and call refresh. A tap moves the selection,
 * rebinds every row and passes the tapped group to the callback.
 */
package app.accountlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountGroup
import app.binding.AccountListItemSelectableBinding
import uiutil.UiHelper

/** The drawer's categories, one of them selected. A tap selects the row and hands its group on. */
class DrawerAdapter(private val onItemClick: (AccountGroup) -> Unit) : RecyclerView.Adapter<DrawerAdapter.GroupViewHolder>() {
    /**
     * The list is exposed as a plain field to Java callers. The adapter does not observe it, so
     * every change must be followed by refresh.
     */
    @JvmField
    val items = ArrayList<AccountGroup>()

    /**
     * Not clamped when items shrink. A value past the end leaves no row checked.
     */
    @JvmField
    var selectedPosition = 0

    class GroupViewHolder(val binding: AccountListItemSelectableBinding) : RecyclerView.ViewHolder(binding.cardView)

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupViewHolder(AccountListItemSelectableBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView))

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = items[position]
        val context = holder.itemView.context
        holder.binding.nameView.text = group.getTitle(context)
        holder.binding.imageView.setImageDrawable(UiHelper.loadThemedDrawable(context, group.getIconRes(context), group.themeRes))
        holder.binding.radioButton.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it is bound, so it follows
            // rows that have moved since binding.
            selectedPosition = holder.bindingAdapterPosition
            // A full refresh redraws both the old and the new selected row.
            refresh()
            onItemClick(items[selectedPosition])
        }
    }
}

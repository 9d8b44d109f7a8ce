/*
 * Adapter that lists every StorageLocations entry in declaration order and bolds the entry equal
 * to current. Each row's click goes to a DispatchingClickListener built with this adapter and the
 * row's holder. controller and onFieldTypeSelected are public so they can be reached through the
 * adapter.
 */
package app.form

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import accountdetail.DispatchingClickListener
import app.dao.FieldType
import com.selmedor.benny.R

/** The list of input types in the input-type dialog; the current one is bold, a tap picks one. */
class FieldTypePicker(
    val controller: DialogFragment,
    private val inflater: LayoutInflater,
    private val current: StorageLocations,
    val onFieldTypeSelected: (FieldType) -> Unit,
) : RecyclerView.Adapter<FieldTypePicker.ViewHolder>() {
    /**
     * Fixed at construction; positions index straight into this list, so getItemCount and
     * onBindViewHolder always agree.
     */
    val items = StorageLocations.values().toList()

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.item_field_input_type, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.setText(items[position].title)
        holder.textView.setTypeface(null, if (items[position] == current) Typeface.BOLD else Typeface.NORMAL)
        // setOnClickListener replaces any earlier listener, so a recycled holder keeps exactly one
        // listener after rebinding.
        holder.textView.setOnClickListener(DispatchingClickListener(1, this, holder))
    }

    override fun getItemCount() = items.size
}

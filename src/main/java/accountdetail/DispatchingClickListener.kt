/*
 * Routes a click to one of several actions chosen by an integer code, casting the untyped target
 * and argument to the types that code expects. Codes 0 to 5 each expect a fixed pair of types, and
 * any other code expects a file chooser dialog and its adapter. A mismatched pair fails with
 * ClassCastException only when the view is clicked.
 */
package accountdetail

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.selmedor.benny.R
import app.form.FieldTypePicker
import app.form.InputTypeFieldView
import app.form.FieldInputType
import app.form.InputTypeFieldListener
import app.swipe.ReadOnlyViewHolder
import app.dao.FieldType
import app.ui.listeners.HelpDialogFragment
import app.popup.ActionPopup
import app.popup.ItemAction
import app.settings.SyncMethodAdapter
import app.settings.SyncMethod
import app.accountlist.FileChooserDialog
import app.accountlist.FileChooserAdapter
import app.util.AppUtils

class DispatchingClickListener(private val type: Int, private val target: Any, private val argument: Any)
	: View.OnClickListener {

	override fun onClick(v: View?) {
		when (type) {
			0 -> {
				target as FieldAdapter
				argument as ReadOnlyViewHolder
				target.clickedViewHolder = argument
			}
			1 -> {
				target as FieldTypePicker
				argument as FieldTypePicker.ViewHolder
				// The holder's adapter position indexes the picker's items.
				val fieldIndex = argument.bindingAdapterPosition
				target.onFieldTypeSelected(FieldType.fromCode(target.items[fieldIndex].typeId))
				target.controller.dismiss()
			}
			2 -> {
				target as InputTypeFieldView
				argument as FieldInputType
				val fm = (target.itemView.context as FragmentActivity).supportFragmentManager
				val dialog = HelpDialogFragment(argument, InputTypeFieldListener(target))
				AppUtils.showDialog(fm, dialog)
			}
			3 -> {
				target as ActionPopup
				argument as ItemAction
				target.onItemSelected(argument)
				target.window.dismiss()
			}
			4 -> {
				target as SyncMethodAdapter
				argument as SyncMethodAdapter.MethodViewHolder
				val position = argument.bindingAdapterPosition
				// Maps the row position to the SyncMethod whose ordinal equals it. getValue throws
				// when there is none, for example position 3 with only three methods.
				target.callback(SyncMethod.values().associateBy { it.ordinal }.getValue(position))
				target.fragment.dismiss()
			}
			5 -> {
				target as () -> Unit
				argument as Snackbar
				// Runs the action first, then dismisses the snackbar.
				target()
				argument.dismiss()
			}
			else -> {
				target as FileChooserDialog
				argument as FileChooserAdapter
				val selectedIndex = argument.selectedIndex
				// -1 means no file is selected, so a toast is shown and the dialog stays open.
				if (selectedIndex == -1) {
					AppUtils.showToast(target.requireContext().applicationContext,
						target.getString(R.string.please_select_a_file))
				} else {
					target.onFileSelected(selectedIndex, target.files[selectedIndex])
					target.dismiss()
				}
			}
		}
	}
}

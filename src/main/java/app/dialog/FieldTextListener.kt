package app.dialog

import android.view.View
import android.widget.EditText
import app.account.Field
import com.selmedor.benny.R

// Rebuilds the field from the new name text and the content view's text
class FieldTextListener(
	private val nameView: EditText,
	private val view: View,
	private val field: Field,
	private val contentView: EditText,
	private val onFieldChanged: (Field, Field) -> Unit,
) : (String) -> Unit {
	override fun invoke(newText: String) {
		// The tag must already hold a Field, or this cast throws.
		val oldField = nameView.getTag(R.string.field) as Field
		// The new text is the name; the content view's text becomes the value only for types other
		// than FILE and REFERENCE.
		val newField = FieldEditor.applyFieldValue(view, field, newText, contentView.text.toString())
		FieldEditor.notifyFieldChanged(nameView, oldField, newField, onFieldChanged)
	}
}

package app.dialog

import android.view.View
import android.widget.EditText
import app.account.Field
import app.dao.FieldType
import com.selmedor.benny.R

object FieldEditor {

	fun findContentEditText(view: View): EditText {
		return view.findViewById(R.id.edit_text_content)
	}

	fun applyFieldValue(
		view: View,
		field: Field,
		newText: String,
		contentText: String,
	): Field {
		// The returned field keeps the type of the field passed in; newText becomes its name and
		// the value below its content.
		val content = findContentEditText(view)
		// File and reference fields take their value from the content view's tag
		val value = when (field.type) {
			// A missing tag gives an empty value rather than failing.
			FieldType.FILE -> content.getTag(R.string.file) as String? ?: ""
			FieldType.REFERENCE -> content.getTag(R.string.account_id) as String? ?: ""
			else -> contentText
		}
		return Field.FieldFactory.copy(field, newText, value, 2)
	}

	fun notifyFieldChanged(
		nameView: EditText,
		old: Field,
		new: Field,
		onFieldChanged: (Field, Field) -> Unit,
	) {
		// Equal fields fire nothing. The tag is updated after the callback, so the next comparison
		// starts from the last reported field.
		if (old != new) {
			onFieldChanged.invoke(old, new)
			nameView.setTag(R.string.field, new)
		}
	}

	fun bindField(
		view: View,
		field: Field,
		onFieldChanged: (Field, Field) -> Unit,
	) {
		val nameView: EditText = view.findViewById(R.id.text_view_name)
		val content = findContentEditText(view)
		// Seeds the tag so the first edit has a previous field to compare against.
		nameView.setTag(R.string.field, field)
		content.setTag(R.string.listener, true)

		// Each rebuild starts from the originally bound field, with the content text as the value.
		val textChangedListener: (String) -> Unit = {
			val oldField = nameView.getTag(R.string.field) as Field
			val newField = applyFieldValue(view, field, nameView.text.toString(), it)
			notifyFieldChanged(nameView, oldField, newField, onFieldChanged)
		}
		content.addTextChangedListener(TagGatedTextWatcher(content, textChangedListener))
	}
}

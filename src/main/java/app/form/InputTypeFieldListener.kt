/*
 * Reads the row's current field from the name view's R.string.field tag, which each bind
 * refreshes. It reports a copy that differs only in type; choosing the type already set reports
 * nothing.
 */
package app.form

import android.widget.EditText
import app.account.Field
import app.dao.FieldType
import com.selmedor.benny.R

/** Gives the row's field the chosen type; the adapter then rebinds the row with that type's keyboard. */
class InputTypeFieldListener(private val fieldView: InputTypeFieldView) : (FieldType) -> Unit {
    override fun invoke(type: FieldType) {
        val old = fieldView.view.findViewById<EditText>(R.id.text_view_name).getTag(R.string.field) as Field
        if (old.type != type) fieldView.onFieldChanged(old, Field(old.name, type, old.content))
    }
}

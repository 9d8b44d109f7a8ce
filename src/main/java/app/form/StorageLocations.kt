/*
 * Each constant pairs a field-type code with android.text.InputType flags and a title string. Each
 * variation is OR-ed with its class, as InputType expects. The codes are not consecutive, so
 * ordinal and typeId differ from NUMBER on. For example, NUMBER has ordinal 1 but typeId 6.
 */
package app.form

import android.text.InputType
import androidx.annotation.StringRes
import com.selmedor.benny.R

/** The keyboard of a text row, by the code of its field type. */
enum class StorageLocations(@JvmField val typeId: Int, @JvmField val inputType: Int, @StringRes val title: Int) {
    TEXT(0, InputType.TYPE_CLASS_TEXT, R.string.input_type_text),
    NUMBER(6, InputType.TYPE_CLASS_NUMBER, R.string.input_type_number),
    PHONE(7, InputType.TYPE_CLASS_PHONE, R.string.input_type_phone),
    EMAIL(8, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, R.string.input_type_email),
    DATE(9, InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE, R.string.input_type_date),
    NAME(10, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME, R.string.input_type_name),
    URL(11, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI, R.string.input_type_url);

    companion object
}

/** The name DispatchingClickListener casts the picker's argument to. */
typealias FieldInputType = StorageLocations

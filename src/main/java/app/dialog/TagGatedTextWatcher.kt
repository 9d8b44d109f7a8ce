package app.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.selmedor.benny.R

/**
 * A [TextWatcher] that forwards [afterTextChanged] callback only when the
 * [EditText] has its [R.string.listener] tag set to `true`.
 */
class TagGatedTextWatcher(
    private val editText: EditText,
    private val callback: (String) -> Unit,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // The tag must be set before the first text change, because an unset tag reads as null and
        // the cast to Boolean throws.
        if (editText.getTag(R.string.listener) as Boolean) {
            callback(s.toString())
        }
    }
}

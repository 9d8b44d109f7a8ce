/*
 * Sets the text without touching the listener tag, so the content watcher sees the generated
 * password as if it were typed.
 */
package app.form

/** Writes the password chosen in the generator into the row, which reports the change. */
class PasswordDialogListener(private val fieldView: PasswordFieldView) : (String) -> Unit {
    override fun invoke(password: String) {
        fieldView.getViewContent().setText(password)
    }
}

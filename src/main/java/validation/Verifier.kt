/*
 * Validates the login form's password fields, leaving each refusal's message on the field it
 * concerns.
 */
package validation

import com.google.android.material.textfield.TextInputEditText
import com.selmedor.benny.R

/** Checks the login form; each check returns true when the input is refused and sets its message on the field. */
object Verifier {
    fun isPasswordRefused(password: TextInputEditText): Boolean {
        if (password.text.isNullOrEmpty()) {
            password.error = password.context.getString(R.string.password_empty)
            return true
        }
        return false
    }

    fun isPasswordPairRefused(password: TextInputEditText, passwordVerify: TextInputEditText): Boolean {
        // Empty is checked first, so an empty password shows only that message; e.g. "abc" against
        // "abd" sets the mismatch message on the confirmation field.
        if (isPasswordRefused(password)) return true
        if (password.text.toString() != passwordVerify.text.toString()) {
            passwordVerify.error = passwordVerify.context.getString(R.string.password_mismatch)
            return true
        }
        return false
    }
}

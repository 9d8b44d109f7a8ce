/*
 * Shows PasswordDialog in a bare AppCompatActivity, turns off the lower-case, upper-case and
 * special-character switches, and generates a password, which must then be 64 digits. Pressing use
 * hands that text to the callback given to the constructor and removes the dialog. The main looper
 * is idled after showing and after using, so the fragment transactions run.
 */
package app.dialog

import android.os.Looper
import android.widget.Button
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import com.selmedor.benny.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uiutil.UiHelper

@RunWith(RobolectricTestRunner::class)
class PasswordDialogTest {
    @Test
    fun generatesFromTheChosenSetsAndHandsThePasswordOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var received: String? = null
        val dialog = PasswordDialog { received = it }
        UiHelper.showDialog(activity.supportFragmentManager, dialog)
        shadowOf(Looper.getMainLooper()).idle()
        val window = dialog.requireDialog()
        // Only the digit switch is left on, so every generated character must be a digit.
        for (id in intArrayOf(R.id.switch_use_a_to_z_lower, R.id.switch_use_a_to_z_upper, R.id.switch_use_specials)) {
            window.findViewById<CompoundButton>(id).isChecked = false
        }
        window.findViewById<Button>(R.id.button_generate).performClick()
        val password = dialog.passwordEditText.text.toString()
        assertEquals(64, password.length)
        assertTrue(password.all { it.isDigit() })

        window.findViewById<Button>(R.id.button_use).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(password, received)
        // isAdded being false shows that the dialog removed itself after handing the password on.
        assertFalse(dialog.isAdded)
    }
}

/*
 * Builds the logout countdown dialog around the callback, adapting the plain function to
 * SessionManager.LogoutCallback, and shows it through the fragment manager that UiHelper finds for
 * the context.
 */
package uiutil

import android.content.Context
import app.accountlist.LogoutDialog

/** Shows the logout countdown; the callback gets true if the user stayed, false if time ran out. */
class TimeoutWaitJob(private val context: Context, private val callback: (Boolean) -> Unit) {

    fun run() {
        val dialog = LogoutDialog(object : SessionManager.LogoutCallback {
            override fun invoke(stayed: Boolean) = callback(stayed)
        })
        UiHelper.showDialog(UiHelper.supportFragmentManagerOf(context), dialog)
    }
}

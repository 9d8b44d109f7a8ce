/*
 * Routes clicks from several screens through one View.OnClickListener: kind picks a branch, and
 * target is cast to the object that branch expects. Most dialog branches dismiss the dialog and
 * invoke its callback, though the order of those two steps differs by branch.
 */
package app.landing

import android.view.View
import app.accountlist.ExitAppDialog
import app.accountlist.LogoutDialog
import app.dialog.ActionDialogFragment
import app.dialog.UnsavedChangesDialog.UnsavedChangesAction
import app.dialog.UnsavedChangesDialog
import app.ui.listeners.HelpDialogFragment
import app.ui.listeners.SendFeedbackDialog
import com.selmedor.benny.landing.ui.LandingActivity

// Shared click listener; kind selects which screen's handler runs on target.
class ViewClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * kind must match the type of target: a mismatch throws ClassCastException, and any kind
     * outside 0 to 8 is treated as a LogoutDialog.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Kind 0 also needs the fragment's activity to be a LandingActivity, and
                // requireActivity throws if the fragment is not attached.
                val fragment = target as LandingFragment
                (fragment.requireActivity() as LandingActivity).pickDropboxBackup()
            }
            1 -> {
                val dialog = target as SendFeedbackDialog
                dialog.callback("")
                dialog.dismiss()
            }
            2 -> (target as ActionDialogFragment).dismiss()
            3 -> (target as ActionDialogFragment).dismiss()
            4 -> {
                val dialog = target as UnsavedChangesDialog
                dialog.dismiss()
                // Kinds 4 and 6 dismiss first and call back afterwards, the reverse of kinds 1, 7
                // and 8.
                dialog.onResult(UnsavedChangesAction.SAVE)
            }
            // Kind 5 wraps a plain function; the cast cannot check its parameter types, so a
            // lambda of the wrong shape fails only when it is invoked.
            5 -> (target as ((View) -> Unit))(v)
            6 -> {
                val dialog = target as ActionDialogFragment
                dialog.dismiss()
                dialog.onConfirm(true)
            }
            7 -> {
                val dialog = target as HelpDialogFragment
                dialog.callback(dialog.data)
                dialog.dismiss()
            }
            8 -> {
                val dialog = target as ExitAppDialog
                dialog.onConfirm()
                dialog.dismiss()
            }
            else -> {
                val dialog = target as LogoutDialog
                dialog.onLogout(true)
                dialog.timer.cancel()
                dialog.dismiss()
            }
        }
    }
}

/*
 * Drives the help dialog and the feedback dialog as the main account-list screen opens them, with
 * a new database opened before each test. openHelp builds the activity and fires the settings
 * menu's feedback option, and openFeedback builds on it by clicking one of help's containers. Both
 * return the activity with the newest dialog fragment cast to the type expected. Every click is
 * followed by settle, so posted work has run before an assertion reads its effect.
 */
package app.ui.listeners

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.account.SettingsOption
import app.accountlist.MenuOptionListener
import app.testing.openNewDatabase
import app.testing.settle
import com.selmedor.benny.R
import com.selmedor.benny.main.ui.AccountListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Help & FAQ and feedback, as the main screen opens them. */
@RunWith(RobolectricTestRunner::class)
class HelpAndFeedbackTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun openDatabase() {
        openNewDatabase(context)
    }

    /**
     * The most recently added dialog fragment is the one just opened; last() throws when none is
     * present, so a dialog that failed to open fails the test here.
     */
    private fun AccountListActivity.dialog() = supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    private fun DialogFragment.click(id: Int) {
        dialog!!.findViewById<View>(id).performClick()
        settle()
    }

    /** The main screen's settings menu opens help. */
    private fun openHelp(): Pair<AccountListActivity, HelpDialogFragment> {
        val activity = Robolectric.buildActivity(AccountListActivity::class.java).setup().get()
        settle()
        MenuOptionListener(activity).onBoomButtonClick(SettingsOption.FEEDBACK.code)
        settle()
        return activity to activity.dialog() as HelpDialogFragment
    }

    /** Help's send-feedback or contact-us container opens the feedback dialog. */
    private fun openFeedback(container: Int): Pair<AccountListActivity, SendFeedbackDialog> {
        val (activity, help) = openHelp()
        help.click(container)
        return activity to activity.dialog() as SendFeedbackDialog
    }

    @Test
    fun helpLoadsTheRestOfTheAnswers() {
        val (_, help) = openHelp()
        val answers = help.dialog!!.findViewById<RecyclerView>(R.id.recycler_view).adapter!!
        assertEquals(FaqData.baseFaqs.size, answers.itemCount)
        // Loading more grows the list from baseFaqs to allFaqs and hides the button, so it can't
        // be pressed a second time.
        help.click(R.id.button_load_more)
        assertEquals(FaqData.allFaqs.size, answers.itemCount)
        assertEquals(View.GONE, help.dialog!!.findViewById<View>(R.id.button_load_more).visibility)
    }

    @Test
    fun sendStartsAnEmailWithTheText() {
        val mailApp = ComponentName("mail", "mail.Compose")
        // Registers an activity that answers ACTION_SENDTO with a mailto scheme, so sending finds
        // a mail app; without this the send takes the no-mail-app path checked below.
        shadowOf(context.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(context.packageManager).addIntentFilterForActivity(mailApp,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        val (activity, feedback) = openFeedback(R.id.send_feedback_container)
        feedback.dialog!!.findViewById<EditText>(R.id.editText).setText("Nice & quick")
        feedback.click(R.id.button_send)

        // The started intent carries the mail intent in EXTRA_INTENT, so the assertions read that
        // inner intent.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // "Nice & quick" must arrive encoded as Nice%20%26%20quick: each space becomes %20 and the
        // ampersand %26, so it can't split the mailto query.
        assertTrue(mail.data.toString().endsWith("body=Nice%20%26%20quick"))
        // After settle the dismissal may still be under way, so either being removed or no longer
        // added counts as closed.
        assertTrue(feedback.isRemoving || !feedback.isAdded)
    }

    @Test
    fun withNoMailAppTheUserIsTold() {
        val (_, feedback) = openFeedback(R.id.contact_us_container)
        feedback.dialog!!.findViewById<EditText>(R.id.editText).setText("Help")
        feedback.click(R.id.button_send)
        // No activity answers mailto in this test, so send reports the missing mail app with this
        // toast.
        assertEquals(context.getString(R.string.email_app_not_found_on_device), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelAndAnEmptyMessageCloseWithoutSending() {
        val (activity, feedback) = openFeedback(R.id.contact_us_container)
        feedback.click(R.id.button_cancel)
        assertTrue(!feedback.isAdded)
        // A second activity is built, so the checks below cover the started-activity queues of
        // both the cancelled and the blank-message flows.
        val (blank, empty) = openFeedback(R.id.send_feedback_container)
        empty.dialog!!.findViewById<EditText>(R.id.editText).setText("   ")
        empty.click(R.id.button_send)
        assertTrue(!empty.isAdded)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(shadowOf(blank).nextStartedActivity)
        // Neither cancel nor a whitespace-only message shows a toast, unlike a send with no mail
        // app.
        assertNull(ShadowToast.getLatestToast())
    }
}

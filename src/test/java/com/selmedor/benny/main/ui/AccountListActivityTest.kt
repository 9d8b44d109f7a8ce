package com.selmedor.benny.main.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountDetail
import app.account.CategoryType
import app.account.Field2
import app.accountlist.CategoryPickerDialog
import app.accountlist.SyncInfoDialog
import app.dao.AppDatabase
import app.dao.FieldType
import app.dao.InstanceFactory
import app.dropbox.DropboxServerStandIn
import app.util.AppUtils
import com.selmedor.benny.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import uiutil.CryptoUtils
import java.io.File

/** The main screen's jobs, reached with a database that the program created and signed in to. */
@RunWith(RobolectricTestRunner::class)
class AccountListActivityTest {
    @get:Rule
    val temp = TemporaryFolder()
    private val context: Context = RuntimeEnvironment.getApplication()
    private var server: DropboxServerStandIn? = null

    @Before
    fun signIn() {
        context.deleteDatabase("pma.db")
        AppDatabase.INSTANCE.instance = null
        @Suppress("UNCHECKED_CAST")
        AppDatabase.INSTANCE.initializer = InstanceFactory.INSTANCE as (Context) -> AppDatabase
        AppDatabase.passwordKey = CryptoUtils.deriveKey("secret", CryptoUtils.SECRET_KEY)
        AppDatabase.getInstance(context).getDatabase()
    }

    @After
    fun stopServer() {
        server?.stop()
    }

    private fun serveUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out; last toast " + ShadowToast.getTextOfLatestToast())
    }

    private fun start(): AccountListActivity =
        Robolectric.buildActivity(AccountListActivity::class.java).setup().get()
            .also { activity -> serveUntil { activity.drawerAdapter.value.items.isNotEmpty() } }

    private fun names(activity: AccountListActivity) = activity.accountAdapter.value.accounts.map { it.name }

    private fun rowOf(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private inline fun <reified T> shown(activity: AccountListActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** Adds an account as the menu does: the category picker, then the account form comes back filled in. */
    private fun addAccount(activity: AccountListActivity, category: CategoryType, name: String, password: String) {
        shadowOf(activity).clickMenuItem(R.id.action_add)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shown<CategoryPickerDialog>(activity)!!
        rowOf(picker.binding.recyclerView, picker.categories.indexOfFirst { it.type == category.code }).performClick()
        serveUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val form = shadowOf(activity).nextStartedActivity
        val blank = form.getParcelableExtra<AccountDetail>("accountDetail")!!
        assertEquals(0L, blank.id)
        val filled = AccountDetail(0L, false, blank.categoryType, blank.categoryName, blank.categoryImage, blank.categoryTheme,
            listOf(Field2("Name", FieldType.TEXT, name), Field2("Password", FieldType.PASSWORD, password)))
        shadowOf(activity).receiveResult(form, Activity.RESULT_OK, Intent().putExtra("accountDetail", filled))
        serveUntil { name in names(activity) }
    }

    private fun startServer(signedIn: Boolean = true): File {
        val cloud = temp.newFolder("cloud")
        server = DropboxServerStandIn(cloud, 0, "Ann Example")
        AppUtils.getPreferences(context).edit().putString("dropbox_host", server!!.url())
            .putString("access-token", if (signedIn) "token" else "").commit()
        return cloud
    }

    private fun syncResult(activity: AccountListActivity): String {
        serveUntil { shown<SyncInfoDialog>(activity)?.binding != null }
        assertEquals(View.GONE, activity.progressBarMain.visibility)
        return shown<SyncInfoDialog>(activity)!!.editTextResult.text.toString()
    }

    @Test
    fun syncUploadsTheNewerLocalDatabaseAndShowsTheResult() {
        val cloud = startServer()
        val activity = start()
        addAccount(activity, CategoryType.WEB, "Mail", "pw")
        shadowOf(activity).clickMenuItem(R.id.action_sync)
        assertEquals(context.getString(R.string.succeeded), syncResult(activity))
        assertEquals(context.getDatabasePath("pma.db").readBytes().toList(), File(cloud, "pma.db").readBytes().toList())
    }

    @Test
    fun syncRestoresTheNewerDropboxCopyAndUndoBringsBackTheLocalOne() {
        val cloud = startServer()
        val activity = start()
        AppDatabase.getInstance(context).close()
        context.getDatabasePath("pma.db").copyTo(File(cloud, "pma.db"))
        addAccount(activity, CategoryType.WEB, "Mail", "pw")
        File(cloud, "pma.db").setLastModified(System.currentTimeMillis() + 60_000)

        shadowOf(activity).clickMenuItem(R.id.action_sync)
        assertEquals(context.getString(R.string.succeeded), syncResult(activity))
        serveUntil { names(activity).isEmpty() }

        shown<SyncInfoDialog>(activity)!!.binding.buttonUndo.performClick()
        serveUntil { activity.isFinishing || names(activity) == listOf("Mail") }
        AppDatabase.getInstance(context).close()
        assertEquals(listOf("Mail"), names(start()))
    }

    @Test
    fun syncEndsWithAFailureWhenDropboxCannotBeRead() {
        val cloud = startServer()
        val activity = start()
        server!!.stop()
        server = null
        shadowOf(activity).clickMenuItem(R.id.action_sync)
        assertEquals(context.getString(R.string.failed), syncResult(activity))
        assertEquals("Sync failed, Cannot access Dropbox App folder", ShadowToast.getTextOfLatestToast())
        assertFalse(File(cloud, "pma.db").exists())
    }

    @Test
    fun syncWithoutSignInAsksForItAndContinuesAfterwards() {
        val cloud = startServer(signedIn = false)
        val controller = Robolectric.buildActivity(AccountListActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(activity).clickMenuItem(R.id.action_more)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3)
        val signIn = shadowOf(activity).nextStartedActivity
        Robolectric.buildActivity(app.dropbox.DropboxSignInStandIn::class.java, signIn).setup()
        controller.pause().resume()
        assertEquals(context.getString(R.string.succeeded), syncResult(activity))
        assertEquals(true, File(cloud, "pma.db").exists())
        serveUntil { AppUtils.getUserName(context) == "Ann Example" }
    }
}

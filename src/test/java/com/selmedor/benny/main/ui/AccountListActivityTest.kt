/*
 * Drives AccountListActivity under Robolectric against a freshly created, signed-in database and
 * checks what a user can do on it: list, filter and search accounts, use quick actions, back up
 * and restore, delete, time out, change the master password and sync with Dropbox. Each test
 * starts the screen through start(), which waits until the drawer has items, and then acts the way
 * a user would, through menu items, dialog buttons and results returned to started activities.
 * Work finishes asynchronously, so serveUntil drains the main looper and polls a condition until
 * state has settled before anything is asserted. Sync tests share a local server whose address and
 * token go into default preferences before the activity starts, and the After hook stops it.
 */
package com.selmedor.benny.main.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.net.Uri
import android.os.Environment
import android.view.View
import app.accountlist.ChooseStoragePathDialog
import app.accountlist.FileChooserDialog
import org.robolectric.shadows.ShadowEnvironment
import android.content.ClipboardManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import app.account.SettingsOption
import app.accountlist.DeleteDatabaseDialog
import app.accountlist.ExitAppDialog
import app.accountlist.FileInfoDialog
import app.accountlist.LogoutDialog
import app.dialog.BackupRestoreDatabase
import app.popup.ItemAction
import app.ui.listeners.HelpDialogFragment
import org.junit.Assert.assertTrue
import runnables.DispatchRunnable
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountDetail
import app.account.CategoryType
import app.account.ColorTheme
import app.account.IconCatalog
import androidx.core.view.GravityCompat
import app.account.Field
import app.accountlist.CategoryPickerDialog
import app.accountlist.SyncInfoDialog
import app.dao.AppDatabase
import app.dao.FieldType
import app.testing.openNewDatabase
import app.dialog.ActionDialogFragment
import android.widget.EditText
import net.sqlcipher.database.SQLiteException
import org.junit.Assert.assertThrows
import app.dropbox.DropboxServerStandIn
import app.util.AppUtils
import com.selmedor.benny.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
    /**
     * Each test gets a fresh folder, and startServer uses it as the server's file store, so cloud
     * files never carry over from one test to the next.
     */
    @get:Rule
    val temp = TemporaryFolder()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Only startServer sets this, so it stays null in tests without a server, which is why
     * stopServer uses a safe call. A test that stops the server early sets it back to null so it
     * is not stopped a second time.
     */
    private var server: DropboxServerStandIn? = null

    /**
     * Runs before every test, so each test finds a database that exists and is already open with
     * its key, which is the state the main screen expects after sign-in.
     */
    @Before
    fun signIn() {
        openNewDatabase(context).getDatabase()
    }

    @After
    fun stopServer() {
        server?.stop()
    }

    /**
     * Each round first runs everything queued on the main looper, so results that background
     * threads post back reach the UI, and only then checks done. The failure message includes the
     * latest toast because the screen reports most errors that way.
     */
    private fun serveUntil(done: () -> Boolean) {
        repeat(1000) {   // up to ten seconds, for loaded machines
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out; last toast " + ShadowToast.getTextOfLatestToast())
    }

    /**
     * Takes the activity through create, start and resume, then waits until the drawer adapter has
     * items, which marks the first load as finished. Tests that need the controller build the
     * activity themselves.
     */
    private fun start(): AccountListActivity =
        Robolectric.buildActivity(AccountListActivity::class.java).setup().get()
            .also { activity -> serveUntil { activity.drawerAdapter.value.items.isNotEmpty() } }

    /**
     * Reads the names from the account adapter, so the result reflects the current filter, search
     * and sort rather than the whole database.
     */
    private fun names(activity: AccountListActivity) = activity.accountAdapter.value.accounts.map { it.name }

    /**
     * Closing the shared instance makes the new activity reopen the file, so the names come from
     * what was written to disk and not from memory.
     */
    private fun namesAfterRestart(): List<String> {
        AppDatabase.getInstance(context).close()
        return names(start())
    }

    /**
     * Robolectric does not lay out views by itself, so the list is measured and laid out at a
     * fixed 1080 by 4000 first; without this the view holder lookup returns null. Only positions
     * that fit in that height get a holder, so a position further down fails the non-null
     * assertion.
     */
    private fun rowOf(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns the newest attached fragment of type T, or null; lastOrNull picks the latest one
     * when an earlier instance is still attached.
     */
    private inline fun <reified T> shown(activity: AccountListActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** Adds an account as the menu does: the category picker, then the account form comes back filled in. */
    private fun addAccount(activity: AccountListActivity, category: CategoryType, name: String, password: String, url: String = "") {
        // The add item opens the category picker, and idling lets its fragment transaction commit
        // so that shown can find it.
        shadowOf(activity).clickMenuItem(R.id.action_add)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shown<CategoryPickerDialog>(activity)!!
        // Picker rows follow its categories list, so the row index is the position of the wanted
        // category code.
        rowOf(picker.binding.recyclerView, picker.categories.indexOfFirst { it.type == category.code }).performClick()
        serveUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val form = shadowOf(activity).nextStartedActivity
        val blank = form.getParcelableExtra<AccountDetail>("accountDetail")!!
        // The form is received as a started activity carrying a blank detail; id 0 marks an
        // account that does not exist yet.
        assertEquals(0L, blank.id)
        // Builds the result the form would return: the blank's category data plus Name, Password
        // and Website fields, keeping id 0 so the account is inserted as new.
        val filled = AccountDetail(0L, false, blank.categoryType, blank.categoryName, blank.categoryImage, blank.categoryTheme,
            listOf(Field("Name", FieldType.TEXT, name), Field("Password", FieldType.PASSWORD, password), Field("Website", FieldType.TEXT_URL, url)))
        shadowOf(activity).receiveResult(form, Activity.RESULT_OK, Intent().putExtra("accountDetail", filled))
        // Waiting until the name appears in the adapter confirms the insert finished and the list
        // reloaded before the caller goes on.
        serveUntil { name in names(activity) }
    }

    /**
     * Port 0 lets the system pick a free port, and the server URL and a token are written to the
     * preferences the sync code reads. With signedIn false an empty token is stored, which sends
     * sync into sign-in. commit writes synchronously, so the activity started next already sees
     * both values.
     */
    private fun startServer(signedIn: Boolean = true): File {
        val cloud = temp.newFolder("cloud")
        server = DropboxServerStandIn(cloud, 0, "Ann Example")
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("dropbox_host", server!!.url())
            .putString("access-token", if (signedIn) "token" else "").commit()
        return cloud
    }

    /** Dropbox holds the database as it was before "Mail" was added on the device. */
    private fun startWithMailAddedAfterTheDropboxCopy(): Pair<File, AccountListActivity> {
        val cloud = startServer()
        val activity = start()
        // The database is closed before copying so the cloud copy is a complete file. That copy
        // holds no accounts, because Mail is added only locally afterwards.
        AppDatabase.getInstance(context).close()
        context.getDatabasePath("pma.db").copyTo(File(cloud, "pma.db"))
        addAccount(activity, CategoryType.WEB, "Mail", "pw")
        return cloud to activity
    }

    private fun syncResult(activity: AccountListActivity): String {
        // Waiting for the binding means the dialog's view exists. The hidden progress bar then
        // shows sync has ended before its result text is read.
        serveUntil { shown<SyncInfoDialog>(activity)?.binding != null }
        assertEquals(View.GONE, activity.progressBarMain.visibility)
        return shown<SyncInfoDialog>(activity)!!.editTextResult.text.toString()
    }

    private fun click(dialog: DialogFragment?, id: Int) {
        // Idling after the click lets the handler, and any dismissal it causes, run before the
        // caller asserts.
        dialog!!.requireDialog().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun menuOption(activity: AccountListActivity, option: SettingsOption) {
        shadowOf(activity).clickMenuItem(R.id.action_more)
        // The option's code is used as its position in the settings list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option.code)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startedScreen(activity: AccountListActivity): String? {
        // Consumes the started intent and returns its class name, or null when the intent has no
        // component.
        serveUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.component?.className
    }

    /** Long-presses the account's card and picks the action in its popup. */
    private fun quickAction(activity: AccountListActivity, name: String, action: ItemAction) {
        // A long press opens a popup. The action is found by its title text, and the click is sent
        // to the parent of that text.
        rowOf(activity.recyclerView, names(activity).indexOf(name)).performLongClick()
        val found = ArrayList<View>()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewsWithText(found, context.getString(action.titleRes), View.FIND_VIEWS_WITH_TEXT)
        (found.single().parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsAccountsSortedAndTheDrawerFiltersThemWithoutHiddenCategories() {
        val activity = start()
        addAccount(activity, CategoryType.WEB, "Zed", "pw")
        addAccount(activity, CategoryType.WEB, "mail", "pw")
        addAccount(activity, CategoryType.BANK, "Savings", "pw")
        // The BANK account comes before the WEB ones, and mail comes before Zed even though 'Z'
        // sorts before 'm' by character code, so the order is not plain case-sensitive comparison.
        assertEquals(listOf("Savings", "mail", "Zed"), names(activity))
        val drawer = activity.drawerAdapter.value
        // All drawer titles except the last item must already be in case-insensitive alphabetical
        // order; the last item is left out of the check.
        assertEquals(drawer.items.map { it.getTitle(activity).lowercase() }.dropLast(1).sorted(),
            drawer.items.map { it.getTitle(activity).lowercase() }.dropLast(1))
        // Tapping the BANK row in the drawer limits the list to that category.
        rowOf(activity.binding.recyclerViewDrawer, drawer.items.indexOfFirst { it.type == CategoryType.BANK.code }).performClick()
        serveUntil { names(activity) == listOf("Savings") }
        // Opening and closing the drawer without animation runs the toggle, and the toolbar must
        // still have its navigation icon afterwards.
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START, false)
        assertNotNull(activity.binding.toolbar.navigationIcon)

        // A hidden category is a preference keyed by its code. A newly started screen leaves out
        // that category's accounts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("category_visibility_${CategoryType.BANK.code}", false).commit()
        val restarted = start()
        serveUntil { names(restarted) == listOf("mail", "Zed") }
    }

    @Test
    fun createsACategoryFromTheMenuAndTheDrawerShowsIt() {
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.action_create_category)
        val form = shadowOf(activity).nextStartedActivity
        val blank = form.getParcelableExtra<AccountDetail>("accountDetail")!!
        // The create-category form is opened with a single CREATE_CATEGORY field.
        assertEquals(listOf(FieldType.CREATE_CATEGORY), blank.fields.map { it.type })
        // Unlike addAccount, the returned detail passes true as the second argument and carries a
        // new name, icon and colour theme. Success shows up as a drawer item titled Games.
        val games = AccountDetail(0L, true, blank.categoryType, "Games", IconCatalog.findIdByIcon(R.drawable.ic_sports_esports),
            ColorTheme.Teal.ordinal, listOf(Field("Login", FieldType.TEXT, "")))
        shadowOf(activity).receiveResult(form, Activity.RESULT_OK, Intent().putExtra("accountDetail", games))
        serveUntil { activity.drawerAdapter.value.items.any { it.getTitle(activity) == "Games" } }
    }

    @Test
    fun searchFiltersByNameAndCollapsingRestoresTheList() {
        val activity = start()
        addAccount(activity, CategoryType.WEB, "Mail", "pw")
        addAccount(activity, CategoryType.WEB, "Shop", "pw")
        activity.searchMenuItem.expandActionView()
        (activity.searchMenuItem.actionView as SearchView).setQuery("AI", false)
        serveUntil { names(activity) == listOf("Mail") }
        activity.searchMenuItem.collapseActionView()
        serveUntil { names(activity) == listOf("Mail", "Shop") }
    }

    @Test
    fun tappedAccountOpensItsDetailAndWhatComesBackIsSaved() {
        val activity = start()
        addAccount(activity, CategoryType.WEB, "Mail", "pw")
        // The only account is at row 0, and tapping it opens the form with the stored detail.
        rowOf(activity.recyclerView, 0).performClick()
        serveUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val form = shadowOf(activity).nextStartedActivity
        val detail = form.getParcelableExtra<AccountDetail>("accountDetail")!!
        assertEquals("Mail", detail.fields.first { it.type == FieldType.TEXT }.content)
        // Keeping detail.id makes the result an update, so the list then holds only Post and not a
        // second row.
        val edited = AccountDetail(detail.id, false, detail.categoryType, detail.categoryName, detail.categoryImage, detail.categoryTheme,
            listOf(Field("Name", FieldType.TEXT, "Post"), Field("Password", FieldType.PASSWORD, "pw")))
        shadowOf(activity).receiveResult(form, Activity.RESULT_OK, Intent().putExtra("accountDetail", edited))
        serveUntil { names(activity) == listOf("Post") }
    }

    @Test
    fun quickActionsCopyThePasswordOpenTheUrlAndDeleteAfterConfirming() {
        val activity = start()
        // The URL is stored with two leading spaces and no scheme.
        addAccount(activity, CategoryType.WEB, "Mail", "secret pw", "  mail.example.org")
        quickAction(activity, "Mail", ItemAction.COPY_PASSWORD)
        assertEquals("secret pw", (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        quickAction(activity, "Mail", ItemAction.LAUNCH_URL)
        val browse = shadowOf(activity).nextStartedActivity
        assertEquals("http://mail.example.org", (browse.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: browse).data.toString())
        quickAction(activity, "Mail", ItemAction.DELETE)
        // Delete only takes effect after the confirmation dialog's delete button is clicked.
        click(shown<HelpDialogFragment>(activity), R.id.button_delete)
        serveUntil { names(activity).isEmpty() }
    }

    @Test
    fun backPressAsksBeforeLeaving() {
        val activity = start()
        // The first back press shows the exit dialog. No dismisses it and keeps the activity,
        // while a second press followed by Yes finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        click(shown<ExitAppDialog>(activity), R.id.button_no)
        assertFalse(activity.isFinishing)
        assertEquals(null, shown<ExitAppDialog>(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        click(shown<ExitAppDialog>(activity), R.id.button_yes)
        assertTrue(activity.isFinishing)
    }

    /** Backs the database up to device storage and opens its details; gives the backup. */
    private fun showBackupDetails(activity: AccountListActivity): File {
        // Before storage is mounted this first attempt fails with the toast below; backupFile then
        // mounts storage and backs up again.
        menuOption(activity, SettingsOption.BACKUP_TO_DEVICE)
        serveUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Backup failed, Not found available storage") == true }
        val backup = backupFile(activity)
        val details = ArrayList<View>()
        // Looks anywhere in the window for a view labelled Details, then clicks it to open the
        // backup's file information.
        serveUntil { activity.window.decorView.findViewsWithText(details, "Details", View.FIND_VIEWS_WITH_TEXT); details.isNotEmpty() }
        details[0].performClick()
        return backup
    }

    private fun shownPath(activity: AccountListActivity): String {
        // Waits until the info dialog has created its Dialog before the path field is read.
        serveUntil { shown<FileInfoDialog>(activity)?.dialog != null }
        return shown<FileInfoDialog>(activity)!!.requireDialog().findViewById<TextView>(R.id.text_input_edit_text_path).text.toString()
    }

    @Test
    fun backupGoesToDeviceStorageAndItsDetailsShowTheFile() {
        val activity = start()
        assertEquals(showBackupDetails(activity).path, shownPath(activity))
    }

    @Test
    fun backupDetailsAreShownAgainWhenTheScreenIsRecreated() {
        // The controller is kept so that the activity can be recreated later.
        val controller = Robolectric.buildActivity(AccountListActivity::class.java).setup()
        val backup = showBackupDetails(controller.get())
        shownPath(controller.get())
        // After recreation the info dialog is shown again, and it must still show the same backup
        // path.
        controller.recreate()
        assertEquals(backup.path, shownPath(controller.get()))
    }

    /** Mounts the device storage and backs the database up to it from the menu. */
    private fun backupFile(activity: AccountListActivity): File {
        // Marks each app-specific external files directory as mounted, so the backup can find
        // storage.
        context.getExternalFilesDirs(null).filterNotNull().forEach { ShadowEnvironment.setExternalStorageState(it, Environment.MEDIA_MOUNTED) }
        menuOption(activity, SettingsOption.BACKUP_TO_DEVICE)
        val backup = File(BackupRestoreDatabase.getStorageDir(context, BackupRestoreDatabase.StorageLocation.INTERNAL), "database/pma.db")
        // The backup is complete once its length matches the live database file. File.length is 0
        // while the backup does not exist yet.
        serveUntil { backup.length() == context.getDatabasePath("pma.db").length() }
        return backup
    }

    @Test
    fun restoreFromDeviceStorageOrAPickedDocumentGoesBackToSignIn() {
        val activity = start()
        val backup = backupFile(activity)
        menuOption(activity, SettingsOption.RESTORE_FROM_DEVICE)
        // Only the mounted storage and the document picker are offered.
        assertEquals(View.GONE, shown<ChooseStoragePathDialog>(activity)!!.requireDialog().findViewById<View>(R.id.button_sdcard).visibility)
        // Internal storage opens the file chooser, and its first row is the backup just written.
        click(shown<ChooseStoragePathDialog>(activity), R.id.button_internal)
        serveUntil { shown<FileChooserDialog>(activity)?.binding != null }
        val files = shown<FileChooserDialog>(activity)!!
        rowOf(files.binding.recyclerView, 0).performClick()
        click(files, R.id.button_ok)
        // After a restore the landing screen opens, so the user signs in again against the
        // restored file.
        assertEquals("com.selmedor.benny.landing.ui.LandingActivity", startedScreen(activity))

        menuOption(activity, SettingsOption.RESTORE_FROM_DEVICE)
        // Browse starts an ACTION_OPEN_DOCUMENT picker, and the URI it returns points at the
        // backup file.
        click(shown<ChooseStoragePathDialog>(activity), R.id.button_browse)
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(backup)))
        assertEquals("com.selmedor.benny.landing.ui.LandingActivity", startedScreen(activity))
    }

    @Test
    fun deletingTheDatabaseFromTheMenuGoesToSignIn() {
        val activity = start()
        menuOption(activity, SettingsOption.DELETE_DATABASE)
        click(shown<DeleteDatabaseDialog>(activity), R.id.button_delete_database)
        assertEquals("com.selmedor.benny.landing.ui.LandingActivity", startedScreen(activity))
        assertFalse(context.getDatabasePath("pma.db").exists())
    }

    @Test
    fun loginTimeoutCountsDownToSignInWhileResetKeepsTheSession() {
        // A stored value of 5 shows up as loginTimeout 5L.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("login_timeout", 5).commit()
        val activity = start()
        // scheduledTask is set once the timer is armed. Keeping that instance lets the test see
        // that a reset replaces it.
        serveUntil { activity.viewModel.scheduledTask != null }
        val armed = activity.viewModel.scheduledTask
        assertEquals(5L, activity.viewModel.loginTimeout)
        // What the scheduled task runs when the five minutes are up:
        DispatchRunnable(2, activity.viewModel, activity).run()
        serveUntil { shown<LogoutDialog>(activity)?.dialog != null }
        // Reset dismisses the dialog, cancels the armed task and schedules a new one, so the
        // session goes on.
        click(shown<LogoutDialog>(activity), R.id.button_reset)
        assertEquals(null, shown<LogoutDialog>(activity))
        serveUntil { activity.viewModel.scheduledTask !== armed }
        assertTrue(armed!!.isCancelled)
        DispatchRunnable(2, activity.viewModel, activity).run()
        serveUntil { shown<LogoutDialog>(activity)?.dialog != null }
        // Leaving the dialog alone for 15 seconds of looper time lets its countdown run out and
        // sign the user out. The landing screen then opens and the key held in AppDatabase is
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals("com.selmedor.benny.landing.ui.LandingActivity", startedScreen(activity))
        assertEquals(null, AppDatabase.passwordKey)
    }

    @Test
    fun aLoginTimeoutArmedAgainOnEachResumeKeepsOneTimerThread() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("login_timeout", 5).commit()
        // Executor threads get default names starting with pool-, and the set taken beforehand
        // limits the count to threads this activity adds.
        fun timerThreads() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("pool-") }
        val before = timerThreads()
        val controller = Robolectric.buildActivity(AccountListActivity::class.java).setup()
        // Each of three pause/resume rounds arms a new task. Only one new timer thread may exist
        // at the end, so arming again does not add a thread.
        repeat(3) {
            serveUntil { controller.get().viewModel.scheduledTask != null }
            val armed = controller.get().viewModel.scheduledTask
            controller.pause().resume()
            serveUntil { controller.get().viewModel.scheduledTask.let { it != null && it !== armed } }
        }
        serveUntil { (timerThreads() - before.toSet()).size == 1 }
    }

    @Test
    fun changedMasterPasswordIsTheOnlyOneThatSignsIn() {
        val activity = start()
        menuOption(activity, SettingsOption.CHANGE_MASTER_PASSWORD)
        val dialog = shown<ActionDialogFragment>(activity)!!
        // Both fields get the same new password, so confirmation passes.
        for (id in listOf(R.id.editText, R.id.editText_confirmation)) dialog.requireDialog().findViewById<EditText>(id).setText("Other-pass42")
        click(dialog, R.id.button_ok)
        serveUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.master_password_changed_successfully) }
        // A later start signs in with the stored password; the old one no longer opens the database.
        AppDatabase.getInstance(context).close()
        // With passwordKey cleared, getDatabase works out the key from the stored password and
        // opens the file. A key derived from secret then fails with SQLiteException.
        AppDatabase.passwordKey = null
        AppDatabase.getInstance(context).getDatabase()
        AppDatabase.getInstance(context).close()
        AppDatabase.passwordKey = CryptoUtils.deriveKey("secret", CryptoUtils.SECRET_KEY)
        assertThrows(SQLiteException::class.java) { AppDatabase.getInstance(context).getDatabase() }
    }

    @Test
    fun syncUploadsTheNewerLocalDatabaseAndShowsTheResult() {
        // The cloud folder starts empty, so sync uploads the local database, and the cloud file
        // must then match it byte for byte.
        val cloud = startServer()
        val activity = start()
        addAccount(activity, CategoryType.WEB, "Mail", "pw")
        shadowOf(activity).clickMenuItem(R.id.action_sync)
        assertEquals(context.getString(R.string.succeeded), syncResult(activity))
        assertEquals(context.getDatabasePath("pma.db").readBytes().toList(), File(cloud, "pma.db").readBytes().toList())
    }

    @Test
    fun syncRestoresTheNewerDropboxCopyAndUndoBringsBackTheLocalOne() {
        val (cloud, activity) = startWithMailAddedAfterTheDropboxCopy()
        // Dating the cloud copy a minute ahead makes it the newer one, so sync downloads it and
        // the list becomes empty.
        File(cloud, "pma.db").setLastModified(System.currentTimeMillis() + 60_000)

        shadowOf(activity).clickMenuItem(R.id.action_sync)
        assertEquals(context.getString(R.string.succeeded), syncResult(activity))
        serveUntil { names(activity).isEmpty() }

        // Undo brings the local database back. The wait also accepts the activity finishing, and
        // the restart checks that Mail is on disk.
        shown<SyncInfoDialog>(activity)!!.binding.buttonUndo.performClick()
        serveUntil { activity.isFinishing || names(activity) == listOf("Mail") }
        assertEquals(listOf("Mail"), namesAfterRestart())
    }

    @Test
    fun aNewerDropboxCopyThatIsNoDatabaseLeavesTheLocalOne() {
        val cloud = startServer()
        val activity = start()
        addAccount(activity, CategoryType.WEB, "Mail", "pw")
        // A newer cloud file that is not a database makes sync fail, and the local data, including
        // Mail, is left as it was.
        File(cloud, "pma.db").writeText("not a database")
        File(cloud, "pma.db").setLastModified(System.currentTimeMillis() + 60_000)
        shadowOf(activity).clickMenuItem(R.id.action_sync)
        assertEquals(context.getString(R.string.failed), syncResult(activity))
        assertEquals(listOf("Mail"), namesAfterRestart())
    }

    @Test
    fun syncEndsWithAFailureWhenDropboxCannotBeRead() {
        val cloud = startServer()
        val activity = start()
        // Stopping the server before sync makes Dropbox unreachable, so nothing can be uploaded.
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
        // With an empty token the sync item starts sign-in. The test runs that sign-in activity,
        // then pauses and resumes the main screen so sync goes on, uploads the file and stores the
        // account's user name.
        shadowOf(activity).clickMenuItem(R.id.action_sync)
        val signIn = shadowOf(activity).nextStartedActivity
        Robolectric.buildActivity(app.dropbox.DropboxSignInStandIn::class.java, signIn).setup()
        controller.pause().resume()
        assertEquals(context.getString(R.string.succeeded), syncResult(activity))
        assertEquals(true, File(cloud, "pma.db").exists())
        serveUntil { AppUtils.getUserName(context) == "Ann Example" }
    }

    @Test
    fun restoreFromDropboxReplacesTheDatabaseWithThePickedCopyAndGoesToSignIn() {
        val (cloud, activity) = startWithMailAddedAfterTheDropboxCopy()
        menuOption(activity, SettingsOption.RESTORE_FROM_DROPBOX)
        serveUntil { shown<FileChooserDialog>(activity) != null }
        val picker = shown<FileChooserDialog>(activity)!!
        // Calls the chooser's selection callback directly with the first listed file. The landing
        // screen then opens and the local database equals the cloud copy byte for byte.
        picker.onFileSelected.invoke(0, picker.files[0])
        assertEquals("com.selmedor.benny.landing.ui.LandingActivity", startedScreen(activity))
        assertEquals(File(cloud, "pma.db").readBytes().toList(), context.getDatabasePath("pma.db").readBytes().toList())
    }
}

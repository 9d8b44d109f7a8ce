/*
 * Drives AccountDetailsActivity under Robolectric: each test builds the screen from an
 * AccountDetail extra, acts through menu items, recycler rows, dialogs and activity results, and
 * then checks the fragment's adapter field list, the views and the result intent. Before each test
 * openNewDatabase runs and FileProvider's path cache is emptied. The shared timeout listener list
 * is emptied before and after each test, so no screen or path carries over. Helpers idle the main
 * looper after each action so posted work runs, and waitFor polls where idling alone does not
 * bring the result.
 */
package accountdetail

import android.app.Activity
import android.content.ComponentName
import android.content.IntentFilter
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import app.accountlist.AccountListViewModel
import app.accountlist.FileInfoDialog
import app.accountlist.LogoutDialog
import app.accountlist.TimeoutCheckJob
import app.dialog.ActionDialogFragment
import app.dialog.CharacterSet
import app.dialog.PasswordStrength
import app.form.StorageLocations
import app.ui.listeners.HelpDialogFragment
import java.io.File
import java.time.Duration
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountDetail
import app.account.AccountListRepository
import app.account.CategoryType
import app.account.ColorTheme
import app.account.Field
import app.account.IconCatalog
import app.dao.AccountEntity
import app.dao.AccountFieldEntity
import app.dao.AppDatabase
import app.dao.FieldType
import app.dialog.UnsavedChangesDialog
import app.form.AccountIdFieldView
import app.form.FileFieldHolder
import app.form.InputTypeFieldView
import app.form.NoteFieldHolder
import app.form.PasswordFieldView
import app.swipe.SwipeCallback
import app.testing.openNewDatabase
import app.testing.runServingMainLooper
import com.google.android.material.textfield.TextInputLayout
import com.maltaisn.icondialog.IconDialog
import com.maltaisn.icondialog.data.Icon
import com.nightonke.boommenu.BoomMenuButton
import com.selmedor.benny.R
import com.selmedor.benny.animation.colorpicker.ColorDialView
import com.selmedor.benny.landing.ui.LandingActivity
import com.selmedor.benny.main.manage.AccountDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import uiutil.TimeoutRegistry

@RunWith(RobolectricTestRunner::class)
class AccountDetailsActivityTest {
    /**
     * The Robolectric application serves as the context for the database, preferences, content
     * resolver and package manager in every test.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The first row in most tests; its content is the account's description, which validation
     * requires.
     */
    private val title = Field("Title", FieldType.TEXT, "Bank")

    /**
     * Runs before each test, so every screen starts on the database that openNewDatabase sets up
     * and with no listeners left from earlier screens.
     */
    @Before
    fun login() {
        openNewDatabase(context)
        TimeoutRegistry.listeners.clear()
        // FileProvider keeps its paths per authority for the process, while each test has its own cache directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** The screens opened here stay registered for the timeout, which would reach the next test class's screen. */
    @After
    fun forgetScreens() = TimeoutRegistry.listeners.clear()

    /**
     * Builds the screen and idles the looper so the rows are bound before the test touches them;
     * the defaults give an account with id 7 and the web icon.
     */
    private fun open(vararg fields: Field, isCategory: Boolean = false, id: Long = 7, image: Int = R.drawable.ic_web): AccountDetailsActivity =
        start(*fields, isCategory = isCategory, id = id, image = image).get().also { idle() }

    /**
     * Returns the controller rather than the activity so a test can recreate the screen; setup
     * carries it through create, start, resume and visible.
     */
    private fun start(vararg fields: Field, isCategory: Boolean = false, id: Long = 7, image: Int = R.drawable.ic_web): ActivityController<AccountDetailsActivity> {
        // The fields become the recycler rows in the given order, position 0 first.
        val detail = AccountDetail(id, isCategory, CategoryType.WEB.code, "Web", image, ColorTheme.Blue.styleRes, fields.toList())
        val intent = Intent(context, AccountDetailsActivity::class.java).putExtra("accountDetail", detail)
        return Robolectric.buildActivity(AccountDetailsActivity::class.java, intent).setup()
    }

    /**
     * Runs every task queued on the main looper; posted UI work such as binding and showing
     * dialogs waits until this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Casts whatever fragment sits in the details container; any other fragment there throws
     * ClassCastException.
     */
    private val AccountDetailsActivity.fragment
        get() = supportFragmentManager.findFragmentById(R.id.account_details_container) as AccountDetailsFragment

    /**
     * Only positions that are laid out have a holder, so a row that is off screen or not yet bound
     * fails here with a NullPointerException.
     */
    private fun AccountDetailsActivity.holder(position: Int) =
        findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!

    private fun AccountDetailsActivity.content(position: Int) = holder(position).itemView.findViewById<EditText>(R.id.edit_text_content)

    /**
     * Enters edit mode through the toolbar menu and idles; renaming, dragging and the boom menu
     * need it.
     */
    private fun AccountDetailsActivity.edit() = shadowOf(this).clickMenuItem(R.id.action_edit).also { idle() }

    /**
     * Each field type gets its own holder class except TEXT and TEXT_URL, which share
     * InputTypeFieldView and differ only in input type; outside edit mode no row shows its name
     * box.
     */
    @Test
    fun showsEachFieldByItsType() {
        val activity = open(title, Field("Password", FieldType.PASSWORD, "pw"), Field("Note", FieldType.NOTE, "n"),
            Field("File", FieldType.IMAGE, ""), Field("Related", FieldType.RELATED, ""), Field("Site", FieldType.TEXT_URL, "a.org"))
        val types = (0..5).map { activity.holder(it).javaClass }
        assertEquals(listOf(InputTypeFieldView::class.java, PasswordFieldView::class.java, NoteFieldHolder::class.java,
            FileFieldHolder::class.java, AccountIdFieldView::class.java, InputTypeFieldView::class.java), types)
        assertEquals("Bank", activity.content(0).text.toString())
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI, activity.content(5).inputType)
        assertTrue((0..5).none { activity.holder(it).itemView.findViewById<View>(R.id.layout_text_input_layout_name).visibility == View.VISIBLE })
    }

    /**
     * Typing in a row writes straight into the adapter's field list with no save step; the type
     * picker then changes both the field's type and the row's input type.
     */
    @Test
    fun editsNameContentAndInputType() {
        val activity = open(title, Field("User", FieldType.TEXT, "me"))
        activity.edit()
        activity.holder(1).itemView.findViewById<EditText>(R.id.text_view_name).setText("Login")
        activity.content(1).setText("you")
        assertEquals(Field("Login", FieldType.TEXT, "you"), activity.fragment.adapter.fields[1])

        activity.holder(1).itemView.findViewById<View>(R.id.image).performClick()
        idle()
        val picker = activity.supportFragmentManager.fragments.single { it is HelpDialogFragment } as HelpDialogFragment
        val types = picker.requireDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // Clicks the row whose position is StorageLocations.EMAIL's ordinal; the picker dismisses
        // itself after the choice.
        types.findViewHolderForAdapterPosition(StorageLocations.EMAIL.ordinal)!!.itemView.performClick()
        idle()
        assertFalse(picker.isAdded)
        assertEquals(FieldType.TEXT_EMAIL, activity.fragment.adapter.fields[1].type)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, activity.content(1).inputType)
    }

    /**
     * The boom menu stays invisible until edit mode; its first button lists field kinds, and item
     * 2 appends an empty Password field at the end.
     */
    @Test
    fun addsAFieldFromTheBoomMenu() {
        val activity = open(title)
        val boom = activity.findViewById<BoomMenuButton>(R.id.boom_menu_button)
        assertEquals(View.INVISIBLE, boom.visibility)
        activity.edit()
        boom.getChildAt(0).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        idle()
        assertEquals(Field("Password", FieldType.PASSWORD, ""), activity.fragment.adapter.fields.last())
    }

    @Test
    fun dragsAndSwipesAFieldWithUndo() {
        val a = Field("A", FieldType.TEXT, "a")
        val b = Field("B", FieldType.NOTE, "b")
        val activity = open(title, a, b)
        val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A separate SwipeCallback built on the same adapter, never attached to the list, so its
        // answers come from that adapter and follow edit mode.
        val callback = SwipeCallback(activity.fragment.adapter)
        assertFalse(callback.isItemViewSwipeEnabled)
        activity.edit()
        // Moving row 0 is refused, so the title stays first; moving row 1 onto row 2 gives [title,
        // b, a].
        assertFalse(callback.onMove(recyclerView, activity.holder(0), activity.holder(1)))
        assertTrue(callback.onMove(recyclerView, activity.holder(1), activity.holder(2)))
        assertEquals(listOf(title, b, a), activity.fragment.adapter.fields)

        // Swiping row 1 of [title, b, a] removes b; the snackbar's undo puts it back at the same
        // position.
        callback.onSwiped(activity.holder(1), 0)
        assertEquals(listOf(title, a), activity.fragment.adapter.fields)
        activity.fragment.snackbarRef!!.get()!!.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(listOf(title, b, a), activity.fragment.adapter.fields)
    }

    /**
     * A password row masks its text, and the generator writes a 64-character password into the
     * field here; once password_field_visibility is set to false, a rebound row no longer masks.
     */
    @Test
    fun masksAndGeneratesAPassword() {
        val activity = open(title, Field("Password", FieldType.PASSWORD, "pw"))
        assertTrue(activity.content(1).transformationMethod is PasswordTransformationMethod)
        activity.holder(1).itemView.findViewById<Button>(R.id.button_generate).performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.single { it is app.dialog.PasswordDialog } as app.dialog.PasswordDialog
        dialog.dialog!!.findViewById<Button>(R.id.button_generate).performClick()
        dialog.dialog!!.findViewById<Button>(R.id.button_use).performClick()
        idle()
        assertEquals(64, activity.fragment.adapter.fields[1].content.length)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("password_field_visibility", false).commit()
        activity.fragment.adapter.notifyItemChanged(1)
        idle()
        assertFalse(activity.content(1).transformationMethod is PasswordTransformationMethod)
    }

    /**
     * Recreating the screen keeps the edited title and the password in the adapter, but leaves no
     * PasswordDialog open for the row that was rebuilt.
     */
    @Test
    fun rotatingTheScreenKeepsTheEditsAndClosesTheGeneratorThatLostItsField() {
        val controller = start(title, Field("Password", FieldType.PASSWORD, "pw"))
        idle()
        controller.get().edit()
        controller.get().content(0).setText("Shop")
        controller.get().holder(1).itemView.findViewById<Button>(R.id.button_generate).performClick()
        idle()
        controller.recreate()
        idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is app.dialog.PasswordDialog })
        assertEquals(listOf(Field("Title", FieldType.TEXT, "Shop"), Field("Password", FieldType.PASSWORD, "pw")), controller.get().fragment.adapter.fields)
    }

    /**
     * Drives PasswordDialog on its own through UiHelper: seek bar progress 2 shows length 4 and
     * rates PHANTOM, progress 40 rates STRONG, no character set gives an empty password rated
     * EMPTY, and specials alone at progress 30 draw only from that set and rate SOFT.
     */
    @Test
    fun passwordStrengthFollowsLengthAndCharacterSets() {
        val activity = open(title)
        var password = ""
        val dialog = app.dialog.PasswordDialog { password = it }
        uiutil.UiHelper.showDialog(activity.supportFragmentManager, dialog)
        idle()
        val window = dialog.requireDialog()
        window.findViewById<SeekBar>(R.id.seek_bar).progress = 2
        assertEquals("4", dialog.seekbarBinding!!.tvProgress.text.toString())
        assertEquals(PasswordStrength.PHANTOM, dialog.generatePassword().second)
        window.findViewById<SeekBar>(R.id.seek_bar).progress = 40
        assertEquals(PasswordStrength.STRONG, dialog.generatePassword().second)
        for (id in intArrayOf(R.id.switch_use_a_to_z_lower, R.id.switch_use_a_to_z_upper, R.id.switch_use_0_to_9, R.id.switch_use_specials)) {
            window.findViewById<CompoundButton>(id).isChecked = false
        }
        assertEquals("" to PasswordStrength.EMPTY, dialog.generatePassword())
        window.findViewById<CompoundButton>(R.id.switch_use_specials).isChecked = true
        window.findViewById<SeekBar>(R.id.seek_bar).progress = 30
        val (specials, strength) = dialog.generatePassword()
        assertTrue(specials.all { it in CharacterSet.USE_SPECIALS.chars })
        assertEquals(PasswordStrength.SOFT, strength)
    }

    /**
     * Attaching goes through ACTION_OPEN_DOCUMENT: the returned URI becomes the field's content
     * with a persisted permission, and the row shows the file name only after a wait, so waitFor
     * polls for it.
     */
    @Test
    fun attachesAFileAndOpensIt() {
        val activity = open(title, Field("File", FieldType.IMAGE, ""))
        val layout = activity.holder(1).itemView.findViewById<TextInputLayout>(R.id.text_input_layout_field)
        layout.findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val uri = Uri.fromFile(File(context.filesDir, "report.pdf").apply { writeText("pdf") })
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Drops the picker intent so that the next nextStartedActivity is the viewer launch.
        shadowOf(activity).clearNextStartedActivities()
        idle()
        assertEquals(uri.toString(), activity.fragment.adapter.fields[1].content)
        assertEquals(uri, context.contentResolver.persistedUriPermissions.single().uri)
        waitFor { activity.content(1).text.toString() == "report.pdf" }
        assertEquals("report.pdf", activity.content(1).text.toString())

        // Registers an activity that handles VIEW for application/pdf, so opening the file
        // resolves to it.
        val viewer = ComponentName("org.viewer", "org.viewer.Viewer")
        shadowOf(context.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(context.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf") })
        activity.content(1).performClick()
        var opened: Intent? = null
        // nextStartedActivity consumes the intent, so the first one found is kept across rounds.
        waitFor { opened = opened ?: shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // Stripping the last two path segments leaves the scheme and the FileProvider authority,
        // so the viewer gets a provider URI and not the picked file URI.
        assertEquals("content://com.selmedor.benny.fileprovider", opened!!.data.toString().substringBeforeLast('/').substringBeforeLast('/'))
        assertEquals("pdf", context.contentResolver.openInputStream(opened!!.data!!)!!.reader().readText())

        // The end icon opens FileInfoDialog showing the file's name.
        activity.holder(1).itemView.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        idle()
        val info = (activity.supportFragmentManager.fragments.single { it is FileInfoDialog } as FileInfoDialog).requireDialog()
        assertEquals("report.pdf", info.findViewById<EditText>(R.id.text_input_edit_text_name).text.toString())
    }

    /**
     * Polls for 2000 rounds, and in each round where the condition is still false it idles the
     * looper and sleeps 5 ms, so it waits about 10 s at most; it never fails itself, so the
     * assertion after each call does.
     */
    private fun waitFor(condition: () -> Boolean) = repeat(2000) { if (!condition()) idle().also { Thread.sleep(5) } }

    /**
     * A related row stores an account id: before account 1 exists it shows nothing, and after the
     * accounts reload it shows that account's name. The end icon clears the id, the start icon
     * asks for one, and clicking the name opens that account in this screen.
     */
    @Test
    fun relatedAccountOpensInPlaceAndClears() {
        val activity = open(title, Field("Related", FieldType.RELATED, "1"))
        val details = activity.fragment.viewModel.details
        waitFor { details.value != null }
        assertEquals("", activity.content(1).text.toString())
        val id = storeMailAccount()
        // The first account in a fresh database gets id 1, which matches the related row's
        // content.
        assertEquals(1L, id)
        // Accounts that arrive after the rows were bound: the related row then shows the account's name.
        activity.fragment.viewModel.loadAll()
        waitFor { activity.content(1).text.toString() == "Mail" }
        assertEquals("Mail", activity.content(1).text.toString())
        // A lambda, so each use finds the holder that is bound at that moment, since clearing the
        // field may rebind the row.
        val layout = { activity.holder(1).itemView.findViewById<TextInputLayout>(R.id.text_input_layout_field) }
        layout().findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        assertEquals("", activity.fragment.adapter.fields[1].content)

        layout().findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        idle()
        val ask = activity.supportFragmentManager.fragments.single { it is ActionDialogFragment } as ActionDialogFragment
        ask.requireDialog().findViewById<EditText>(R.id.editText).setText(id.toString())
        ask.requireDialog().findViewById<Button>(R.id.button_ok).performClick()
        idle()
        assertEquals("Mail", activity.content(1).text.toString())
        assertEquals(id.toString(), activity.fragment.adapter.fields[1].content)

        activity.content(1).performClick()
        idle()
        assertEquals(listOf("Mail", "pw"), activity.fragment.account.fields.map { it.content })
    }

    /**
     * Stores one web-category account through the repository, with one field row whose contents
     * are Mail and pw, and returns its id.
     */
    private fun storeMailAccount(): Long {
        val repository = AccountListRepository({ true }, AppDatabase.getInstance(context))
        runServingMainLooper { repository.reloadAll() }
        val fieldId = repository.insertField(AccountFieldEntity(0, listOf("0", "1"), listOf(0, 2), listOf("Mail", "pw")))
        return runServingMainLooper { repository.addAccountEntity(AccountEntity(CategoryType.WEB.code, 0, fieldId)) }
    }

    /**
     * Opening a related account with unsaved edits asks first; Save switches to that account, and
     * leaving then hands back the saved earlier account in the accountsDetail list.
     */
    @Test
    fun switchingWithChangesKeepsTheSavedCopyForTheResult() {
        val id = storeMailAccount()
        val activity = open(title, Field("Related", FieldType.RELATED, id.toString()))
        waitFor { activity.content(1).text.toString() == "Mail" }
        activity.content(0).setText("Bank 2")
        activity.content(1).performClick()
        idle()
        activity.answerUnsavedChanges(R.id.button_save)
        assertEquals(id, activity.fragment.account.id)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        val saved = shadowOf(activity).resultIntent.getParcelableArrayListExtra<AccountDetail>("accountsDetail")!!
        assertEquals(listOf("Bank 2"), saved.map { it.fields[0].content })
    }

    /**
     * The category picker records the chosen icon id and the colour dial's index, and
     * collectAccount carries both, with the new name, into the account.
     */
    @Test
    fun choosesTheCategoryIconAndColour() {
        val activity = open(Field("Category", FieldType.CREATE_CATEGORY, "Car"), title, isCategory = true)
        activity.content(0).setText("Cars")
        val picker = activity.fragment.adapter.pickerLazy.value
        activity.findViewById<View>(R.id.image_view_category).performClick()
        idle()
        val icons = activity.supportFragmentManager.findFragmentByTag("iconDialog") as IconDialog
        assertTrue(icons.isAdded)
        // Calls the icon dialog's result callback directly instead of clicking inside the icon
        // list.
        activity.onIconDialogIconsSelected(icons, listOf(Icon(29, 0, emptyList(), "", 24, 24, IconCatalog.iconsById[29])))
        activity.findViewById<ColorDialView>(R.id.color_dial_view).selectColor(ColorTheme.Red.ordinal)
        assertEquals(29, picker.iconId)
        assertEquals(ColorTheme.Red.ordinal, activity.fragment.adapter.getColorIndex())
        val saved = activity.fragment.collectAccount()
        assertEquals(listOf("Cars", "29", ColorTheme.Red.ordinal.toString()), listOf(saved.categoryName, "${saved.categoryImage}", "${saved.categoryTheme}"))
    }

    /** Clicks a button of the unsaved-changes dialog that the screen shows. */
    private fun AccountDetailsActivity.answerUnsavedChanges(button: Int) {
        (supportFragmentManager.fragments.single { it is UnsavedChangesDialog } as UnsavedChangesDialog)
            .requireDialog().findViewById<Button>(button).performClick()
        idle()
    }

    /** Back, then Save in the unsaved-changes dialog: the account that the screen hands back. */
    private fun AccountDetailsActivity.backAndSave(): AccountDetail {
        onBackPressedDispatcher.onBackPressed()
        idle()
        answerUnsavedChanges(R.id.button_save)
        // Save must finish the screen with RESULT_OK, and the account is read back through
        // UiHelper from the result intent.
        assertTrue(isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        return uiutil.UiHelper.getAccountDetail(shadowOf(this).resultIntent)!!
    }

    /**
     * A changed description makes back open the dialog, and Save returns the new content.
     */
    @Test
    fun backWithChangesSavesThroughTheDialog() {
        val activity = open(title)
        activity.content(0).setText("Bank 2")
        assertEquals("Bank 2", activity.backAndSave().fields[0].content)
    }

    /**
     * Adds two TEXT fields named Title, like the first row, then renames the last one; the order
     * stays the same, so the rename reached the row at index 2 and not the first field equal to
     * it.
     */
    @Test
    fun renamingTheSecondOfTwoEqualFieldsKeepsItsPlace() {
        val activity = open(title)
        activity.edit()
        repeat(2) {
            activity.findViewById<BoomMenuButton>(R.id.boom_menu_button).getChildAt(0).performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
            idle()
        }
        activity.holder(2).itemView.findViewById<EditText>(R.id.text_view_name).setText("Gamer tag")
        assertEquals(listOf("Title", "Title", "Gamer tag"), activity.backAndSave().fields.map { it.name })
    }

    /**
     * Up with no changes finishes at once with RESULT_CANCELED; with changes it asks first, Cancel
     * keeps the screen open, and Discard finishes it, still with RESULT_CANCELED.
     */
    @Test
    fun upLeavesUnchangedAndTheDialogCancelsOrDiscards() {
        val unchanged = open(title)
        shadowOf(unchanged).clickMenuItem(android.R.id.home)
        assertTrue(unchanged.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).resultCode)

        val changed = open(title)
        changed.content(0).setText("Bank 2")
        val upAndAnswer = { button: Int ->
            shadowOf(changed).clickMenuItem(android.R.id.home).also { idle() }
            changed.answerUnsavedChanges(button)
        }
        upAndAnswer(R.id.button_cancel)
        assertFalse(changed.isFinishing)
        upAndAnswer(R.id.button_discard)
        assertTrue(changed.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(changed).resultCode)
    }

    /**
     * The timeout job reaches the open screen through TimeoutRegistry and shows LogoutDialog;
     * advancing the clock by 12 s lets the countdown run out, which starts LandingActivity and
     * finishes the screen.
     */
    @Test
    fun timeoutGoesBackToLanding() {
        val activity = open(title)
        val listViewModel = AccountListViewModel(AccountListRepository({ true }, AppDatabase.getInstance(context)))
        runServingMainLooper { TimeoutCheckJob(context, listViewModel).run() }
        assertTrue(activity.supportFragmentManager.fragments.any { it is LogoutDialog })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertEquals(LandingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * validateFields returns true when it refuses the account: an empty description or category
     * name sets that row's error, and a category whose image is ic_category gets a toast; a filled
     * title passes.
     */
    @Test
    fun validationNeedsADescriptionAndACategoryName() {
        val activity = open(Field("Title", FieldType.TEXT, ""))
        assertTrue(activity.fragment.validateFields())
        assertEquals(context.getString(R.string.description_field_can_not_be_empty), activity.content(0).error.toString())
        val category = open(Field("Category", FieldType.CREATE_CATEGORY, ""), isCategory = true)
        assertTrue(category.fragment.validateFields())
        assertEquals(context.getString(R.string.category_name_can_not_be_empty), category.content(0).error.toString())
        val noIcon = open(Field("Category", FieldType.CREATE_CATEGORY, "Cars"), isCategory = true, image = R.drawable.ic_category)
        assertTrue(noIcon.fragment.validateFields())
        assertEquals(context.getString(R.string.category_image_not_set_please_choose_image), ShadowToast.getTextOfLatestToast())
        assertFalse(open(title).fragment.validateFields())
    }
}

/*
 * Drives SettingsActivity's screens against a new database holding one custom category, "Club",
 * added before each test. open clicks a header and waits for the progress view to go, menu clicks
 * a visible toolbar action, and back uses the back dispatcher; each settles afterwards. Changes
 * made on the categories screen collect in viewModel.pendingAccounts, and the last back returns
 * them as the activity's result, which one test feeds into AccountListActivity. storedCategory
 * reads what reached the database through a new repository.
 */
package com.selmedor.benny.main.settings.ui

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.appcompat.widget.Toolbar
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountDetail
import app.account.AccountListRepository
import app.account.CategoryType
import app.account.ToolbarAction
import app.accountlist.CategoryPickerDialog
import app.dao.AccountCategoryEntity
import app.dao.AccountEntity
import app.dao.AccountFieldEntity
import app.dao.AppDatabase
import app.dropbox.DropboxProxy
import app.edit.EditResultState
import app.settings.DeleteCategoryDialogFragment
import app.settings.HeaderPreferencesFragment
import app.settings.SyncMethod
import app.settings.SyncMethodDialogFragment
import app.testing.openNewDatabase
import app.testing.runServingMainLooper
import app.testing.settle
import com.dropbox.core.android.AuthActivity
import com.selmedor.benny.R
import com.selmedor.benny.main.manage.AccountDetailsActivity
import com.selmedor.benny.main.ui.AccountListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast
import uiutil.FingerprintKeyStore
import uiutil.UiHelper
import androidx.preference.PreferenceManager

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Fetched on each use rather than held.
     */
    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(context)
    private lateinit var database: AppDatabase
    /**
     * The categories screen lists 13 rows with this custom category and 12 once it is deleted.
     */
    private val clubType = 13

    @Before
    fun openDatabaseWithACustomCategory() {
        database = openNewDatabase(context)
        val repository = AccountListRepository({ true }, database)
        runServingMainLooper { repository.reloadAll() }
        // insertField returns the new field's id, which the category then refers to.
        val fieldId = repository.insertField(AccountFieldEntity(0, listOf("Member"), listOf(0), listOf("")))
        runServingMainLooper { repository.saveCategory(AccountCategoryEntity(0, clubType, "Club", "25", 0, fieldId)) }
    }

    private fun start() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().also { settle() }

    private fun SettingsActivity.screen() = supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat

    private fun SettingsActivity.open(header: String): PreferenceFragmentCompat {
        screen().findPreference<Preference>(header)!!.performClick()
        // A screen has loaded when its spinner is gone.
        settle { findViewById<View>(R.id.progress).visibility == View.GONE }
        return screen()
    }

    /** Picks a toolbar menu action, which only the categories screen shows. */
    private fun SettingsActivity.menu(id: Int) {
        val item = findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)
        // Fails on a hidden action, so a test cannot click an item the user would not see.
        assertTrue(item.isVisible)
        findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        settle()
    }

    private fun SettingsActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /**
     * Defined on FragmentManager so the sync screen's child manager can be searched as well as the
     * activity's.
     */
    private fun FragmentManager.dialog() = fragments.filterIsInstance<DialogFragment>().last()

    private fun DialogFragment.click(id: Int) {
        dialog!!.findViewById<View>(id).performClick()
        settle()
    }

    /**
     * A newly reloaded repository reads what was saved to the database rather than the activity's
     * copy; the result is null when no category has that type.
     */
    private fun storedCategory(type: Int) =
        runServingMainLooper { AccountListRepository({ true }, database).apply { reloadAll() } }.categories.find { it.type == type }

    @Test
    fun headersOpenTheirScreensAndBackLeavesWithThePendingChanges() {
        val activity = start()
        assertTrue(activity.screen() is HeaderPreferencesFragment)
        mapOf(
            "general_header" to GeneralPreferenceFragment::class.java,
            "categories_header" to CategoriesPreferenceFragment::class.java,
            "fingerprint_header" to FingerprintPreferenceFragment::class.java,
            "sync_header" to SyncPreferenceFragment::class.java
        ).forEach { (header, screen) ->
            assertEquals(screen, activity.open(header).javaClass)
            // After each screen has loaded, the progress view stays gone.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progress).visibility)
            activity.back()
            assertTrue(activity.screen() is HeaderPreferencesFragment)
            assertEquals(context.getString(R.string.title_activity_settings), activity.findViewById<Toolbar>(R.id.toolbar).title)
            // The category actions show on the categories screen alone.
            assertFalse(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_delete).isVisible)
        }
        activity.back()
        assertTrue(activity.isFinishing)
        // With no changes made, the activity finishes with RESULT_OK and an empty list of account
        // details.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(emptyList<AccountDetail>(), UiHelper.getAccountsDetail(shadowOf(activity).resultIntent))
    }

    @Test
    fun generalShowsTheNameTimeoutTotalsAndHiddenCategories() {
        preferences.edit().putString("your_name", "Ann").putInt("login_timeout", 5)
            .putBoolean("category_visibility_" + CategoryType.WEB.code, false).apply()
        val repository = AccountListRepository({ true }, database)
        runServingMainLooper { repository.reloadAll() }
        val fieldId = repository.insertField(AccountFieldEntity(0, listOf("0"), listOf(0), listOf("Mail")))
        // One WEB account makes total_accounts 1, while the hidden WEB category makes the hidden
        // count 1.
        runServingMainLooper { repository.addAccountEntity(AccountEntity(CategoryType.WEB.code, 0, fieldId)) }
        val activity = start()
        val general = activity.open("general_header")

        assertEquals("Ann", general.findPreference<Preference>("your_name")!!.summary)
        val timeout = general.findPreference<Preference>("login_timeout")!!
        assertEquals(context.getString(R.string.timeout_d_minutes, 5), timeout.title)
        // callChangeListener runs the preference's listener with 0 minutes, which retitles it as
        // no timeout.
        timeout.callChangeListener(0)
        assertEquals(context.getString(R.string.timeout_none), timeout.title)
        assertEquals(context.getString(R.string.total_accounts, 1), general.findPreference<Preference>("total_accounts")!!.title)
        assertEquals(context.getString(R.string.total_categories, 13), general.findPreference<Preference>("total_categories")!!.title)
        val hidden = general.findPreference<Preference>("hidden_categories_list")!!
        assertEquals(context.getString(R.string.hidden_categories_number, 1), hidden.summary)
        hidden.performClick()
        settle()
        assertTrue(activity.supportFragmentManager.dialog() is CategoryPickerDialog)
    }

    private fun SettingsActivity.checkCategory(screen: PreferenceFragmentCompat, type: Int) {
        // Category rows are keyed by their type code as a string; the wait covers rows that appear
        // after settle.
        settle { screen.findPreference<CheckBoxPreference>(type.toString()) != null }
        screen.findPreference<CheckBoxPreference>(type.toString())!!.performClick()
        settle()
    }

    /** Opens the categories screen, checks the category and picks a toolbar action for it. */
    private fun SettingsActivity.onCategory(type: Int, action: Int) {
        checkCategory(open("categories_header"), type)
        menu(action)
    }

    @Test
    fun categoriesAreASingleChoiceAndTheirVisibilityToggles() {
        val activity = start()
        val categories = activity.open("categories_header")
        assertEquals(13, categories.preferenceScreen.preferenceCount)
        activity.checkCategory(categories, CategoryType.WEB.code)
        activity.checkCategory(categories, clubType)
        // Checking Club unchecks WEB, so one category is selected at a time.
        assertFalse(categories.findPreference<TwoStatePreference>(CategoryType.WEB.code.toString())!!.isChecked)

        activity.menu(R.id.action_visibility)
        assertFalse(preferences.getBoolean("category_visibility_$clubType", true))
        assertEquals(context.getString(R.string.category_name_is_now_hidden, "Club"), ShadowToast.getTextOfLatestToast())
        // A second toggle takes the first back: nothing is left pending.
        activity.menu(R.id.action_visibility)
        assertTrue(preferences.getBoolean("category_visibility_$clubType", false))
        // Two toggles leave the category as it was and nothing pending.
        assertTrue(activity.viewModel.pendingAccounts.isEmpty())
    }

    @Test
    fun aDefaultCategoryIsNotEditedAndNothingSelectedIsAsked() {
        val activity = start()
        val categories = activity.open("categories_header")
        activity.menu(R.id.action_edit)
        // With nothing selected the edit action asks for a selection; with a default category it
        // refuses, and neither starts an activity.
        assertEquals(context.getString(R.string.please_select_a_category_to_edit), ShadowToast.getTextOfLatestToast())
        activity.checkCategory(categories, CategoryType.WEB.code)
        activity.menu(R.id.action_edit)
        assertEquals(context.getString(R.string.can_not_edit_default_category), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun aCustomCategoryIsEditedThroughAccountDetailsAndSaved() {
        val activity = start()
        activity.onCategory(clubType, R.id.action_edit)
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AccountDetailsActivity::class.java.name, started.intent.component!!.className)
        val detail = UiHelper.getAccountDetail(started.intent)!!
        assertEquals("Club", detail.categoryName)

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("accountDetail", with(detail) {
                AccountDetail(id, true, categoryType, "Gym", categoryImage, categoryTheme, fields)
            }))
        settle()
        assertEquals("Gym", storedCategory(clubType)!!.name)
        // The save leaves one pending entry whose id is EDITED.id.
        assertEquals(listOf(EditResultState.EDITED.id), activity.viewModel.pendingAccounts.map { it.id })
    }

    @Test
    fun anEmptyCustomCategoryIsDeletedAfterConfirming() {
        val activity = start()
        activity.onCategory(clubType, R.id.action_delete)
        val dialog = activity.supportFragmentManager.dialog() as DeleteCategoryDialogFragment
        // With no accounts in the category, deleting accounts is disabled and deleting the
        // category is offered.
        assertFalse(dialog.dialog!!.findViewById<View>(R.id.button_delete_accounts).isEnabled)
        dialog.click(R.id.button_delete_category)

        assertNull(storedCategory(clubType))
        assertEquals(listOf(EditResultState.CATEGORY_DELETED.id), activity.viewModel.pendingAccounts.map { it.id })
        // Deleting Club takes the screen from 13 rows to 12.
        assertEquals(12, activity.screen().preferenceScreen.preferenceCount)
    }

    @Test
    fun rotatingWithTheDeleteDialogOpenClosesItAndDeletesNothing() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        settle()
        controller.get().onCategory(clubType, R.id.action_delete)
        // Recreating with the delete dialog open closes it; the category is still stored
        // afterwards.
        controller.recreate()
        settle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is DeleteCategoryDialogFragment })
        assertEquals("Club", storedCategory(clubType)!!.name)
    }

    @Test
    fun aDefaultCategorysAccountsAreDeletedAndAVisibilityToggleKeepsThatPending() {
        val repository = AccountListRepository({ true }, database)
        runServingMainLooper { repository.reloadAll() }
        val fieldId = repository.insertField(AccountFieldEntity(0, listOf("0"), listOf(0), listOf("Mail")))
        runServingMainLooper { repository.addAccountEntity(AccountEntity(CategoryType.WEB.code, 0, fieldId)) }
        val activity = start()
        activity.onCategory(CategoryType.WEB.code, R.id.action_delete)
        val dialog = activity.supportFragmentManager.dialog() as DeleteCategoryDialogFragment
        // A default category can't be deleted, only its accounts.
        assertFalse(dialog.dialog!!.findViewById<View>(R.id.button_delete_category).isEnabled)
        dialog.click(R.id.button_delete_accounts)
        settle { activity.viewModel.pendingAccounts.isNotEmpty() }

        assertTrue(runServingMainLooper { AccountListRepository({ true }, database).apply { reloadAll() } }.accounts.isEmpty())
        activity.menu(R.id.action_visibility)
        // Both changes stay pending, in the order made: accounts deleted, then visibility changed.
        assertEquals(listOf(EditResultState.ACCOUNTS_DELETED.id, EditResultState.VISIBILITY_CHANGED.id),
            activity.viewModel.pendingAccounts.map { it.id })
    }

    @Test
    fun theMainScreenDropsACategoryDeletedInSettings() {
        val main = Robolectric.buildActivity(AccountListActivity::class.java).setup().get()
        // The drawer fills after setup, so the test waits for its items before looking for Club.
        settle { main.drawerAdapter.value.items.isNotEmpty() }
        assertTrue(main.drawerAdapter.value.items.any { it.type == clubType })
        main.onMenuAction(ToolbarAction.SETTINGS)
        val started = shadowOf(main).nextStartedActivityForResult
        // The settings activity is built from the intent the main screen started for a result.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started.intent).setup().get()
        settle()
        settings.onCategory(clubType, R.id.action_delete)
        settings.supportFragmentManager.dialog().click(R.id.button_delete_category)
        // The first back leaves the categories screen; the second finishes the activity with its
        // result.
        settings.back()
        settings.back()

        // Hands the settings result back to the main screen as the system would.
        shadowOf(main).receiveResult(started.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        settle { main.drawerAdapter.value.items.none { it.type == clubType } }
        assertFalse(main.drawerAdapter.value.items.any { it.type == clubType })
    }

    @Test
    fun fingerprintLoginStoresAndRemovesTheCredentials() {
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // The password stored here is what enabling fingerprint login copies into
        // FingerprintKeyStore.
        preferences.edit().putString("user_password_encrypted", "sealed").apply()
        val activity = start()
        val fingerprint = activity.open("fingerprint_header")
        val remove = fingerprint.findPreference<Preference>("fingerprint_credentials_remove")!!
        // Removing is disabled until fingerprint login has been enabled.
        assertFalse(remove.isEnabled)

        fingerprint.findPreference<Preference>("fingerprint_enabled")!!.performClick()
        settle()
        activity.supportFragmentManager.dialog().click(R.id.button_enable)
        assertTrue(FingerprintKeyStore.isEnabled(context))
        assertEquals("sealed", FingerprintKeyStore.storedPassword(context))

        remove.performClick()
        // Removing clears the password stored for fingerprint login.
        assertEquals("", FingerprintKeyStore.storedPassword(context))
    }

    @Test
    fun decliningTheFingerprintDialogSwitchesItOffAgain() {
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val activity = start()
        val fingerprint = activity.open("fingerprint_header")
        val switch = fingerprint.findPreference<TwoStatePreference>("fingerprint_enabled")!!
        switch.performClick()
        settle()
        activity.supportFragmentManager.dialog().click(R.id.button_cancel)
        assertFalse(switch.isChecked)
        // Cancelling turns the switch back off and leaves the credentials entry disabled.
        assertFalse(fingerprint.findPreference<Preference>("fingerprint_credentials")!!.isEnabled)
    }

    @Test
    fun syncKeepsTheMethodAndThePasswordVisibility() {
        val activity = start()
        val sync = activity.open("sync_header")
        sync.findPreference<Preference>("sync_method")!!.performClick()
        settle()
        val dialog = sync.childFragmentManager.dialog() as SyncMethodDialogFragment
        val rows = dialog.dialog!!.findViewById<RecyclerView>(R.id.recycler_view)
        // The RecyclerView must be measured and laid out before it holds any child row to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 800)
        // Dropbox is the one method there is; picking it stores it.
        rows.getChildAt(0).performClick()
        settle()
        // Picking the first row stores method 0 and shows its label as the summary.
        assertEquals(0, preferences.getInt("sync_method", -1))
        assertEquals(SyncMethod.DROPBOX.label, sync.findPreference<Preference>("sync_method")!!.summary)

        sync.findPreference<Preference>("password_field_visibility")!!.performClick()
        // One click turns the stored visibility flag off.
        assertFalse(preferences.getBoolean("password_field_visibility", true))
    }

    @Test
    fun unlinkingDropboxForgetsTheTokenSoTheNextSyncSignsInAgain() {
        preferences.edit().putString("access-token", "token").apply()
        // An auth result is left set beforehand, so the test can show unlinking clears it along
        // with the stored token.
        AuthActivity.result = Intent().putExtra("ACCESS_TOKEN", "t").putExtra("ACCESS_SECRET", "s").putExtra("UID", "u")
        val activity = start()
        val unlink = activity.open("sync_header").findPreference<Preference>("unlink_dropbox")!!
        assertTrue(unlink.isEnabled)
        unlink.performClick()

        assertFalse(unlink.isEnabled)
        assertNull(AuthActivity.result)
        assertEquals("", DropboxProxy.loadAccessToken(context))
    }
}

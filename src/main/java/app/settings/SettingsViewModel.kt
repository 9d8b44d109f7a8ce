/*
 * Drives the settings screen's category list. It tracks which category checkbox is selected, turns
 * the edit, visibility and delete menu actions into repository work, dialogs and toasts, and
 * merges the resulting changes into a pending list. onPreferenceChange must run before any menu
 * action, since those actions read the selected type from the checked box's key as an integer.
 * Category visibility lives in default shared preferences under "category_visibility_" plus the
 * type, and a missing key counts as visible. The screen supplies two callbacks that receive
 * category and progress visibility, and loading is serialised through a mutex.
 */
package app.settings

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import app.account.AccountDetail
import app.account.AccountDetailList
import app.account.AccountDetailState
import app.account.AccountGroup
import app.account.CategoryType
import app.account.copy
import app.account.Field
import app.account.Field.FieldFactory
import app.dialog.ActionMenuListener
import app.settings.data.SettingsRepository
import com.selmedor.benny.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import uiutil.UiHelper

class SettingsViewModel(@JvmField val repository: SettingsRepository) : ViewModel(), ActionMenuListener,
    Preference.OnPreferenceChangeListener {
    /**
     * Set by onPreferenceChange. Every reader checks isInitialized except getSelectedCategoryType
     * and its callers, which assume a box was already chosen.
     */
    lateinit var checkedBoxPreference: CheckBoxPreference
    /**
     * Must be assigned by the screen before the first preference change. It receives the selected
     * category's stored visibility, or true once a box is unchecked.
     */
    lateinit var categoryVisibilityCallback: (show: Boolean) -> Unit
    lateinit var progressVisibilityCallback: (show: Boolean) -> Unit
    var intentLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Reading this before intentLauncher is assigned throws.
     */
    val activityResultLauncher get() = intentLauncher!!
    /**
     * Built on first use and kept for the view model's lifetime, so entries accumulate across
     * actions until read through pendingAccounts.
     */
    private val accountList by lazy {
        AccountDetailList()
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Keeps a single box checked by clearing the previous one before the new box is
        // remembered.
        if (::checkedBoxPreference.isInitialized && checkedBoxPreference.isChecked) {
            checkedBoxPreference.isChecked = false
        }
        // The box is remembered even when it is being unchecked. After that,
        // ensureCategorySelected sees an unchecked box and refuses actions.
        checkedBoxPreference = preference as CheckBoxPreference
        if (newValue == true) {
            val category = getSelectedCategoryType()
            // The reload is launched on IO and not awaited, so the lookup below reads the
            // categories as they are at that moment.
            if (!repository.isLoaded) {
                viewModelScope.launch(Dispatchers.IO) {
                    repository.reloadAll()
                }
            }
            // first throws when no loaded category has the selected type.
            val accountGroup = repository.accountCategories.value!!.first { it.type == category }
            val isChecked = PreferenceManager.getDefaultSharedPreferences(checkedBoxPreference.context).getBoolean(
                "category_visibility_" + accountGroup.type.toString(),
                true
            )
            categoryVisibilityCallback(isChecked)
        } else {
            categoryVisibilityCallback(true)
        }
        return true
    }

    /**
     * Merges one change into the pending list. Each type keeps at most one ACCOUNTS_DELETED entry,
     * because a second one replaces the first. EDITED and VISIBILITY_CHANGED arrivals replace the
     * first non-deletion entry rather than adding another.
     */
    fun updateAccountDetail(accountDetail: AccountDetail, state: AccountDetailState) {
        // Toggling visibility of a category that already has a pending visibility entry removes it.
        if (state == AccountDetailState.VISIBILITY_CHANGED) {
            // Pending visibility entries are matched by category type; a second visibility toggle
            // cancels the first instead of queueing both.
            val menuCategory = accountList.accounts.find { a -> a.categoryType == accountDetail.categoryType && a.id == state.code }
            if (menuCategory != null) {
                accountList.accounts.remove(menuCategory)
                return
            }
        }
        with(accountList.accounts) {
            // The state's code is stored as the id of the pending entry.
            var accountDetails = accountDetail.copy(id = state.code)
            // The ACCOUNTS_DELETED entry for a category is kept apart from its other entries.
            // EDITED and VISIBILITY_CHANGED overwrite the first other entry of that category, and
            // CATEGORY_DELETED clears them all before appending. For example, with [type 3 /
            // EDITED] present, an incoming type 3 / VISIBILITY_CHANGED is stored as EDITED in that
            // slot.
            val list = filter { it.categoryType == accountDetails.categoryType }
            // An index of -1 means append the entry at the end; any other index replaces the entry
            // in place.
            val index = when {
                list.isEmpty() -> -1
                else -> when (accountDetails.id) {
                    // For example, with [3/EDITED, 3/ACCOUNTS_DELETED] present, a new
                    // 3/ACCOUNTS_DELETED replaces the entry at index 1.
                    AccountDetailState.ACCOUNTS_DELETED.code -> indexOfFirst { it.categoryType == accountDetails.categoryType && it.id == AccountDetailState.ACCOUNTS_DELETED.code }
                    AccountDetailState.VISIBILITY_CHANGED.code -> {
                        // Once folded into EDITED, later toggles of this type find no
                        // VISIBILITY_CHANGED entry to cancel, so they keep overwriting the EDITED
                        // slot.
                        if (list.any { it.id == AccountDetailState.EDITED.code }) {
                            accountDetails = accountDetails.copy(id = AccountDetailState.EDITED.code)
                        }
                        indexOfFirst { it.categoryType == accountDetails.categoryType && it.id != AccountDetailState.ACCOUNTS_DELETED.code }
                    }

                    AccountDetailState.EDITED.code -> indexOfFirst { it.categoryType == accountDetails.categoryType && it.id != AccountDetailState.ACCOUNTS_DELETED.code }
                    AccountDetailState.CATEGORY_DELETED.code -> {
                        // The ACCOUNTS_DELETED entry goes too, so afterwards the type holds only
                        // the appended CATEGORY_DELETED entry.
                        removeAll { it.categoryType == accountDetails.categoryType }
                        -1
                    }

                    else -> -1
                }
            }
            if (index == -1) {
                add(accountDetails)
            } else {
                this[index] = accountDetails
            }
        }
    }

    /**
     * This throws if the categories value is null or no category matches the checked box's type.
     */
    private fun getSelectedCategory(): AccountGroup {
        if (!repository.isLoaded) {
            viewModelScope.launch(Dispatchers.IO) {
                repository.reloadAll()
            }
        }
        return repository.accountCategories.value!!.first {
            it.type == getSelectedCategoryType()
        }
    }

    private fun getSelectedCategoryType(): Int {
        // A key that is not an integer throws NumberFormatException.
        return checkedBoxPreference.key.toInt()
    }

    /**
     * This shows a toast when nothing is selected, and returns that same condition so callers can
     * stop.
     */
    fun ensureCategorySelected(context: Context): Boolean {
        if (!::checkedBoxPreference.isInitialized || !checkedBoxPreference.isChecked) {
            UiHelper.showToast(context, context.getString(R.string.please_select_a_category_to_edit))
        }
        return ::checkedBoxPreference.isInitialized && checkedBoxPreference.isChecked
    }

    /**
     * Writes the field row and then the category row. Only when both return a positive row id does
     * it patch the repository's in-memory field list and category; otherwise it returns false and
     * leaves them as they were.
     */
    suspend fun saveAccountDetail(accountDetail: AccountDetail): Boolean {
        // The detail's id is used to find the category row; its type and fieldId then key both
        // entities.
        val accountCategory = repository.findCategoryById(accountDetail.id)
        val formFields = accountDetail.fields
        val uniqueFields = formFields.map { it.name }
        val fieldEntity = Field.FieldFactory.toEntity(formFields, accountCategory.fieldId,
            uniqueFields)
        val fieldRowId = repository.saveField(fieldEntity)
        val categoryEntity = AccountDetail.AccountDetailConverter.convert(accountDetail, accountCategory.type, accountCategory.fieldId)
        val catRowId = repository.saveCategory(categoryEntity)
        return if (fieldRowId > 0 && catRowId > 0) {
            val fieldList = repository.fields
            // The cached field is matched by the saved entity's id and overwritten in place.
            val index = fieldList.indexOfFirst { it.id == fieldEntity.id }
            fieldList[index] = fieldEntity
            repository.updateCategory(categoryEntity)
            true
        } else {
            false
        }
    }

    fun showProgress(show: Boolean) {
        progressVisibilityCallback(show)
    }

    override fun onActionMenuEdit(context: Context) {
        if (!ensureCategorySelected(context)) {
            return
        }
        val selectedCategoryType = getSelectedCategoryType()
        // A type equal to any CategoryType code is a built-in category. It is refused before any
        // loading or coroutine starts.
        val isDefaultCategory = CategoryType.values().any { it.code == selectedCategoryType }
        if (isDefaultCategory) {
            UiHelper.showToast(context, context.getString(R.string.can_not_edit_default_category))
            return
        }
        val accountGroup = getSelectedCategory()
        // The edit coroutine runs on the IO dispatcher with this view model, so it can reach the
        // repository and updateAccountDetail.
        viewModelScope.launch(Dispatchers.IO) {
            AccountDetailCoroutine(this@SettingsViewModel, accountGroup, context)()
        }
    }

    /**
     * There is no ensureCategorySelected check here, so a box must already be selected. The entry
     * is built with the category row's id, which updateAccountDetail swaps for the state code. The
     * stored flag is then flipped and the new visibility is returned. For example, stored true
     * becomes false, the hidden toast is shown, and false is returned.
     */
    override fun onActionMenuVisibility(context: Context): Boolean {
        val accountGroup = getSelectedCategory()
        val categoryName = accountGroup.getTitle(context)
        val categoryType = accountGroup.type
        val entity = repository.findCategoryByType(categoryType)
        val accountDetail = AccountDetail(
            id = entity.id,
            isCategory = true,
            categoryType = categoryType,
            categoryName = categoryName,
            categoryImage = accountGroup.getIconRes(context),
            categoryTheme = accountGroup.getThemeRes(),
            fields = FieldFactory.createFields(
                context,
                repository.getFieldForCategoryType(accountGroup.type),
                accountGroup
            )
        )
        updateAccountDetail(accountDetail, AccountDetailState.VISIBILITY_CHANGED)
        val key = "category_visibility_" + accountGroup.type.toString()
        val isChecked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("category_visibility_" + accountGroup.type.toString(), !isChecked).apply()
        val msg = if (isChecked) {
            context.getString(R.string.category_name_is_now_hidden, accountGroup.getTitle(context))
        } else {
            context.getString(R.string.category_name_is_now_visible, accountGroup.getTitle(context))
        }
        UiHelper.showToast(context, msg)
        return !isChecked
    }

    override fun onActionMenuDelete(context: Context) {
        if (!ensureCategorySelected(context)) {
            return
        }
        val accountGroup = getSelectedCategory()
        // The dialog's group is rebuilt from the stored category row and carries the current
        // number of accounts of that type.
        val accountsList = repository.getAccountsByType(accountGroup.type)
        val group = AccountGroup.AccountGroupFactory.create(
            repository.findCategoryByType(accountGroup.type),
            accountsList.size
        )
        val fm = UiHelper.supportFragmentManagerOf(context)
        // This method deletes nothing itself; the group, this view model and the context go to
        // DeleteActionHandler.
        UiHelper.showDialog(fm, DeleteCategoryDialogFragment(group, DeleteActionHandler(this, context, group)))
    }

    /** The pending category changes that settings hands back on leaving. */
    val pendingAccounts get() = accountList.accounts

    /** Unchecks the selected category box, if there is one. */
    fun clearCheckedBox() {
        if (::checkedBoxPreference.isInitialized) checkedBoxPreference.isChecked = false
    }

    /**
     * Mutex is not reentrant, so calling fetchAllEntities from inside repository.fetchAllEntities
     * would wait on itself.
     */
    private val fetchLock = Mutex()

    /**
     * Loads the repository once. The screens start it on every view, often twice at a time; a
     * fetch that finds another running waits for it instead of refilling the lists beside it.
     */
    suspend fun fetchAllEntities() {
        // The loaded check sits inside the lock, so a caller that waited sees the first caller's
        // result and returns without fetching again.
        fetchLock.withLock { if (!repository.loaded) repository.fetchAllEntities() }
    }
}

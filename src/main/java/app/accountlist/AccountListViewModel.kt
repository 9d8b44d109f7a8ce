/*
 * Holds the account list's screen state over an AccountListRepository, whose data reload starts on
 * a background coroutine as soon as the model is built. Reads such as category counts and field
 * content go straight to the repository's loaded data, while description observing, login timeout
 * checks, Dropbox listing, saving and restore run as coroutines in viewModelScope and hand results
 * back on the main thread. Saving an account or category first writes its field row, then writes
 * the account or category row that points to that field id. Restoring closes the shared database
 * before importing a backup file.
 */
package app.accountlist

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountDetail
import app.account.AccountListRepository
import app.account.CategoryType
import app.account.InsertStatus
import app.account.AccountGroup.DefaultGroup
import app.account.Field.FieldFactory
import app.dao.AccountEntity
import app.dao.AppDatabase
import app.dialog.BackupRestoreDatabase
import app.dropbox.DropboxProxy
import app.dao.FieldType
import com.dropbox.core.v2.files.FileMetadata
import com.selmedor.benny.main.ui.AccountListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uiutil.UiHelper
import java.io.File
import java.util.concurrent.ScheduledFuture

class AccountListViewModel(@JvmField val repository: AccountListRepository) : ViewModel() {

    /**
     * Backing value for state; state exposes this same MutableLiveData object, so holders of state
     * can also set it.
     */
    private val mutableState = MutableLiveData<Boolean>()
    val state = mutableState

    @JvmField
    var loginTimeout: Long = 0L

    @JvmField
    var scheduledTask: ScheduledFuture<*>? = null

    /**
     * Counts only accounts whose category is marked visible; getValue throws if a category type
     * has no entry in visibilityByCategory. With hasDefault false the group is built with 0.
     */
    fun getDefaultCategory(hasDefault: Boolean): DefaultGroup {
        val totalAccounts = if (hasDefault) {
            repository.accounts.count {
                repository.visibilityByCategory.getValue(it.categoryType)
            }
        } else {
            0
        }
        return DefaultGroup(totalAccounts)
    }

    /**
     * Looks up the account, then its field row, and uses the position of fieldType's code in
     * field.type as the index into field.content, so the row must contain that code.
     */
    fun getFieldContent(id: Long, fieldType: FieldType): String {
        val account = repository.findAccountById(id)
        val field = repository.findFieldById(account.fieldId)
        val contentIndex = field.type.indexOfFirst { it == fieldType.code }
        val content = field.content[contentIndex]
        return content
    }

    /** Shows the accounts whose name contains name, ignoring case. */
    fun observeAccountDescriptionByName(name: String) {
        // The ObserveAccountDescriptionCoroutine object is passed as the coroutine body through an
        // unchecked cast and runs on the Default dispatcher.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(Dispatchers.Default, block = ObserveAccountDescriptionCoroutine(this, name, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Returns state at once, before the launched IO coroutine has run, so callers see later values
     * by observing it.
     */
    fun refreshState(context: Context): LiveData<Boolean> {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(Dispatchers.IO, block = TimeoutObserverCoroutine(context, this, null) as suspend CoroutineScope.() -> Unit)

        return state
    }

    fun initialize() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.reloadAll()
        }
    }

    fun listDropboxFiles(context: Context, callbackMethod: (List<FileMetadata>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            var fileList: List<FileMetadata>? = null
            // Any exception leaves fileList null, which leads to the toast and a null callback
            // argument.
            try {
                fileList = DropboxProxy.listFolderEntries()
            } catch (e: Exception) {

            }

            //ensures execution on UI thread during call to toast
            withContext(Dispatchers.Main) {
                if (fileList == null) {
                    UiHelper.showToast(context, "Failed to access App Folder")
                }
                callbackMethod(fileList)
            }
        }
    }

    /**
     * The save itself and the onSaved call happen inside saveAccountDetailCoroutine on the IO
     * dispatcher.
     */
    fun saveAccountDetail(activity: AccountListActivity, accountDetail: AccountDetail, onSaved: (AccountDetail, InsertStatus) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            saveAccountDetailCoroutine(accountDetail, activity, onSaved)
        }
    }

    /**
     * An empty fieldNameOrder falls back to the fields' own names in their current order; the id
     * returned by insertField is passed back to the caller.
     */
    fun insertFields(accountDetail: AccountDetail, fieldId: Long, fieldNameOrder: List<String>): Long {
        val fieldEntity = if (fieldNameOrder.isEmpty()) {
            FieldFactory.toEntity(accountDetail.fields, fieldId, accountDetail.fields.map { it.name })
        } else {
            FieldFactory.toEntity(accountDetail.fields, fieldId, fieldNameOrder)
        }
        return repository.insertField(fieldEntity)
    }

    /**
     * Placed after all property initializers, so the repository is set before reloadAll is
     * launched.
     */
    init {
        this.initialize()
    }


    companion object {

        @JvmStatic
        fun restoreDatabase(context: Context, viewModel: AccountListViewModel, file: File, callback: (Boolean) -> Unit, combineData: Boolean) {
            // The database is closed before import so the backup file can replace or merge into
            // it; any exception counts as a failed restore.
            viewModel.viewModelScope.launch(Dispatchers.IO) {

                var restoreSuccess = false
                val appContext = context.applicationContext
                try {
                    AppDatabase.getInstance(appContext).close()
                    restoreSuccess = BackupRestoreDatabase.importDatabase(appContext, file, combineData)
                } catch (e: Exception) {
                }

                if (!restoreSuccess) {
                    // touch the reopened database after a failed restore
                    AppDatabase.getInstance(appContext).getDatabase()
                }

                // The callback always runs on the main thread, whether or not the restore
                // succeeded.
                withContext(Dispatchers.Main) {
                    callback(restoreSuccess)
                }
            }
        }

        @JvmStatic
        suspend fun saveAccount(viewModel: AccountListViewModel, context: Context, accountDetail: AccountDetail): Boolean {
            // A new account (id 0) keeps fieldId 0; an existing one reuses its account's field row
            // id.
            var fieldId = 0L
            if (accountDetail.id != 0L) {
                val accountEntity = viewModel.repository.findAccountById(accountDetail.id)
                fieldId = accountEntity.fieldId
            }

            var fieldNameOrder: List<String>
            // For a known category, each field name found in the category's string array is stored
            // as its index instead; with identifiers ["User","Password"], names
            // ["Password","Note"] become ["1","Note"].
            if (CategoryType.values().any { it.code == accountDetail.categoryType }) {
                val category = CategoryType.byCode.getValue(accountDetail.categoryType)
                val fieldIdentifiers = context.resources.getStringArray(category.fieldNamesRes)
                fieldNameOrder = accountDetail.fields.map { it.name }
                fieldNameOrder = fieldNameOrder.map {
                    val index = fieldIdentifiers.indexOf(it)
                    if (index != -1) {
                        index.toString()
                    } else {
                        it
                    }
                }
            } else {
                fieldNameOrder = accountDetail.fields.map { it.name }
            }

            val resultId = viewModel.insertFields(accountDetail, fieldId, fieldNameOrder)

            val latestFieldId = UiHelper.firstNonZero(fieldId, resultId)
            // A field id of zero or below means no usable field row, so the account row is not
            // written.
            if (latestFieldId <= 0) {
                return false
            }

            // Reports success only when addAccountEntity returns a positive value.
            return viewModel.repository.addAccountEntity(AccountEntity(accountDetail.categoryType, accountDetail.id, latestFieldId)) > 0
        }

        @JvmStatic
        suspend fun saveCategory(viewModel: AccountListViewModel, accountDetail: AccountDetail): Boolean {
            // A new category (id 0) starts with field id 0; an existing one reuses its stored
            // field id.
            val fieldId = if (accountDetail.id == 0L) {
                0L
            } else {
                viewModel.repository.findCategoryById(accountDetail.id).fieldId
            }

            val resultId = viewModel.insertFields(accountDetail, fieldId, listOf())

            val latestFieldId = UiHelper.firstNonZero(fieldId, resultId)
            if (latestFieldId <= 0) {
                return false
            }

            val existingCategory = viewModel.repository.categories.firstOrNull {
                it.id == accountDetail.id
            }

            // An existing category keeps its type. A new one gets the highest type plus one (4
            // gives 5), which requires at least one category already in the list.
            val nextType = existingCategory?.type ?: (viewModel.repository.categories.maxByOrNull { it.type }!!.type + 1)

            // Builds the category record carrying the chosen type and the field id just written.
            val updated = AccountDetail.AccountDetailConverter.convert(accountDetail, nextType, latestFieldId)
            return viewModel.repository.saveCategory(updated) > 0L
        }

        /**
         * Uses the application context so the shared database instance is closed, not one tied to
         * an activity.
         */
        fun closeDatabase(context: Context) {
            val appContext = context.applicationContext
            AppDatabase.getInstance(appContext).close()
        }
    }
}

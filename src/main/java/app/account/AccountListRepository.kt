/*
 * Adds UI-facing state on top of AccountRepository's entity caches: a list of every Account, a
 * list of descriptions for accounts in visible categories only, and LiveData for those
 * descriptions and for category groups with account counts. fetchAllEntities does the full load on
 * the Default dispatcher and publishes on Main. The add methods write first and then patch the
 * caches in place through upsertCategory and upsertAccountDescription instead of reloading.
 * visibilityByCategory must hold an entry for a category type before any filtering touches it,
 * because the filters use getValue, which throws on a missing key.
 */
package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.AccountGroup.AccountGroupFactory
import app.dao.AccountCategoryEntity
import app.dao.AccountEntity
import app.dao.AppDatabase
import app.model.AccountTable
import app.model.toContentValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import uiutil.UiHelper

/**
 * isCategoryVisible is asked once per category type, and its answer is kept in
 * visibilityByCategory until updateVisibility or fetchAllEntities asks again.
 */
class AccountListRepository(
    private val isCategoryVisible: (Int) -> Boolean,
    sqlHelper: AppDatabase
) : AccountRepository(sqlHelper) {

    /**
     * Holds accounts of every category, hidden ones included, unlike _accountDescriptions.
     */
    private val _accounts = ArrayList<Account>()
    private val _accountsObserved = MutableLiveData<List<AccountDescription>>()
    internal val observedAccounts: LiveData<List<AccountDescription>> = _accountsObserved
    private val _accountDescriptions = ArrayList<AccountDescription>()
    private val _categoriesObserved = MutableLiveData<List<AccountGroup>>()
    internal val observedCategories: LiveData<List<AccountGroup>> = _categoriesObserved

    internal val visibilityByCategory = mutableMapOf<Int, Boolean>()

    // The names that the account list code uses for the caches and the published categories
    internal val accountItems get() = _accounts
    internal val descriptions get() = _accountDescriptions
    internal val categoriesLiveData get() = _categoriesObserved

    /**
     * Returns a new list, so callers can change it without altering the cache.
     */
    fun getAccountDescriptions(type: Int) = ArrayList(getEntitiesForCategory(type))

    override suspend fun fetchAllEntities() {
        super.fetchAllEntities()
        withContext(Dispatchers.Default) {
            // Visibility is recorded before any group or description is filtered, since those
            // filters call getValue.
            visibilityByCategory.putAll(categories.associate { it.type to isCategoryVisible(it.type) })
            val allCategories = async {
                val countsByType = groupAccountsByType()
                categories.map {
                    AccountGroupFactory.create(it, countsByType[it.type] ?: 0)
                }
            }

            val allAccounts = async { getAccounts() }

            // The accounts job may already be running while the categories are published.
            setCategoriesObserved(allCategories.await())

            async {
                UiHelper.replaceContents(_accounts, allAccounts.await())

                // filter is false because toDescriptions has already dropped hidden categories.
                setAccountDescriptionObserved(_accounts.toDescriptions(), false)

                // The !! relies on the line above: withContext returns only after the value has
                // been set on Main.
                UiHelper.replaceContents(_accountDescriptions, _accountsObserved.value!!)
            }
        }
    }

    override suspend fun addAccountCategoryEntity(entity: AccountCategoryEntity): Long {
        val categoryId = super.addAccountCategoryEntity(entity)
        // Visibility is refreshed before upsertCategory and setCategoriesObserved, which filter by
        // it. The !! below requires fetchAllEntities to have published the categories first.
        if (categoryId > 0) {
            updateVisibility(entity.type)

            val existingCategories = _categoriesObserved.value!!

            setCategoriesObserved(upsertCategory(entity.type, existingCategories.toMutableList()))
        }
        return categoryId
    }

    /**
     * Inserts a new account or updates an existing one, then refreshes the cached accounts,
     * account descriptions and category counts.
     */
    suspend fun addAccountEntity(accountEntity: AccountEntity): Long {
        val database = dbHelper.getDatabase()
        // The category an updated account is in before this save; null for a new account.
        val previousType = accounts.firstOrNull { it.id == accountEntity.id }?.categoryType
        // An id of 0 means a new account. insert returns the new row id, while update returns the
        // number of changed rows, so for an update id is 1 or 0 rather than the account's id.
        val id = if (accountEntity.id == 0L) {
            database.insert(
                AccountTable.ACCOUNT.tableName,
                null,
                AccountTable.ACCOUNT.toContentValues(accountEntity)
            )
        } else {
            database.update(
                AccountTable.ACCOUNT.tableName,
                AccountTable.ACCOUNT.toContentValues(accountEntity),
                "id = ?",
                arrayOf(accountEntity.id.toString())
            ).toLong()
        }

        // For an update the account's own id is taken from accountEntity.id; for an insert it
        // comes from the returned row id.
        if (id > 0) {
            val newAccount = AccountEntity(
                accountEntity.categoryType,
                UiHelper.firstNonZero(accountEntity.id, id),
                accountEntity.fieldId
            )
            // Keeps the base entity cache in step with the database.
            val index = accounts.indexOfFirst { it.id == newAccount.id }
            if (index == -1) {
                accounts.add(newAccount)
            } else {
                accounts[index] = newAccount
            }
        }

        if (id > 0) {
            val newAccount = Account(
                UiHelper.firstNonZero(accountEntity.id, id),
                accountEntity.categoryType,
                findFieldById(accountEntity.fieldId)
            )
            // Must run before upsertAccountDescription, whose visibility check would otherwise
            // throw for a new category.
            updateVisibility(accountEntity.categoryType)
            val index = _accounts.indexOfFirst { it.id == newAccount.id }
            if (index == -1) {
                _accounts.add(newAccount)
            } else {
                _accounts[index] = newAccount
            }
            upsertAccountDescription(newAccount)
            // If categories were never published, upsertCategory returns an empty list and nothing
            // is published below.
            val updatedCategories = upsertCategory(newAccount.categoryType, _categoriesObserved.value?.toMutableList())
            // An account moved to another category leaves its old category's count lower too.
            if (previousType != null && updatedCategories.isNotEmpty()) upsertCategory(previousType, updatedCategories)
            if (updatedCategories.isNotEmpty()) setCategoriesObserved(updatedCategories)
        }

        return id
    }

    // Keeps only accounts of visible categories; every category must already have a visibility entry.
    private fun List<Account>.toDescriptions() = this.mapNotNull {
        // Throws NoSuchElementException for a category type that has no visibility entry.
        if (visibilityByCategory.getValue(it.categoryType))
            it.toDescription()
        else
            null
    }

    /**
     * Clears only the in-memory caches; neither LiveData is republished here.
     */
    fun removeEntriesForCategory(categoryType: Int) {
        getAccountsByType(categoryType).forEach { accountEntity ->
            fields.removeIf { it.id == accountEntity.fieldId }
            accounts.removeIf { it.id == accountEntity.id }
            _accounts.removeAll { it.id == accountEntity.id }
            _accountDescriptions.removeAll { it.id == accountEntity.id }
        }
    }

    // A type of -1 selects the descriptions of every category.
    fun getEntitiesForCategory(type: Int) = mutableListOf<AccountDescription>().also { list ->
        _accountDescriptions.forEach { entity ->
            if (type == -1 || entity.category.type == type) {
                list.add(entity)
            }
        }
    }

    /**
     * Throws NullPointerException when no cached account has this id.
     */
    fun findFieldByAccountId(accountId: Long) = _accounts.firstOrNull { it.id == accountId }!!.field

    // Rebuilds the group entry of the category and inserts or replaces it in the given list.
    internal fun upsertCategory(categoryType: Int, categories: MutableList<AccountGroup>?): MutableList<AccountGroup> {
        // The count is recomputed from all accounts on each call, so a category with no accounts
        // gets 0.
        val accountCount = groupAccountsByType()[categoryType] ?: 0
        val entry = AccountGroupFactory.create(findCategoryByType(categoryType), accountCount)

        categories?.also {
            val index = it.indexOfFirst { it.type == entry.type }
            if (index == -1) {
                it.add(entry)
            } else {
                it[index] = entry
            }
        }
        // A null list yields a new empty list that does not contain the entry.
        return categories ?: mutableListOf()
    }

    internal fun updateVisibility(categoryType: Int) {
        visibilityByCategory[categoryType] = isCategoryVisible(categoryType)
    }

    /**
     * A visible account is inserted or replaced by id; an account in a hidden category is removed
     * from the descriptions.
     */
    internal fun upsertAccountDescription(account: Account) {
        listOf(account).toDescriptions().also { visibleDescriptions ->
            if (visibleDescriptions.isNotEmpty()) {
                val description = visibleDescriptions[0]
                val index = _accountDescriptions.indexOfFirst { it.id == description.id }
                if (index == -1) {
                    _accountDescriptions.add(description)
                } else {
                    _accountDescriptions[index] = description
                }
            } else {
                _accountDescriptions.removeIf { it.id == account.id }
            }
        }
    }

    internal suspend fun setAccountDescriptionObserved(list: List<AccountDescription>, filter: Boolean) {
        // filter true applies the visibility check again, for callers whose list may include
        // hidden categories. The value is set on Main because LiveData.value requires the main
        // thread.
        val observed = if (filter) list.filter { visibilityByCategory.getValue(it.category.type) } else list
        withContext(Dispatchers.Main) { _accountsObserved.value = observed }
    }

    internal suspend fun setCategoriesObserved(list: List<AccountGroup>) {
        // Hidden categories are left out only of the published list; the caller's list still holds
        // them.
        val categories = list.filter { visibilityByCategory.getValue(it.type) }
        withContext(Dispatchers.Main) { _categoriesObserved.value = categories }
    }
}

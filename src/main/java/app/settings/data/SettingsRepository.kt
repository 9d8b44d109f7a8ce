/*
 * Extends AccountRepository to publish its loaded data through LiveData. fetchAllEntities loads
 * through the parent, then sets the list of AccountGroup, one per category, and the account list
 * on the main thread. updateCategory rewrites one entry of that published group list, so it needs
 * fetchAllEntities to have run first. The trailing properties and functions are aliases for the
 * same flag, LiveData and lookups.
 */
package app.settings.data

import androidx.lifecycle.MutableLiveData
import app.account.AccountGroup
import app.account.AccountGroup.AccountGroupFactory
import app.account.AccountRepository
import app.dao.AccountCategoryEntity
import app.dao.AccountEntity
import app.dao.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsRepository(sqlHelper: AppDatabase) : AccountRepository(sqlHelper) {
    @JvmField var loaded = false
    val entitiesLiveData = MutableLiveData<List<AccountGroup>>()
    val entities: MutableLiveData<List<AccountGroup>>
        get() = entitiesLiveData
    val fieldsLiveData = MutableLiveData<List<AccountEntity>>()
    override suspend fun fetchAllEntities() {
        // The flag is set before the parent's load runs, so it already reads true while that load
        // is in progress or if it throws.
        loaded = true
        super.fetchAllEntities()
        val groups = categories.map { AccountGroupFactory.create(it, 0) }
        // LiveData.value is set on the main thread; fieldsLiveData receives the accounts.
        withContext(Dispatchers.Main) { entitiesLiveData.value = groups }
        val fields = accounts.toList()
        withContext(Dispatchers.Main) { fieldsLiveData.value = fields }
    }

    suspend fun updateCategory(category: AccountCategoryEntity) {
        // Throws a NullPointerException if entitiesLiveData has not been set yet.
        val result = entitiesLiveData.value!!.toMutableList()
        val storedCategories = categories
        val exists = storedCategories.any { it.type == category.type }
        val index = result.indexOfFirst { it.type == category.type }
        if (exists) {
            val old = storedCategories.indexOfFirst { it.type == category.type }
            // Replaces the entry in the repository's own categories, not just the published groups.
            storedCategories[old] = category
            // Groups are created with 0 as their second argument, the same as in fetchAllEntities.
            result[index] = AccountGroupFactory.create(category, 0)
        } else {
            // When the repository's categories no longer hold this type, the matching group is
            // dropped from the published list instead of being replaced.
            result.removeAt(index)
        }
        withContext(Dispatchers.Main) { entitiesLiveData.value = result }

    }

    // The names the settings code reads these under
    val isLoaded get() = loaded
    val isFetched get() = loaded
    val accountCategories get() = entitiesLiveData
    val groups get() = entitiesLiveData
    /**
     * Both this and getEntitiesForType delegate to the same lookup by category type.
     */
    fun getFieldForCategoryType(type: Int) = findFieldByCategoryType(type)
    fun getEntitiesForType(type: Int) = findFieldByCategoryType(type)
    fun getEntityForType(type: Int) = findCategoryByType(type)
}

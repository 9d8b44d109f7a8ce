package app.settings.data

import androidx.lifecycle.MutableLiveData
import app.account.AbstractAccountRepository
import app.account.AccountGroup
import app.account.AccountGroup.AccountGroupFactory
import app.dao.AccountCategoryEntity
import app.dao.AccountEntity
import app.dao.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsRepository(sqlHelper: AppDatabase) : AbstractAccountRepository(sqlHelper) {
    @JvmField
    var loaded = false
    val entitiesLiveData = MutableLiveData<List<AccountGroup>>()
    val entities: MutableLiveData<List<AccountGroup>>
        get() = entitiesLiveData
    val fieldsLiveData = MutableLiveData<List<AccountEntity>>()
    override suspend fun fetchAllEntities() {
        loaded = true
        super.fetchAllEntities()
        val groups = categories.map { AccountGroupFactory.create(it, 0) }
        // LiveData.value is set on the main thread; fieldsLiveData receives the accounts.
        withContext(Dispatchers.Main) { entitiesLiveData.value = groups }
        val fields = accounts.toList()
        withContext(Dispatchers.Main) { fieldsLiveData.value = fields }
    }

    suspend fun updateCategory(category: AccountCategoryEntity) {
        // Requires entitiesLiveData to hold a value. Edits a copy, so observers see only the
        // finished list.
        val result = entitiesLiveData.value!!.toMutableList()
        val categories = categories
        val exists = categories.any { it.type == category.type }
        val index = result.indexOfFirst { it.type == category.type }
        if (exists) {
            val old = categories.indexOfFirst { it.type == category.type }
            // Replaces the entry in the repository's own categories, not just the published groups.
            categories[old] = category
            result[index] = AccountGroupFactory.create(category, 0)
        } else {
            // With no category of this type left, its group is dropped.
            result.removeAt(index)
        }
        withContext(Dispatchers.Main) { entitiesLiveData.value = result }

    }
}

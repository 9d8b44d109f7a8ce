/*
 * Deletes every account of one category type along with each account's field. The two deletion
 * batches run concurrently, each step on the IO dispatcher. The deleted accounts are then dropped
 * from fieldsLiveData on the main thread, and the combined outcome is returned.
 */
package app.settings.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun SettingsRepository.deleteAccountsByCategory(categoryType: Int): Boolean = coroutineScope {
    val accounts = getAccountsByType(categoryType)
    val fields = accounts.map {
        // Fields are looked up before any deletion starts, so each one is still findable by its
        // id.
        findFieldById(it.fieldId)
    }
    // Each batch reports the outcome of its last deletion, or true when it has nothing to delete
    val deleteAccountsEntity = async {
        accounts.map { withContext(Dispatchers.IO) { deleteAccount(it) } }.lastOrNull() ?: true
    }
    val deleteAccountsFieldsEntity = async {
        fields.map { withContext(Dispatchers.IO) { deleteAccountField(it) } }.lastOrNull() ?: true
    }
    val result = deleteAccountsEntity.await() && deleteAccountsFieldsEntity.await()
    // Requires fieldsLiveData to have been published already, for example by fetchAllEntities, or
    // this throws a NullPointerException.
    val current = fieldsLiveData.value!!
    val target = accounts.toSet()
    val new = if (target.isEmpty()) {
        current.toList()
    } else {
        // Example: current [A, B, C] with deleted accounts [B] publishes [A, C].
        current.filter {
            !target.contains(it)
        }
    }
    withContext(Dispatchers.Main) { fieldsLiveData.value = new }
    return@coroutineScope result
}

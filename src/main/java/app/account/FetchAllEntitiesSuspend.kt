/*
 * Starts three fetch coroutines on the IO dispatcher at once, each built with the same repository,
 * and suspends until all three finish.
 */
package app.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.fetchAllEntitiesSuspend(accountRepository: AbstractAccountRepository) {
    val fetchFieldDeferred = async { withContext(Dispatchers.IO) { FetchAccountFieldEntityCoroutine(accountRepository, null).invoke(this, null) } }
    val fetchCategoryDeferred = async { withContext(Dispatchers.IO) { FetchCategoryEntityCoroutine(accountRepository, null).invoke(this, null) } }
    val fetchAccountDeferred = async { withContext(Dispatchers.IO) { FetchAccountEntityCoroutine(accountRepository, null).invoke(this, null) } }

    // The awaits only fix the order in which results are collected, since all three fetches
    // already run in parallel; a failed fetch rethrows here, and the awaits after it are not
    // reached.
    fetchFieldDeferred.await()
    fetchCategoryDeferred.await()
    fetchAccountDeferred.await()
}

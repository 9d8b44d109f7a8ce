/*
 * Deletes an account and its field concurrently on the IO dispatcher while dropping its entries
 * from the repository's in-memory lists. It then re-upserts its category into a copy of the live
 * list, publishes that, and reports on the main thread whether both deletions succeeded.
 */
package app.accountlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun AccountListViewModel.deleteAccount(
    accountId: Long,
    onResult: (Boolean) -> Unit
) {
    val repo = repository
    val account = repo.findAccountById(accountId)
    coroutineScope {
        val deferredDeleteAccount = async {
            withContext(Dispatchers.IO) { repo.deleteAccount(account) }
        }
        val deferredDeleteField = async {
            val fieldEntity = repo.findFieldById(account.fieldId)
            withContext(Dispatchers.IO) { repo.deleteAccountField(fieldEntity) }
        }

        repo.accountItems.removeAll { it.id == account.id }
        repo.descriptions.removeAll { it.id == account.id }
        // If either async child throws, coroutineScope cancels the other and rethrows, so onResult
        // is not called.
        val successAccount = deferredDeleteAccount.await()
        val successField = deferredDeleteField.await()

        val categories = repo.upsertCategory(
            account.categoryType,
            repo.categoriesLiveData.value?.toMutableList()
        )
        repo.setCategoriesObserved(categories)
        withContext(Dispatchers.Main) {
            onResult(successAccount && successField)
        }
    }
}

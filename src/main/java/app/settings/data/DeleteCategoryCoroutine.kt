/*
 * Deletes a category type's category entity and its field concurrently on the IO dispatcher. The
 * published groups are refreshed through updateCategory only when both deletions succeed.
 */
package app.settings.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun SettingsRepository.deleteCategory(categoryType:Int): Boolean = coroutineScope {
    val category = findCategoryByType(categoryType)
    val field = getFieldForCategoryType(categoryType)
    val deleteCategoryEntity = async {
        val acc = withContext(Dispatchers.IO) { deleteAccountCategory(category) }
        acc
    }
    val deleteCategoryFieldEntity = async {
        withContext(Dispatchers.IO) { deleteAccountField(field) }
    }
    // If the first await yields false, the second is not awaited here, but coroutineScope still
    // waits for it to finish before returning false.
    if(deleteCategoryEntity.await() && deleteCategoryFieldEntity.await()){
        updateCategory(category)
        return@coroutineScope true
    }
    return@coroutineScope false
}

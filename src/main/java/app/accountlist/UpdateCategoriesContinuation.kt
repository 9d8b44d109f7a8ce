/*
 * Applies a batch of pending category edits, with each entry's id selecting delete, add/update or
 * cancel. The repository lists of categories, fields and entries change per entry. The category
 * list shown to observers is built in a local copy and published once after the loop, and then
 * onDone runs on the main thread.
 */
package app.accountlist

import app.account.Account
import app.account.AccountDetail
import app.account.Field
import app.edit.EditResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountListViewModel.updateCategoriesList(
    pendingUpdates: ArrayList<AccountDetail>,
    onDone: () -> Unit
) {
    val repo = repository
    // The `!!` throws if observedCategories holds no value yet. Edits go to this copy, so observers only
    // see the final list.
    var workingCategories = repo.observedCategories.value!!.toMutableList()

    for (update in pendingUpdates) {
        // update.id carries the edit state rather than a category id, so the working copy takes
        // its id from the category found by type.
        val categoryId = repo.findCategoryByType(update.categoryType).id
        val workingUpdate = AccountDetail(
            categoryId,
            update.isCategory,
            update.categoryType,
            update.categoryName,
            update.categoryImage,
            update.categoryTheme,
            update.fields
        )
        // first throws NoSuchElementException when no EditResultState has this id.
        val resultState = EditResultState.values().first { update.id == it.id }

        when (resultState) {
            EditResultState.DELETE -> {
                val category = repo.findCategoryByType(workingUpdate.categoryType)
                val deletedId = category.id
                // Deletion mutates the working list in place instead of reassigning it.
                repo.categories.removeIf { it.id == deletedId }
                val fieldId = repo.findFieldById(category.fieldId).id
                repo.fields.removeIf { it.id == fieldId }
                repo.removeEntriesForCategory(workingUpdate.categoryType)
                workingCategories.removeIf { it.type == workingUpdate.categoryType }
            }
            EditResultState.ADD_UPDATE,
            EditResultState.UPDATE -> {
                val fieldNames = workingUpdate.fields.map { field -> field.name }
                // The field entity is built with the field id the category already holds, and that
                // id is then linked into the converted category.
                val fieldEntity = Field.FieldFactory.toEntity(
                    workingUpdate.fields,
                    repo.findCategoryById(workingUpdate.id).fieldId,
                    fieldNames
                )
                val categoryUpdate = AccountDetail.AccountDetailConverter
                    .convert(workingUpdate, update.categoryType, fieldEntity.id)

                val fields = repo.fields
                val fieldIndex = fields.indexOfFirst { f -> f.id == fieldEntity.id }
                // Upsert by id: with field ids 3 and 7 and an entity id of 7, the index is 1 and
                // that entry is replaced; an unseen id gives -1 and is appended.
                if (fieldIndex == -1) fields.add(fieldEntity) else fields[fieldIndex] = fieldEntity

                repo.updateVisibility(categoryUpdate.type)

                val categories = repo.categories
                val index = categories.indexOfFirst { category -> category.id == categoryUpdate.id }
                if (index == -1) categories.add(categoryUpdate) else categories[index] = categoryUpdate

                val categoryType = categoryUpdate.type
                workingCategories = repo.upsertCategory(categoryType, workingCategories)

                val accountItems = repo.accountItems
                // Each account of the edited category gets its description rebuilt from the field
                // found for that account.
                for (item in accountItems) {
                    if (item.categoryType == categoryUpdate.type) {
                        repo.upsertAccountDescription(
                            Account(item.id, item.categoryType, repo.findFieldByAccountId(item.id))
                        )
                    }
                }
            }
            EditResultState.CANCEL -> {
                // Cancel drops the category's entries and puts the category back into the working
                // list.
                repo.removeEntriesForCategory(workingUpdate.categoryType)
                workingCategories = repo
                    .upsertCategory(update.categoryType, workingCategories)
            }
            else -> throw RuntimeException("No EditResultState found. id = ${update.id}")
        }
    }

    repo.setCategoriesObserved(workingCategories)
    withContext(Dispatchers.Main) { onDone() }
}

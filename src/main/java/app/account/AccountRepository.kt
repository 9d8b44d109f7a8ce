/*
 * Wraps the Java base repository in suspend and Kotlin-friendly entry points. Reads and saves go
 * through the base class's methods. The category save moves to the IO dispatcher. The deletes run
 * their coroutine objects directly.
 */
package app.account

import app.dao.AccountCategoryEntity
import app.dao.AccountEntity
import app.dao.AccountFieldEntity
import app.dao.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The suspend side of AbstractAccountRepository, which the Kotlin repositories override and the
 * view models call, and its delete entry points. Each delete removes the row, then the cached
 * entry, and reports whether the row was there.
 */
abstract class AccountRepository(sqlHelper: AppDatabase) : AbstractAccountRepository(sqlHelper) {

    /** Reloads the field, category and account caches from the database. */
    open suspend fun fetchAllEntities() = coroutineScope { fetchAllEntitiesSuspend(this@AccountRepository) }

    /**
     * reloadAll and saveCategory are plain aliases, so a subclass override of fetchAllEntities or
     * addAccountCategoryEntity changes them too.
     */
    suspend fun reloadAll() = fetchAllEntities()

    /** Inserts or updates a category; the result is the new row id or the count of updated rows. */
    open suspend fun addAccountCategoryEntity(entity: AccountCategoryEntity): Long =
        withContext(Dispatchers.IO) { saveCategoryEntity(entity) }

    suspend fun saveCategory(entity: AccountCategoryEntity) = addAccountCategoryEntity(entity)

    /**
     * Not suspend, unlike saveCategory, so the field save runs on the caller's thread.
     */
    fun insertField(field: AccountFieldEntity): Long = saveField(field)

    /**
     * Exposes the base class's sqlHelper to Kotlin callers.
     */
    val dbHelper get() = sqlHelper

    fun groupAccountsByType() = countAccountsByCategoryType()

    fun getAccountsByType(categoryType: Int) = getAccountsByCategoryType(categoryType)

    /**
     * Without the JvmName, this member extension would compile to toDescription(Account), the same
     * JVM signature as the base method it calls.
     */
    @JvmName("toDescriptionOf")
    fun Account.toDescription() = toDescription(this)

    /**
     * Invokes the coroutine object directly from a non-suspend function, with no scope or
     * continuation, and casts its result to Boolean.
     */
    fun deleteAccount(entity: AccountEntity) = DeleteAccountCoroutine(this, entity, null).invoke(null, null) as Boolean

    fun deleteAccountCategory(entity: AccountCategoryEntity) =
        DeleteAccountCategoryCoroutine(this, entity, null).invoke(null, null) as Boolean

    fun deleteAccountField(entity: AccountFieldEntity) =
        DeleteAccountFieldEntity(this, entity, null).invoke(null, null) as Boolean
}

/*
 * Drives AccountListRepository against a freshly created database. The first test inserts a field
 * and an account, renames a category, reloads through a second repository to see what was written,
 * and then deletes. The second test checks that moving an account between categories shifts the
 * per-category counts. Every repository comes from newRepository, which runs reloadAll off the
 * main thread while the main looper delivers the LiveData updates that observedCategories reads.
 * openNewDatabase must run first in each test, so that all repositories in it share one new pma.db
 * holding twelve categories.
 */
package app.account

import app.dao.AccountCategoryEntity
import app.dao.AccountEntity
import app.dao.AccountFieldEntity
import app.dao.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.testing.openNewDatabase
import app.testing.runServingMainLooper
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountListRepositoryTest {


    /**
     * Builds a repository over the AppDatabase singleton, with { true } as its first argument. It
     * waits for reloadAll to finish, so its lists and observedCategories are filled before a test
     * reads them.
     */
    private fun newRepository(): AccountListRepository {
        val repository = AccountListRepository({ true }, AppDatabase.getInstance(RuntimeEnvironment.getApplication()))
        runServingMainLooper { repository.reloadAll() }
        return repository
    }

    @Test
    fun savesListsUpdatesAndDeletesThroughTheRepositories() {
        openNewDatabase(RuntimeEnvironment.getApplication())

        val repository = newRepository()
        assertEquals(12, repository.observedCategories.value!!.size)
        // The field's three lists run in parallel: names "0" and "1", types 0 and 2, contents
        // "Mail" and "pw". The account listed below is expected to carry "Mail", the first content
        // entry, as its name.
        val fieldId = repository.insertField(AccountFieldEntity(0, listOf("0", "1"), listOf(0, 2), listOf("Mail", "pw")))
        // An id of 0 in the entity makes addAccountEntity insert a new account. The second test
        // passes an existing id instead.
        val accountId = runServingMainLooper { repository.addAccountEntity(AccountEntity(CategoryType.WEB.code, 0, fieldId)) }
        // With -1 as the category, the one account added so far comes back.
        assertEquals(listOf("Mail"), repository.getEntitiesForCategory(-1).map { it.name })
        assertEquals(1, repository.observedCategories.value!!.single { it.type == CategoryType.WEB.code }.totalAccounts)

        // An updated category replaces its drawer group.
        val web = repository.findCategoryByType(CategoryType.WEB.code)
        // saveCategory is expected to report 1 for the updated row. The category count stays at
        // twelve, so the rename does not add a thirteenth entry.
        assertEquals(1L, runServingMainLooper { repository.saveCategory(AccountCategoryEntity(web.id, web.type, "Sites", "", 0, web.fieldId)) })
        assertEquals(12, repository.observedCategories.value!!.size)

        // A second repository reads everything from the database again, so its values prove that
        // the rename and the field's types and contents were written, not only held in memory.
        val reloaded = newRepository()
        assertEquals("Sites", reloaded.findCategoryByType(CategoryType.WEB.code).name)
        val field = reloaded.findFieldById(reloaded.findAccountById(accountId).fieldId)
        assertEquals(listOf(0, 2), field.type)
        assertEquals(listOf("Mail", "pw"), field.content)

        assertTrue(reloaded.deleteAccount(reloaded.findAccountById(accountId)))
        assertTrue(reloaded.deleteAccountField(field))
        assertTrue(reloaded.deleteAccountCategory(reloaded.findCategoryByType(CategoryType.WEB.code)))
        val afterDelete = newRepository()
        // After one account, one field and one category are deleted, a fresh load finds 0
        // accounts, 11 of the 12 categories and 12 fields.
        assertEquals(listOf(0, 11, 12), listOf(afterDelete.accounts.size, afterDelete.categories.size, afterDelete.fields.size))
    }

    @Test
    fun movingAnAccountToAnotherCategoryLowersTheCountOfTheOneItLeft() {
        openNewDatabase(RuntimeEnvironment.getApplication())
        val repository = newRepository()
        val fieldId = repository.insertField(AccountFieldEntity(0, listOf("0"), listOf(0), listOf("Mail")))
        val id = runServingMainLooper { repository.addAccountEntity(AccountEntity(CategoryType.WEB.code, 0, fieldId)) }
        // The existing id together with BANK's code moves the account rather than adding one. WEB
        // therefore drops back to 0 while BANK counts 1.
        runServingMainLooper { repository.addAccountEntity(AccountEntity(CategoryType.BANK.code, id, fieldId)) }
        // Maps each category type to its account count, so both counts can be checked at once.
        val counts = repository.observedCategories.value!!.associate { it.type to it.totalAccounts }
        assertEquals(listOf(0, 1), listOf(counts[CategoryType.WEB.code], counts[CategoryType.BANK.code]))
    }
}

package app.settings.data

import app.account.AccountListRepository
import app.account.CategoryType
import app.dao.AccountEntity
import app.dao.AccountFieldEntity
import app.dao.AppDatabase
import app.dao.InstanceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.testing.runServingMainLooper
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uiutil.CryptoUtils

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {

    @Test
    fun publishesCategoriesAndAccountsAndDeletesAnEmptyCategorysAccounts() {
        val context = RuntimeEnvironment.getApplication()
        context.deleteDatabase("pma.db")
        AppDatabase.INSTANCE.instance = null
        @Suppress("UNCHECKED_CAST")
        AppDatabase.INSTANCE.initializer = InstanceFactory.INSTANCE as (android.content.Context) -> AppDatabase
        AppDatabase.passwordKey = CryptoUtils.deriveKey("secret", CryptoUtils.SECRET_KEY)
        val database = AppDatabase.getInstance(context)
        val accountList = AccountListRepository({ true }, database)
        runServingMainLooper { accountList.reloadAll() }
        val fieldId = accountList.insertField(AccountFieldEntity(0, listOf("0"), listOf(0), listOf("Mail")))
        runServingMainLooper { accountList.addAccountEntity(AccountEntity(CategoryType.WEB.code, 0, fieldId)) }

        val repository = SettingsRepository(database)
        runServingMainLooper { repository.fetchAllEntities() }
        // The groups come from the categories, the accounts LiveData from the accounts.
        assertEquals(12, repository.entitiesLiveData.value!!.size)
        assertEquals(listOf(CategoryType.WEB.code), repository.fieldsLiveData.value!!.map { it.categoryType })

        assertTrue(runServingMainLooper { repository.deleteAccountsByCategory(CategoryType.WEB.code) })
        assertTrue(repository.fieldsLiveData.value!!.isEmpty())
        // A category with no account left: deleting its accounts succeeds instead of throwing.
        assertTrue(runServingMainLooper { repository.deleteAccountsByCategory(CategoryType.WEB.code) })
    }
}

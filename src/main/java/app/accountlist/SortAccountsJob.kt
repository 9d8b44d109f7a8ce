/*
 * Orders accounts first by the CategoryNameLowerMapper key, then by the AccountNameLowerMapper
 * key, and passes the sorted copy to a callback on the main thread.
 */
package app.accountlist

import android.content.Context
import app.account.AccountDescription
import app.account.AccountNameLowerMapper
import app.account.CategoryNameLowerMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sorts a list of accounts by name, grouped by category.
 */
suspend fun sortAccounts(accounts: List<AccountDescription>, context: Context,
                         onSorted: (List<AccountDescription>) -> Unit) {
    // The sort is stable, so accounts with equal keys keep their input order.
    val accountListSorted = accounts.sortedWith(compareBy<AccountDescription>(
        CategoryNameLowerMapper(context)::invoke,
        AccountNameLowerMapper.INSTANCE::invoke))
    withContext(Dispatchers.Main) {
        onSorted(accountListSorted)
    }
}

/*
 * Sorts categories with AccountGroupComparator and delivers the sorted copy to a callback on the
 * main thread.
 */
package app.accountlist

import android.content.Context
import app.account.AccountGroup
import app.account.AccountGroupComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sorts a list of categories by name.
 */
suspend fun sortCategories(categories: List<AccountGroup>, context: Context,
                           onSorted: (List<AccountGroup>) -> Unit) {
    val categoryList = categories.sortedWith(AccountGroupComparator<AccountGroup>(context) as Comparator<AccountGroup>)
    // Only the callback switches to Main; the sorting stays on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        onSorted(categoryList)
    }
}

/*
 * Saves the detail on the caller's dispatcher, as a category or as an account, then switches to
 * Main to report it. On Main, the category flag and save result are mapped to one of four
 * InsertStatus values.
 */
package app.accountlist

import android.content.Context
import app.account.AccountDetail
import app.account.InsertStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountListViewModel.saveAccountDetailCoroutine(input: AccountDetail, context: Context, insertCallBack: (AccountDetail, InsertStatus) -> Unit) {
    val saved = if (input.isCategory) AccountListViewModel.saveCategory(this, input) else AccountListViewModel.saveAccount(this, context, input)
    withContext(Dispatchers.Main) {
        val status: InsertStatus = if (input.isCategory) if (saved) InsertStatus.INSERT_CATEGORY_SUCCESS else InsertStatus.INSERT_CATEGORY_FAILED else if (saved) InsertStatus.INSERT_ACCOUNT_SUCCESS else InsertStatus.INSERT_ACCOUNT_FAILED
        // The callback gets the original input along with the status.
        insertCallBack.invoke(input, status)
    }
}

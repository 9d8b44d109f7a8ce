package app.settings

import android.content.Context
import app.account.AccountDetail
import app.account.AccountDetailState
import app.account.AccountGroup
import app.settings.data.deleteAccountsByCategory
import kotlinx.coroutines.CoroutineScope
import app.account.Field.FieldFactory

class DeleteAccountsCoroutine(private val viewModel:SettingsViewModel, private val group: AccountGroup, private
val context: Context) {
    /** This coroutine in the form that Java launches. */
    val job: suspend CoroutineScope.() -> Unit = { invoke() }

    suspend operator fun invoke() {
        // A pending entry is recorded only when the repository reports a deletion.
        // updateAccountDetail stores the state's code as the entry's id.
        val deleted = viewModel.repository.deleteAccountsByCategory(group.type)
        if(deleted) {
            val accountsDetail = AccountDetail(
                id = AccountDetailState.ACCOUNTS_DELETED.code, isCategory = true,
                categoryName = group.getTitle(context),
                categoryType = group.type,
                categoryImage = group.getIconRes(context),
                categoryTheme = group.getThemeRes(),
                fields = FieldFactory.createFields(context, viewModel.repository.getFieldForCategoryType(group.type),
                    group)
            )
            viewModel.updateAccountDetail(accountsDetail, AccountDetailState.ACCOUNTS_DELETED)
        }
    }
}

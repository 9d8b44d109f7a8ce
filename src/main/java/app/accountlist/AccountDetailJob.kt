/*
 * Builds an AccountDetail for one account, or for a new one in the given category, from repository
 * field data and category resources, then passes it to onLoaded on the main dispatcher.
 */
package app.accountlist

import android.content.Context
import app.account.AccountDetail
import app.account.AccountGroup
import app.account.Field
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountDetailJob(
    private val accountId: Long,
    private val viewModel: AccountListViewModel,
    private val category: AccountGroup,
    private val context: Context,
    private val onLoaded: (AccountDetail) -> Unit
) {

    suspend fun run() {
        // With accountId 0 no account is read and the fields come from the category type; any
        // other id reads the account first and uses its fieldId.
        val entity = if (accountId == 0L) {
            viewModel.repository.findFieldByCategoryType(category.getType())
        } else {
            viewModel.repository.findFieldById(viewModel.repository.findAccountById(accountId).fieldId)
        }

        val fields = Field.FieldFactory.createFields(context, entity, category)
        val detail = AccountDetail(
            accountId,
            false,
            category.getType(),
            category.getTitle(context),
            category.getIconRes(context),
            category.getThemeRes(),
            fields as List<Field>
        )

        withContext(Dispatchers.Main) {
            onLoaded(detail)
        }
    }
}

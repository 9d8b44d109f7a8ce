package app.accountlist

import android.content.Context
import app.account.AccountDetail
import app.account.AccountGroup
import app.account.Field2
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
        // An id of 0 loads the entity by the category's type instead of by id, and the detail
        // still carries id 0.
        val entity = if (accountId == 0L) {
            viewModel.repository.getEntityByType(category.getType())
        } else {
            viewModel.repository.getEntityById(accountId)
        }

        val fields = Field2.FieldFactory.createFields(context, entity, category)
        val detail = AccountDetail(
            id = accountId,
            isNew = false,
            type = category.getType(),
            title = category.getTitle(context),
            iconRes = category.getIconRes(context),
            themeRes = category.getThemeRes(),
            fields = fields
        )

        // onLoaded always runs on the main dispatcher. Loading and field creation stay on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            onLoaded(detail)
        }
    }
}

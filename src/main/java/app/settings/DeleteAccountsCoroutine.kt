package app.settings

import android.content.Context
import app.account.AccountDetail
import app.account.AccountGroup
import app.edit.EditResultState
import app.settings.data.deleteAccountsByCategory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.account.Field2.FieldFactory

class DeleteAccountsCoroutine(private val settings:SettingsViewModel, private val group: AccountGroup, private
val context: Context, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A pending entry is recorded only when the repository reports a deletion.
        // updateAccountDetail replaces the -7 id with the state's code.
        val deleted = settings.repository.deleteAccountsByCategory(group.type)
        if(deleted) {
            val accountsDetail = AccountDetail(
                -7L, true,
                group.type,
                group.getTitle(context),
                group.getIconRes(context),
                group.getThemeRes(),
                FieldFactory.createFields(context, settings.repository.findFieldByCategoryType(group.type),
                    group)
            )
            settings.updateAccountDetail(accountsDetail, EditResultState.CANCEL)
        }
    }
}

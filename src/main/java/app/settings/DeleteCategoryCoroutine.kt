package app.settings

import android.content.Context
import androidx.preference.PreferenceManager
import app.account.AccountDetail
import app.account.AccountGroup
import app.edit.EditResultState
import app.settings.data.deleteAccountsByCategory
import app.settings.data.deleteCategory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DeleteCategoryCoroutine(private val settings:SettingsViewModel, private val group: AccountGroup, private
val context: Context, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Accounts of the type are deleted even when the category delete returns false.
        val deleted = settings.repository.deleteCategory(group.type)
        settings.repository.deleteAccountsByCategory(group.type)
        if(deleted) {
            // Reset to visible, so the type's key no longer records it as hidden. The entry has no
            // fields because the category itself is removed.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("category_visibility_" + group.type.toString(), true).apply()
            val accountsDetail = AccountDetail(
                -10L, true,
                group.type,
                group.getTitle(context),
                group.getIconRes(context),
                group.getThemeRes(),
                emptyList()
            )
            settings.updateAccountDetail(accountsDetail, EditResultState.DELETE)
        }
    }
}

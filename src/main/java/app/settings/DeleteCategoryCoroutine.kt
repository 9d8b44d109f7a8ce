/*
 * Deletes a category and its accounts through the repository. Only when the category deletion
 * reports success does it do two more things: it resets the category's visibility flag in default
 * shared preferences to shown, and it records a CATEGORY_DELETED pending entry with no fields on
 * the view model. The job property wraps invoke so that it can be handed to a launcher.
 */
package app.settings

import android.content.Context
import androidx.preference.PreferenceManager
import app.account.AccountDetail
import app.account.AccountDetailState
import app.account.AccountGroup
import app.settings.data.deleteAccountsByCategory
import app.settings.data.deleteCategory
import kotlinx.coroutines.CoroutineScope

class DeleteCategoryCoroutine(private val viewModel:SettingsViewModel, private val group: AccountGroup, private
val context: Context) {
    /** This coroutine in the form that Java launches. */
    val job: suspend CoroutineScope.() -> Unit = { invoke() }

    suspend operator fun invoke() {
        val deleted = viewModel.repository.deleteCategory(group.type)
        // This runs whatever deleteCategory returned, so the accounts are removed even when the
        // category itself was not.
        viewModel.repository.deleteAccountsByCategory(group.type)
        if(deleted) {
            // The key has the same form SettingsViewModel reads, so a later lookup for this type
            // finds it visible.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("category_visibility_" + group.type.toString(), true).apply()
            val accountsDetail = AccountDetail(
                id = AccountDetailState.CATEGORY_DELETED.code, isCategory = true,
                categoryName = group.getTitle(context),
                categoryType = group.type,
                categoryImage = group.getIconRes(context),
                categoryTheme = group.getThemeRes(),
                fields = emptyList()
            )
            // updateAccountDetail drops every other pending entry of this type, including
            // ACCOUNTS_DELETED, before appending this one.
            viewModel.updateAccountDetail(accountsDetail, AccountDetailState.CATEGORY_DELETED)
        }
    }
}

/*
 * Prepares a category-editing screen for a group and opens AccountDetailsActivity with it. It
 * reads the group's entities, then builds a field list. The list starts with a CREATE_CATEGORY
 * field holding the group title, followed by fields made from those entities. These are packed
 * into an AccountDetail, which is passed as the "accountDetail" extra and launched through the
 * view model's activity launcher. The class holds the arguments so the suspend function can be
 * invoked later.
 */
package app.settings

import android.content.Context
import android.content.Intent
import app.account.AccountDetail
import app.account.AccountGroup
import app.account.Field
import app.account.FieldType
import com.selmedor.benny.R
import com.selmedor.benny.main.manage.AccountDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The coroutine in the form the view model calls: built with its arguments, then invoked. */
class AccountDetailCoroutine(val viewModel: SettingsViewModel, val group: AccountGroup, val context: Context) {
    suspend operator fun invoke() = viewModel.accountDetailCoroutine(group, context)
}

@Suppress("UNCHECKED_CAST")
internal suspend fun SettingsViewModel.accountDetailCoroutine(group: AccountGroup, context: Context) {
    val entityGroup = repository.getEntitiesForType(group.type)
    val accountId = repository.getEntityForType(group.type).id
    val intent = Intent(context, AccountDetailsActivity::class.java)
    val fields = ArrayList<Field>()
    val name = context.getString(R.string.category_name)
    fields.add(Field(name, FieldType.CREATE_CATEGORY, group.getTitle(context)))
    fields.addAll(Field.FieldFactory.createFields(context, entityGroup, group) as List<Field>)
    val accountDetail = AccountDetail(accountId, true, group.type, group.getTitle(context), group.getIconRes(context), group.themeRes, fields)
    intent.putExtra("accountDetail", accountDetail)
    // The repository reads run on the caller's dispatcher; only the launch is switched to Main.
    withContext(Dispatchers.Main) { activityResultLauncher.launch(intent) }
}

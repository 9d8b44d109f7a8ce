/*
 * Finds the account groups that are hidden and puts them into a shared Ref. A group is hidden when
 * its "category_visibility_<type>" preference is false. The class adapts the work into a suspend
 * lambda over a CoroutineScope, ignoring both the scope and the continuation. After the filtering
 * on Default, the code switches to Main. There it writes the hidden count into the preference
 * summary and passes the same list to onResult.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import app.account.AccountGroup
import com.selmedor.benny.R
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The coroutine in the form that Java launches: a suspend block over the arguments. */
class HiddenCategoriesCoroutine(
    private val hiddenCategories: Ref.ObjectRef<List<AccountGroup>>,
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val preference: Preference,
    private val onResult: (List<AccountGroup>) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.hiddenCategoriesCoroutine(hiddenCategories, context, preference, onResult)
}

/**
 * Group visibility is read on Default; the summary and the onResult callback then run on Main.
 */
internal suspend fun SettingsViewModel.hiddenCategoriesCoroutine(hiddenCategories: Ref.ObjectRef<List<AccountGroup>>, context: Context, preference: Preference, onResult: (List<AccountGroup>) -> Unit) {
    withContext(Dispatchers.Default) {
        if (!repository.isFetched) {
            // The fetch is started on IO without being awaited, so the groups read next are
            // whatever the repository holds at that moment.
            viewModelScope.launch(Dispatchers.IO) { fetchAllEntities() }
        }
        // The !! throws if no groups value is set.
        val entities = repository.groups.value!!
        hiddenCategories.element = entities.filterTo(ArrayList()) { accountGroup: AccountGroup ->
            val key = "category_visibility_" + accountGroup.type
            // A missing key defaults to true, so a group without a saved setting counts as
            // visible.
            !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true)
        }
    }
    withContext(Dispatchers.Main) {
        // The Ref is read here only after the Default block has returned, so it holds the filtered
        // list.
        val summary = context.getString(R.string.hidden_categories_number, hiddenCategories.element.size)
        preference.setSummary(summary)
        onResult.invoke(hiddenCategories.element)
    }
}

/*
 * Rebuilds a preference screen with one unchecked checkbox for each account group, after resetting
 * each group's stored flag to false. The checkboxes are built in the caller's coroutine context.
 * Only the screen changes, the onDone callback and clearing the view model's checked boxes are
 * switched onto the main thread. AddPreferencesJob wraps this so that Java can launch it.
 */
package app.settings

import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import app.account.AccountGroup
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uiutil.UiHelper

/** The job in the form that Java launches: a suspend block over the three arguments. */
class AddPreferencesJob(
    private val screen: PreferenceScreen,
    private val viewModel: SettingsViewModel,
    private val categories: List<AccountGroup>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.addPreferencesJob(categories, screen, onDone)
}

suspend fun SettingsViewModel.addPreferencesJob(
    categories: List<AccountGroup>,
    screen: PreferenceScreen,
    onDone: () -> Unit
) {
    // The key is the group type's string, so groups with the same type share one stored flag and
    // one key.
    categories.map { category ->
        category.type.toString().let { name ->
            PreferenceManager.getDefaultSharedPreferences(screen.context).edit().putBoolean(name, false).apply()
            CheckBoxPreference(screen.context, null).apply{
                key = name
                title = category.getTitle(screen.context)
                setDefaultValue(false)
                // The view model itself receives every checkbox change, so it must implement
                // Preference.OnPreferenceChangeListener.
                onPreferenceChangeListener = this@addPreferencesJob
                icon = UiHelper.loadThemedDrawable(screen.context, category.getIconRes(screen.context), category.themeRes)
            }
        }
    }.let{
        // The list of checkboxes is fully built before the switch, so the main thread only
        // attaches them.
        withContext(Dispatchers.Main){
            screen.apply {
                // Existing entries are cleared first, so running the job again replaces the
                // checkboxes instead of adding duplicates.
                removeAll()
                for(item in it){
                    addPreference(item)
                }
                onDone()
                // This runs after onDone, so the callback still sees the checked-box state from
                // before the rebuild.
                this@addPreferencesJob.clearCheckedBox()
            }
        }
    }
}

/*
 * A suspend function object whose invoke ignores the scope and awaits viewModel.fetchAllEntities.
 * The continuation argument is accepted but never stored.
 */
package app.settings

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the settings repository; Java launches it on the IO dispatcher. */
class FetchAllEntitiesCoroutine(
    private val viewModel: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchAllEntities()
}

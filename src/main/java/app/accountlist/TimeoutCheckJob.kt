/*
 * Runs a TimeoutWaitJob on the main dispatcher; when its answer reports a timeout it logs out,
 * otherwise it refreshes the list view model.
 */
package app.accountlist

import android.content.Context
import app.dao.AppDatabase
import uiutil.TimeoutRegistry
import uiutil.TimeoutWaitJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimeoutCheckJob(
    private val context: Context,
    private val viewModel: AccountListViewModel
) {

    suspend fun run() {
        // Prefer the context of a registered listener over the caller's own
        val timeoutContext = if (TimeoutRegistry.listeners.isNotEmpty()) TimeoutRegistry.listeners.first().getAppContext() else context
        withContext(Dispatchers.Main) {
            TimeoutWaitJob(timeoutContext) { hasNotTimedOut ->
                if (hasNotTimedOut) {
                    viewModel.refreshState(context)
                } else {
                    // Logging out closes the database and forgets the cached key.
                    AccountListViewModel.closeDatabase(context)
                    AppDatabase.passwordKey = null
                    TimeoutRegistry.listeners.forEach { it.goToLanding() }
                    // Clearing comes after goToLanding so that each listener is notified before it
                    // is dropped.
                    TimeoutRegistry.listeners.clear()
                    viewModel.state.value = true
                }
            }.run()
        }
    }
}

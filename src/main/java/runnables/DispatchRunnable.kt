/*
 * Starts TimeoutCheckJob when posted as a Runnable, inside the view model's coroutine scope, so
 * clearing the view model cancels the check.
 */
package runnables

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.accountlist.AccountListViewModel
import app.accountlist.TimeoutCheckJob
import kotlinx.coroutines.launch

/** Runs a scheduled task on the main code; kind 2 is the elapsed login timeout of (view model, context). */
class DispatchRunnable(private val kind: Int, private val first: Any, private val second: Any) : Runnable {

    override fun run() {
        // first must be an AccountListViewModel and second a Context; otherwise the casts throw
        // ClassCastException.
        val viewModel = first as AccountListViewModel
        viewModel.viewModelScope.launch { TimeoutCheckJob(second as Context, viewModel).run() }
    }
}

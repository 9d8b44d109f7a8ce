/*
 * Runs an account save as a coroutine: it shows the progress indicator on the main thread, saves
 * the account detail on the IO dispatcher, and marks it EDITED only when the save succeeds. It
 * then hides the indicator on the main thread. AccountDetailJob wraps this as a suspend function
 * object so that Java can launch it.
 */
package app.settings

import app.account.AccountDetail
import app.account.AccountDetailState
import com.selmedor.benny.main.settings.ui.SettingsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The job in the form that Java launches: a suspend block over the activity and the result. */
class AccountDetailJob(
    private val activity: SettingsActivity,
    private val account: AccountDetail,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope and continuation passed in are not used; all the work runs through the
        // extension below.
        activity.accountDetailJob(account)
    }
}

/**
 * The steps run in order because each withContext suspends until it is done.
 */
suspend fun SettingsActivity.accountDetailJob(account: AccountDetail) = withContext(Dispatchers.Main){ setProgressVisibility(true) }
        .apply{
            withContext(Dispatchers.IO){
                // A false result from saveAccountDetail skips the state update but still hides the
                // progress indicator.
                if(viewModel.saveAccountDetail(account)){
                    viewModel.updateAccountDetail(account, AccountDetailState.EDITED)
                }
            }
        }.apply{ withContext(Dispatchers.Main){ setProgressVisibility(false) } }

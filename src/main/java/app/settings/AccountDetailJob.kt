package app.settings

import app.account.AccountDetail
import com.selmedor.benny.main.settings.ui.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsActivity.accountDetailJob(account: AccountDetail) = withContext(Dispatchers.Main){ setProgressVisibility(true) }
        .apply{
            // The spinner is shown on Main before this IO step and hidden after it. The detail is
            // updated only when the save succeeds.
            withContext(Dispatchers.IO){
                if(viewModel.saveAccountDetail(account)){
                    viewModel.updateAccountDetail(account, 4)
                }
            }
        }.apply{ withContext(Dispatchers.Main){ setProgressVisibility(false) } }

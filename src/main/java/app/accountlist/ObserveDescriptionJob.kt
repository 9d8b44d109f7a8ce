/*
 * Wraps one call that hands given account descriptions and a refresh flag to the owner's
 * repository.
 */
package app.accountlist

import app.account.AccountDescription

class ObserveDescriptionJob(private val owner: AccountListViewModel, private val accountDescriptions: List<AccountDescription>, private val refresh: Boolean) {
    
    suspend fun run() {
        owner.repository.setAccountDescriptionObserved(accountDescriptions, refresh)
    }
}

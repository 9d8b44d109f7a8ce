/*
 * Supplies empty account lists for lazy initialisation.
 */
package accountdetail

import java.util.ArrayList
import app.account.AccountDetail

object ArrayListFactory : Function0<ArrayList<AccountDetail>> {
    override fun invoke(): ArrayList<AccountDetail> = ArrayList()
}

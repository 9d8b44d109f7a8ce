/*
 * Mutable holder that wraps one list of account details, starting empty.
 */
package app.account;

import java.util.ArrayList;

public final class AccountDetailList {
    public final ArrayList<AccountDetail> accounts = new ArrayList<>();
}

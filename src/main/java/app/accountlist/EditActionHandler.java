package app.accountlist;

import app.account.AccountDescription;
import app.popup.ItemAction;

/**
 * Forwards the chosen ItemAction to the adapter's onItemLongPress, together with the account fixed
 * at construction.
 */
public final class EditActionHandler extends m5.i_2 implements l5.l_2 {
    public final AccountListAdapter adapter;
    public final AccountDescription account;

    public EditActionHandler(AccountListAdapter adapter, AccountDescription account) {
        super(1);
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public final Object e(Object obj) {
        ItemAction itemAction = (ItemAction) obj;
        m5.h_2.f(itemAction, "it");
        adapter.onItemLongPress.d(account, itemAction);
        return a5.i_2.a;
    }
}

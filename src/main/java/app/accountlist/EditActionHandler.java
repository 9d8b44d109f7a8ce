/*
 * Binds one account to the adapter's onAction, so a caller that knows only the chosen ItemAction
 * can still report which account the action applies to.
 */
package app.accountlist;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.account.AccountDescription;
import app.popup.ItemAction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the chosen ItemAction to the adapter's onAction, together with the account fixed
 * at construction.
 */
public final class EditActionHandler extends Lambda implements Function1 {
    public final AccountListAdapter adapter;
    public final AccountDescription account;

    public EditActionHandler(AccountListAdapter adapter, AccountDescription account) {
        super(1);
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public final Object invoke(Object obj) {
        ItemAction itemAction = (ItemAction) obj;
        // A null action throws here, before onAction is reached.
        Intrinsics.checkNotNullParameter(itemAction, "it");
        adapter.onAction.invoke(account, itemAction);
        // Unit.INSTANCE is returned to satisfy Function1's Object result.
        return Unit.INSTANCE;
    }
}

/*
 * Turns a (view, code) callback into a toolbar action on the list activity by finding the
 * ToolbarAction whose code field equals the integer and passing it to
 * AccountListActivity.handleMenuAction. The view argument is checked for null and otherwise
 * ignored.
 */
package app.accountlist;

import com.selmedor.benny.main.ui.AccountListActivity;

import android.view.View;

import app.account.ToolbarAction;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountTypeSelectorCallback extends Lambda implements Function2 {
    public final AccountListActivity activity;

    public AccountTypeSelectorCallback(AccountListActivity accountListActivity) {
        super(2);
        this.activity = accountListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        int code = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        AccountListActivity accountListActivity = this.activity;
        ToolbarAction[] actions = ToolbarAction.values();
        int mapCapacity = MapsKt.mapCapacity(actions.length);
        // The lookup map is rebuilt on every call, sized from the enum count with a floor of 16;
        // if two actions shared a code, the later one would win.
        int capacity = mapCapacity < 16 ? 16 : mapCapacity;
        Map map = new LinkedHashMap<>(capacity);
        for (ToolbarAction action : actions) {
            map.put(action.code, action);
        }
        // MapsKt.getValue throws NoSuchElementException when no action has this code, so an
        // unknown code fails here instead of passing null on.
        AccountListActivity.handleMenuAction(accountListActivity, (ToolbarAction) MapsKt.getValue(map, code));
        return Unit.INSTANCE;
    }
}

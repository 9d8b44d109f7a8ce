/*
 * A two-argument callback for toolbar chips. It ignores the clicked view, turns the int code into
 * a ToolbarAction by matching each action's code, and hands that action to
 * AccountListActivity.handleMenuAction. Nothing is kept between calls, because the lookup table is
 * built inside invoke.
 */
package app.accountlist;

import android.view.View;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.account.ToolbarAction;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps a clicked chip's id to its ToolbarAction and passes the result to the activity's menu
 * handler.
 */
public final class ToolbarActionCallback extends Lambda implements Function2 {
    public final AccountListActivity activity;

    public ToolbarActionCallback(AccountListActivity accountListActivity) {
        super(2);
        this.activity = accountListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        // The second argument must be a boxed Number. A null throws here, and a non-integer Number
        // is truncated by intValue.
        int code = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        AccountListActivity accountListActivity = this.activity;
        ToolbarAction[] actions = ToolbarAction.values();
        int mapCapacity = MapsKt.mapCapacity(actions.length);
        // The map is rebuilt on every click, with a capacity of at least 16.
        int capacity = mapCapacity < 16 ? 16 : mapCapacity;
        Map map = new LinkedHashMap<>(capacity);
        for (ToolbarAction action : actions) {
            // If two actions share an id, the later one wins; insertion follows declaration order.
            map.put(action.code, action);
        }
        // getValue throws NoSuchElementException when no action has this code, so an unknown code
        // ends the click without calling the handler.
        AccountListActivity.handleMenuAction(accountListActivity, (ToolbarAction) MapsKt.getValue(map, code));
        return Unit.INSTANCE;
    }
}

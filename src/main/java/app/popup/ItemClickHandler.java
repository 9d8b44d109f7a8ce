/*
 * Adapts an EditActionHandler to a one-argument Kotlin function over ItemAction. It forwards each
 * action and returns Unit.
 */
package app.popup;

import app.accountlist.EditActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function1<ItemAction, Unit> {
    public final Function1<ItemAction, Unit> callback;

    public ItemClickHandler(EditActionHandler callback) {
        // The arity of one passed to the Lambda base matches the single ItemAction parameter.
        super(1);
        this.callback = callback;
    }

    @Override
    public final Unit invoke(ItemAction it) {
        // A null action fails here, before the wrapped callback runs.
        Intrinsics.checkNotNullParameter(it, "it");
        callback.invoke(it);
        return Unit.INSTANCE;
    }
}

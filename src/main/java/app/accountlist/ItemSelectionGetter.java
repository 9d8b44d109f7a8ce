package app.accountlist;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function0;

public final class ItemSelectionGetter extends FunctionReferenceImpl implements Function0 {
    public ItemSelectionGetter(Object obj) {
        super(0, obj, ItemSelectionState.class, "getItemSelected", "getItemSelected()I", 0);
    }

    @Override
    public final Object invoke() {
        // Boxed because b() returns Object.
        return Integer.valueOf(((ItemSelectionState) this.receiver).selectedIndex);
    }
}

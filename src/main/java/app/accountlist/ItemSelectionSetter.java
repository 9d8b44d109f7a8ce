package app.accountlist;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ItemSelectionSetter extends FunctionReferenceImpl implements Function1 {
    public ItemSelectionSetter(Object obj) {
        super(1, obj, ItemSelectionState.class, "setItemSelected", "setItemSelected(I)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        ItemSelectionState itemSelectionState = (ItemSelectionState) this.receiver;
        int previousIndex = itemSelectionState.selectedIndex;
        // Reselecting the same index refreshes nothing. refreshItem runs while the old index is
        // still stored.
        if (previousIndex != intValue) {
            itemSelectionState.refreshItem(previousIndex);
        }
        itemSelectionState.selectedIndex = intValue;
        return Unit.INSTANCE;
    }
}

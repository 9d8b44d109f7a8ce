package app.accountlist;

public final class ItemSelectionSetter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ItemSelectionSetter(Object obj) {
        super(1, obj, FileChooserAdapter.class, "setItemSelected", "setItemSelected(I)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        FileChooserAdapter itemSelectionState = (FileChooserAdapter) this.receiver;
        int previousIndex = itemSelectionState.selectedIndex;
        // Reselecting the same index refreshes nothing. notifyItemChanged runs while the old index is
        // still stored.
        if (previousIndex != intValue) {
            itemSelectionState.notifyItemChanged(previousIndex);
            // The new row is redrawn too, so it shows as selected; both rebind after the index is stored.
            itemSelectionState.notifyItemChanged(intValue);
        }
        itemSelectionState.selectedIndex = intValue;
        return kotlin.Unit.INSTANCE;
    }
}

package app.accountlist;

public final class ItemSelectionSetter extends m5.g_2 implements l5.l_2 {
    public ItemSelectionSetter(Object obj) {
        super(1, obj, ItemSelectionState.class, "setItemSelected", "setItemSelected(I)V");
    }

    @Override
    public final Object e(Object obj) {
        int intValue = ((Number) obj).intValue();
        ItemSelectionState itemSelectionState = (ItemSelectionState) this.d_3;
        int previousIndex = itemSelectionState.selectedIndex;
        // Reselecting the same index refreshes nothing. refreshItem runs while the old index is
        // still stored.
        if (previousIndex != intValue) {
            itemSelectionState.refreshItem(previousIndex);
        }
        itemSelectionState.selectedIndex = intValue;
        return a5.i_2.a;
    }
}

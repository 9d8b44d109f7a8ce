package app.accountlist;

public final class ItemSelectionSetter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ItemSelectionSetter(Object obj) {
        super(1, obj, FileChooserAdapter.class, "setItemSelected", "setItemSelected(I)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        FileChooserAdapter adapter = (FileChooserAdapter) this.receiver;
        int previousIndex = adapter.selectedIndex;
        // Reselecting the same index refreshes nothing. notifyItemChanged runs while the old index is
        // still stored.
        if (previousIndex != index) {
            adapter.notifyItemChanged(previousIndex);
            // The new row is redrawn too, so it shows as selected; both rebind after the index is stored.
            adapter.notifyItemChanged(index);
        }
        adapter.selectedIndex = index;
        return kotlin.Unit.INSTANCE;
    }
}

package app.accountlist;

/**
 * Single-argument callback that moves FileChooserAdapter's selection to the given index.
 */
public final class ItemClickHandler extends m5.g_2 implements l5.l_2 {
    @Override
    public final Object e(Object obj) {
        int intValue = ((Number) obj).intValue();
        FileChooserAdapter adapter = (FileChooserAdapter) this.d_3;
        int selectedIndex = adapter.selectedIndex;
        // -1 means nothing was selected, so o runs on the old index only when one exists, then on
        // the new index.
        if (selectedIndex != -1) {
            adapter.o(selectedIndex);
        }
        adapter.selectedIndex = intValue;
        adapter.o(intValue);
        return a5.i_2.a;
    }

    public ItemClickHandler(Object obj) {
        super(1, obj, FileChooserAdapter.class, "onItemClick", "onItemClick(I)V");
    }
}

package app.accountlist;

public final class ItemSelectionGetter extends m5.g_2 implements l5.a_2 {
    public ItemSelectionGetter(Object obj) {
        super(0, obj, ItemSelectionState.class, "getItemSelected", "getItemSelected()I");
    }

    @Override
    public final Object b() {
        // Boxed because b() returns Object.
        return Integer.valueOf(((ItemSelectionState) this.d_3).selectedIndex);
    }
}

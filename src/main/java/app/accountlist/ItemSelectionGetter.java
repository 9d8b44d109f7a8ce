/*
 * Function reference that returns the selected index of the FileChooserAdapter given to the
 * constructor, read straight from its field.
 */
package app.accountlist;

public final class ItemSelectionGetter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public ItemSelectionGetter(Object obj) {
        super(0, obj, FileChooserAdapter.class, "getItemSelected", "getItemSelected()I", 0);
    }

    @Override
    public final Object invoke() {
        // Boxed because invoke() returns Object.
        return Integer.valueOf(((FileChooserAdapter) this.receiver).selectedIndex);
    }
}

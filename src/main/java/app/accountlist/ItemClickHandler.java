package app.accountlist;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Single-argument callback that moves FileChooserAdapter's selection to the given index.
 */
public final class ItemClickHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        FileChooserAdapter adapter = (FileChooserAdapter) this.receiver;
        int selectedIndex = adapter.selectedIndex;
        // -1 means nothing was selected, so notifyItemChanged runs on the old index only when one exists, then on
        // the new index.
        if (selectedIndex != -1) {
            adapter.notifyItemChanged(selectedIndex);
        }
        adapter.selectedIndex = index;
        adapter.notifyItemChanged(index);
        return Unit.INSTANCE;
    }

    public ItemClickHandler(Object obj) {
        super(1, obj, FileChooserAdapter.class, "onItemClick", "onItemClick(I)V", 0);
    }
}

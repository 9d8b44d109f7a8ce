/*
 * Holds one file row's binding and the click callback that takes a row index.
 */
package app.accountlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileChooseListItemBinding;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    /**
     * The ItemClickHandler stored here sets the adapter's selection to whatever index it is given.
     */
    public final Function1<Integer, Unit> clickHandler;
    public final FileChooseListItemBinding binding;

    public FileViewHolder(FileChooseListItemBinding fileChooseListItemBinding, ItemClickHandler itemClickHandler) {
        super((CardView) fileChooseListItemBinding.rootView);
        this.binding = fileChooseListItemBinding;
        this.clickHandler = itemClickHandler;
    }
}

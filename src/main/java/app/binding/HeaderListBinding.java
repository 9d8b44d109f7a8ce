/*
 * Inflates the header list dialog layout without a parent and finds its RecyclerView by id. Dialog
 * code can then set the content view from getRoot and fill the list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.benny.R;

/**
 * Binding of dialog_header_list: a dialog with a header (image and title, filled by
 * UiHelper.bindItemView) above a RecyclerView.
 */
public final class HeaderListBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public HeaderListBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static HeaderListBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_header_list, null, false);
        // A layout without recycler_view leaves recyclerView null, and nothing fails until it is
        // used.
        return new HeaderListBinding(root, root.findViewById(R.id.recycler_view));
    }

    public LinearLayout getRoot() {
        return root;
    }
}

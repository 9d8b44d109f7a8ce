package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.selmedor.benny.R;

import app.util.AppUtils;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list dialog's root, its two buttons and its RecyclerView. Every argument is stored as
 * given.
 */
public final class ListDialogBinding
{
    public final LinearLayout root;
    public final Button positiveButton;
    public final Button negativeButton;
    public final RecyclerView recyclerView;

    public ListDialogBinding(LinearLayout root, Button positiveButton, Button negativeButton,
                             RecyclerView recyclerView)
    {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates dialog_list, a list under a header (image and title) with no buttons: both stay
     * null.
     */
    public static ListDialogBinding inflate(LayoutInflater inflater)
    {
        View root = inflater.inflate(R.layout.dialog_list, null, false);
        RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdInChildren(root, R.id.recycler_view);
        if (recyclerView == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.recycler_view)));
        }
        return new ListDialogBinding((LinearLayout) root, null, null, recyclerView);
    }
}

/*
 * Lists FileItem rows in a RecyclerView and shows a single selection with a radio button.
 * selectedIndex starts at -1, meaning nothing is chosen, and each bind checks the radio only on
 * the row whose position equals it. Every holder is given an ItemClickHandler bound to this
 * adapter, which moves selectedIndex and rebinds the old and new rows.
 */
package app.accountlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;

import app.binding.FileChooseListItemBinding;
import app.ui.listeners.DispatchingClickListener;
import androidx.viewbinding.ViewBindings;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FileChooserAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final List<FileItem> files;
    public int selectedIndex;

    public FileChooserAdapter(LayoutInflater layoutInflater, List<FileItem> files) {
        super();
        Intrinsics.checkNotNullParameter(files, "files");
        this.inflater = layoutInflater;
        this.files = files;
        this.selectedIndex = -1;
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        FileItem fileItem = this.files.get(position);
        // Only the row at selectedIndex is checked; with -1 no row matches, so every bound radio
        // is cleared.
        boolean selected = this.selectedIndex == position;
        Intrinsics.checkNotNullParameter(fileItem, "file");
        ((MaterialRadioButton) fileViewHolder.binding.radioButton).setChecked(selected);
        fileViewHolder.binding.name.setText(fileItem.name);
        ((MaterialTextView) fileViewHolder.binding.size).setText(fileItem.size);
        fileViewHolder.binding.modified.setText(fileItem.modified);
        ((CardView) fileViewHolder.binding.rootView).setOnClickListener(new DispatchingClickListener(13, fileViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view is inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        View view = this.inflater.inflate(R.layout.file_choose_list_item, viewGroup, false);
        CardView cardView = (CardView) view;
        // missingId is set to each required ID just before that view is looked up, so when a
        // lookup returns null the exception names that ID. For example, if the radio button is
        // absent, lookups stop after the name view and the message names R.id.radio_button.
        int missingId = R.id.modified;
        MaterialTextView modifiedView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.modified);
        if (modifiedView != null) {
            missingId = R.id.name;
            MaterialTextView nameView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.name);
            if (nameView != null) {
                missingId = R.id.radio_button;
                MaterialRadioButton radioButton = (MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.radio_button);
                if (radioButton != null) {
                    missingId = R.id.size;
                    MaterialTextView sizeView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.size);
                    if (sizeView != null) {
                        missingId = R.id.viewDivider;
                        // The divider must exist, but it is not kept in the binding.
                        if (ViewBindings.findChildViewById(view, R.id.viewDivider) != null) {
                            // The card is passed twice, once as the binding's root and once as its
                            // card view.
                            FileChooseListItemBinding binding = new FileChooseListItemBinding(cardView, cardView, modifiedView, nameView, radioButton, sizeView);
                            return new FileViewHolder(binding, new ItemClickHandler(this));
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the missing ID for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Dialog for picking a sync method. onCreateDialog inflates a header-plus-list layout, draws the
 * title and icon in the light blue theme, and fills the list with a SyncMethodAdapter. The adapter
 * reads selected from this fragment and receives onSelect. The binding exists from onCreateDialog
 * until onDestroyView.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.dialog.CallbackDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.benny.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.account.ColorTheme;
import app.binding.HeaderListBinding;
import uiutil.UiHelper;

public final class SyncMethodDialogFragment extends CallbackDialogFragment {
    public HeaderListBinding binding;
    public final int titleRes;
    public final int iconRes;
    /**
     * Ordinal of the stored method, whose row is shown checked.
     */
    public final int selected;
    /**
     * Receives the method that was picked.
     */
    public final Function1<SyncMethod, Unit> onSelect;

    /**
     * selected is compared with SyncMethod ordinals, so 0 marks the first constant.
     */
    public SyncMethodDialogFragment(final int selected, final Function1<SyncMethod, Unit> onSelect) {
        this.titleRes = R.string.sync_method;
        this.iconRes = R.drawable.ic_sync_color;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    /** The system makes the dialog anew with this after a rotation or a restart. */
    public SyncMethodDialogFragment() {
        // Here selected falls back to 0 and onSelect to null.
        this(0, null);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final Dialog dialog = super.onCreateDialog(bundle);
        this.binding = HeaderListBinding.inflate(this.getLayoutInflater());
        final LinearLayout rootView = this.binding.getRoot();
        UiHelper.bindItemView(rootView, this.titleRes, this.iconRes, ColorTheme.LightBlue);
        final RecyclerView recyclerView = this.binding.recyclerView;
        final Context context = this.requireContext();
        // The rows use the activity's inflater rather than this dialog's.
        final LayoutInflater layoutInflater = this.requireActivity().getLayoutInflater();
        UiHelper.setupRecyclerView(recyclerView, context, new SyncMethodAdapter(this, layoutInflater, this.onSelect));
        dialog.setContentView(this.binding.getRoot());
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the views are not held after the dialog's view is destroyed.
        this.binding = null;
    }
}

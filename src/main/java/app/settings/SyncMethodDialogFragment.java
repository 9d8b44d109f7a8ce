package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.m_2;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selmedor.benny.R;

import a5.Unit;
import functional.Function1;
import app.account.ColorTheme;
import uiutil.UiHelper;

public final class SyncMethodDialogFragment extends DialogFragment {
    public m_2 binding;
    public final int titleRes;
    public final int iconRes;
    /**
     * Always the no-op callback, so choosing a method reports nothing back to whoever opened the
     * dialog.
     */
    public final Function1<SyncMethod, Unit> onSelect = IgnoreResultCallback.INSTANCE;

    public SyncMethodDialogFragment(final int mask) {
        this.titleRes = R.string.sync_method;
        this.iconRes = R.drawable.ic_sync_color;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final Dialog onCreateDialog = super.onCreateDialog(bundle);
        // The binding is rebuilt on each onCreateDialog and cleared in onDestroyView; it is null
        // between those calls.
        this.binding = m_2.c(this.getLayoutInflater());
        final LinearLayout rootView = this.binding.b();
        UiHelper.bindItemView(rootView, this.titleRes, this.iconRes, ColorTheme.LightBlue);
        final RecyclerView recyclerView = (RecyclerView) this.binding.c;
        final Context requireContext = this.requireContext();
        final LayoutInflater layoutInflater = this.requireActivity().getLayoutInflater();
        // The adapter receives this fragment so it can use requireContext while binding rows.
        UiHelper.setupRecyclerView(recyclerView, requireContext, new SyncMethodAdapter(this, layoutInflater, this.onSelect));
        // Set as content only after bindItemView has filled in the title and icon.
        onCreateDialog.setContentView(this.binding.b());
        return onCreateDialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}

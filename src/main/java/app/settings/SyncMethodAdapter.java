/*
 * Lists every SyncMethod constant as a selectable card inside SyncMethodDialogFragment, one row
 * per constant in declaration order. Each row shows the label, the icon in a white theme, and a
 * radio button that is checked for the dialog's stored selection. Rows are built with
 * AccountListItemSelectableBinding and held in MethodViewHolder. Card clicks go to a
 * DispatchingClickListener that gets this adapter and the holder.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import app.binding.AccountListItemSelectableBinding;
import kotlin.jvm.functions.Function1;
import accountdetail.DispatchingClickListener;
import uiutil.UiHelper;

public final class SyncMethodAdapter extends RecyclerView.Adapter {
    /**
     * Must be a SyncMethodDialogFragment: onBindViewHolder casts it to read the selected ordinal,
     * and it also supplies the context.
     */
    public final DialogFragment fragment;
    public final LayoutInflater inflater;
    /**
     * Receives the picked method; the constructor's cast narrows it to a callback from SyncMethod
     * to Unit.
     */
    public final Function1<SyncMethod, Unit> callback;

    public SyncMethodAdapter(final DialogFragment fragment, final LayoutInflater inflater, final Function1<? super SyncMethod, Unit> callback) {
        this.fragment = fragment;
        this.inflater = inflater;
        this.callback = (Function1<SyncMethod, Unit>)callback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new MethodViewHolder(AccountListItemSelectableBinding.inflate(inflater, (RecyclerView)parent));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final MethodViewHolder methodViewHolder = (MethodViewHolder)viewHolder;
        final SyncMethod[] syncMethods = SyncMethod.values();
        // The lookup map is rebuilt on every bind, keyed by ordinal, with at least 16 slots. With
        // one constant it holds only position 0.
        final int capacity = MapsKt.mapCapacity(syncMethods.length);
        final Map<Integer, SyncMethod> methodsByOrdinal = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (final SyncMethod method : syncMethods) {
            methodsByOrdinal.put(method.ordinal(), method);
        }
        // getValue throws if the position has no entry. Positions run from 0 to getItemCount minus
        // 1, which matches the ordinals, so each row finds its method.
        final SyncMethod syncMethod = MapsKt.getValue(methodsByOrdinal, position);
        final Context context = fragment.requireContext();
        final SyncMethodAdapter adapter = this;
        final MaterialTextView nameView = methodViewHolder.nameView;
        nameView.setText(syncMethod.label);
        // Only the stored method's row is shown as checked.
        methodViewHolder.radioButton.setChecked(syncMethod.ordinal() == ((SyncMethodDialogFragment) fragment).selected);
        final ImageView imageView = methodViewHolder.imageView;
        imageView.setImageDrawable(UiHelper.loadWhiteThemeDrawable(context, syncMethod.iconRes));
        methodViewHolder.binding.cardView.setOnClickListener(new DispatchingClickListener(4, adapter, methodViewHolder));
    }

    @Override
    public final int getItemCount() {
        // One row per declared constant, the same count the bind lookup relies on.
        return SyncMethod.values().length;
    }

    /**
     * Keeps direct references to the row's name, icon and radio views, so binding does not have to
     * search the layout.
     */
    public final class MethodViewHolder extends RecyclerView.ViewHolder {
        public final AccountListItemSelectableBinding binding;
        public MaterialTextView nameView;
        public ImageView imageView;
        public RadioButton radioButton;

        public MethodViewHolder(final AccountListItemSelectableBinding binding) {
            super(binding.cardView);
            this.binding = binding;
            this.nameView = binding.nameView;
            this.imageView = binding.imageView;
            this.radioButton = binding.radioButton;
        }
    }
}

/*
 * Routes card clicks for two adapters through one listener class: kind 0 belongs to
 * AccountListAdapter and any other kind to CategoryAdapter. Each case casts owner and holder to
 * that adapter's own types, so the kind given at construction must match the adapter and holder
 * passed with it, or the cast throws ClassCastException.
 */
package app.accountlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.popup.ItemAction;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AccountListAdapter adapter = (AccountListAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (AccountListAdapter.AccountViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "this$1");
                // A plain click sends the account at the holder's current index to
                // onAction, paired with ItemAction.EDIT.
                adapter.onAction.invoke(adapter.accounts.get(viewHolder.getBindingAdapterPosition()), ItemAction.EDIT);
                return;
            }
            default: {
                CategoryAdapter adapter = (CategoryAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (CategoryAdapter.CategoryViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "this$1");
                // The holder must still be bound, so its binding adapter position is a valid index
                // into categories; case 0 needs the same for accounts.
                int position = viewHolder.getBindingAdapterPosition();
                // The chosen category is passed on before the dialog is dismissed.
                adapter.onSelected.invoke(adapter.categories.get(position));
                adapter.dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Nothing here ties kind to the owner's type; the caller chooses it.
     */
    public ClickDispatcher(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }
}

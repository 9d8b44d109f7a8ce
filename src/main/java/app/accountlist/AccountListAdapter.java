/*
 * Shows accounts in a RecyclerView as cards, each with the account's name and an icon built from
 * its category. Each card's click listener is set once per holder and looks the account up by
 * position when clicked. Its long-click listener is set on every bind for the account shown there.
 * The adapter keeps the list reference it was given, so any change to that list must be followed
 * by a notify call before the view reads the new size.
 */
package app.accountlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.main.ui.AccountActionHandler;
import com.selmedor.benny.main.ui.AccountQuickActionsProvider;

import app.account.AccountDescription;
import app.account.AccountGroup;
import app.binding.AccountListItemBinding;
import app.popup.ItemAction;
import uiutil.UiHelper;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AccountListAdapter extends RecyclerView.Adapter {
    public final List<AccountDescription> accounts;
    public final Function1<Long, List<ItemAction>> quickActions;
    public final Function2<AccountDescription, ItemAction, Unit> onAction;

    /**
     * Each holder registers one ClickDispatcher of kind 0 when it is created, not on each bind, so
     * the click handler reads the holder's current position at click time rather than a position
     * captured earlier.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final AccountListItemBinding binding;

        public AccountViewHolder(AccountListItemBinding accountListItemBinding) {
            super((CardView) accountListItemBinding.root);
            this.binding = accountListItemBinding;
            ((CardView) accountListItemBinding.root).setOnClickListener(new ClickDispatcher(AccountListAdapter.this, this, 0));
        }
    }

    public AccountListAdapter(ArrayList<AccountDescription> accounts, AccountQuickActionsProvider quickActions, AccountActionHandler onAction) {
        this.accounts = accounts;
        this.quickActions = quickActions;
        this.onAction = onAction;
    }

    @Override
    public final int getItemCount() {
        return this.accounts.size();
    }

    /**
     * Fills the holder from accounts[position]: first the name text, then an icon loaded from the
     * category's icon resource with the category's theme. The long-click listener is replaced on
     * every bind, so it always refers to the account now shown in this view.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountViewHolder viewHolder = (AccountViewHolder) holder;
        AccountDescription description = accounts.get(position);
        Intrinsics.checkNotNullParameter(description, "account");
        ((MaterialTextView) viewHolder.binding.nameView).setText(description.name);

        AccountListItemBinding binding = viewHolder.binding;
        ImageView imageView = (ImageView) binding.imageView;
        Context context = ((CardView) binding.root).getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        AccountGroup category = description.category;
        Context holderContext = ((CardView) viewHolder.binding.root).getContext();
        Intrinsics.checkNotNullExpressionValue(holderContext, "binding.root.context");
        int iconRes = category.getIconRes(holderContext);
        int themeRes = description.category.getThemeRes();
        imageView.setImageDrawable(UiHelper.loadThemedDrawable(context, iconRes, themeRes));

        viewHolder.itemView.setOnLongClickListener(new AccountLongClickListener(this, description));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The binding is inflated against the parent, which must be a RecyclerView because it is
        // cast to one.
        AccountListItemBinding binding = AccountListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), (RecyclerView) viewGroup);
        return new AccountViewHolder(binding);
    }
}

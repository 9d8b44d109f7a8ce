/*
 * Fills a RecyclerView with one card per AccountGroup, for use inside a DialogFragment. Each row's
 * title and icon are resolved through the dialog's context at bind time, and the icon is drawn
 * under the group's own theme. A tap on a card goes to a ClickDispatcher built from this adapter
 * and the row's holder. The onSelected callback is held in a public field next to the list.
 */
package app.accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.account.AccountGroup;
import app.binding.AccountListItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import uiutil.UiHelper;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position on every bind. The list is stored as given, not copied, so later changes to
     * it need a notify call before the rows update.
     */
    public final List<AccountGroup> categories;
    /**
     * Supplies the Context through requireContext() on each bind, which throws if the fragment is
     * no longer attached.
     */
    public final DialogFragment dialog;
    public final LayoutInflater inflater;
    public final Function1<AccountGroup, Unit> onSelected;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final AccountListItemBinding binding;
        public ImageView imageView;
        public MaterialTextView nameView;

        /**
         * Takes the card at the binding's root as the item view and caches the name and image
         * views, so binds skip the lookups.
         */
        public CategoryViewHolder(AccountListItemBinding binding) {
            super((CardView) binding.root);
            this.binding = binding;
            MaterialTextView materialTextView = (MaterialTextView) binding.nameView;
            Intrinsics.checkNotNullExpressionValue(materialTextView, "binding.name");
            this.nameView = materialTextView;
            ImageView imageView = (ImageView) binding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.image");
            this.imageView = imageView;
        }
    }

    /**
     * inflater is the only argument not checked for null here.
     */
    public CategoryAdapter(DialogFragment dialog, LayoutInflater inflater, List<? extends AccountGroup> categories, Function1<? super AccountGroup, Unit> onSelected) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(onSelected, "callback");
        this.dialog = dialog;
        this.inflater = inflater;
        this.categories = (List<AccountGroup>) categories;
        this.onSelected = (Function1<AccountGroup, Unit>) onSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.inflater;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // parent is cast to RecyclerView, so the adapter only works when attached to one. viewType
        // is ignored because every row shares one layout.
        return new CategoryViewHolder(AccountListItemBinding.inflate(inflater, (RecyclerView) parent));
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, and onBindViewHolder is then never called.
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        final AccountGroup category = this.categories.get(position);
        Intrinsics.checkNotNullParameter(category, "category");
        final Context context = this.dialog.requireContext();
        categoryViewHolder.nameView.setText(category.getTitle(context));
        ImageView imageView = categoryViewHolder.imageView;
        // The icon resource is looked up through the context, then loaded with the group's theme
        // resource. A new click listener replaces the old one on each bind, so a recycled card
        // carries only the listener made for its latest bind.
        imageView.setImageDrawable(UiHelper.loadThemedDrawable(context, category.getIconRes(context), category.getThemeRes()));
        ((CardView) categoryViewHolder.binding.root).setOnClickListener(new ClickDispatcher(this, categoryViewHolder, 1));
    }
}

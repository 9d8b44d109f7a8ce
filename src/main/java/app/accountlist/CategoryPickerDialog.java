/*
 * Shows a titled, themed dialog holding a list of AccountGroup choices. onCreateDialog inflates
 * the list layout and fits its RecyclerView with a CategoryAdapter that shares this fragment and
 * the onSelected callback. It then styles the root with the title, icon and theme and makes the
 * root the dialog's content. The binding lives from onCreateDialog until onDestroyView clears it.
 */
package app.accountlist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.dialog.CallbackDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.account.AccountGroup;
import app.account.ColorTheme;
import app.binding.ListDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import uiutil.UiHelper;

public final class CategoryPickerDialog extends CallbackDialogFragment {
    /**
     * Not null-checked here. The adapter's constructor checks it when the dialog is built.
     */
    public final List<AccountGroup> categories;
    public ListDialogBinding binding;
    public final int iconRes;
    public final Function1<AccountGroup, Unit> onSelected;
    public final ColorTheme theme;
    public final int titleRes;

    public CategoryPickerDialog(int titleRes, int iconRes, ColorTheme theme, List<? extends AccountGroup> categories, Function1<? super AccountGroup, Unit> onSelected) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(onSelected, "callback");
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.theme = theme;
        this.categories = (List<AccountGroup>) categories;
        this.onSelected = (Function1<AccountGroup, Unit>) onSelected;
    }

    /** The system makes the dialog anew with this after a rotation or a restart. */
    public CategoryPickerDialog() {
        // After such a rebuild the title and icon are resource 0, the list is empty and the
        // callback does nothing, so no rows are shown.
        this(0, 0, ColorTheme.White, java.util.Collections.emptyList(), category -> kotlin.Unit.INSTANCE);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Inflated with the fragment's inflater, while the adapter below receives the activity's
        // inflater for its rows.
        this.binding = ListDialogBinding.inflate(getLayoutInflater());
        UiHelper uiHelper = UiHelper.INSTANCE;
        RecyclerView recyclerView = this.binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "requireActivity().layoutInflater");
        // The adapter is given this fragment so each row can read its context at bind time.
        UiHelper.setupRecyclerView(recyclerView, context, new CategoryAdapter(this, layoutInflater, this.categories, this.onSelected));
        ListDialogBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        LinearLayout linearLayout = currentBinding.root;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
        // Title, icon and theme are applied to the root after the list is set up.
        uiHelper.bindItemView(linearLayout, this.titleRes, this.iconRes, this.theme);
        ListDialogBinding contentBinding = this.binding;
        Intrinsics.checkNotNull(contentBinding);
        dialog.setContentView(contentBinding.root);
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the view tree is not held after teardown. onCreateDialog inflates a fresh
        // binding if the dialog is built again.
        this.binding = null;
    }
}

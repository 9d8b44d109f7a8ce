/*
 * Handles two clicks in the help dialog by action code: 0 loads every FAQ into the shown list and
 * hides the clicked load-more button, and any other code reports TRUE through the fragment's
 * callback and dismisses it.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class FaqClickListener implements View.OnClickListener {
    public final int action;
    public final HelpDialogFragment fragment;

    public FaqClickListener(HelpDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ArrayList allItems;
        int type = this.action;
        HelpDialogFragment fragment = this.fragment;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FaqAdapter faqAdapter = (FaqAdapter) fragment.data;
                if (faqAdapter != null) {
                    Map baseFaqs = FaqData.baseFaqs;
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // allFaqs starts with the base entries in the same order, so rows already
                    // shown keep their positions and the expanded positions recorded for them
                    // still match.
                    allItems = FaqData.buildFaqList(context, FaqData.allFaqs);
                    List<FaqItem> list = faqAdapter.items;
                    // Clears and refills the adapter's own list rather than making a new adapter,
                    // then notifies it to rebind every row.
                    list.clear();
                    list.addAll(allItems);
                    faqAdapter.notifyDataSetChanged();
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    // Hidden, since nothing more is left to load.
                    view.setVisibility(View.GONE);
                    return;
                }
                // Reached only when setupContent has not yet stored the adapter in fragment.data.
                Intrinsics.throwUninitializedPropertyAccessException("faqAdapter");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.callback.invoke(Boolean.TRUE);
                fragment.dismiss();
                return;
        }
    }
}

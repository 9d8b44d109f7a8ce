/*
 * Applies a freshly loaded account list to the activity it was built with. It copies the list into
 * the adapter's backing list and refreshes the adapter. It then shows either recyclerView or the
 * empty-data text, never both, and finally hides progressBarMain.
 */
package com.selmedor.benny.main.ui;

import kotlin.Unit;

import android.view.View;
import android.widget.ProgressBar;

import app.accountlist.AccountListAdapter;
import app.binding.ActivityAccountListBinding;
import app.account.AccountDescription;
import uiutil.UiHelper;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Puts the loaded accounts into the list and shows either the list or the empty view.
 */
public final class AccountListLoadHandler extends Lambda implements Function1 {
    public final AccountListActivity activity;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list fails here before the adapter is touched.
        Intrinsics.checkNotNullParameter(list, "it");
        AccountListActivity accountListActivity = this.activity;
        AccountListAdapter adapter = (AccountListAdapter) accountListActivity.accountAdapter.getValue();
        List<AccountDescription> items = adapter.accounts;
        // The items are replaced before notifyDataSetChanged() so the adapter redraws from the new data.
        UiHelper.replaceContents(items, list);
        adapter.notifyDataSetChanged();
        // One flag drives both views: an empty list gives recyclerView GONE and the empty text
        // VISIBLE, and a non-empty list gives the reverse.
        boolean empty = list.isEmpty();
        View recyclerView = accountListActivity.recyclerView;
        // Each of these activity fields must already be assigned, or the accessor call throws.
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        int gone = View.GONE;
        recyclerView.setVisibility(!empty ? View.VISIBLE : View.GONE);
        ActivityAccountListBinding binding = accountListActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View textViewEmptyData = binding.textViewEmptyData;
        Intrinsics.checkNotNullExpressionValue(textViewEmptyData, "binding.textViewEmptyData");
        textViewEmptyData.setVisibility(empty ? View.VISIBLE : gone);
        View[] views = new View[1];
        ProgressBar progressBar = accountListActivity.progressBarMain;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBarMain");
            throw null;
        }
        views[0] = progressBar;
        // The progress bar is hidden whether or not any accounts arrived.
        AccountListActivity.setViewsVisible(false, views);
        return Unit.INSTANCE;
    }

    public AccountListLoadHandler(AccountListActivity accountListActivity) {
        super(1);
        this.activity = accountListActivity;
    }
}

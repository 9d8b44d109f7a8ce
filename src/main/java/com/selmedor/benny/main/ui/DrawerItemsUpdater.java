package com.selmedor.benny.main.ui;

import kotlin.Unit;

import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.AccountGroup;
import uiutil.UiHelper;

import app.accountlist.DrawerAdapter;

/**
 * Puts the loaded categories into the drawer and keeps the previously selected category selected.
 */
public final class DrawerItemsUpdater extends Lambda implements Function1 {
    public final AccountListActivity activity;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        AccountListActivity accountListActivity = this.activity;
        // The default category is always appended last, so the drawer list is never empty even
        // when nothing was loaded.
        ArrayList<AccountGroup> categories = new ArrayList<>(CollectionsKt.plus(list,
                CollectionsKt.listOf(accountListActivity.getViewModel().getDefaultCategory(true))));
        DrawerAdapter adapter = (DrawerAdapter) accountListActivity.drawerAdapter.getValue();
        int selectedPosition;
        // An empty adapter means a first load, which shows every account: the default category
        // (last) is selected.
        if (!adapter.items.isEmpty()) {
            Iterator iterator = categories.iterator();
            selectedPosition = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    selectedPosition = -1;
                    break;
                }
                // Matching by id keeps the same category selected even if the new list is ordered
                // differently. This reads the old items, so it has to run before replaceContents
                // below.
                if (((AccountGroup) iterator.next()).getType() == adapter.items.get(adapter.selectedPosition).getType()) {
                    break;
                }
                selectedPosition++;
            }
            // Fall back to the first entry when the selected category is gone
            if (selectedPosition == -1) {
                selectedPosition = 0;
            }
        } else {
            selectedPosition = categories.size() - 1;
        }
        // The position is an index into the new list, which the adapter gets right after this.
        adapter.selectedPosition = selectedPosition;
        List<AccountGroup> items = adapter.items;
        UiHelper.replaceContents(items, categories);
        adapter.refresh();
        View[] views = new View[1];
        ProgressBar progressBar = accountListActivity.progressBarDrawer;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBarDrawer");
            throw null;
        }
        views[0] = progressBar;
        AccountListActivity.setViewsVisible(false, views);
        return Unit.INSTANCE;
    }

    public DrawerItemsUpdater(AccountListActivity accountListActivity) {
        super(1);
        this.activity = accountListActivity;
    }
}

package com.selmedor.benny.main.ui;

import lang.Unit;

import java.util.ArrayList;

import functional.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

import data.Category;
import accountlist.AccountListViewModel;
import app.accountlist.ObserveDescriptionJob;
import coroutines.Dispatchers;
import app.util.AppUtils;

/**
 * Loads the accounts of the category picked in the drawer and closes the drawer.
 */
public final class DrawerItemClickHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Category category = (Category) obj;
        Intrinsics.checkNotNullParameter(category, "p0");
        AccountListActivity accountListActivity = (AccountListActivity) this.receiver;
        int defaultMode = AccountListActivity.DEFAULT_MODE;
        AccountListViewModel viewModel = accountListActivity.getViewModel();
        int categoryId = category.getId();
        // The account lookup runs on the calling thread. Only the job below runs in the
        // background.
        ArrayList accounts = viewModel.repository.findAccountsByType(categoryId);
        AppUtils.launchCoroutine(AppUtils.getViewModelScope(viewModel), Dispatchers.BACKGROUND,
                new ObserveDescriptionJob(viewModel, accounts, false, null), 2);
        // The drawer closes at once, without waiting for the accounts to load.
        accountListActivity.closeDrawer();
        return Unit.INSTANCE;
    }

    public DrawerItemClickHandler(AccountListActivity accountListActivity) {
        super(1, accountListActivity, AccountListActivity.class, "onDrawerItemClick",
                "onDrawerItemClick(Lcom/selmedor/benny/main/data/Category;)V");
    }
}

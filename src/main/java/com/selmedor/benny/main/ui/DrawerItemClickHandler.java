/*
 * Handles a category picked in the drawer for the bound activity. It reads that category's account
 * descriptions from the repository and starts an ObserveDescriptionJob on the IO dispatcher in the
 * view model's scope. It then closes the drawer.
 */
package com.selmedor.benny.main.ui;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;

import java.util.List;

import app.account.AccountDescription;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.account.AccountGroup;
import app.accountlist.AccountListViewModel;
import app.accountlist.ObserveDescriptionJob;
import kotlinx.coroutines.Dispatchers;
import app.util.AppUtils;

/**
 * Loads the accounts of the category picked in the drawer and closes the drawer.
 */
public final class DrawerItemClickHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        AccountGroup category = (AccountGroup) obj;
        Intrinsics.checkNotNullParameter(category, "p0");
        AccountListActivity accountListActivity = (AccountListActivity) this.receiver;
        AccountListViewModel viewModel = accountListActivity.getViewModel();
        int categoryType = category.getType();
        // This lookup runs on the calling thread, before the coroutine starts, and the job only
        // receives its result.
        List<AccountDescription> accounts = viewModel.repository.getEntitiesForCategory(categoryType);
        // The job gets the view model, the fetched list and the flag false.
        AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
                (scope, continuation) -> new ObserveDescriptionJob(viewModel, accounts, false).run(continuation), 2);
        // The drawer closes right away, without waiting for the job to finish.
        accountListActivity.closeDrawer();
        return Unit.INSTANCE;
    }

    public DrawerItemClickHandler(AccountListActivity accountListActivity) {
        super(1, accountListActivity, AccountListActivity.class, "onDrawerItemClick",
                "onDrawerItemClick(Lcom/selmedor/benny/main/data/Category;)V", 0);
    }
}

package com.selmedor.benny.main.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Tells whether the category with the given id is visible.
 */
public final class CategoryVisibilityChecker extends FunctionReferenceImpl implements Function1<Integer, Boolean> {
    @Override
    public final Boolean invoke(Integer type) {
        int intValue = type.intValue();
        AccountListActivity accountListActivity = (AccountListActivity) this.receiver;
        int defaultMode = AccountListActivity.DEFAULT_MODE;
        // This forwards to the activity and boxes the result.
        return Boolean.valueOf(accountListActivity.isCategoryVisible(intValue));
    }

    public CategoryVisibilityChecker(AccountListActivity accountListActivity) {
        super(1, accountListActivity, AccountListActivity.class, "isCategoryVisible", "isCategoryVisible(I)Z", 0);
    }
}

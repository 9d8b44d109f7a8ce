/*
 * Forwards a category id to the bound activity's isCategoryVisible and returns the answer boxed as
 * a Boolean.
 */
package com.selmedor.benny.main.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Tells whether the category with the given id is visible.
 */
public final class CategoryVisibilityChecker extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted and narrowed to int before the lookup.
        int type = ((Number) obj).intValue();
        AccountListActivity accountListActivity = (AccountListActivity) this.receiver;
        return Boolean.valueOf(accountListActivity.isCategoryVisible(type));
    }

    public CategoryVisibilityChecker(AccountListActivity accountListActivity) {
        super(1, accountListActivity, AccountListActivity.class, "isCategoryVisible", "isCategoryVisible(I)Z", 0);
    }
}

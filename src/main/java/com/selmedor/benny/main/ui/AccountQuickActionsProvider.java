package com.selmedor.benny.main.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import functional.Function1;

import runtime.Lambda;

import app.dao.AccountFieldEntity;
import app.account.AccountRepository;
import quickaction.QuickActions;

import fields.FieldType;

/**
 * Builds the quick actions offered for an account, depending on the fields it has.
 */
public final class AccountQuickActionsProvider extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        AccountListActivity accountListActivity = (AccountListActivity) this.receiver;
        int defaultMode = AccountListActivity.DEFAULT_MODE;
        AccountRepository repository = accountListActivity.getViewModel().repository;
        // The account is looked up by id, then its field entity by the account's fieldEntityId.
        AccountFieldEntity fieldEntity = repository.getFieldEntity(repository.getAccount(longValue).fieldEntityId);
        ArrayList list = new ArrayList<>();
        // Edit always comes first and delete always last. Copy and launch appear in between only
        // when the account has the matching field.
        list.add(QuickActions.EDIT);
        // Field type 2 allows copying the password
        boolean hasPassword = false;
        List<Integer> fieldTypes = fieldEntity.fieldTypes;
        // The loop stops at the first match, so repeated field types add the action only once.
        for (Integer fieldType : fieldTypes) {
            int intValue = fieldType.intValue();
            LinkedHashMap byId = FieldType.byId;
            if (intValue == 2) {
                hasPassword = true;
                break;
            }
        }
        if (hasPassword) {
            list.add(QuickActions.COPY_PASSWORD);
        }
        // Field type 11 allows launching the URL
        boolean hasUrl = false;
        List<Integer> urlFieldTypes = fieldEntity.fieldTypes;
        for (Integer fieldType : urlFieldTypes) {
            int intValue = fieldType.intValue();
            LinkedHashMap byId = FieldType.byId;
            if (intValue == 11) {
                hasUrl = true;
                break;
            }
        }
        if (hasUrl) {
            list.add(QuickActions.LAUNCH_URL);
        }
        list.add(QuickActions.DELETE);
        return list;
    }

    public AccountQuickActionsProvider(AccountListActivity accountListActivity) {
        // This is bound to getAccountQuickActionsItems, which takes the account id as a long.
        super(1, accountListActivity, AccountListActivity.class, "getAccountQuickActionsItems",
                "getAccountQuickActionsItems(J)Ljava/util/List;");
    }
}

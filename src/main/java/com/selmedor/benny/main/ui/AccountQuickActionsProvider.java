/*
 * Maps an account id to its quick-action list. It looks up the account and its field entity
 * through the view model's repository. EDIT and DELETE are always offered. COPY_PASSWORD and
 * LAUNCH_URL are added in between only when the entity's type codes include PASSWORD or TEXT_URL.
 */
package com.selmedor.benny.main.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.dao.AccountFieldEntity;
import app.account.AccountListRepository;
import app.popup.ItemAction;

import app.dao.FieldType;

/**
 * Builds the quick actions offered for an account, depending on the fields it has.
 */
public final class AccountQuickActionsProvider extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        long accountId = ((Number) obj).longValue();
        AccountListActivity accountListActivity = (AccountListActivity) this.receiver;
        AccountListRepository repository = accountListActivity.getViewModel().repository;
        // The account is looked up by id, then its field entity by the account's fieldId.
        AccountFieldEntity fieldEntity = repository.findFieldById(repository.findAccountById(accountId).fieldId);
        ArrayList list = new ArrayList<>();
        // EDIT is always first and DELETE always last, so an entity with no matching codes yields
        // just those two.
        list.add(ItemAction.EDIT);
        // Field type 2 allows copying the password
        boolean hasPassword = false;
        List<Integer> fieldTypes = fieldEntity.type;
        // The loop stops at the first match, so repeated PASSWORD codes still add a single
        // COPY_PASSWORD.
        for (Integer fieldType : fieldTypes) {
            int typeCode = fieldType.intValue();
            if (typeCode == FieldType.PASSWORD.code) {
                hasPassword = true;
                break;
            }
        }
        if (hasPassword) {
            list.add(ItemAction.COPY_PASSWORD);
        }
        // Field type 11 allows launching the URL
        boolean hasUrl = false;
        // The same list is scanned a second time for TEXT_URL; with both codes present, the result
        // is EDIT, COPY_PASSWORD, LAUNCH_URL, DELETE.
        List<Integer> urlFieldTypes = fieldEntity.type;
        for (Integer fieldType : urlFieldTypes) {
            int typeCode = fieldType.intValue();
            if (typeCode == FieldType.TEXT_URL.code) {
                hasUrl = true;
                break;
            }
        }
        if (hasUrl) {
            list.add(ItemAction.LAUNCH_URL);
        }
        list.add(ItemAction.DELETE);
        return list;
    }

    public AccountQuickActionsProvider(AccountListActivity accountListActivity) {
        // Binds the activity as receiver for a one-argument reference named
        // "getAccountQuickActionsItems".
        super(1, accountListActivity, AccountListActivity.class, "getAccountQuickActionsItems",
                "getAccountQuickActionsItems(J)Ljava/util/List;", 0);
    }
}

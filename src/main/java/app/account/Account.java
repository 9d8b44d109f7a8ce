/*
 * Immutable pairing of an account id and category type with its resolved field entity, built by
 * AbstractAccountRepository.getAccounts. Equality and hashing cover all three properties, so two
 * instances built from the same rows compare equal.
 */
package app.account;

import app.dao.AccountFieldEntity;
import app.model.Entity;
import kotlin.jvm.internal.Intrinsics;

public final class Account extends Entity {

    public final long id;

    public final int categoryType;

    public final AccountFieldEntity field;

    public Account(long id, int categoryType, AccountFieldEntity field) {
        super();

        Intrinsics.checkNotNullParameter(field, "field");
        this.id = id;
        this.categoryType = categoryType;
        this.field = field;
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Account)) {
            return false;
        }
        Account account = (Account)other;

        if(this.id != account.id) {
            return false;
        }
        if(this.categoryType != account.categoryType) {
            return false;
        }
        // Field equality uses AccountFieldEntity.equals.
        return Intrinsics.areEqual(this.field, account.field);
    }

    @Override
    public final int hashCode() {
        // Hash is (hash(id) * 31 + hash(categoryType)) * 31 + hash(field), in the same order as
        // the checks in equals.
        int result = Long.hashCode(this.id) * 31;
        result = (Integer.hashCode(this.categoryType) + result) * 31;
        return this.field.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Account(id=" + this.id + ", categoryType=" + this.categoryType + ", field=" + this.field + ")";
    }
}

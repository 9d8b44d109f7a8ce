/*
 * Summary of an account as a name plus its category group, produced by
 * AbstractAccountRepository.toDescription. It is read by the name and category mappers and matched
 * by id in MatchPredicate.
 */
package app.account;

import app.model.Entity;
import kotlin.jvm.internal.Intrinsics;

public final class AccountDescription extends Entity {

    public final long id;

    public final String name;

    public final AccountGroup category;

    public AccountDescription(long id, String name, AccountGroup category) {
        super();

        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        // Category is not null-checked, but hashCode calls category.hashCode, so hashing needs a
        // non-null category.
        this.category = category;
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
        if(!(other instanceof AccountDescription)) {
            return false;
        }
        AccountDescription description = (AccountDescription)other;

        if(this.id != description.id) {
            return false;
        }
        if(!Intrinsics.areEqual(this.name, description.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.category, description.category);
    }

    @Override
    public final int hashCode() {
        // Mixes id, name and category in the same order that equals compares them.
        int result = Long.hashCode(this.id) * 31;
        result = (this.name.hashCode() + result) * 31;
        return this.category.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "AccountDescription(id=" + this.id + ", name=" + this.name + ", category=" + this.category + ")";
    }
}

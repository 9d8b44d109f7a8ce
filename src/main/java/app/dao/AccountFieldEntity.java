/*
 * Immutable value object for one field row, holding three lists of names, type codes and contents
 * alongside the row id. Equality compares the lists through their own equals, and hashing mixes
 * the same four values in declaration order.
 */
package app.dao;

import app.model.Entity;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class AccountFieldEntity extends Entity {
    public final long id;
    public final List<String> name;
    public final List<Integer> type;
    public final List<String> content;

    /**
     * Builds a placeholder with id 0 and three shared empty immutable lists; id 0 makes
     * AppDatabase's writers insert it rather than update it.
     */
    public AccountFieldEntity() {
        this(0L, (List) EmptyList.INSTANCE, (List) EmptyList.INSTANCE, (List) EmptyList.INSTANCE);
    }

    @Override
	public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountFieldEntity)) return false;

        final AccountFieldEntity other = (AccountFieldEntity) o;
        if (id != other.id) return false;
        // List equality is element by element and order-sensitive, so the same names in another
        // order make two entities unequal.
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (!Intrinsics.areEqual(type, other.type)) return false;
        return Intrinsics.areEqual(content, other.content);
    }

    @Override
	public final int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + name.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + content.hashCode();
        return result;
    }

    @Override
	public final String toString() {
        return "AccountFieldEntity(id=" + id + ", name=" + name + ", type=" + type + ", content=" + content + ")";
    }

    public AccountFieldEntity(long id, List<String> name, List<Integer> type, List<String> content) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.content = content;
    }

    @Override
	public final long getId() {
        return id;
    }
}

/*
 * Immutable value object for one category row: a numeric type code, a display name and image, a
 * theme number and the id of the field row it points to. Equality, hashing and the string form all
 * cover the same six fields, so two entities built from identical rows compare equal and hash
 * alike.
 */
package app.dao;

import app.model.Entity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountCategoryEntity extends Entity {
    /**
     * Zero marks a row not yet stored; the writers in AppDatabase insert an entity with id 0 and
     * update any other.
     */
    public final long id;
    public final int type;
    public final String name;
    public final String image;
    public final int theme;
    public final long fieldId;

    @Override
	public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountCategoryEntity)) return false;

        final AccountCategoryEntity other = (AccountCategoryEntity) o;
        if (id != other.id) return false;
        if (type != other.type) return false;
        // Null-safe comparison, so two null names count as equal.
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (!Intrinsics.areEqual(image, other.image)) return false;
        if (theme != other.theme) return false;
        return fieldId == other.fieldId;
    }

    @Override
	public final int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + Integer.hashCode(type);
        result = 31 * result + name.hashCode();
        result = 31 * result + image.hashCode();
        result = 31 * result + Integer.hashCode(theme);
        result = 31 * result + Long.hashCode(fieldId);
        return result;
    }

    @Override
	public final String toString() {
        return "AccountCategoryEntity(id=" + id + ", type=" + type + ", name=" + name + ", image=" + image + ", " +
                "theme=" + theme + ", fieldId=" + fieldId + ")";
    }

    public AccountCategoryEntity(long id, int type, String name, String image, int theme, long fieldId) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.image = image;
        this.theme = theme;
        this.fieldId = fieldId;
    }

    @Override
	public final long getId() {
        return id;
    }
}

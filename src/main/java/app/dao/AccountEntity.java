/*
 * Immutable value object linking one account row to its category code and to the id of its field
 * row, with equality, hashing and string form over those three fields.
 */
package app.dao;

import app.model.Entity;

public final class AccountEntity extends Entity {
    public final long id;
    public final int categoryType;
    public final long fieldId;

    @Override
	public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountEntity)) return false;

        final AccountEntity other = (AccountEntity) o;
        if (id != other.id) return false;
        if (categoryType != other.categoryType) return false;
        return fieldId == other.fieldId;
    }

    @Override
	public final int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + Integer.hashCode(categoryType);
        result = 31 * result + Long.hashCode(fieldId);
        return result;
    }

    @Override
	public final String toString() {
        return "AccountEntity(id=" + id + ", categoryType=" + categoryType + ", fieldId=" + fieldId + ")";
    }

    /**
     * The argument order differs from the field order: category type comes before id, as in
     * AppDatabase's rebuild, which passes id 0 so the row is inserted.
     */
    public AccountEntity(int categoryType, long id, long fieldId) {
        this.id = id;
        this.categoryType = categoryType;
        this.fieldId = fieldId;
    }

    @Override
	public final long getId() {
        return id;
    }
}

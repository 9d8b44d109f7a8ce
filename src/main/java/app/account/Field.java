/*
 * An immutable name, type and content value. It moves between screens as a Parcelable and converts
 * to and from the stored AccountFieldEntity, which keeps the same data as parallel lists.
 * createFields builds fields by pairing localized names with the entity's type codes and contents.
 * toEntity splits fields back into those lists, with the names supplied by the caller.
 * writeToParcel and FieldCreator must keep the same order of strings. FieldFactory.copy rebuilds a
 * field with chosen parts replaced.
 */
package app.account;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.dao.AccountFieldEntity;
import app.dao.FieldType;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parcelable field value. Equality and hashing use name, type and content together.
 */
public final class Field implements Parcelable {
  /**
   * Set in the static initializer. Android looks up a Parcelable's creator by this exact field
   * name.
   */
  @NotNull
  public static final Parcelable.Creator<app.account.Field> CREATOR;

  public final String name;
  public final FieldType type;
  public final String content;

  /**
   * A null part throws NullPointerException from these checks, so the fields never hold null.
   */
  public Field(@NotNull String name, @NotNull FieldType type, @NotNull String content) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(content, "content");
    this.name = name;
    this.type = type;
    this.content = content;
  }

  @Override
  public final int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof Field))
      return false;
    var field = (Field) obj;
    if (!Intrinsics.areEqual(this.name, field.name))
      return false;
    // Enum constants are compared by identity, which is enough because each constant exists once.
    if (this.type != field.type)
      return false;
    if (!Intrinsics.areEqual(this.content, field.content))
      return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Equals ((name * 31 + type) * 31) + content, consistent with equals.
    return this.content.hashCode() + ((this.type.hashCode() + (this.name.hashCode() * 31)) * 31);
  }

  @NotNull
  @Override
  public final String toString() {
    var name = this.name;
    var type = this.type;
    var content = this.content;
    return "[Field] => [ names = " + name + ", type = " + type + ", content = " + content + " ]";
  }

  static {
    new FieldFactory();
    CREATOR = new FieldCreator();
  }

  @Override
  public final void writeToParcel(@NotNull Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.name);
    // The type travels by enum constant name. valueOf on read throws IllegalArgumentException for
    // a name FieldType no longer has.
    out.writeString(this.type.name());
    out.writeString(this.content);
  }

  public static final class FieldCreator implements Parcelable.Creator {
    @NotNull
    @Override
    public final Parcelable createFromParcel(@NotNull Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Reads name, type and content in the order writeToParcel wrote them.
      return new Field(parcel.readString(), FieldType.valueOf(parcel.readString()), parcel.readString());
    }

    @Override
    public final Field[] newArray(int size) {
      // The new array holds only nulls until the platform fills it.
      return new Field[size];
    }
  }

  public static final class FieldFactory {
    // Bits of mask: 1 keeps the name, 2 keeps the type, 4 keeps the content of the given field
    @NotNull
    public static Field copy(@NotNull Field field, String name, String content, int mask) {
      // Example: mask 6 takes the name argument and keeps the field's type and content.
      if ((mask & 1) != 0) {
        name = field.name;
      }
      FieldType type;
      if ((mask & 2) != 0) {
        type = field.type;
      } else {
        // No type is passed in, so the field's own type stands here too.
        type = field.type;
      }
      if ((mask & 4) != 0) {
        content = field.content;
      }
      // The checks run after the mask is applied. A null name or content argument passes only when
      // its bit is set, because the field's own value replaces it.
      Intrinsics.checkNotNullParameter(field, "<this>");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(content, "content");
      return new Field(name, type, content);
    }

    /**
     * Pairs each localized name by position with the entity's types and contents. Type or content
     * lists shorter than the names throw IndexOutOfBoundsException, and extra entries are ignored.
     */
    public static @NotNull ArrayList createFields(@NotNull Context ctx, @NotNull AccountFieldEntity fieldEntity, @NotNull AccountGroup category) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(fieldEntity, "fieldEntity");
      Intrinsics.checkNotNullParameter(category, "category");
      List<Integer> values = fieldEntity.type;
      Intrinsics.checkNotNullParameter(values, "values");
      // Decodes every stored type code first, in list order, so the loop below can index the types
      // by position.
      var size = values.size();
      var types = new ArrayList<FieldType>(size);
      for (var i = 0; i < size; i++) {
        types.add(FieldType.Companion.fromCode(values.get(i).intValue()));
      }
      var fields = new ArrayList<Field>();
      var index = 0;
      // The loop pairs the i-th localized name with types[i] and content[i].
      for (var name : category.localizeNames(ctx, fieldEntity.name)) {
        var tmp = index + 1;
        // The index counts names, so it turns negative only after int overflow.
        if (index < 0) {
          throw new ArithmeticException("Index overflow has happened.");
        }
        // Example: names [a, b] with a single type throw IndexOutOfBoundsException at index 1
        // after the first field is added, and no list is returned.
        fields.add(new Field(name, types.get(index), fieldEntity.content.get(index)));
        index = tmp;
      }
      return fields;
    }

    /**
     * Types are stored by code and contents in list order. The names come from the names argument,
     * not from the fields.
     */
    public static @NotNull AccountFieldEntity toEntity(@NotNull List<Field> fields, long id, @NotNull List<String> names) {
      Intrinsics.checkNotNullParameter(fields, "<this>");
      Intrinsics.checkNotNullParameter(names, "names");
      // collectionSizeOrDefault gives the exact size for any Collection, so both lists are
      // presized.
      var types = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(fields, 10));
      // Both passes walk the same list in order, so the i-th type code and the i-th content come
      // from the same field.
      Iterator<Field> typeIterator = fields.iterator();
      while (typeIterator.hasNext()) {
        types.add(Integer.valueOf(typeIterator.next().type.code));
      }
      var contents = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(fields, 10));
      Iterator<Field> contentIterator = fields.iterator();
      while (contentIterator.hasNext()) {
        contents.add(contentIterator.next().content);
      }
      // The names list is not checked against the number of fields.
      return new AccountFieldEntity(id, names, types, contents);
    }
  }
}

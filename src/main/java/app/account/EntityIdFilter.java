/*
 * Predicate that matches either an AccountFieldEntity or an AccountCategoryEntity by id, so one
 * class can serve removeIf on both kinds of list.
 */
package app.account;

import app.dao.AccountCategoryEntity;
import app.dao.AccountFieldEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.function.Predicate;

public final class EntityIdFilter implements Predicate {
  // 0 matches field entities, anything else matches category entities
  public final int kind;
  public final long id;

  @Override
  public final boolean test(Object obj) {
    int kind = this.kind;
    long id = this.id;
    // The tested object must be of the type the kind selects, or the cast throws
    // ClassCastException. DeleteAccountCategoryCoroutine passes kind 1.
    switch (kind) {
      case 0: {
        AccountFieldEntity fieldEntity = (AccountFieldEntity) obj;
        Intrinsics.checkNotNullParameter(fieldEntity, "it");
        return fieldEntity.id == id;
      }
      default: {
        AccountCategoryEntity categoryEntity = (AccountCategoryEntity) obj;
        Intrinsics.checkNotNullParameter(categoryEntity, "it");
        return categoryEntity.id == id;
      }
    }
  }

  public EntityIdFilter(int kind, long id) {
    this.kind = kind;
    this.id = id;
  }
}

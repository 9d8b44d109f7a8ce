/*
 * Predicate matching an AccountEntity whose id equals the constructor's id. DeleteAccountCoroutine
 * passes it to removeIf to drop a deleted account from the cached list.
 */
package app.account;

import app.dao.AccountEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.function.Predicate;

public final class AccountIdFilter implements Predicate {
  public final long id;

  @Override
  public final boolean test(Object obj) {
    long id = this.id;
    AccountEntity accountEntity = (AccountEntity) obj;
    Intrinsics.checkNotNullParameter(accountEntity, "it");
    return accountEntity.id == id;
  }

  public AccountIdFilter(long id) {
    this.id = id;
  }
}

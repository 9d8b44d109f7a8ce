/*
 * Coroutine body that deletes one account row by id and keeps the repository's cached account list
 * in step. invoke creates a fresh instance via create and runs invokeSuspend at once. That method
 * issues the SQL delete and removes the cached entry only if a row was deleted. It then returns
 * whether the cached removal happened.
 */
package app.account;

import android.util.Log;

import app.dao.AccountEntity;
import app.model.AccountTable;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.ResultKt;

@DebugMetadata(c = "com.selmedor.benny.main.data.AbstractAccountRepository$deleteAccountEntity$2", f = "AbstractAccountRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteAccountCoroutine extends ContinuationImpl implements Function2 {
  public final AbstractAccountRepository repository;
  public final AccountEntity entity;
  public DeleteAccountCoroutine(AbstractAccountRepository repository, AccountEntity entity, Continuation<? super DeleteAccountCoroutine> continuation) {
    super((Continuation) continuation);
    this.repository = repository;
    this.entity = entity;
  }

  @NotNull
  @Override
  @SuppressWarnings("unchecked")
  public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new DeleteAccountCoroutine(repository, entity, (Continuation<? super DeleteAccountCoroutine>) continuation);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((DeleteAccountCoroutine) (Object) create((CoroutineScope) scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(@NotNull Object obj) {
    ResultKt.throwOnFailure(obj);

    // Stays false when the database delete removes nothing, so the cache is only touched after a
    // successful delete.
    var removed = false;
    final var sqLiteDatabase = repository.sqlHelper.getDatabase();
    final var table = AccountTable.ACCOUNT;
    Intrinsics.checkNotNullParameter(table, "table");
    var entity = this.entity;
    Intrinsics.checkNotNullParameter(entity, "entity");

    // Example: an id absent from the table removes 0 rows, so deleted is false and the account
    // list is left as it was.
    final var deleted = sqLiteDatabase.delete(table.tableName, "id = ?", new String[]{String.valueOf(this.entity.getId())}) > 0;
    var repository = this.repository;
    var accountEntity = this.entity;
    if (deleted) {
      // True only when the list held an account with this id. A row deleted from the table but
      // absent from the list still makes the method return false.
      removed = repository.accounts.removeIf(new AccountIdFilter(accountEntity.id));
    } else if (!deleted) {
      Log.wtf("AbstractRepository", "deleteAccountEntity, Delete from DB FAILED !!");
    } else {
      throw new NoWhenBranchMatchedException();
    }
    return removed;
  }
}

/*
 * Coroutine body that deletes one account category row by id and, on success, removes the matching
 * entry from the repository's in-memory category list. invoke builds a fresh instance through
 * create and runs invokeSuspend at once, which does the SQL delete, then the list update, then
 * returns the Boolean outcome. The body has no suspension point, so it completes within a single
 * call.
 */
package app.account;

import android.util.Log;

import app.dao.AccountCategoryEntity;
import app.model.AccountTable;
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

@DebugMetadata(c = "com.selmedor.benny.main.data.AbstractAccountRepository$deleteAccountCategoryEntity$2", f = "AbstractAccountRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteAccountCategoryCoroutine extends ContinuationImpl implements Function2 {
  public final AbstractAccountRepository repository;
  public final AccountCategoryEntity entity;

  public DeleteAccountCategoryCoroutine(AbstractAccountRepository repository, AccountCategoryEntity entity, Continuation<? super DeleteAccountCategoryCoroutine> continuation) {
    super((Continuation) continuation);
    this.repository = repository;
    this.entity = entity;
  }

  @NotNull
  @Override
  @SuppressWarnings("unchecked")
  public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
    // Copies the captured repository and entity into a new instance bound to the given
    // continuation; the obj argument is not used.
    return (Continuation<Unit>) (Continuation) new DeleteAccountCategoryCoroutine(repository, entity, (Continuation<? super DeleteAccountCategoryCoroutine>) continuation);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((DeleteAccountCategoryCoroutine) (Object) create((CoroutineScope) scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(@NotNull Object obj) {
    // Rethrows if the resumed value carries a failure, so a failed result never reaches the
    // delete.
    ResultKt.throwOnFailure(obj);

    final var sqLiteDatabase = repository.sqlHelper.getDatabase();
    final var table = AccountTable.ACCOUNT_CATEGORY;
    Intrinsics.checkNotNullParameter(table, "table");
    var entity = this.entity;
    Intrinsics.checkNotNullParameter(entity, "entity");
    // delete returns how many rows it removed. Any count above 0 counts as success, and 0 means no
    // row had that id.
    var deletedRows = sqLiteDatabase.delete(table.tableName, "id = ?", new String[]{String.valueOf(this.entity.getId())});

    boolean deleted;
    if (deletedRows > 0) {
      deleted = true;
    } else {
      deleted = false;
    }
    var repository = this.repository;
    var accountCategoryEntity = this.entity;
    if (deleted) {
      // Kind 1 makes EntityIdFilter compare AccountCategoryEntity ids. The method's return value
      // reflects the database result only, even when no cached entry matched.
      repository.categories.removeIf(new EntityIdFilter(1, accountCategoryEntity.id));
    } else {
      if (!deleted) {
        Log.wtf("AbstractRepository", "deleteAccountCategoryEntity, Delete FAILED !!");
      }
    }

    return deleted;
  }
}

package app.account;

import android.util.Log;

import app.dao.AccountFieldEntity;
import app.model.AccountTable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import net.sqlcipher.database.SQLiteDatabase;
import kotlin.ResultKt;

@DebugMetadata(c = "com.selmedor.benny.main.data.AbstractAccountRepository$deleteAccountFieldEntity$2", f = "AbstractAccountRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteAccountFieldEntity extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractAccountRepository repository;
    public final AccountFieldEntity entity;

    // Holds the repository and the field to delete. A new instance is built for every run through
    // create.
    public DeleteAccountFieldEntity(AbstractAccountRepository repository, AccountFieldEntity entity, Continuation<? super DeleteAccountFieldEntity> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.entity = entity;
    }

    // Deletes the field row and, on success, drops it from the repository's cached fields.
    @Override
    public final Object invokeSuspend(Object result) {
        boolean successfullyDeleted;
        ResultKt.throwOnFailure(result);
        SQLiteDatabase db = this.repository.sqlHelper.getDatabase();
        // Deletes by primary id with a bound argument. numDeleted is 0 when no row has this id.
        int numDeleted = db.delete(AccountTable.ACCOUNT_FIELD.tableName, "id = ?", new String[]{String.valueOf(this.entity.getId())});
        if (numDeleted > 0) {
            successfullyDeleted = true;
        } else {
            successfullyDeleted = false;
        }
        // The cached fields change only after the database confirms the delete. A failed delete
        // leaves the cache as it was, so it stays in step with the table.
        if (successfullyDeleted) {
            long id = this.entity.id;
            this.repository.fields.removeIf(new EntityIdFilter(0, id));
        } else if (!successfullyDeleted) {
            Log.wtf("AbstractRepository", "deleteAccountFieldEntity, Delete from DB FAILED !!");
        }
        return successfullyDeleted;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the deletion on a fresh instance made by create. The scope argument is only used for
        // that cast.
        return ((DeleteAccountFieldEntity) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteAccountFieldEntity(this.repository, this.entity, (Continuation) continuation);
    }
}

package app.account;

import android.util.Log;

import app.dao.AccountFieldEntity;
import app.db.AccountTable;

import net.sqlcipher.database.SQLiteDatabase;

@f5.e_2(c = "com.selmedor.benny.main.data.AbstractAccountRepository$deleteAccountFieldEntity$2", f = "AbstractAccountRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteAccountFieldEntity extends f5.g_2 implements l5.p_2 {
    public final AbstractAccountRepository repository;
    public final AccountFieldEntity entity;

    // Holds the repository and the field to delete. A new instance is built for every run through
    // e.
    public DeleteAccountFieldEntity(AbstractAccountRepository repository, AccountFieldEntity entity, d5.d<? super DeleteAccountFieldEntity> continuation) {
        super(continuation);
        this.repository = repository;
        this.entity = entity;
    }

    // Deletes the field row and, on success, drops it from the repository's cached fields.
    @Override
    public final Object h(Object result) {
        boolean successfullyDeleted;
        a4.f_2.C0(result);
        SQLiteDatabase db = this.repository.dbHelper.getWritableDatabase();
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
            long j = this.entity.id;
            this.repository.fields.removeIf(new EntityIdFilter(0, j));
        } else if (!successfullyDeleted) {
            Log.wtf("AbstractRepository", "deleteAccountFieldEntity, Delete from DB FAILED !!");
        }
        return successfullyDeleted;
    }

    @Override
    public final Object d(Object scope, Object completion) {
        // Runs the deletion on a fresh instance created by e. The scope argument is only used for
        // that cast.
        return ((DeleteAccountFieldEntity) (Object) e((u5.w) scope, (d5.d) completion)).h(a5.i_2.a);
    }

    @Override
    public final d5.d<a5.i_2> e(Object value, d5.d<?> continuation) {
        return (d5.d<a5.i_2>) (d5.d) new DeleteAccountFieldEntity(this.repository, this.entity, (d5.d) continuation);
    }
}

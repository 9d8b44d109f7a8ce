// Stand-in for SQLCipher's SQLiteDatabaseHook (see SQLiteDatabase in this folder): called before
// and after the key is applied on each open.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}

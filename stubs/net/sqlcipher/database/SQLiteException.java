// Stand-in for SQLCipher's SQLiteException (see SQLiteDatabase in this folder); a wrong key throws
// it with SQLCipher's message "file is not a database".
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {
    public SQLiteException(String message) {
        super(message);
    }
}

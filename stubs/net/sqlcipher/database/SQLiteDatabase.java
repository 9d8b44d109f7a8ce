// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (net.zetetic:android-database-
// sqlcipher), whose native library cannot load on the JVM. It hands each call on to Android's own
// android.database.sqlite.SQLiteDatabase and does not encrypt, but it keeps SQLCipher's key rule:
// the file records a hash of the key it was created with (table cipher_key; none means no key),
// it opens only with that key, a wrong key throws SQLiteException("file is not a database"), and
// changePassword rekeys. A file that SQLite refuses is left as it is. Only the members that the app
// calls are here.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;
    public static final int CREATE_IF_NECESSARY = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;
    private static final String KEY_TABLE = "cipher_key";

    private final android.database.sqlite.SQLiteDatabase db;

    /** Callers pass null; the stand-in always makes plain cursors. */
    public interface CursorFactory {
    }

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** There is no native library to load. */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        return openDatabase(path, password, factory, flags, null);
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags,
                                              SQLiteDatabaseHook hook) {
        boolean isNew = new File(path).length() == 0;
        SQLiteDatabase database = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags, db -> { }));
        try {
            if (hook != null) hook.preKey(database);
            if (isNew) {
                database.changePassword(password);
            } else if (!hash(password).equals(database.storedHash())) {
                throw new SQLiteException("file is not a database");
            }
            if (hook != null) hook.postKey(database);
            return database;
        } catch (RuntimeException e) {
            database.close();
            throw e;
        }
    }

    private static String hash(String password) {
        if (password == null || password.isEmpty()) return "";
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, digest).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String storedHash() {
        try (android.database.Cursor cursor = db.rawQuery("SELECT hash FROM " + KEY_TABLE, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } catch (android.database.sqlite.SQLiteException noKeyTable) {
            return "";
        }
    }

    /** Rekeys: the file then opens with the new key only; an empty key leaves it without one. */
    public void changePassword(String password) {
        db.execSQL("DROP TABLE IF EXISTS " + KEY_TABLE);
        if (!hash(password).isEmpty()) {
            db.execSQL("CREATE TABLE " + KEY_TABLE + " (hash TEXT)");
            db.execSQL("INSERT INTO " + KEY_TABLE + " (hash) VALUES (?)", new Object[]{hash(password)});
        }
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void rawExecSQL(String sql) {
        db.execSQL(sql);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public net.sqlcipher.Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                      String groupBy, String having, String orderBy) {
        return new KeyedCursor(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }

    private static final class KeyedCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        KeyedCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
